/*
 * Sends HTTP requests to appHost plus a path and returns the response body as text. get appends
 * URL-encoded parameters to the address, post sends them as a form body, and postFile builds a
 * multipart body in memory. The two POST paths share send. All three go through open, which
 * attaches stored cookies, and then read, which records response cookies, rejects non-200 codes
 * and decodes the body. One static CookieManager serves every instance, so a session cookie
 * received through one client is sent by all of them, and IOExceptions reach callers as
 * UncheckedIOException.
 */
package com.wy.common.client.impl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 访问服务器的基类：GET、POST(表单)和带文件的POST(multipart)，返回服务器应答的文本。
 * 会话靠Cookie保持，所有实例共用一个Cookie存储。
 * 请求失败(网络错误或非200应答)时抛出UncheckedIOException。
 * 子类在setHost()中设置appHost，它会加在每个请求地址之前。
 */
public abstract class JsonAppClient {

	/**
	 * Used to encode parameters and multipart text, and as the fallback when a response names no
	 * charset.
	 */
	private static final String CHARSET = "UTF-8";
	/**
	 * Timeouts in milliseconds: 15 s to connect and 30 s between reads.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/** 所有请求共用的Cookie，保持登录会话 */
	private static final CookieManager cookieManager = new CookieManager();

	/** 请求地址的前缀 */
	protected String appHost = "";

	/**
	 * setHost runs from this constructor, before a subclass's own field initializers have run, so
	 * an implementation can only use values available at that point.
	 */
	public JsonAppClient() {
		setHost();
	}

	/**
	 * 设置appHost
	 */
	public abstract void setHost();

	/**
	 * GET请求，参数拼在地址后
	 * 
	 * @param url 地址
	 * @param params 参数
	 * @return 应答文本
	 */
	public String get(String url, Map<String, String> params) {
		String query = encode(params);
		String full = appHost + url;
		if (query.length() > 0) {
			full += (full.indexOf('?') < 0 ? "?" : "&") + query;
		}
		try {
			HttpURLConnection conn = open(full);
			conn.setRequestMethod("GET");
			return read(conn);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * POST请求，参数以表单提交
	 * 
	 * @param url 地址
	 * @param params 参数
	 * @return 应答文本
	 */
	public String post(String url, Map<String, String> params) {
		try {
			// The form string is turned into bytes so that send knows the exact length; encode
			// returns "" for null params, so the body may be empty.
			return send(url, "application/x-www-form-urlencoded; charset=" + CHARSET, encode(params).getBytes(CHARSET));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * POST请求(multipart/form-data)，参数和文件一起提交；filePath为空时只提交参数
	 * 
	 * @param url 地址
	 * @param params 参数
	 * @param fileField 文件的字段名
	 * @param filePath 本地文件路径
	 * @return 应答文本
	 */
	public String postFile(String url, Map<String, String> params, String fileField, String filePath) {
		// The boundary must not occur inside the body; the current time in hex gives it a changing
		// suffix.
		String boundary = "----WyBoundary" + Long.toHexString(System.currentTimeMillis());
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataOutputStream body = new DataOutputStream(buffer);
			// Each text field becomes one part: boundary line, Content-Disposition header, blank
			// line, value, CRLF.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				body.write(("--" + boundary + "\r\n").getBytes(CHARSET));
				body.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes(CHARSET));
				body.write(entry.getValue().getBytes(CHARSET));
				body.write("\r\n".getBytes(CHARSET));
			}
			// A null or empty path skips the file part, leaving a multipart body with parameters
			// only.
			if (filePath != null && filePath.length() > 0) {
				File file = new File(filePath);
				// The part's Content-Type is guessed from the file name's extension, and unknown
				// names fall back to application/octet-stream.
				String type = URLConnection.guessContentTypeFromName(file.getName());
				body.write(("--" + boundary + "\r\n").getBytes(CHARSET));
				body.write(("Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
						+ file.getName() + "\"\r\n").getBytes(CHARSET));
				body.write(("Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n")
						.getBytes(CHARSET));
				// The whole file is copied into the in-memory buffer before sending, and the file
				// stream is closed even when copying fails.
				InputStream in = new FileInputStream(file);
				try {
					copy(in, body);
				} finally {
					in.close();
				}
				body.write("\r\n".getBytes(CHARSET));
			}
			// The closing delimiter is the boundary followed by "--"; it must come last so the
			// server can find the end of the body.
			body.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
			body.flush();
			return send(url, "multipart/form-data; boundary=" + boundary, buffer.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** POST提交请求体并读取应答 */
	private String send(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = open(appHost + url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		// Fixed-length streaming sends a Content-Length of body.length, so exactly that many bytes
		// must be written below.
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		// The response is read only after the request body stream is closed, because read starts
		// by asking for the response code.
		return read(conn);
	}

	/** 打开连接并带上保存的Cookie */
	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		// Caching is turned off so every call reaches the server.
		conn.setUseCaches(false);
		conn.setInstanceFollowRedirects(true);
		// Stored cookies are looked up by the full request URL, and the CookieManager returns them
		// as header lists that are added one value at a time.
		Map<String, List<String>> cookies = cookieManager.get(toUri(url), conn.getRequestProperties());
		for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
			for (String value : entry.getValue()) {
				conn.addRequestProperty(entry.getKey(), value);
			}
		}
		return conn;
	}

	/** 读取应答，保存Cookie；非200时抛出异常 */
	private String read(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			// Cookies are saved before the status check, so Set-Cookie headers on an error
			// response still update the shared session.
			cookieManager.put(toUri(conn.getURL().toString()), conn.getHeaderFields());
			// Any code other than 200, including other 2xx codes, becomes an IOException with the
			// code and address, which the public methods rethrow unchecked.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + conn.getURL());
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			return out.toString(charset(conn.getContentType()));
		} finally {
			// disconnect runs on success and on every exception path.
			conn.disconnect();
		}
	}

	/** 应答的字符集，未注明时用UTF-8 */
	private static String charset(String contentType) {
		if (contentType != null) {
			// Example: "text/html; charset=\"GBK\"" splits into two parts, and the second, matched
			// case-insensitively, yields GBK once the quotes are removed; a null header or no
			// charset part gives UTF-8.
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring("charset=".length()).replace("\"", "").trim();
				}
			}
		}
		return CHARSET;
	}

	/**
	 * Converts the address to the URI form the CookieManager needs; any parse failure becomes an
	 * IOException, so callers only deal with that type.
	 */
	private static URI toUri(String url) throws IOException {
		try {
			return new URL(url).toURI();
		} catch (Exception e) {
			throw new IOException("bad url: " + url, e);
		}
	}

	/**
	 * Joins key=value pairs with '&' in the map's iteration order, URL-encoding both sides in
	 * UTF-8 (a space becomes '+'); a null map gives "" and a null value encodes as empty, so {a=1,
	 * b=null} gives "a=1&b=".
	 */
	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), CHARSET));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return sb.toString();
	}

	/**
	 * Copies in 8 KB chunks until end of stream; neither stream is closed here, so callers close
	 * them.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
