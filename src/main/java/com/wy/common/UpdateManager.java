/*
 * Checks the server for a newer build and, if one exists, downloads it and hands it to the system
 * installer. checkAppUpdateHX reads the installed versionCode, fetches the version JSON on a
 * worker thread and posts the result to the main thread, where onVersionChecked decides whether to
 * prompt. Accepting the prompt starts a second worker that streams the file to a temporary path
 * and reports progress, completion or failure through mHandler. Those messages update or close the
 * progress dialog.
 */
package com.wy.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.bio.CommAppConstants;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.Version;
import com.sylelin.bio.bean.VersionItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.utils.AppUIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 应用更新：向服务器取最新版本，版本号大于当前的versionCode时提示更新，
 * 下载安装包(显示进度)后交给系统安装程序。
 * 
 */
public class UpdateManager {

	/**
	 * Message codes for mHandler. DOWN_UPDATE carries the percentage in arg1 and the progress text
	 * in obj.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAILED = 3;

	/**
	 * Values are in milliseconds: 15 seconds to connect and 30 seconds between reads before the
	 * download fails.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private Context mContext;
	/** 已是最新版本或检查失败时是否提示 */
	private boolean isShowMsg;
	/** 当前的版本号 */
	private int curVersionCode;
	/** 服务器上的最新版本 */
	private VersionItem mUpdate;

	private Dialog downloadDialog;
	private ProgressBar mProgress;
	private TextView mProgressText;

	/** 安装包的保存路径 */
	private String apkFilePath;
	/** 下载中的临时文件路径 */
	private String tmpFilePath;
	/** 取消下载 */
	private volatile boolean downloadCancelled;

	/**
	 * Bound to the main looper, so the download thread changes the dialog and views only through
	 * messages handled on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(msg.arg1);
				mProgressText.setText((String) msg.obj);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_FAILED:
				downloadDialog.dismiss();
				AppUIHelper.ToastMessageMiddle(mContext, "下载新版本失败，请稍后再试");
				break;
			}
		}
	};

	/**
	 * 检查更新：在后台向服务器取最新版本，有新版本时弹出提示
	 * 
	 * @param context 显示对话框的Activity
	 * @param isShowMsg 已是最新版本(或无法取得版本信息)时是否提示
	 */
	public void checkAppUpdateHX(Context context, boolean isShowMsg) {
		this.mContext = context;
		this.isShowMsg = isShowMsg;
		// Runs before the thread starts, so curVersionCode is already set when the result is
		// compared.
		getCurrentVersion();
		new Thread() {

			@Override
			public void run() {
				String json = null;
				// A failed request is logged and leaves json null; parsing and the UI step still
				// run.
				try {
					json = AppClient.checkVersion();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Version version = JsonParser.getVersion(json);
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						onVersionChecked(version);
					}
				});
			}
		}.start();
	}

	/**
	 * 取得当前应用的版本号
	 */
	private void getCurrentVersion() {
		try {
			// If the package lookup fails, curVersionCode keeps its previous value (0 on a new
			// instance), so any server version above 0 counts as newer.
			curVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 比较版本号，有新版本时弹出更新提示
	 */
	private void onVersionChecked(Version version) {
		// 检查期间Activity已关闭时不再弹出
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			return;
		}
		if (version == null || version.getResultValue() == null
				|| version.getResultValue().getVersionItem() == null) {
			if (isShowMsg) {
				AppUIHelper.ToastMessageMiddle(mContext, "无法获取版本更新信息");
			}
			return;
		}
		mUpdate = version.getResultValue().getVersionItem();
		// Only a strictly larger server code prompts. For example, installed 12 and server 12
		// shows the up-to-date toast when isShowMsg is true.
		if (mUpdate.getVersioncode() > curVersionCode) {
			showNoticeDialog();
		} else if (isShowMsg) {
			AppUIHelper.ToastMessageMiddle(mContext, "您当前已经是最新版本");
		}
	}

	/**
	 * 提示有新版本
	 */
	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件版本更新");
		builder.setMessage("发现新版本" + (mUpdate.getVersionname() == null ? "" : mUpdate.getVersionname())
				+ "，是否现在下载更新？");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 显示下载进度并开始下载
	 */
	private void showDownloadDialog() {
		// The file goes to external storage, so nothing starts unless that storage is mounted.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			AppUIHelper.ToastMessageMiddle(mContext, "无法下载安装文件，请检查SD卡是否挂载");
			return;
		}
		String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ CommAppConstants.WY_MAIN_PATH_DIR + "/Update/";
		File dir = new File(savePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// For server version 12 this gives biofarm_12.apk and the temporary biofarm_12.apk.tmp in
		// the Update folder.
		String apkName = "biofarm_" + mUpdate.getVersioncode() + ".apk";
		apkFilePath = savePath + apkName;
		tmpFilePath = savePath + apkName + ".tmp";

		View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mProgressText = (TextView) v.findViewById(R.id.update_progress_text);

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("正在下载新版本");
		builder.setView(v);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Both the button and a back-press cancel set this flag; the download loop checks
				// it before each read.
				downloadCancelled = true;
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				downloadCancelled = true;
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();

		// Reset before the thread starts so that a cancel from an earlier download does not stop
		// this one.
		downloadCancelled = false;
		final String apkUrl = mUpdate.getDownloadurl();
		new Thread() {

			@Override
			public void run() {
				downloadApk(apkUrl);
			}
		}.start();
	}

	/**
	 * 下载安装包到临时文件，完成后改名为安装包；取消时删除临时文件
	 */
	private void downloadApk(String apkUrl) {
		File tmpFile = new File(tmpFilePath);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				mHandler.sendEmptyMessage(DOWN_FAILED);
				return;
			}
			int length = conn.getContentLength();
			// A length of zero or less means the server sent no size, so the total shows as ? and
			// the bar stays at 0.
			String apkFileSize = length > 0 ? formatSize(length) : "?";
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(tmpFile);
			boolean finished = false;
			try {
				int count = 0;
				int lastProgress = -1;
				byte[] buf = new byte[8192];
				while (!downloadCancelled) {
					int numread = is.read(buf);
					if (numread < 0) {
						finished = true;
						break;
					}
					fos.write(buf, 0, numread);
					count += numread;
					// The product is computed as a long because count * 100 overflows an int once
					// count passes about 21 MB. For example, 500,000 of 2,000,000 bytes gives 25.
					int progress = length > 0 ? (int) ((long) count * 100 / length) : 0;
					// A message is sent only when the whole percentage changes, so the message
					// count follows percentage steps rather than read chunks.
					if (progress != lastProgress) {
						lastProgress = progress;
						Message msg = mHandler.obtainMessage(DOWN_UPDATE, progress, 0,
								formatSize(count) + "/" + apkFileSize);
						mHandler.sendMessage(msg);
					}
				}
			} finally {
				// Closing here flushes the temporary file before the rename, and it also runs when
				// a read or write throws.
				fos.close();
				is.close();
			}
			if (finished) {
				File apkFile = new File(apkFilePath);
				// An older file with the same name is removed so the rename does not have to
				// replace it.
				if (apkFile.exists()) {
					apkFile.delete();
				}
				if (tmpFile.renameTo(apkFile)) {
					mHandler.sendEmptyMessage(DOWN_OVER);
				} else {
					mHandler.sendEmptyMessage(DOWN_FAILED);
				}
			} else {
				// On cancel, the partial file is discarded and no message is sent, since the
				// cancel already closed the dialog.
				tmpFile.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			tmpFile.delete();
			mHandler.sendEmptyMessage(DOWN_FAILED);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 文件大小的显示文字，如 1.25MB
	 */
	private static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024 * 1024) {
			// Sizes under 1 MB are shown in KB with two decimals. For example, 512,000 bytes gives
			// 500.00KB and 1,310,720 gives 1.25MB.
			return df.format(size / 1024.0) + "KB";
		}
		return df.format(size / (1024.0 * 1024.0)) + "MB";
	}

	/**
	 * 交给系统安装程序安装
	 */
	private void installApk() {
		File apkFile = new File(apkFilePath);
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

}
