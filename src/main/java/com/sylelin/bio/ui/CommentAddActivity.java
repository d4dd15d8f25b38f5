/*
 * Comment form for one order item: initView reads the item passed as the "order" extra, shows its
 * name, and sets a rating bar to a 0 to 5 range starting at 3. The complete button rejects an
 * empty remark with a toast; otherwise it runs CommentAddAsyncTask with the item id, the remark
 * and the rating progress. On success the screen closes and the shared order-detail refresh flag
 * is set.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.OrderDetailsVegResultItem;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.common.util.StringUtils;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

public class CommentAddActivity extends BaseKeyBackActivity {

	private Button btn_back;
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;

	private TextView tv_title;

	private Button btn_complete;

	private TextView tv_name;
	private EditText et_remark;
	private RatingBar rb_level;
	private OrderDetailsVegResultItem orderItem;
	/**
	 * Stays 0 when the intent carries no order extra, and 0 is then the id that gets sent.
	 */
	private int itemId = 0;

	private CommentAddAsyncTask commentAddAsyncTask;

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_comment_add);
	}

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_add_comment));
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

		btn_complete = (Button) findViewById(R.id.comment_add_complete_btn);

		tv_name = (TextView) findViewById(R.id.comment_add_name_tv);
		et_remark = (EditText) findViewById(R.id.comment_add_remark_et);
		rb_level = (RatingBar) findViewById(R.id.comment_add_rb);
		orderItem = (OrderDetailsVegResultItem) getIntent()
				.getSerializableExtra("order");
		if (orderItem != null) {
			tv_name.setText(orderItem.getVegname());
			itemId = orderItem.getOrderdetailsid();
		}
		// setMax bounds the progress that is later sent as the level; a bar left untouched sends
		// 3.
		rb_level.setMax(5);
		rb_level.setProgress(3);

		btn_complete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty remark only shows a toast; no request is made.
				if (StringUtils.isEmpty(et_remark.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(CommentAddActivity.this,
							"请填写评价");
				} else {
					commentAddAsyncTask = new CommentAddAsyncTask(itemId,
							et_remark.getText().toString(),
							rb_level.getProgress());
					commentAddAsyncTask.setDialogCancel(
							CommentAddActivity.this, false, "评价发布中",
							commentAddAsyncTask);
					commentAddAsyncTask.execute();
				}

			}
		});
	}

	/**
	 * Inner and non-static so handleResponse can use CommentAddActivity.this to show toasts and to
	 * finish the screen.
	 */
	public class CommentAddAsyncTask extends BaseAsyncTask {

		private String remark;
		private int level;
		private int orderdetailid;

		public CommentAddAsyncTask(int orderdetailid, String remark, int level) {
			super();
			this.orderdetailid = orderdetailid;
			this.remark = remark;
			this.level = level;
		}

		@Override
		public String networkRequests() {
			return AppClient.addComment(orderdetailid, remark, level);
		}

		@Override
		public void handleResponse() {
			CommonStatus cs = JsonParser.getCommonStatus(results);

			// Code 0 is success, 2 is a session error, and any other code shows the server's
			// message.
			if (cs.getResultStatus().getCode() == 0) {
				AppUIHelper.ToastMessageMiddle(CommentAddActivity.this,
						"发布评论成功");
				CommentAddActivity.this.finish();
				// After finishing, sets the CommAppContext flag that marks order detail data for
				// refresh.
				CommAppContext.setNeedRefreshOrderDetail(true);
			} else if (cs.getResultStatus().getCode() == 2) {
				// Session errors go through the task's inherited context, not
				// CommentAddActivity.this.
				CommAppContext.sessionError(context, cs.getResultStatus()
						.getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(CommentAddActivity.this, cs
						.getResultStatus().getMessage());
			}

		}

	}

}
