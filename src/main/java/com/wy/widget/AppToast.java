/*
 * Builds a centred long-duration toast with a custom text layout and plays a raw sound each time
 * it is shown. makeText_2 inflates the view and stores the sound id on the toast. show() first
 * displays the toast through Toast, then starts a fresh MediaPlayer for the sound.
 */
package com.wy.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.bio.R;

/**
 * 带提示音的Toast：显示app_toast布局的文字，show()时播放指定的raw声音。
 * 
 */
public class AppToast extends Toast {

	/**
	 * Kept so that show() has a context for MediaPlayer.create.
	 */
	private Context mContext;
	/** 提示音的raw资源，0为不播放 */
	private int mSoundRes;

	public AppToast(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * 生成在屏幕中间显示、显示时播放提示音的Toast
	 * 
	 * @param context
	 * @param text 提示文字
	 * @param rawSoundRes 提示音的raw资源id
	 * @return
	 */
	public static AppToast makeText_2(Context context, CharSequence text, int rawSoundRes) {
		AppToast toast = new AppToast(context);
		View view = LayoutInflater.from(context).inflate(R.layout.app_toast, null);
		TextView tv = (TextView) view.findViewById(R.id.app_toast_message);
		tv.setText(text);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Set directly because makeText_2 is inside the class; a toast built with the plain
		// constructor keeps 0 and stays silent.
		toast.mSoundRes = rawSoundRes;
		return toast;
	}

	@Override
	public void show() {
		super.show();
		if (mSoundRes != 0) {
			// create失败(资源无法播放)时返回null
			MediaPlayer player = MediaPlayer.create(mContext, mSoundRes);
			if (player != null) {
				// Each call to show() creates its own player and releases it in the completion
				// callback, after the sound finishes.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.start();
			}
		}
	}

}
