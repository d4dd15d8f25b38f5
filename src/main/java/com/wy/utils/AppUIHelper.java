/*
 * Shows a short toast with CENTER gravity and zero x/y offsets, so it appears in the middle of the
 * screen rather than at the default position near the bottom.
 */
package com.wy.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 界面的辅助方法
 * 
 */
public class AppUIHelper {

	/**
	 * 在屏幕中间显示提示信息
	 * 
	 * @param context
	 * @param msg
	 */
	public static void ToastMessageMiddle(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
