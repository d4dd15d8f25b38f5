/*
 * Shows an order's number, amount and points, then pays for it on request. On start, a 3015 task
 * loads the order summary into the text views. The button runs a 3016 task that asks the server
 * whether the order is already paid; if it is not, the task passes the order number and amount to
 * PaymentService.pay and shows paid or unpaid depending on whether the answer equals
 * PaymentService.PAID. Both tasks read the order number kept in ordernum.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.AlipayResultItem;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.SearchOrderInfoResultItem;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.common.PaymentService;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

/**
 * 订单支付(支付方式3，在线支付)：显示订单号、金额和菜豆；支付时先向服务器确认订单可以支付，
 * 再交给支付服务，按支付服务的回答显示支付结果。<br>
 * 订单号由extra "ordernum"传入。
 */
public class ShoppingCartPayActivity extends BaseKeyBackActivity {
	private TextView tv_title;
	private Button btn_back;

	private TextView tv_orderid, tv_money, tv_integral, tv_alipay;
	private Button btn_complete;

	private String ordernum;
	private PayAsyncTask payAsyncTask;

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void initView() {
		// Read before any task starts, since both request kinds send this value; if the extra is
		// absent it stays null.
		ordernum = getIntent().getStringExtra("ordernum");

		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText("订单支付");
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));

		tv_orderid = (TextView) findViewById(R.id.shopping_cart_pay_orderid_tv);
		tv_money = (TextView) findViewById(R.id.shopping_cart_pay_money_tv);
		tv_integral = (TextView) findViewById(R.id.shopping_cart_pay_integral_tv);
		tv_alipay = (TextView) findViewById(R.id.shopping_cart_pay_alipay_tv);
		btn_complete = (Button) findViewById(R.id.shopping_cart_pay_complete_btn);
		btn_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click creates a new task and replaces the field, so the field refers only
				// to the latest request.
				payAsyncTask = new PayAsyncTask(3016);
				payAsyncTask.setDialogCancel(ShoppingCartPayActivity.this, false, "支付中", payAsyncTask);
				payAsyncTask.execute();
			}
		});

		// The summary query runs as soon as the views exist, so the labels fill without any user
		// action.
		payAsyncTask = new PayAsyncTask(3015);
		payAsyncTask.setDialogCancel(this, false, "数据加载中", payAsyncTask);
		payAsyncTask.execute();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shopping_cart_pay);
	}

	private class PayAsyncTask extends BaseAsyncTask {
		// 3015 查询订单信息，3016 支付订单
		private int type;

		public PayAsyncTask(int type) {
			this.type = type;
		}

		@Override
		public String networkRequests() {
			// Any type other than 3015 or 3016 sends no request and yields null.
			if (type == 3015) {
				return AppClient.searchOrderInfo(ordernum);
			} else if (type == 3016) {
				return AppClient.checkSubmitAlipay(ordernum);
			}
			return null;
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			// Code 0 means success. Code 2 goes to the session handler with the server message,
			// and any other code only shows that message as a toast.
			if (status.getResultStatus().getCode() == 0) {
				if (type == 3015) {
					SearchOrderInfoResultItem item = JsonParser.getSearchOrderInfoResultValue(results)
							.getResultvalue().getItem();
					tv_orderid.setText(item.getOrdernum());
					tv_money.setText("￥" + item.getMoney());
					tv_integral.setText(item.getIntegral());
				} else if (type == 3016) {
					AlipayResultItem item = JsonParser.getAlipayResultValue(results).getResultvalue().getItem();
					// A paystatus of 1 means the server already records the payment, so the
					// payment service is not called.
					if (item.getPaystatus() == 1) {
						tv_alipay.setText("已支付");
						AppUIHelper.ToastMessageMiddle(context, "订单已支付");
						return;
					}
					// 订单未支付：交给支付服务，按其回答显示结果
					String answer = PaymentService.pay(item.getOrdernum(), item.getPaymoney());
					// Comparing from the constant side means a null answer counts as not paid.
					if (PaymentService.PAID.equals(answer)) {
						tv_alipay.setText("已支付");
						AppUIHelper.ToastMessageMiddle(context, "支付成功");
					} else {
						tv_alipay.setText("未支付");
						AppUIHelper.ToastMessageMiddle(context, "支付未完成，订单未支付");
					}
				}
			} else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
			}
		}
	}

}
