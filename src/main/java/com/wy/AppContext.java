/*
 * Keeps the running Application in a static field so code without a Context can fetch it.
 */
package com.wy;

import android.app.Application;
import android.content.Context;

/**
 * 应用的Application基类，保存全局的Context。<br>
 * 子类覆写onCreate()时需先调用super.onCreate()。
 * 
 */
public class AppContext extends Application {

	private static AppContext context;

	@Override
	public void onCreate() {
		super.onCreate();
		// getContext returns null until this line has run.
		context = this;
	}

	/**
	 * 取得全局的Context(应用启动后才有值)
	 * 
	 * @return
	 */
	public static Context getContext() {
		return context;
	}

}
