/*
 * Runs the checkout screen for the items checked in the local cart. initView sums those rows into
 * orderMoney and orderIntegral, adds postage, and only then starts the 3012 request, because the
 * coupon and points checks depend on those totals. ShoppingCartAsyncTask sends one of three
 * requests: load the addresses, invoice options and pay methods (3012), check a coupon (3014), or
 * create the order (3013). The spinner listeners, the points watcher and the task's responses all
 * write shared fields: memberaddressid, invoicetitle, paymethod, couponScale, couponnoString,
 * integralcount and hasUseIntegral. createOrder reads those fields when the order is sent. A
 * created order with pay method 3 or 4 moves on to the payment or transfer screen.
 */
package com.sylelin.bio.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.AddressDeliveryWayAdapter;
import com.sylelin.bio.adapter.AddressInvoiceAdapter;
import com.sylelin.bio.adapter.AddressPayMethodAdapter;
import com.sylelin.bio.bean.AddressConfigResultItem;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.CreateOrderResult;
import com.sylelin.bio.bean.PayOrderInfoCreateItem;
import com.sylelin.bio.bean.PayOrderInfoResultItem;
import com.sylelin.bio.bean.PayOrderInfoResultItemInvoice;
import com.sylelin.bio.bean.PayOrderInfoResultItemPayMethod;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.db.DataOperation;
import com.sylelin.bio.db.model.DB_Orders;
import com.google.gson.Gson;
import com.wy.common.AppClient;
import com.wy.common.UpdateManager;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShoppingCartAddressActivity extends BaseKeyBackActivity {
	private TextView tv_title;

	private Button  btn_back;
	private Button btn_catalog, btn_home, btn_shopping_cart, btn_user_center;

	private Spinner sp_invoice, sp_pay_way;
	private EditText et_invoice_company, et_remark, et_coupon, et_integral;
	private TextView tv_address, tv_member_address, tv_nameandtel, tv_total_price,
			tv_postage, tv_total_integral, tv_coupon, tv_integral_money, tv_integral_show;
	private Button  btn_coupon, btn_integral_use ,btn_complete;
	private RelativeLayout  ly_address;
	private LinearLayout ly_invoice_company, ly_total_integral, ly_coupon_edit, ly_coupon_show, ly_integral_edit ,ly_integral_show;
	private AddressDeliveryWayAdapter adapter_delivery_way;
	private AddressInvoiceAdapter adapter_invoice;
	private AddressPayMethodAdapter adapter_pay_way;

	private ShoppingCartAsyncTask shoppingCartAsyncTask;


	/**
	 * Starts at 100, so couponMoney returns the full total until a coupon is accepted; a checked
	 * coupon replaces it with its discount value.
	 */
	private int couponScale = 100;
	private String appendfee = "";
	/**
	 * memberaddressid stays -1 until a 3012 answer or a temporary address supplies one, and
	 * createOrder refuses to send while it is -1; integralcount holds the points last accepted by
	 * the points watcher.
	 */
	private int memberaddressid = -1, integralcount = 0;
	/**
	 * Set only when a coupon check succeeds, so a code that was typed but never accepted is not
	 * sent with the order.
	 */
	private String couponnoString = "";



	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(
				R.string.title_shopping_cart_address));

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


		btn_complete = (Button) findViewById(R.id.shopping_cart_address_complete_btn);

		sp_invoice = (Spinner) findViewById(R.id.shopping_cart_address_invoice_sp);
		sp_pay_way = (Spinner) findViewById(R.id.shopping_cart_address_pay_way_sp);

		
		et_invoice_company = (EditText) findViewById(R.id.shopping_cart_address_invoice_company_et);
		et_remark = (EditText) findViewById(R.id.shopping_cart_address_remarks_et);

		tv_address = (TextView) findViewById(R.id.shopping_cart_address_address_tv);
		tv_member_address = (TextView) findViewById(R.id.shopping_cart_address_member_address_tv);
		tv_nameandtel = (TextView) findViewById(R.id.shopping_cart_address_nameandtel_tv);
		tv_postage = (TextView) findViewById(R.id.shopping_cart_address_postage_tv);


		ly_address = (RelativeLayout) findViewById(R.id.shopping_cart_address_ly);
		ly_address.setOnClickListener(new MyOnCilckListener(this, true));


		et_coupon = (EditText) findViewById(R.id.shopping_cart_address_coupon_et);
		ly_coupon_edit = (LinearLayout) findViewById(R.id.shopping_cart_address_coupon_edit_ly);
		ly_coupon_show = (LinearLayout) findViewById(R.id.shopping_cart_address_coupon_show_ly);
		tv_coupon = (TextView) findViewById(R.id.shopping_cart_address_coupon_tv);
		btn_coupon = (Button) findViewById(R.id.shopping_cart_address_coupon_btn);
		btn_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!et_coupon.getText().toString().equals("")){
					// A new task is built for each click because a task object is executed once;
					// the field only keeps the latest one.
					shoppingCartAsyncTask = new ShoppingCartAsyncTask(
							3014, et_coupon.getText().toString());
					shoppingCartAsyncTask.setDialogCancel(ShoppingCartAddressActivity.this, false,
							"数据加载中",
							shoppingCartAsyncTask);
					shoppingCartAsyncTask.execute();
				}else{
					AppUIHelper.ToastMessageMiddle(ShoppingCartAddressActivity.this, "请输入优惠码");
				}
			}
		});


		et_integral = (EditText) findViewById(R.id.shopping_cart_address_integral_et);
		tv_integral_money = (TextView) findViewById(R.id.shopping_cart_address_integral_tv);
		ly_integral_edit = (LinearLayout) findViewById(R.id.shopping_cart_address_integral_edit_ly);
		ly_integral_show = (LinearLayout) findViewById(R.id.shopping_cart_address_integral_show_ly);
		btn_integral_use = (Button) findViewById(R.id.shopping_cart_address_integral_use_btn);
		tv_integral_show = (TextView) findViewById(R.id.shopping_cart_address_integral_show_tv);
		btn_integral_use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked here, because the text watcher already cleared any
				// amount it refused; hasUseIntegral is set before the recalculation so
				// CalculatePayMoney subtracts the points money.
				if (!et_integral.getText().toString().equals("")) {
					tv_integral_show.setText(tv_integral_money.getText().toString());
					ly_integral_edit.setVisibility(View.GONE);
					ly_integral_show.setVisibility(View.VISIBLE);
					hasUseIntegral = true;
					CalculatePayMoney();
				}else{
					AppUIHelper.ToastMessageMiddle(ShoppingCartAddressActivity.this, "请输入使用菜豆数量");
				}
			}
		});

		ly_invoice_company = (LinearLayout) findViewById(R.id.shopping_cart_address_invoice_company_ly);

		adapter_delivery_way = new AddressDeliveryWayAdapter(this);
		adapter_invoice = new AddressInvoiceAdapter(this);
		adapter_pay_way = new AddressPayMethodAdapter(this);


		sp_invoice.setAdapter(adapter_invoice);
		sp_pay_way.setAdapter(adapter_pay_way);


		sp_invoice
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						
						// The selected position indexes the list the 3012 answer put into the
						// adapter, so no code is read before that answer arrives and invoicetitle
						// stays -1 until then.
						invoicetitle = ((PayOrderInfoResultItemInvoice) adapter_invoice.getList().get(position)).getInvoicecode();
						// invoice code 2 asks for a company name
						if (invoicetitle == 2) {
							ly_invoice_company.setVisibility(View.VISIBLE);
						} else {
							ly_invoice_company.setVisibility(View.GONE);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		sp_pay_way
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// paymethod stays -1 until the spinner reports a selection, and the 3013
						// answer uses it to choose the next screen.
						paymethod = ((PayOrderInfoResultItemPayMethod) adapter_pay_way.getList().get(position)).getPaymethodcode();
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		btn_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Points that were typed but never confirmed with the use button are dropped, so
				// the order sends 0.
				if (!hasUseIntegral) {
					integralcount = 0;
				}
				createOrder(appendfee, memberaddressid, integralcount, couponnoString, et_remark.getText().toString());
			}
		});





		et_integral.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit checks the amount again: empty gives 0.00, an amount above
				// canUseIntegral is refused, and an allowed amount becomes money at 100 points per
				// unit.
				if (et_integral == null) {
					integralcount = 0;
				}else if (et_integral.getText().toString().trim().equals("")) {
					tv_integral_money.setText("0.00");
					integralcount = 0;
				}else if (Long.valueOf(et_integral.getText().toString().trim()) <= canUseIntegral){


					// 100 points are worth 1 unit of money
					BigDecimal money = (new BigDecimal(Long.valueOf(et_integral.getText().toString().trim()).longValue())).divide(new BigDecimal(100));
					System.out.println("new BigDecimal(orderMoney).compareTo(money):" + new BigDecimal(orderMoney).compareTo(money));
					// Points may only cover up to the order total after the coupon, postage
					// included. Equal amounts are accepted.
					if (couponMoney().setScale(2, BigDecimal.ROUND_HALF_UP).compareTo(money) >= 0){
						tv_integral_money.setText("" + money);
						integralcount = Integer.valueOf(et_integral.getText().toString().trim());
					}else{
						AppUIHelper.ToastMessageMiddle(ShoppingCartAddressActivity.this, "积分兑换金额已超过本次消费金额，请重新输入");
						// Clearing the field fires this watcher again, and the empty branch resets
						// the money text to 0.00 and the count to 0.
						et_integral.setText("");
					}

				}else{
					AppUIHelper.ToastMessageMiddle(ShoppingCartAddressActivity.this, "输入积分已超过可用积分，请重新输入");
					et_integral.setText("");
				}
			}
		});




		tv_total_price = (TextView) findViewById(R.id.shopping_cart_address_total_price_tv);

		ly_total_integral = (LinearLayout) findViewById(R.id.shopping_cart_address_total_integral_ly);
		tv_total_integral = (TextView) findViewById(R.id.shopping_cart_address_total_integral_tv);
		// Both totals are rebuilt from zero out of the checked rows, so each call of initView
		// starts clean.
		orderMoney = 0;
		orderIntegral = 0;
		DataOperation dOperation = new DataOperation();
		for (DB_Orders orders: dOperation.getOrders()) {
			if (orders.isChecked()) {
				orderMoney += orders.getPrice() * orders.getCount();
				// An empty points string on a row adds nothing; any other string is parsed as a
				// whole number and multiplied by the row's count.
				if (!orders.getIntegral().equals("")) {
					orderIntegral += Integer.valueOf(orders.getIntegral()) * orders.getCount();
				}
			}
		}

		// postage: 20 below 90, 10 below 180, free from 180 on
		if (orderMoney < 90) {
			tv_postage.setText("20");
			orderMoney += 20;
		}else if (orderMoney >= 90 && orderMoney < 180){
			tv_postage.setText("10");
			orderMoney += 10;
		}else if (orderMoney >= 180){
			tv_postage.setText("0");
		}

		// The pattern always prints two decimals, so 105.5 shows as 105.50.
		DecimalFormat df = new DecimalFormat("#.00");
		if (orderMoney != 0) {
			tv_total_price.setText("￥" + df.format(orderMoney));
		}else{
			tv_total_price.setText("￥0.00");
		}


		if (orderIntegral != 0) {
			ly_total_integral.setVisibility(View.VISIBLE);
			tv_total_integral.setText("" + orderIntegral);
		} else {
			ly_total_integral.setVisibility(View.GONE);
		}

		// Points the order itself costs are reserved first: a user with 500 points buying items
		// worth 120 points may spend 380.
		canUseIntegral =  Integer.valueOf(CommAppContext.getUserInfo().getIntegral()) - orderIntegral;
		et_integral.setHint("您有" + canUseIntegral + "菜豆可用");

		// Runs last, after orderMoney and canUseIntegral are set, because the 3012 answer fills
		// the spinners that the rest of the screen reads.
		getData();

	}

	private int canUseIntegral;




	@Override
	protected void onResume() {
		super.onResume();
		// A temporary address chosen elsewhere takes priority each time the screen resumes. An id
		// of -1 or no item leaves the address shown as it is; the 3012 answer shows the prompt when
		// there is no default address.
		AddressConfigResultItem item = CommAppContext.getShopAddressTemp();
		if (item != null) {
			if (item.getAddressId() != -1) {
				tv_address.setText(item.getAddress());
				tv_member_address.setText(item.getAddressprefix());
				tv_nameandtel.setText(item.getName() + " " + item.getTel());
				memberaddressid = item.getAddressId();
			}

		}
	}


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shopping_cart_address);
	}


	/**
	 * The 3012 request carries no value; the empty string passed here is not stored by the task.
	 */
	private void getData() {
		shoppingCartAsyncTask = new ShoppingCartAsyncTask(
				3012, "");
		shoppingCartAsyncTask.setDialogCancel(this, false,
				"数据加载中", shoppingCartAsyncTask);
		shoppingCartAsyncTask.execute();
	}



	/**
	 * After initView this holds the goods total plus postage, before any coupon or points.
	 */
	private double orderMoney;
	private int orderIntegral;

	int  invoicetitle = -1;
	int  paymethod = -1;
	/**
	 * True once points are confirmed, and set back to false when a coupon answer leaves the points
	 * field empty.
	 */
	private boolean hasUseIntegral;


	/**
	 * The type chosen in the constructor picks both the request in networkRequests and the branch
	 * in handleResponse; the value is kept as order JSON for 3013 or as the coupon number for
	 * 3014.
	 */
	private class ShoppingCartAsyncTask extends BaseAsyncTask {
		// 3012 loads the order info, 3013 creates the order, 3014 checks a coupon
		private int type;
		private String jsonData ;
		private String couponno;
		public ShoppingCartAsyncTask(int type, String value) {
			this.type = type;
			if (type == 3013) {
				jsonData = value;
			}else if (type == 3014){
				couponno = value;
			}
		}

		@Override
		public String networkRequests() {
			if (type == 3012) {
				return AppClient.getPayOrderInfo();
			}else if(type == 3013){
				return AppClient.createOrderInfo(jsonData);
			}else if(type == 3014){
				return AppClient.checkCoupon(couponno);
			}
			// A type other than the three known ones sends no request and returns null.
			return null;
		}

		@Override
		public void handleResponse() {
			// A status code of 0 runs the branch for the request type, 2 reports a session error,
			// 3 starts an update check, and any other code shows the server's message.
			CommonStatus commonStatus = JsonParser.getCommonStatus(results);
			if (commonStatus.getResultStatus().getCode() == 0) {
				if (type == 3012) {
					PayOrderInfoResultItem item = JsonParser
							.getPayOrderInfoSuccess(results).getResultvalue()
							.getPayOrderItem();
					// With no default address only the prompt is shown, and memberaddressid keeps
					// its earlier value, so an address taken from the temporary item in onResume
					// survives.
					if (item.getMemberaddressid() == -1) {
						tv_member_address.setText("请设置默认地址");
					}else{
						tv_address.setText(item.getAddress());
						tv_member_address.setText(item.getMemberaddress());
						tv_nameandtel.setText(item.getNameandtel());
						memberaddressid = item.getMemberaddressid();
					}
					adapter_delivery_way.setList(item.getSendtypelist());
					adapter_invoice.setList(item.getInvoicelist());
					adapter_pay_way.setList(item.getPaymethodlist());
					
					// Runs after the lists are set, so a single invoice or pay option is locked in
					// place and an empty list gets an error toast.
					lockSingleOption(sp_invoice, item.getInvoicelist());
					lockSingleOption(sp_pay_way, item.getPaymethodlist());
					
				}else if(type == 3013){
					CreateOrderResult result = JsonParser.getCreateOrderSuccess(results).getResultvalue();
					if (result != null && result.getItem() != null) {
						// The user's points, money and level are refreshed from the answer, so
						// later screens show the balance left after this order.
						CommAppContext.getUserInfo().setIntegral(result.getItem().getIntegral());
						CommAppContext.getUserInfo().setMoney(result.getItem().getMoney());
						CommAppContext.getUserInfo().setLevel(result.getItem().getLevel());
					}
					DataOperation dOperation = new DataOperation();
					dOperation.completeOrderPost();

					Intent intent ;
					Class<?> mclass = null;
					// Pay method 3 opens the payment screen and 4 opens the transfer screen. For
					// any other code, or an answer without the order, the order is still created and
					// the cart cleared, but this screen stays open.
					if (paymethod == 3) {
						mclass = ShoppingCartPayActivity.class;

					}else if(paymethod == 4){
						mclass = ShoppingCartTransfersActivity.class;

					}
					if (mclass != null && result != null && result.getItem() != null) {
						intent = new Intent(ShoppingCartAddressActivity.this, mclass);
						// The next screen gets the new order number under the extra "ordernum".
						intent.putExtra("ordernum", result.getItem().getNumber());
						startActivity(intent);
						CommAppContext.moveToNextPage(ShoppingCartAddressActivity.this);
						// This screen is finished after the next one starts, so going back does
						// not return to a checkout whose order was already sent.
						finish();
					}
					
				}else if(type == 3014){
					ly_coupon_edit.setVisibility(View.GONE);
					ly_coupon_show.setVisibility(View.VISIBLE);
					// The discount replaces couponScale, and couponMoney applies it as a
					// percentage: a discount of 85 on a total of 200 leaves 170.
					couponScale = JsonParser.getCouponResultValue(results).getResultvalue().getCouponItem().getDiscount();

					tv_coupon.setText(couponScale + "");
					couponnoString = couponno;
					// Points already taken must still fit the total after the coupon: the points
					// entry checks its amount again, and one it refuses (field cleared) is typed anew.
					et_integral.setText(et_integral.getText().toString());
					if (et_integral.length() == 0) {
						hasUseIntegral = false;
						ly_integral_show.setVisibility(View.GONE);
						ly_integral_edit.setVisibility(View.VISIBLE);
					}
					CalculatePayMoney();
				}
			} else if (commonStatus.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, commonStatus.getResultStatus().getMessage());
			} else if (commonStatus.getResultStatus().getCode() == 3) {
				UpdateManager manager = new UpdateManager();
				manager.checkAppUpdateHX(context, false);
			} else {
				AppUIHelper.ToastMessageMiddle(context, commonStatus.getResultStatus().getMessage());
			}
		}
	}


	private void createOrder(String appendfee, int memberaddressid, int integralcount,
							 String couponno, String remark){

		// The checks run in order: an address must be set, then a company name is required for
		// invoice code 2, and only then is the order sent.
		if (memberaddressid == -1) {
			AppUIHelper.ToastMessageMiddle(this, "请设置默认地址");
		}else if(invoicetitle == 2 && et_invoice_company.getText().toString().equals("")){
			AppUIHelper.ToastMessageMiddle(this, "请填写公司名称");
		}else {


			DataOperation dOperation = new DataOperation();
			// The cart rows from the local database go into the request with the chosen pay
			// method, invoice code and company name, and Gson turns the whole item into JSON.
			PayOrderInfoCreateItem createItem = new PayOrderInfoCreateItem(appendfee, memberaddressid,
					integralcount, couponno, remark, paymethod, invoicetitle, et_invoice_company.getText().toString(),
					dOperation.getOrderData());
			Gson gson = new Gson();
			String jsonData = gson.toJson(createItem);
			shoppingCartAsyncTask = new ShoppingCartAsyncTask(
					3013, jsonData);
			shoppingCartAsyncTask.setDialogCancel(this, false,
					"数据加载中", shoppingCartAsyncTask);
			shoppingCartAsyncTask.execute();
		}
	}


	// couponScale is a percentage of the order total
	private void CalculatePayMoney(){
		// With orderMoney 100, couponScale 90 and 250 confirmed points, 90 minus 2.50 shows as
		// ￥87.5, since doubleValue drops the trailing zero.
		BigDecimal money = couponMoney();
		if (hasUseIntegral)
			money = money.subtract(new BigDecimal(Double.valueOf(tv_integral_money.getText().toString()).doubleValue()));

		tv_total_price.setText("￥" + money.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
	}

	/** The order total, postage included, after the coupon's percentage. */
	private BigDecimal couponMoney() {
		// Dividing by 100 always gives an exact decimal, so this divide without a scale cannot
		// throw; new BigDecimal(double) keeps the full binary value, which the callers round to
		// two places.
		return new BigDecimal(orderMoney).divide(new BigDecimal(100)).multiply(new BigDecimal(couponScale));
	}

	/**
	 * Only the list's size is used: an empty list shows an error toast, a single entry makes the
	 * spinner unclickable with a shadow background, and longer lists are left alone.
	 */
	private void lockSingleOption(Spinner sp, ArrayList<?> list) {
		if (list.size() == 0) {
			AppUIHelper.ToastMessageMiddle(this, "接口返回数据有误");
		} else if (list.size() == 1) {
			sp.setClickable(false);
			sp.setBackgroundResource(R.drawable.bg_spinner_shadow);
		}
	}

}
