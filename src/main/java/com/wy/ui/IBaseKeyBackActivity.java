/*
 * Extends the activity contract with a hook that handles key-down events.
 */
package com.wy.ui;

import android.view.KeyEvent;

/**
 * 监听后退操作的Activity
 *
 */
public interface IBaseKeyBackActivity extends IActivity {
	
	public boolean setOnkeyDown(int keyCode, KeyEvent event);
}
