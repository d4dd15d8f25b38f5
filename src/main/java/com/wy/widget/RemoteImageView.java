/*
 * Every instance shares one pool of three download threads, and each result is posted back to the
 * main looper. mUrl remembers the latest requested address, so when no callback is set, a result
 * for an address that has since been replaced is dropped. The callback is captured when a download
 * starts, not when it finishes.
 */
package com.wy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 显示网络图片的ImageView：setImageUrl后在后台线程下载，下载完成后回到主线程。<br>
 * 设置了ImageDownloadCallBack时由回调决定如何显示，否则图片直接显示在本控件上
 * (控件的地址已换成别的时丢弃旧图片)。下载失败时不做处理。
 * 
 */
public class RemoteImageView extends ImageView {

	/** 下载图片的线程池，所有控件共用 */
	private static final ExecutorService DOWNLOAD_EXECUTOR = Executors.newFixedThreadPool(3);
	/**
	 * Both values are in milliseconds: 15 s to connect and 30 s for each read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * Bound to the main looper, so posted results run on the UI thread whichever thread builds the
	 * view.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ImageDownloadCallBack mImageDownloadCallBack;
	/** 最近一次设置的图片地址 */
	private String mUrl;

	/**
	 * 图片下载完成的回调(主线程)
	 */
	public interface ImageDownloadCallBack {
		/**
		 * @param img 发起下载的控件
		 * @param bitmap 下载的图片
		 */
		void onImageDownloaded(ImageView img, Bitmap bitmap);
	}

	public RemoteImageView(Context context) {
		super(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageDownloadCallBack(ImageDownloadCallBack callBack) {
		mImageDownloadCallBack = callBack;
	}

	/**
	 * 设置图片地址并在后台下载，地址为空时不下载
	 * 
	 * @param url
	 */
	public void setImageUrl(final String url) {
		// mUrl is recorded before the empty check, so setting null or "" also makes the result of
		// any pending download fail the url.equals(mUrl) test.
		mUrl = url;
		if (url == null || url.length() == 0) {
			return;
		}
		// Taken as a copy now, so a callback set after this call does not affect this download.
		// When a callback is present, the stale-address test below is skipped and the callback
		// always gets the bitmap.
		final ImageDownloadCallBack callBack = mImageDownloadCallBack;
		DOWNLOAD_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) {
					return;
				}
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						if (callBack != null) {
							callBack.onImageDownloaded(RemoteImageView.this, bitmap);
						} else if (url.equals(mUrl)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * 下载并解码图片
	 * 
	 * @param url
	 * @return 图片，失败时为null
	 */
	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			// Any status other than 200 gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// disconnect runs on the success path and on the failure path, after the stream
				// has been closed.
				conn.disconnect();
			}
		}
	}

}
