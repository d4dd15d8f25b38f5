/*
 * Shows one knowledge article, with its title in a TextView and its HTML body in a WebView.
 * initView wires the header and footer buttons, reads the listId extra into id and then starts
 * KnowledgeDetailAsyncTask. The task's request uses id, so id must be set before execute is
 * called. On status code 0 the task sets the title, picks WebView settings by the item's id and
 * loads the content. A missing result or detail item leaves the screen as the layout left it.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.KnowledgeDetailResult;
import com.sylelin.bio.bean.KnowledgeDetailResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

public class KnowledgeDetailActivity extends BaseKeyBackActivity {
	private TextView tv_title;

	private Button btn_back;
	private Button btn_catalog, btn_home, btn_shopping_cart, btn_user_center;
	private KnowledgeDetailAsyncTask knowledgeDetailAsyncTask;
	/**
	 * The article id from the starting intent, read in initView and only used later by
	 * networkRequests.
	 */
	private int id;

	private TextView tv_name;
	private WebView web_main;

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_knowledge));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(
				KnowledgeDetailActivity.this, false));

		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(
				KnowledgeDetailActivity.this));
		btn_home.setOnClickListener(new MyOnCilckListener(
				KnowledgeDetailActivity.this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(
				KnowledgeDetailActivity.this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(
				KnowledgeDetailActivity.this));

		tv_name = (TextView) findViewById(R.id.knowlegde_detail_title_tv);
		web_main = (WebView) findViewById(R.id.knowlegde_detail_web);

		// A missing extra gives 0, and 0 is still sent as the article id.
		id = getIntent().getIntExtra("listId", 0);

		knowledgeDetailAsyncTask = new KnowledgeDetailAsyncTask();
		knowledgeDetailAsyncTask.setDialogCancel(KnowledgeDetailActivity.this,
				false, "数据加载中", knowledgeDetailAsyncTask);
		knowledgeDetailAsyncTask.execute();

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_knowledge_details);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {

		return CommAppContext.onKeyBackSub(KnowledgeDetailActivity.this,
				keyCode, event);
	}

	private class KnowledgeDetailAsyncTask extends BaseAsyncTask {

		@Override
		public String networkRequests() {
			// Reads the field id, so it depends on initView having set it before the task was
			// executed.
			return AppClient.getKnowledgeDetail(id);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);

			if (status.getResultStatus().getCode() == 0) {
				KnowledgeDetailResult resultvalue = JsonParser
						.getKnowledgeDetailSuccess(results).getResultvalue();
				// Checks both levels: a null resultvalue or a null detail item skips every UI
				// update.
				KnowledgeDetailResultItem detailItem = resultvalue == null ? null
						: resultvalue.getKnowledgeDetails();
				if (detailItem != null) {
					tv_name.setText(detailItem.getTitle());

					// Items whose id is not 3 get a single-column layout shown in overview mode.
					// Item 3 also gets zoom with built-in controls and a wide viewport, so its
					// page can be wider than the screen and the user can scale it.
					if (detailItem.getItemId() != 3) {
						WebSettings mwsetting = web_main.getSettings();
						mwsetting
								.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						mwsetting.setLoadWithOverviewMode(true);
					} else {

						WebSettings mwsetting = web_main.getSettings();
						mwsetting.setSupportZoom(true);
						mwsetting.setBuiltInZoomControls(true);
						mwsetting.setUseWideViewPort(true);
						mwsetting
								.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						mwsetting.setLoadWithOverviewMode(true);

					}
					// The content is passed as raw HTML in UTF-8; with a base URL the data is not
					// read as URL-encoded, so '%' and '#' stay as they are.
					web_main.loadDataWithBaseURL(null, detailItem.getContent(),
							"text/html", "UTF-8", null);
				}
			} else if (status.getResultStatus().getCode() == 2) {
				// Code 2 goes to the session-error handler; any other nonzero code shows the
				// server message as a toast.
				CommAppContext.sessionError(context, status.getResultStatus()
						.getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status
						.getResultStatus().getMessage());
			}

		}

	}

}
