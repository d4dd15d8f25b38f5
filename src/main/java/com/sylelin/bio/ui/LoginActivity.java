/*
 * Login screen. initView restores remembered credentials from the private SharedPreferences store
 * "zhongTieHuaXia". The static login method starts a LoginAsyncTask that calls AppClient.Login. On
 * success the task saves or clears the credentials according to the checkbox, stores the returned
 * user info and redirects. The checkbox, the preferences editor and the task are static fields, so
 * a LoginActivity must have run initView before any login response is handled; otherwise those
 * fields are null.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.common.UpdateManager;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

/**
 * 登录界面
 */
public class LoginActivity extends BaseKeyBackActivity {
	/**
	 * Static so the static LoginAsyncTask can read it. It holds the checkbox of whichever
	 * LoginActivity ran initView last.
	 */
	private static CheckBox cb_rember_user;
	// 记住密码参数
	private SharedPreferences sharedPreferences;
	/**
	 * Shared with LoginAsyncTask, which writes the remembered credentials through it after a
	 * successful login.
	 */
	private static SharedPreferences.Editor editor;
	// 头各部分
	private TextView tv_title;
	private Button btn_back;
	private EditText et_name;
	private EditText et_pwd;
	private Button btn_login;
	private Button btn_register;
	private Button btn_forget_pwd;
	// 尾各部分
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	// 获取数据
	private static LoginAsyncTask loginAsyncTask;

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void initView() {
		// 设置标题
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_login));
		// header
		btn_back = (Button) findViewById(R.id.header_back_btn);
		// footer
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		// login
		et_name = (EditText) findViewById(R.id.login_name_et);
		et_pwd = (EditText) findViewById(R.id.login_pwd_et);
		btn_login = (Button) findViewById(R.id.login_commit_btn);
		btn_register = (Button) findViewById(R.id.login_register_btn);
		btn_forget_pwd = (Button) findViewById(R.id.login_forget_pwd_btn);
		cb_rember_user = (CheckBox) findViewById(R.id.login_rember_user_cb);
		// Back uses the two-argument listener with false, register and forgot-password use true,
		// and login uses the one-argument form.
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));
		btn_login.setOnClickListener(new MyOnCilckListener(this));
		btn_register.setOnClickListener(new MyOnCilckListener(this, true));
		btn_forget_pwd.setOnClickListener(new MyOnCilckListener(this, true));
		// 获取是否记住密码
		sharedPreferences = getSharedPreferences("zhongTieHuaXia",
				Context.MODE_PRIVATE);
		// A new editor is taken on each initView, replacing the static one used by any earlier
		// instance.
		editor = sharedPreferences.edit();
		// 检查是否记住密码
		if (!sharedPreferences.getString("LoginUser", "").equals("")) {
			// A non-empty stored LoginUser means remembering was on. The password is stored
			// encrypted, so it is decrypted before it fills the field.
			cb_rember_user.setChecked(true);
			et_name.setText(sharedPreferences.getString("LoginUser", ""));
			et_pwd.setText(CommAppContext.decryptPwd(sharedPreferences.getString("LoginPwd", "")));
		} else {
			// Covers both a first run and a login where remembering was switched off, since the
			// task then stores empty strings.
			cb_rember_user.setChecked(false);
		}

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_login);
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param name
	 * @param pwd
	 */
	public static void login(Context context, String name, String pwd) {
		// Each call replaces the static task field. The context must be an Activity, because
		// handleResponse casts it to read its intent and finish it.
		loginAsyncTask = new LoginAsyncTask(name, pwd);
		loginAsyncTask.setDialogCancel(context, false, "登录中", loginAsyncTask);
		loginAsyncTask.execute();
	}

	/**
	 * Static, so login can create it without an activity instance. The username and password are
	 * kept so that handleResponse can store what was actually sent.
	 */
	public static class LoginAsyncTask extends BaseAsyncTask {
		private String username;
		private String password;

		public LoginAsyncTask(String username, String password) {
			this.username = username;
			this.password = password;
		}

		@Override
		public String networkRequests() {
			return AppClient.Login(username, password);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {// 服务器返回的是否成功
				// Unchecked clears both keys to empty strings, which initView then reads as not
				// remembered.
				if (cb_rember_user.isChecked()) {// 保存用户名和加密后的密码
					editor.putString("LoginUser", username);
					editor.putString("LoginPwd", CommAppContext.encryptPwd(password));
					editor.commit();
				} else {
					editor.putString("LoginUser", "");
					editor.putString("LoginPwd", "");
					editor.commit();
				}
				// 保存登录后的信息
				CommAppContext.setUserInfo(JsonParser
						.getLoginSuccess(results).getResultvalue()
						.getLoginItem());
				Class redirectClazz;
				Intent intent = ((Activity) context).getIntent();
				// The target page comes from the nextPage extra of the intent that opened this
				// login screen. For example, with no extra the target becomes HomeActivity, which
				// is started, and this screen is finished.
				redirectClazz = (Class) intent
						.getSerializableExtra("nextPage");
				if (redirectClazz == null) {
					redirectClazz = HomeActivity.class;
				}
				// When the target is LoginActivity itself, no new activity is started here.
				if (redirectClazz != LoginActivity.class) {
					intent = new Intent(context, redirectClazz);
					context.startActivity(intent);
					((Activity) context).finish();
				}
				// This runs in every success case, after any redirect above, and the activity is
				// finished again afterwards.
				CommAppContext.moveToNextPage(context);
				((Activity) context).finish();
			} else if (status.getResultStatus().getCode() == 2) {
				// 需要登錄
				CommAppContext.sessionError(context, status.getResultStatus()
						.getMessage());// 跳转到登录界面
			} else if (status.getResultStatus().getCode() == 3) {
				// 升级
				UpdateManager manager = new UpdateManager();
				// Code 3 makes the server reply start an update check instead of logging in.
				manager.checkAppUpdateHX(context, false);
			} else {
				// 其他问题
				AppUIHelper.ToastMessageMiddle(context, status
						.getResultStatus().getMessage());
			}
		}
	}
}
