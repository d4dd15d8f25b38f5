/*
 * Lets a user reset a forgotten password in two server calls: one asks for a verification code to
 * be sent to the entered mobile number, and the other submits the mobile, that code and a new
 * password. Each button checks its fields locally, then builds a ForgetPwdAsyncTask whose type
 * value picks which AppClient call runs and how the reply is handled. The header back button and
 * the four footer buttons are wired to MyOnCilckListener, and the back key is handed to
 * CommAppContext.onKeyBackSub.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

public class ForgetPwdActivity extends BaseKeyBackActivity{

	private Button btn_back;
	private TextView tv_header_title;
	private Button btn_home;
	private Button btn_user_center;
	private Button btn_shopping_cart;
	private Button btn_catalog;
	private Button btn_complete,btn_code;
	private EditText et_mobile,et_code,et_new_pwd;
	
	/**
	 * Holds the task from the latest button press; each press that passes validation replaces it
	 * with a newly built instance.
	 */
	private static ForgetPwdAsyncTask forgetPwdAsyncTask;
	
	@Override
	public void initView() {
		tv_header_title=(TextView) findViewById(R.id.header_back_title_tv);
		tv_header_title.setText(getResources().getString(R.string.forget_pwd));
		btn_back=(Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this,false));
		btn_catalog=(Button)findViewById(R.id.footer_selecter_catalog_btn);
		btn_home=(Button)findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart=(Button)findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center=(Button)findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		
		btn_complete=(Button)findViewById(R.id.forget_pwd_confirm_btn);
		btn_code=(Button)findViewById(R.id.forget_pwd_code_btn);
		
		et_code=(EditText)findViewById(R.id.forget_pwd_code_et);
		et_mobile=(EditText)findViewById(R.id.forget_pwd_mobile_et);
		et_new_pwd=(EditText)findViewById(R.id.forget_pwd_new_pwd_et);
		
		
		btn_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the mobile number is needed to ask for a code, so code and password go in
				// as empty strings, which networkRequests does not use for type 3022.
				if(isEmpty(et_mobile)){
					AppUIHelper.ToastMessageMiddle(ForgetPwdActivity.this, "手机号未填写");
				}
				else{
					// 3022: 申请发送验证码
					forgetPwdAsyncTask=new ForgetPwdAsyncTask(3022,et_mobile.getText().toString(),"","");			
					forgetPwdAsyncTask.setDialogCancel(ForgetPwdActivity.this, false,"",forgetPwdAsyncTask);
					forgetPwdAsyncTask.execute();
				}
			}
		});
		
		btn_complete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fields are checked in the order mobile, code, new password, so only the first
				// missing one is reported and no request is sent until all three are filled.
				if(isEmpty(et_mobile)){
					AppUIHelper.ToastMessageMiddle(ForgetPwdActivity.this, "手机号未填写");
				}
				else if(isEmpty(et_code)){
					AppUIHelper.ToastMessageMiddle(ForgetPwdActivity.this, "验证码未填写");
				}
				else if(isEmpty(et_new_pwd)){
					AppUIHelper.ToastMessageMiddle(ForgetPwdActivity.this, "新密码未填写");
				}
				else{
					// 3023: 提交新密码
					forgetPwdAsyncTask=new ForgetPwdAsyncTask(3023,et_mobile.getText().toString(),et_code.getText().toString(),et_new_pwd.getText().toString());			
					forgetPwdAsyncTask.setDialogCancel(ForgetPwdActivity.this, false,"",forgetPwdAsyncTask);
					forgetPwdAsyncTask.execute();
				}
			}
		});
		
	}
	
	/**
	 * 检查EditText是否为空,true：为空   false:不为空
	 * @param tv
	 * @return
	 */
	private boolean isEmpty(EditText tv){
		// A field counts as empty only when its text is exactly the empty string; a field holding
		// a single space is treated as filled in.
		if(tv.getText().toString().equals("")||tv.getText()==null)
			return true;
		else return false;
	}
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_forget_pwd);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}
	
	/**
	 * 找回密码：申请验证码或提交新密码
	 */
	public class ForgetPwdAsyncTask  extends BaseAsyncTask{

		/**
		 * Selects the request: 3022 asks for a code, 3023 submits the new password, and any other
		 * value makes networkRequests return null.
		 */
		private int type;
		private String mobile;
		private String code;
		private String newpassword;

		public ForgetPwdAsyncTask(int type,String mobile, String code,String newpassword){
			this.type=type;
			this.mobile=mobile;
			this.code=code;
			this.newpassword=newpassword;
		}

		@Override
		public String networkRequests() {
			// The mobile number is sent for both types; code and newpassword are sent only for
			// 3023.
			return type==3022?AppClient.forgetPwdApply(mobile):(type==3023?AppClient.forgetPwd(mobile,code,newpassword):null);
		}

		@Override
		public void handleResponse() {
			// The reply text in results is parsed into a status whose code decides the outcome: 0
			// is success, 2 goes to CommAppContext.sessionError, and any other code shows the
			// server's message.
			CommonStatus commonStatus=JsonParser.getCommonStatus(results);
			if(commonStatus.getResultStatus().getCode()==0){
				// After a code request the screen stays open so the user can type the code, while
				// a successful password change closes it.
				if(type==3022)
					AppUIHelper.ToastMessageMiddle(context, "验证码已发送");
				else if(type==3023){
					AppUIHelper.ToastMessageMiddle(context, "修改密码成功");
					((Activity)context).finish();
					// The screen is finished, so the back stack does not come back to this form,
					// and the user returns to the previous page.
					CommAppContext.moveToPreviousPage(context);
				}
				
			}
			else if(commonStatus.getResultStatus().getCode()==2)
				CommAppContext.sessionError(context, commonStatus.getResultStatus().getMessage());
			else {
				AppUIHelper.ToastMessageMiddle(context, commonStatus.getResultStatus().getMessage());
			}
		}

	}
	
}
