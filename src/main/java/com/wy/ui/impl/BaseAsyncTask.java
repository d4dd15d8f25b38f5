/*
 * Runs a subclass's networkRequests off the UI thread behind a progress dialog, then calls
 * handleResponse or shows a connection-failure toast. setDialogCancel must be called before
 * execute(), because onPreExecute builds the dialog from the stored context, message and cancel
 * flag. Cancelling the dialog cancels the stored task, and isCancel keeps the dialog dismissal and
 * response handling from running after that.
 */
package com.wy.ui.impl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.wy.ui.IBaseAsyncTask;
import com.wy.utils.AppUIHelper;

/**
 * 继承后需要覆写的方法：<br>
 * 1.网络请求networkRequests()<br>
 * 2.处理响应请求handleResponse()<br>
 * 3.其他需要继承的方法<br>
 * 
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Void> implements IBaseAsyncTask {
	private ProgressDialog progress;
	protected String results;
	protected int type;
	private boolean isCancel = false;

	protected Context context;
	protected boolean cancelable;
	protected String progressMessage;
	protected BaseAsyncTask baseAsyncTask;

	@Override
	protected Void doInBackground(Void... params) {
		try {
			results = networkRequests();
		} catch (Exception e) {
			// 3999 marks a failed request, which onPostExecute checks instead of the exception
			// being rethrown.
			type = 3999;
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		isCancel = true;
		progress.dismiss();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (!isCancel) {
			progress.dismiss();
			// A null result with no exception is also reported as a network failure.
			if (type != 3999 && results != null) {
				handleResponse();
			} else {
				AppUIHelper.ToastMessageMiddle(context, "网络连接失败，请检查网络设置");
			}
		}
	}

	@Override
	protected void onPreExecute() {
		progress = ProgressDialog.show(context, "", progressMessage);
		progress.setCancelable(cancelable);
		progress.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the task makes AsyncTask call onCancelled rather than deliver the
				// result normally.
				baseAsyncTask.cancel(true);
			}
		});
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	public void setDialogCancel(Context context, boolean cancelable, String progressMessage, BaseAsyncTask baseAsyncTask) {
		// These fields must be set before execute(), since onPreExecute reads them to build the
		// dialog.
		this.context = context;
		this.cancelable = cancelable;
		this.progressMessage = progressMessage;
		this.baseAsyncTask = baseAsyncTask;
	}

}
