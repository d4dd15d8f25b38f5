/*
 * Catalog tab: on creation it fetches the catalog list once from the server and shows it in a
 * ListView through CatalogAdapter. The header back button is hidden. The catalog footer button is
 * drawn as selected and gets no click listener, while the other three footer buttons get
 * MyOnCilckListener. The back key is handled by CommAppContext.onKeyBackMain rather than the
 * handler the address screen uses.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.CatalogAdapter;
import com.sylelin.bio.bean.CatalogResult;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

public class CatalogActivity extends BaseKeyBackActivity{
	private Button btn_home,btn_shopping_cart,btn_user_center,btn_catalog,btn_back;
	private TextView tv_title;
	private ListView catalog_lv;
	private CatalogAdapter adapter;
	private CatalogAsyncTask catalogAsyncTask;

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_catalog));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setVisibility(View.GONE);
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_home.setOnClickListener(new MyOnCilckListener(CatalogActivity.this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(CatalogActivity.this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(CatalogActivity.this));
		// The current tab gets the selected drawable and no listener, so tapping it does nothing.
		btn_catalog.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecter_catalog_selected));
		catalog_lv = (ListView) findViewById(R.id.catalog_lv);
		adapter = new CatalogAdapter(this);
		catalog_lv.setAdapter(adapter);
		// Loading starts inside initView with a non-cancelable dialog, and the list stays empty
		// until the response arrives.
		catalogAsyncTask = new CatalogAsyncTask();
		catalogAsyncTask.setDialogCancel(this, false, "数据加载中", catalogAsyncTask);
		catalogAsyncTask.execute();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_catalog);
	}

	private class CatalogAsyncTask extends BaseAsyncTask {

		@Override
		public String networkRequests() {
			return AppClient.getCatalogs();
		}

		@Override
		public void handleResponse() {
			// Result code 0 replaces the adapter list with the returned items, code 2 is handed to
			// CommAppContext.sessionError, and any other code shows the server's message. No retry
			// is made in any case.
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				CatalogResult catalogs = JsonParser.getCatalogsSuccess(results).getResultvalue();
				adapter.setList(catalogs.getTotalItem());
				adapter.notifyDataSetChanged();
			}else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			}else {
				AppUIHelper.ToastMessageMiddle(CatalogActivity.this, status.getResultStatus().getMessage());
			}
		}
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackMain(this, keyCode, event);
	}
}
