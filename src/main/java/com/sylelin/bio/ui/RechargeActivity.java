/*
 * Recharge screen with header and footer navigation and a complete button. The recharge itself is
 * started by the static recharge method, which runs a RechargeAsyncTask with a card number and
 * password. On code 0 the task shows a success toast and stores the returned money in the shared
 * user info when it is not null. It then opens UserCenterActivity, calls moveToPreviousPage and
 * finishes the activity it was given. Code 2 goes to the session-error path, and other codes show
 * the server's message.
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

/**
 * @ClassName: RechargeActivity
 * @Description: 充值页面
 * 
 */
public class RechargeActivity extends BaseKeyBackActivity
{
	private TextView tv_header_title;
	private Button btn_back;

	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	
	private Button btn_complete;
	
	/**
	 * Replaced by a new task on every recharge call.
	 */
	private static RechargeAsyncTask rechargeAsyncTask;
	
	@Override
	public void initView()
	{
		tv_header_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_header_title.setText(getResources().getString(R.string.setting_charge));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this,false));

		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		
		btn_complete = (Button) findViewById(R.id.recharge_complete_btn);
		btn_complete.setOnClickListener(new MyOnCilckListener(this));
	}
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_recharge);
	}
	
	public static class RechargeAsyncTask extends BaseAsyncTask
	{
		private String card,pwd;
		public RechargeAsyncTask(String _card,String _pwd)
		{
			this.card = _card;
			this.pwd = _pwd;
		}
		
		@Override
		public String networkRequests()
		{
			return AppClient.recharge(this.card, this.pwd);
		}
	
		@Override
		public void handleResponse()
		{
			CommonStatus commonStatus = JsonParser.getCommonStatus(results);
			if(commonStatus.getResultStatus().getCode() == 0)
			{
				AppUIHelper.ToastMessageMiddle(context,"充值成功");
				
				// The response is parsed once for this null check and again to read the value it
				// stores.
				if(JsonParser.getRechargeResultValue(results).getResultvalue().getResult().getMoney() != null)
				{
					CommAppContext.getUserInfo().setMoney(JsonParser.getRechargeResultValue(results).getResultvalue().getResult().getMoney());
				}
				
				// The context given to the task must be an Activity, since it is cast for finish
				// after the new page is started.
				Intent intent = new Intent(context,UserCenterActivity.class);
				context.startActivity(intent);
				CommAppContext.moveToPreviousPage(context);
				((Activity)context).finish();
			}
			else if(commonStatus.getResultStatus().getCode() == 2)
			{
				CommAppContext.sessionError(context,commonStatus.getResultStatus().getMessage());
			}
			else
			{
				AppUIHelper.ToastMessageMiddle(context,commonStatus.getResultStatus().getMessage());
			}		
		}
	}
	
	/**
	 * Static so the recharge can be started without an instance. The context is handed to
	 * setDialogCancel along with the loading text.
	 */
	public static void recharge(Context _context,String _card,String _pwd)
	{
		rechargeAsyncTask = new RechargeAsyncTask(_card,_pwd);
		rechargeAsyncTask.setDialogCancel(_context,false,"充值中",rechargeAsyncTask);
		rechargeAsyncTask.execute(new Void[0]);
	}
	
	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event)
	{
		return CommAppContext.onKeyBackSub(RechargeActivity.this, keyCode, event);
	}
}
