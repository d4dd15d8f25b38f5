/*
 * Shows the user's integral total and the detail list, loaded once when the screen is built.
 * initView wires the header back button and the footer tabs and attaches an IntegralInquiryAdapter
 * before any data arrives. It then starts IntegralInquiryAsyncTask, and nothing reloads on resume.
 * On status code 0 the task fills the total and the list and recomputes the list height. It then
 * posts a message to mHandler, which scrolls the outer ScrollView back to the top.
 */
package com.sylelin.bio.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.IntegralInquiryAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.IntegralResult;
import com.sylelin.bio.bean.IntegralResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

@SuppressLint("HandlerLeak")
public class IntegralInquiryActivity extends BaseKeyBackActivity {
	private TextView tv_title;

	private Button btn_back;
	private Button btn_catalog, btn_home, btn_shopping_cart, btn_user_center;

	private IntegralInquiryAsyncTask inquiryAsyncTask;

	private ListView lv_main;
	private TextView tv_total;

	private IntegralInquiryAdapter adapter;

	private ScrollView sv_main;

	/**
	 * Reacts only to what == 1. A Handler built without a Looper uses the Looper of the thread
	 * that creates the activity, so the scroll runs there after the current message has finished.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				sv_main.fullScroll(ScrollView.FOCUS_UP);
			}
		}
	};

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources()
				.getString(R.string.title_integral_inquiry));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(
				IntegralInquiryActivity.this, false));

		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(
				IntegralInquiryActivity.this));
		btn_home.setOnClickListener(new MyOnCilckListener(
				IntegralInquiryActivity.this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(
				IntegralInquiryActivity.this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(
				IntegralInquiryActivity.this));

		tv_total = (TextView) findViewById(R.id.integral_inquiry_total_tv);
		lv_main = (ListView) findViewById(R.id.integral_inquiry_lv);
		sv_main = (ScrollView) findViewById(R.id.integral_inquiry_sv);

		// The adapter is attached before the request starts; the task later changes its list and
		// calls notifyDataSetChanged instead of attaching it again.
		adapter = new IntegralInquiryAdapter(IntegralInquiryActivity.this);
		lv_main.setAdapter(adapter);

		// Started from initView only, so the data is requested once for each instance of this
		// screen.
		inquiryAsyncTask = new IntegralInquiryAsyncTask();
		inquiryAsyncTask.setDialogCancel(IntegralInquiryActivity.this, false,
				"数据加载中", inquiryAsyncTask);
		inquiryAsyncTask.execute();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_integral_inquiry);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		// Uses the sub-screen key handler, where the home screen uses onKeyBackMain.
		return CommAppContext.onKeyBackSub(IntegralInquiryActivity.this,
				keyCode, event);
	}

	private class IntegralInquiryAsyncTask extends BaseAsyncTask {

		@Override
		public String networkRequests() {
			return AppClient.getIntegrals();
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);

			if (status.getResultStatus().getCode() == 0) {
				// Only on code 0 is the same response parsed a second time as an integral result.
				IntegralResult integralResult = JsonParser
						.getIntegralSuccess(results).getResultvalue();

				// A null result, or one without its item, leaves the screen unchanged.
				if (integralResult != null && integralResult.getIntegralItem() != null) {
					IntegralResultItem integralItem = integralResult
							.getIntegralItem();
					tv_total.setText(integralItem.getTotalintegral());
					adapter.setList(integralItem.getIntegraldetail());
					adapter.notifyDataSetChanged();
					/** 计算 自适应高度 */
					CommAppContext.setListViewHeightBasedOnChildren(lv_main);
					// Sent after the height change, so the page is moved back to its top once the
					// longer list is in place.
					mHandler.sendEmptyMessage(1);
				}

			} else if (status.getResultStatus().getCode() == 2) {
				// Code 2 goes to the session-error handler with the server message; any other
				// nonzero code shows that message as a toast.
				CommAppContext.sessionError(context, status.getResultStatus()
						.getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status
						.getResultStatus().getMessage());
			}

		}

	}

}
