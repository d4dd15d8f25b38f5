/*
 * Shows one shai entry in detail. initView binds the header and footer, reads the integer extra
 * "shaiId" from the launching intent and starts a ShaiAsyncTask for it. The task fetches the entry
 * through AppClient.getShaiDetails, and its handleResponse parses the inherited results string
 * with JsonParser. On status code 0 it fills the name, date, price, remark, weight and image
 * views; code 2 goes to CommAppContext.sessionError, and any other code toasts the server message.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.ShaiDetailsResult;
import com.sylelin.bio.bean.ShaiDetailsResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;
import com.wy.widget.RemoteImageView;

public class ShaiDetailActivity extends BaseKeyBackActivity {
	private Button btn_back , btn_catalog , btn_home , btn_shopping_cart , btn_user_center;
	private TextView tv_title , tv_name, tv_date, tv_price, tv_remark, tv_standard;
	private RemoteImageView img_avatar;
	private ShaiAsyncTask shaiAsyncTask;
	private int shaiId;

	@Override
	public boolean setOnkeyDown(int keyCode , KeyEvent event){
		return CommAppContext.onKeyBackSub(this ,keyCode ,event);
	}
	@Override
	public void initView() {
		tv_title = (TextView)findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_shai_details));
		btn_back = (Button)findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));
		
		btn_catalog = (Button)findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button)findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button)findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button)findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		
		tv_name = (TextView)findViewById(R.id.shai_details_name_tv);
		tv_date = (TextView)findViewById(R.id.shai_details_date_tv);
		tv_price = (TextView)findViewById(R.id.shai_details_price_tv);
		tv_remark = (TextView)findViewById(R.id.shai_details_remark_tv);
		tv_standard = (TextView)findViewById(R.id.shai_details_standard_tv);
		img_avatar = (RemoteImageView)findViewById(R.id.shai_details_img);
		// getIntExtra falls back to 0 when the intent carries no "shaiId", so such a launch
		// requests id 0.
		shaiId = getIntent().getIntExtra("shaiId", 0);
		// The task keeps its own copy of the id, so changing shaiId after this line does not alter
		// the request already built.
		shaiAsyncTask = new ShaiAsyncTask(shaiId);
		shaiAsyncTask.setDialogCancel(this, false, "数据加载中", shaiAsyncTask);
		shaiAsyncTask.execute();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shai_details);
	}
	
	private class ShaiAsyncTask extends BaseAsyncTask {
		private int shaiId;

		public ShaiAsyncTask(int shaiId) {
			this.shaiId = shaiId;
		}

		@Override
		public String networkRequests() {
			return AppClient.getShaiDetails(shaiId);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			// Code 0 is success: the same results string is parsed a second time with the detail
			// parser. A null resultvalue leaves every view as the layout defines it.
			if (status.getResultStatus().getCode() == 0) {
				ShaiDetailsResult shaiDetails = JsonParser.getShaiDetailsSuccess(results).getResultvalue();
				if(shaiDetails != null){
					ShaiDetailsResultItem item = shaiDetails.getShaiDetails();
					tv_date.setText(item.getCreatedate());
					tv_name.setText(item.getName());
					// The price gets the ￥ sign in front and is otherwise shown as the string form
					// of getPrice, with no rounding or formatting.
					tv_price.setText("￥" + item.getPrice());
					tv_remark.setText(item.getRemark());
					// The standard view is filled with the item's weight.
					tv_standard.setText(item.getWeight());
					System.out.println("item image:" + item.getImage());
					img_avatar.setImageUrl(item.getImage());
				}
			}else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
			}
		}
	}
}
