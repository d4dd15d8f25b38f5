/*
 * Shows the details of one order. On each resume, if a shared refresh flag in CommAppContext is
 * set, the activity clears the flag and starts an async request for the order id passed in the
 * intent extra "orderId". The task's handleResponse fills the status, date, money, contact,
 * payment, delivery and invoice fields, attaches a product list adapter and resizes that list. It
 * then posts a message to mHandler so the scroll view jumps back to the top. Result code 0 means
 * success, 2 goes to the session-error path, and any other code shows the server's message as a
 * toast.
 */
package com.sylelin.bio.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.OrderDetailAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.OrderDetailsResult;
import com.sylelin.bio.bean.OrderDetailsResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

/**
 * @ClassName: OrderDetailActivity
 * @Description: 订单详情页面
 * 
 */
@SuppressLint("HandlerLeak")
public class OrderDetailActivity extends BaseKeyBackActivity
{
	private TextView tv_title;
	private Button btn_back;
	
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	
	private TextView tv_status;
	private TextView tv_date;
	private TextView tv_id;
	
	private TextView tv_append_fee;
	private TextView tv_money;
	
	private TextView tv_mobile;
	private TextView tv_name;
	private TextView tv_address;
	private TextView tv_paymethod;
	private TextView tv_sendtype;
	
	private TextView tv_invoice_title;
	private LinearLayout ly_invoice_company;
	private TextView tv_invoice_company;
	private TextView tv_total_money;
	
	private ScrollView sv_main;
	
	private ListView lv_detail;
	private OrderDetailAdapter adapter;
	
	private OrderDetailsAsyncTask orderDetailsAsyncTask;
	/**
	 * Read from the intent only when a refresh runs; it is 0 when the extra is absent.
	 */
	private int orderId;
	
	@Override
	public void initView()
	{
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_order));
		btn_back  = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this,false));
		
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
				
		tv_name = (TextView) findViewById(R.id.order_details_name_tv);
		tv_mobile = (TextView) findViewById(R.id.order_details_mobile_tv);
		tv_address = (TextView) findViewById(R.id.order_details_address_tv);
		
		tv_id = (TextView) findViewById(R.id.order_details_id_tv);
		tv_date = (TextView) findViewById(R.id.order_details_date_tv);
		tv_status = (TextView) findViewById(R.id.order_details_status_tv);
		
		tv_total_money = (TextView) findViewById(R.id.order_details_total_money_tv);
		tv_append_fee = (TextView) findViewById(R.id.order_details_appendfee_tv);
		tv_money = (TextView) findViewById(R.id.order_details_money_tv);
		
		tv_paymethod = (TextView) findViewById(R.id.order_details_paymethod_tv);
		tv_sendtype = (TextView) findViewById(R.id.order_details_sendtype_tv);
		
		tv_invoice_title = (TextView) findViewById(R.id.order_details_invoice_title_tv);
		tv_invoice_company = (TextView) findViewById(R.id.order_details_invoice_company_tv);
		ly_invoice_company = (LinearLayout) findViewById(R.id.order_details_invoice_company_ly);
		
		sv_main = (ScrollView) findViewById(R.id.order_details_sv);
		lv_detail = (ListView) findViewById(R.id.order_details_veg_lv);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The order is loaded only while the shared flag is set. Clearing it before the request
		// means later resumes, such as returning from another page, do not reload unless the flag
		// is set true again.
		if(CommAppContext.isNeedRefreshOrderDetail())
		{
			CommAppContext.setNeedRefreshOrderDetail(false);
			
			orderId = getIntent().getIntExtra("orderId", 0);
			
			orderDetailsAsyncTask = new OrderDetailsAsyncTask(orderId);
			orderDetailsAsyncTask.setDialogCancel(OrderDetailActivity.this,false,"数据加载中",orderDetailsAsyncTask);
			orderDetailsAsyncTask.execute(new Void[0]);
		}
	}

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_order_details);
	}

	private class OrderDetailsAsyncTask extends BaseAsyncTask
	{
		private int orderId;
		public OrderDetailsAsyncTask(int orderId)
		{
			this.orderId = orderId; 
		}
		
		@Override
		public String networkRequests()
		{
			return AppClient.getOrderDetails(orderId);
		}

		@Override
		public void handleResponse()
		{
			CommonStatus commonStatus = JsonParser.getCommonStatus(results);
			// Code 0 is success, 2 is a session error, and anything else falls to the toast
			// branch.
			if(commonStatus.getResultStatus().getCode() == 0)
			{
				OrderDetailsResult orderDetailsResult = JsonParser.getOrderDetailsSuccess(results).getResultvalue();
				
				// With a null result value nothing on screen changes, no message is shown, and the
				// scroll-to-top message is not sent.
				if(orderDetailsResult != null)
				{
					OrderDetailsResultItem orderDetails = orderDetailsResult.getOrderDetails();
					
					tv_status.setText(orderDetails.getStatustr());
					tv_date.setText(orderDetails.getCreatedate());
					tv_id.setText(orderDetails.getNumber());
					
					// The amounts are built by string concatenation after the yuan sign, so a
					// getter that returns a null object would show as "￥null".
					tv_append_fee.setText("￥" + orderDetails.getAppendfee());
					tv_money.setText("￥" + orderDetails.getMoney());
					tv_total_money.setText("￥" + orderDetails.getTotalmoeny());
					
					tv_mobile.setText(orderDetails.getMobile());
					tv_name.setText(orderDetails.getName());
					tv_address.setText(orderDetails.getAddress());
					
					tv_paymethod.setText(orderDetails.getPaymethodstr());
					
					String sendType = "";
					// Maps the delivery code to a label: 0 self-paid, 1 self-pickup, 2 home
					// delivery. Any other value shows an empty text.
					switch (orderDetails.getSendtype()) {
						case 0:
							sendType = "自费";
							break;
						case 1:
							sendType = "自提";
							break;
						case 2:
							sendType = "送货上门";
							break;
						default:
							sendType = "";
							break;
					}
					
					tv_sendtype.setText(sendType);
					
					String invoiceTitle = "";
					// Maps the invoice code to a label: 1 personal, 2 company. Only case 2 shows
					// the company row and fills in the company name. Other values leave that row
					// as the layout set it.
					switch (orderDetails.getInvoicetitle()) {
						case 1:
							invoiceTitle = "个人";
							break;
						case 2:
							invoiceTitle = "公司";
							ly_invoice_company.setVisibility(View.VISIBLE);
							tv_invoice_company.setText(orderDetails.getInvoicecompanyname());
							break;
						default:
							invoiceTitle = "";
							break;
					}
					
					tv_invoice_title.setText(invoiceTitle);
					
					// A new adapter is built on every successful load and is given the order's
					// status. Its rows come from getOrderdetailveg.
					adapter = new OrderDetailAdapter(OrderDetailActivity.this,orderDetails.getOrderstatus()); 
					adapter.setList(orderDetails.getOrderdetailveg());
					lv_detail.setAdapter(adapter);
					
					// This is called after setAdapter, so the list already holds its rows when it
					// is sized to fit inside the scroll view.
					CommAppContext.setListViewHeightBasedOnChildren(lv_detail);
					
					// Posting message 1 makes the scroll run later from the handler's queue
					// instead of inside this method.
					mHandler.sendEmptyMessage(1);
				}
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
	 * Created without a looper argument, so it is bound to the thread that constructs the
	 * activity. Only message 1 does anything: it scrolls sv_main to the top.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			if(msg.what == 1)
			{
				sv_main.fullScroll(View.FOCUS_UP);
			}
		}
	};
	
	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event)
	{
		return CommAppContext.onKeyBackSub(OrderDetailActivity.this, keyCode, event);
	}

}
