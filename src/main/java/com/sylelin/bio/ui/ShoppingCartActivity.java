/*
 * Shows the shopping cart stored through DataOperation, lets the user tick, untick or delete
 * orders, keeps the totals of checked orders up to date and starts checkout. The list adapter,
 * views, order snapshot and totals live in static fields so the static refreshData and
 * setOrderCheck can reach them. initView must assign those fields before either method runs, and
 * onResume reloads everything each time the screen returns. Checkout serializes the checked-order
 * data with Gson and posts it through ShoppingCartAsyncTask. A non-empty item list from the server
 * is shown in a bottom dialog; an empty one moves on to ShoppingCartAddressActivity.
 */
package com.sylelin.bio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.ShopCheckAdapter;
import com.sylelin.bio.adapter.ShoppingCartAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.ShopCheckResultItem;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.db.DataOperation;
import com.sylelin.bio.db.model.DB_Orders;
import com.google.gson.Gson;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShoppingCartActivity extends BaseKeyBackActivity{
	private Button btn_back , btn_catalog , btn_home , btn_shopping_cart , btn_user_center ;
	private TextView tv_title;
	/**
	 * These static view references point at the views of whichever activity ran initView last.
	 */
	private static TextView tv_total_integral , tv_total_price;
	private static LinearLayout ly_total_integral; 
	private CheckBox cb_main;
	private Button btn_next , btn_delete;
	private Button btn_dialog_next;
	private ListView dialog_lv;
	private static ListView lv_goods;
	private static double totalMoney;
	private static int totalIntegral;
	private static Dialog showDialog;
	private static ShoppingCartAdapter adapter;                
	/**
	 * Snapshot of the stored orders, taken by refreshData. Delete and the main checkbox work on
	 * this snapshot, not on a fresh read.
	 */
	private static ArrayList<DB_Orders> orderList;
	private static DataOperation dOperation;
	private ShoppingCartAsyncTask shoppingCartAsyncTask;
	public boolean isSelectAllFlag; // whether all items are selected
	/**
	 * When false, the next change of cb_main skips writing check-all to storage and refreshing,
	 * then sets itself back to true.
	 */
	public boolean isSelectMainClick = true;
	
	
	@Override
	public boolean setOnkeyDown(int keyCode , KeyEvent event){
		return CommAppContext.onKeyBackMain(this ,keyCode ,event);
	}
	@Override
	public void initView() {
		tv_title = (TextView)findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_shopping_cart));
		btn_back = (Button)findViewById(R.id.header_back_btn);
		// The back button is hidden on this screen. The cart footer button shows its selected
		// drawable and gets no click listener.
		btn_back.setVisibility(View.GONE);
		
		btn_catalog = (Button)findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button)findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button)findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button)findViewById(R.id.footer_selecter_user_center_btn);
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_shopping_cart_selected));
		
		ly_total_integral = (LinearLayout)findViewById(R.id.shopping_cart_total_integral_ly);
		tv_total_integral = (TextView)findViewById(R.id.shopping_cart_total_integral_tv);
		tv_total_price = (TextView)findViewById(R.id.shopping_cart_total_price_tv);
		
		cb_main = (CheckBox)findViewById(R.id.shopping_cart_main_cb);
		btn_next = (Button)findViewById(R.id.shopping_cart_next_btn);
		btn_delete = (Button)findViewById(R.id.shopping_cart_delete_btn);
		
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The orders are read from a new DataOperation each time, so this check reflects
				// what is stored now rather than the orderList snapshot.
				if(new DataOperation().getOrders().size() != 0){
					boolean hasItem = false;
					for(DB_Orders order : new DataOperation().getOrders()){
						if(order.isChecked()){
							hasItem = true;
						}
					}
					if(hasItem){
						DataOperation dOperation2 = new DataOperation();
						Gson gson = new Gson();
						// The result of getOrderCheckData is serialized as it is by Gson and sent
						// as the request body.
						String jsonData = gson.toJson(dOperation2.getOrderCheckData());
						shoppingCartAsyncTask = new ShoppingCartAsyncTask(jsonData);
						shoppingCartAsyncTask.setDialogCancel(ShoppingCartActivity.this, false, "", shoppingCartAsyncTask);
						shoppingCartAsyncTask.execute();
					}else{
						AppUIHelper.ToastMessageMiddle(ShoppingCartActivity.this, "未选择购买商品");
					}
				}else{
					AppUIHelper.ToastMessageMiddle(ShoppingCartActivity.this, "购物车为空，无法结算");
				}
			}
		});
		
		btn_delete.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Deletes from storage every order ticked in the current snapshot. The snapshot
				// itself stays unchanged until refreshData reloads it.
				for(DB_Orders order : orderList){
					if(order.isChecked()){						
						dOperation.deleteOrder(order);
					}
				}
				// If the main box was checked, unchecking it runs its listener. With
				// isSelectMainClick true, that listener also unchecks every remaining stored order
				// through changeOrderCheckAll(false) and refreshes.
				cb_main.setChecked(false);
				refreshData();
			}
		});
		
		cb_main.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// With an empty snapshot, a change of the main box touches neither the rows nor
				// storage.
				if(orderList.size() > 0){
					if(isChecked){
						// Only rows on screen have child views, so getChildAt is indexed relative
						// to the first visible position. Rows off screen rely on
						// adapter.setAllSelected, which is called once per visible row.
						for(int i = lv_goods.getFirstVisiblePosition() ; i <= lv_goods.getLastVisiblePosition() ; i++){
							View view = lv_goods.getChildAt(i - lv_goods.getFirstVisiblePosition());
							CheckBox cb = (CheckBox) view.findViewById(R.id.listview_item_shopping_cart_cb);
							cb.setChecked(true);
							adapter.setAllSelected(true);
						}
						isSelectAllFlag = true;
					}else{
						// Row boxes are unticked only after a select-all. Unchecking the main box
						// from any other state leaves the row boxes as they are.
						if(isSelectAllFlag){
							for(int i = lv_goods.getFirstVisiblePosition() ; i <= lv_goods.getLastVisiblePosition() ; i++){
								View view = lv_goods.getChildAt(i - lv_goods.getFirstVisiblePosition());
								CheckBox cb = (CheckBox) view.findViewById(R.id.listview_item_shopping_cart_cb);
								cb.setChecked(false);		
								adapter.setAllSelected(false);
							}
							isSelectAllFlag = false;
						}
					}
					// Storage is updated and the list reloaded only when the flag allows it, and
					// the totals then follow from refreshData.
					if(isSelectMainClick){
						dOperation.changeOrderCheckAll(isChecked);
						refreshData();
					}else{
						isSelectMainClick = true;
					}
				}
			}
		});
		
		// These are assigned before cb_main is checked below. Checking it can fire the listener,
		// which uses dOperation and refreshData, and refreshData in turn uses adapter and
		// lv_goods.
		lv_goods = (ListView)findViewById(R.id.shopping_cart_listview);
		dOperation = new DataOperation();
		adapter = new ShoppingCartAdapter(this);
		orderList = dOperation.getOrders();
		// When the box starts unchecked, checking it here runs the listener, so a cart with orders
		// opens with every stored order checked.
		if(orderList.size() > 0){
			isSelectAllFlag = true;
			cb_main.setChecked(true);
		}		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made on other screens show up here with fresh
		// totals.
		refreshData();
	}
	
	/**
	 * Exposes the last checkout dialog to code outside this class. It is null until a dialog has
	 * been shown.
	 */
	public static Dialog getShowDialog() {
		return showDialog;
	}
	
	private void showAlertDialog(ArrayList<ShopCheckResultItem> item) {
		Display display = ShoppingCartActivity.this.getWindowManager().getDefaultDisplay();
		showDialog = new Dialog(this, R.style.FullScreenDialog);
		// The dialog spans the display width and half its height, and is docked to the bottom once
		// it is shown.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(display.getWidth(), display.getHeight() / 2);
		showDialog.setContentView(makePageView(this , item), lp);
		showDialog.setCanceledOnTouchOutside(true);
		showDialog.setCancelable(true);
		showDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// However the dialog is dismissed, whether by a touch outside, by back or by other
				// code, the cart and totals are reloaded.
				refreshData();
			}
		});
		showDialog.show();
		Window dialogWindow = showDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialogWindow.setWindowAnimations(R.style.AnimationPreview);
	}
	
	@SuppressLint("InflateParams")
	private View makePageView(final Context context , final ArrayList<ShopCheckResultItem> item) {
		final View main = LayoutInflater.from(this).inflate(R.layout.dialog_shopping_cart, null);
		btn_dialog_next = (Button)main.findViewById(R.id.dialog_shopping_cart_bowl_next_btn);
		dialog_lv = (ListView)main.findViewById(R.id.dialog_shopping_cart_listview);
		// context must be an Activity for this cast to work; showAlertDialog passes the activity
		// itself.
		ShopCheckAdapter checkAdapter = new ShopCheckAdapter((Activity) context);
		System.out.println("item.size():" + item.size());
		checkAdapter.setList(item);
		dialog_lv.setAdapter(checkAdapter);
		CommAppContext.setListViewHeightBasedOnChildren(dialog_lv);
		btn_dialog_next.setOnClickListener(new MyOnCilckListener(this, true));
		return main;
	}
	
	/**
	 * Call this with an order whose checked flag has already been changed. It stores that flag and
	 * recomputes the totals.
	 */
	public static void setOrderCheck(DB_Orders order){
		dOperation.changeOrderCheck(order ,order.isChecked());
		refreshData();
	}
	
	public static void refreshData(){
		orderList = dOperation.getOrders();
		adapter.setList(orderList);
		// Setting the adapter again makes the list rebuild its rows from the reloaded orders.
		lv_goods.setAdapter(adapter);
		calculateMoney();
		// "0.00" keeps the leading zero of a total below 1 (e.g. "￥0.50"); a zero total is written
		// out as "￥0.00".
		DecimalFormat df = new DecimalFormat("0.00");
		if(totalMoney != 0){
			tv_total_price.setText("￥" + df.format(totalMoney));
		}else{
			tv_total_price.setText("￥0.00");
		}
		// The integral row appears only when the checked orders have a non-zero integral total.
		if(totalIntegral != 0){
			ly_total_integral.setVisibility(View.VISIBLE);
			tv_total_integral.setText("" + totalIntegral);
		}else{
			ly_total_integral.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sums price times count and integral times count over checked orders only. For example, a
	 * checked order at 12.5 x 2 with integral "10" and one at 3.0 x 1 with no integral give
	 * totalMoney 28.0 and totalIntegral 20, shown as "￥28.00". An integral string that is not a
	 * whole number makes Integer.valueOf throw NumberFormatException.
	 */
	private static void calculateMoney(){
		totalMoney = 0;
		totalIntegral = 0;
		for(DB_Orders order : orderList){
			if(order.isChecked()){
				totalMoney += (order.getPrice() * order.getCount()) ;
				if(!order.getIntegral().equals(""))
					totalIntegral +=  ((Integer.valueOf(order.getIntegral()) * order.getCount()));
			}		
		}		
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shopping_cart);
	}
	
	private class ShoppingCartAsyncTask extends BaseAsyncTask {
		private String jsonData;
		
		public ShoppingCartAsyncTask(String jsonData){
			this.jsonData = jsonData;
		}
		
		@Override
		public String networkRequests() {
			return AppClient.checkOrderInfo(jsonData);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				ArrayList<ShopCheckResultItem> item = JsonParser.getShopCheckResultValue(results).getResultvalue().getItems();
				// A non-empty item list is shown to the user in the bottom dialog. Only an empty
				// list lets checkout go straight on to the address screen.
				if(item.size() != 0){
					showAlertDialog(item);
				}else{
					Intent intent = new Intent(context, ShoppingCartAddressActivity.class);
					startActivity(intent);
					CommAppContext.moveToNextPage(context);
				}
			}else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
			}
		}
	}

}
