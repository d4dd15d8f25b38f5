/*
 * Uses the same creation order as BaseActivity (setContentView() and then initView()) and also
 * routes key presses. onKeyDown first offers each key to the subclass's setOnkeyDown, and only
 * keys it leaves unhandled (returns false for) reach Activity's default handling.
 */
package com.wy.ui.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.wy.ui.IBaseKeyBackActivity;

/**
 * 监听后退操作的Activity：onCreate中先绑定view(setContentView())，再初始化view(initView())；
 * 按键先交给setOnkeyDown处理，未处理的按键按系统默认处理。
 * 
 */
public abstract class BaseKeyBackActivity extends Activity implements IBaseKeyBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (setOnkeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
