/*
 * Password change screen: initView wires the header back button, the four footer buttons and the
 * complete button to MyOnCilckListener. The static changePwd runs ChangePwdAsyncTask with the old
 * and new passwords. On status code 0 the task opens the home screen, clears the cached user and
 * closes this screen; code 2 goes to the session handler, and other codes show the server's
 * message.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

public class ChangePwdActivity extends BaseKeyBackActivity {

	private Button btn_back;
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	private Button btn_complete;

	private TextView tv_header_title;

	/**
	 * Holds the latest task; each changePwd call replaces it.
	 */
	private static ChangePwdAsyncTask changePwdAsyncTask;

	@Override
	public void initView() {

		tv_header_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_header_title.setText(getResources().getString(R.string.change_pwd));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));

		btn_complete = (Button) findViewById(R.id.change_pwd_complete_btn);
		btn_complete.setOnClickListener(new MyOnCilckListener(this));
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_change_pwd);
	}

	/**
	 * Static so it can run without a reference to this instance. The task is built, given its
	 * dialog message and context, then executed, in that order.
	 */
	public static void changePwd(Context context, String pwd_old,
			String pwd_new) {

		changePwdAsyncTask = new ChangePwdAsyncTask(pwd_old, pwd_new);

		changePwdAsyncTask.setDialogCancel(context, false, "密码修改中",
				changePwdAsyncTask);
		changePwdAsyncTask.execute();
	}

	public static class ChangePwdAsyncTask extends BaseAsyncTask {

		private String newpassword;
		private String oldpassword;

		/**
		 * Takes the old password first, then the new one, the same order they are passed to
		 * AppClient.changePwd.
		 */
		public ChangePwdAsyncTask(String oldpassword, String newpassword) {
			super();
			this.oldpassword = oldpassword;
			this.newpassword = newpassword;
		}

		@Override
		public String networkRequests() {
			return AppClient.changePwd(oldpassword, newpassword);
		}

		@Override
		public void handleResponse() {
			CommonStatus cs = JsonParser.getCommonStatus(results);

			if (cs.getResultStatus().getCode() == 0) {
				AppUIHelper.ToastMessageMiddle(context, "修改密码成功");
				// On success, HomeActivity is started, moveToPreviousPage runs, and the cached
				// user info is set to null. The context is then cast to Activity and finished, so
				// it must be an Activity.
				Intent intent = new Intent(context, HomeActivity.class);
				context.startActivity(intent);
				CommAppContext.moveToPreviousPage(context);
				CommAppContext.setUserInfo(null);
				((Activity) context).finish();
			} else if (cs.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, cs.getResultStatus()
						.getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, cs.getResultStatus()
						.getMessage());
			}
		}

	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

}
