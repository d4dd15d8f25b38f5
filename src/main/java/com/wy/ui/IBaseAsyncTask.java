package com.wy.ui;

import android.content.Context;

import com.wy.ui.impl.BaseAsyncTask;

/**
 * 请求网络的基类
 *
 */
public interface IBaseAsyncTask {

	/**
	 * perform the network request and return the raw result
	 */
	public String networkRequests();
	/**
	 *  set  dialog style
	 */
	public void setDialogCancel(Context context, boolean cancelable, String progressMessage, BaseAsyncTask baseAsyncTask);
	
	/**
	 * handle request response；
	 */
	public void handleResponse();
	
}
