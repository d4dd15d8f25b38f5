package stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the shop's back-end server (manage.vegshop.example and www.vegshop.example), which can't
 * be had. The app reaches it through Java's HTTP proxy setting (http.proxyHost / http.proxyPort), so the
 * requests come with absolute-form request lines (GET http://manage.vegshop.example/api/... HTTP/1.1);
 * the path decides, the host doesn't. Paths /api/PATH are the calls of CommAppConstants (handlers in
 * AccountApi, ShopApi, OrderApi; data in Store, seeded from stubs/seed.json); /files/NAME serves the
 * placeholder images of stubs/images, uploaded images and the update download. The session is the
 * cookie VSSESSION handed out on login.
 */
public class StubServer {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Store store;
	private final Map<String, Api> routes = new HashMap<>();

	/** A server on this port (0 = any free port), with the seed data of stubs/ (or -Dstub.dir). */
	public StubServer(int port) throws IOException {
		store = new Store(stubDir());
		Map<String, Api> all = new HashMap<>();
		AccountApi.register(all, store);
		ShopApi.register(all, store);
		OrderApi.register(all, store);
		for (Map.Entry<String, Api> e : all.entrySet()) {
			routes.put(e.getKey().toLowerCase(), e.getValue());
		}
		server = HttpServer.create(new InetSocketAddress(port), 50);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
	}

	private static File stubDir() {
		String dir = System.getProperty("stub.dir");
		if (dir != null) {
			return new File(dir);
		}
		File here = new File("stubs");
		return new File(here, "seed.json").isFile() ? here : new File("../stubs");
	}

	public void start() {
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** The state, for tests that play the back office (e.g. {@link Store#completeOrder}). */
	public Store getStore() {
		return store;
	}

	public static void main(String[] args) throws IOException {
		StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		s.start();
		System.out.println("StubServer listening on port " + s.getPort());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/api/")) {
				api(ex, path.substring(5).replaceAll("^/+", ""));
			} else if (path.startsWith("/files/")) {
				file(ex, path.substring(7));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, String path) throws IOException {
		Api api = routes.get(path.toLowerCase());
		if (api == null) {
			send(ex, 404, "application/json; charset=utf-8", envelope(1, "接口不存在：" + path, null));
			return;
		}
		Api.Req req = new Api.Req(store);
		readParams(ex, req);
		req.session = cookie(ex.getRequestHeaders().getFirst("Cookie"), "VSSESSION");
		byte[] body;
		synchronized (store) {
			try {
				body = envelope(0, "操作成功", api.call(req));
			} catch (Api.Fail f) {
				body = envelope(f.code, f.getMessage(), null);
			}
		}
		if (req.newSession != null) {
			ex.getResponseHeaders().add("Set-Cookie", "VSSESSION=" + req.newSession + "; Path=/; HttpOnly");
		}
		send(ex, 200, "application/json; charset=utf-8", body);
	}

	private static byte[] envelope(int code, String message, Object result) {
		Map<String, Object> value = new HashMap<>();
		if (result != null) {
			value.put("result", result);
		}
		return GSON.toJson(Api.obj("resultstatus", Api.obj("code", code, "message", message), "resultvalue", value))
				.getBytes(StandardCharsets.UTF_8);
	}

	private void file(HttpExchange ex, String name) throws IOException {
		byte[] data;
		synchronized (store) {
			data = store.uploads.get(name);
		}
		File f = new File(new File(store.dir, "images"), name);
		if (data == null && !name.contains("/") && !name.startsWith(".") && f.isFile()) {
			data = Files.readAllBytes(f.toPath());
		}
		String apk = store.seed.version.get("file");
		if (data == null && name.equals(apk)) {
			// placeholder of the update package: its size from the seed, so the download shows progress
			data = new byte[Integer.parseInt(store.seed.version.get("size"))];
		}
		if (data == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
				? "application/vnd.android.package-archive" : "image/jpeg";
		send(ex, 200, type, data);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String cookie(String header, String name) {
		if (header != null) {
			for (String part : header.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(name)) {
					return kv[1];
				}
			}
		}
		return null;
	}

	/** Query parameters, then the form or multipart body of a POST. */
	private static void readParams(HttpExchange ex, Api.Req req) throws IOException {
		form(ex.getRequestURI().getRawQuery(), req.params);
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8), req.params);
		}
	}

	private static void form(String s, Map<String, String> params) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	/** Splits a multipart/form-data body into text fields and files. */
	private static void multipart(byte[] body, String boundary, Api.Req req) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF after the boundary
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataEnd = next - 2; // CRLF before the next boundary
			byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
			System.arraycopy(body, headEnd + 4, data, 0, data.length);
			String name = attribute(head, "name");
			String filename = attribute(head, "filename");
			if (filename != null) {
				Api.Upload up = new Api.Upload();
				up.filename = filename;
				up.data = data;
				req.files.put(name, up);
			} else if (name != null) {
				req.params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String head, String name) {
		int i = head.indexOf(" " + name + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + name + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int from = i + name.length() + 3;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer: for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
