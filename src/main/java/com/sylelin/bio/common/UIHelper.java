package com.sylelin.bio.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用界面的辅助方法
 * 
 */
public class UIHelper {

	/**
	 * 显示资源中的提示信息
	 * 
	 * @param context
	 * @param msg 字符串资源ID
	 */
	public static void ToastMessage(Context context, int msg) {
		// msg is a string resource ID, not the text itself; LENGTH_SHORT keeps the toast brief.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
