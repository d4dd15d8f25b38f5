/*
 * Runs the platform's onCreate and then the subclass's setContentView() and initView(), in that
 * order, so initView() can look up views that the layout has already created.
 */
package com.wy.ui.impl;

import android.app.Activity;
import android.os.Bundle;

import com.wy.ui.IBaseActivity;

/**
 * 基础的Activity：onCreate中先绑定view(setContentView())，再初始化view(initView())。
 * 
 */
public abstract class BaseActivity extends Activity implements IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initView();
	}

}
