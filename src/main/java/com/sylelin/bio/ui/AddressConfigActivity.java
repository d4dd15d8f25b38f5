/*
 * Lists the user's saved addresses and lets them be deleted. onResume runs a load request (3011)
 * each time the screen returns to the foreground. Its result replaces the list in the static
 * adapter created in initView. deleteAddress is static and sends a delete request (3010). On
 * success it toasts a message and calls getData again, so the list reloads from the server and is
 * never edited locally. Codes 2 and other failures are handled the same way as elsewhere: session
 * error or a toast of the server message.
 */
package com.sylelin.bio.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.AddressConfigAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

public class AddressConfigActivity extends BaseKeyBackActivity {

	/**
	 * Static and overwritten by each getData or deleteAddress call, so it only refers to the
	 * newest request.
	 */
	private static AddressConfigAsyncTask addressConfigAsyncTask;

	private TextView tv_title;
	private Button btn_back;
	private Button btn_add_address;

	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;

	private ListView lv_address;
	/**
	 * Static so the static task class can update the list. Each initView replaces it, and later
	 * results go to the newest adapter.
	 */
	private static AddressConfigAdapter adapter;

	@Override
	public void initView() {
		tv_title = (TextView) this.findViewById(R.id.header_back_title_tv);
		tv_title.setText(this.getResources().getString(R.string.title_address_config));
		btn_back = (Button) this.findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));

		btn_add_address = (Button) this.findViewById(R.id.header_address_add);
		btn_add_address.setVisibility(View.VISIBLE);
		btn_add_address.setOnClickListener(new MyOnCilckListener(this, true));

		btn_catalog = (Button) this.findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) this.findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) this.findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) this.findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));

		lv_address = (ListView) this.findViewById(R.id.address_config_lv);
		adapter = new AddressConfigAdapter(AddressConfigActivity.this);
		lv_address.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after initView on first display, so the first load comes from here.
		getData(AddressConfigActivity.this);
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_address_config);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(AddressConfigActivity.this, keyCode, event);
	}

	/**
	 * Load requests pass -1 as deleteId, which networkRequests ignores for type 3011.
	 */
	private static void getData(Context context) {
		addressConfigAsyncTask = new AddressConfigAsyncTask(3011, -1);
		addressConfigAsyncTask.setDialogCancel(context, false, "获取地址中", addressConfigAsyncTask);
		addressConfigAsyncTask.execute();
	}

	/**
	 * Static so code holding only a Context can start a delete. The result still updates the
	 * static adapter.
	 */
	public static void deleteAddress(Context context,int addressId) {
		addressConfigAsyncTask = new AddressConfigAsyncTask(3010, addressId);
		addressConfigAsyncTask.setDialogCancel(context, false, "删除地址中", addressConfigAsyncTask);
		addressConfigAsyncTask.execute();
	}

	// type 3011 loads the address list, 3010 deletes the address deleteId
	private static class AddressConfigAsyncTask extends BaseAsyncTask {

		private int type = 0;
		private int deleteId = 0;

		public AddressConfigAsyncTask(int type, int deleteId) {
			super();
			this.type = type;
			this.deleteId = deleteId;
		}

		@Override
		public String networkRequests() {
			// Any type other than 3011 or 3010 sends no request and returns null.
			if (type == 3011) {
				return AppClient.getAddressList();
			} else if (type == 3010) {
				return AppClient.deleteAddress(deleteId);
			}
			return null;
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				if (type == 3011) {
					// Replaces the whole adapter list with the parsed total items, then redraws.
					adapter.setList(JsonParser.getAddressConfigSuccess(results).getResultvalue().getTotalItem());
					adapter.notifyDataSetChanged();
				} else if (type == 3010) {
					AppUIHelper.ToastMessageMiddle(context, "删除地址成功");
					// Starts a fresh 3011 task with the same context, replacing the static task
					// field, so the list shows the server state after the delete.
					getData(context);
				}
			} else if (status.getResultStatus().getCode() == 2) {
				// session expired
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
		}
	}

}
