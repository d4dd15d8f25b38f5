/*
 * Shows the bank-transfer details for one order: payee, amount, account number and bank. initView
 * reads the order number from the intent extra, binds the views and starts one task that requests
 * the transfer details for that number. On success the response fills the five labels; otherwise
 * the status code decides between the session handler and a toast.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.TransfersResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

/**
 * 银行转账(支付方式4)：显示订单的收款人、金额、账号和开户行。<br>
 * 订单号由extra "ordernum"传入。
 */
public class ShoppingCartTransfersActivity extends BaseKeyBackActivity {
	private TextView tv_title;
	private Button btn_back;

	private TextView tv_order, tv_receiver, tv_money, tv_account, tv_bank;

	private String ordernum;
	private TransfersAsyncTask transfersAsyncTask;

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void initView() {
		// Must be set before the task starts, because networkRequests reads this field when it
		// runs.
		ordernum = getIntent().getStringExtra("ordernum");

		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText("银行转账");
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));

		tv_order = (TextView) findViewById(R.id.shopping_cart_transfers_order_tv);
		tv_receiver = (TextView) findViewById(R.id.shopping_cart_transfers_receiver_tv);
		tv_money = (TextView) findViewById(R.id.shopping_cart_transfers_money_tv);
		tv_account = (TextView) findViewById(R.id.shopping_cart_transfers_account_tv);
		tv_bank = (TextView) findViewById(R.id.shopping_cart_transfers_bank_tv);

		// Only one request is made each time the screen opens; this screen has no retry path.
		transfersAsyncTask = new TransfersAsyncTask();
		transfersAsyncTask.setDialogCancel(this, false, "数据加载中", transfersAsyncTask);
		transfersAsyncTask.execute();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shopping_cart_transfers);
	}

	private class TransfersAsyncTask extends BaseAsyncTask {

		@Override
		public String networkRequests() {
			return AppClient.transferAccount(ordernum);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				// The result item is parsed only after code 0, that is, only for a successful
				// response.
				TransfersResultItem item = JsonParser.getTransfersResultValue(results).getResultvalue().getItem();
				tv_order.setText(item.getOrdernum());
				tv_receiver.setText(item.getPayee());
				// The yuan sign is prepended to whatever the item returns as the amount.
				tv_money.setText("￥" + item.getPaymoney());
				tv_account.setText(item.getAccount());
				tv_bank.setText(item.getOpeningbank());
			} else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
			}
		}
	}

}
