/*
 * Splash screen: it shows a full-screen image, starts an update check and, when credentials were
 * saved earlier, logs in in the background. Tapping the image opens HomeActivity and closes this
 * screen.
 */
package com.sylelin.bio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.common.UpdateManager;
import com.wy.ui.impl.BaseActivity;
import com.wy.ui.impl.BaseAsyncTask;

public class AppStartActivity extends BaseActivity{
	private LoginAsyncTask loginAsyncTask;
	private SharedPreferences sharedPreferences;
	private ImageView shanping_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_appstart, null);
		setContentView(view);
		
		shanping_image = (ImageView) view.findViewById(R.id.shanping_image);
        shanping_image.setImageResource(R.drawable.img_app_start);
        UpdateManager manager=new UpdateManager();
    	manager.checkAppUpdateHX(this, false);
    	
        // Navigation waits for a tap. The auto-login below runs independently and is not awaited
        // before moving on.
        shanping_image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent homeIntent = new Intent(AppStartActivity.this, HomeActivity.class);
				AppStartActivity.this.startActivity(homeIntent);
				AppStartActivity.this.finish();
				overridePendingTransition(R.anim.push_right_in,
				  		R.anim.push_left_out);
			}
		});
		
		sharedPreferences = getSharedPreferences("zhongTieHuaXia", Context.MODE_PRIVATE);
		// Auto-login runs only when a login name is stored. The saved password is passed through
		// CommAppContext.decryptPwd before being sent.
		if (!sharedPreferences.getString("LoginUser", "").equals("")) {// 自动登录
			loginAsyncTask = new LoginAsyncTask(sharedPreferences.getString("LoginUser", ""),
					CommAppContext.decryptPwd(sharedPreferences.getString("LoginPwd", "")));
			loginAsyncTask.setDialogCancel(this, false, "", loginAsyncTask);
			loginAsyncTask.execute();
		}
	}

	/**
	 * Both hooks are left empty because onCreate inflates and sets up the layout itself.
	 */
	@Override
	public void setContentView() {}

	@Override
	public void initView() {}
	
	/**
	 * Static, so it holds no reference to this activity. A successful response stores the returned
	 * login item through CommAppContext.setUserInfo; any other result code is ignored without a
	 * message.
	 */
	public static class LoginAsyncTask extends BaseAsyncTask{
		private String username,password;
		
		public LoginAsyncTask(String username,String password) {
			this.username = username;
			this.password = password;
		}
		
		@Override
		public String networkRequests() {
			return AppClient.Login(username,password);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				CommAppContext.setUserInfo(JsonParser.getLoginSuccess(results).getResultvalue().getLoginItem());
			}
		}
	}

	/**
	 * Back simply finishes this screen without opening HomeActivity.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
