/*
 * Shows a paged list of knowledge entries for the typeId extra and loads the next page when the
 * user stops scrolling at the bottom. initView attaches the adapter and requests page 1. The
 * scroll listener asks for pageindex + 1 as long as isLoadToEnd is false. Each
 * KnowledgeListAsyncTask carries its own type and page. On status code 0 it records its page in
 * the activity, replaces the adapter's list on the first answer and appends to it after that. An
 * empty later page sets isLoadToEnd, which stops further requests.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.KnowledgeListAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.KnowledgeListResult;
import com.sylelin.bio.bean.KnowledgeListResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

public class KnowledgeListActivity extends BaseKeyBackActivity {
	private TextView tv_title;

	private Button btn_back;
	private Button btn_catalog, btn_home, btn_shopping_cart, btn_user_center;

	private KnowledgeListAsyncTask knowledgeListAsyncTask;
	private int typeId;
	private ListView lv_knowledge;
	/**
	 * The last page that loaded, 0 before the first; pages start at 1, and a scroll-to-end asks for
	 * the one after it.
	 */
	private int pageindex = 0;
	/**
	 * Set once a page after the first comes back empty and never reset, so no more pages are asked
	 * for on this screen.
	 */
	private boolean isLoadToEnd = false;
	/**
	 * True until the first successful answer, which replaces the list instead of appending to it.
	 * An empty first page therefore does not set isLoadToEnd.
	 */
	private boolean isFirst = true;

	private KnowledgeListAdapter adapter;

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_knowledge));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(
				KnowledgeListActivity.this, false));

		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(
				KnowledgeListActivity.this));
		btn_home.setOnClickListener(new MyOnCilckListener(
				KnowledgeListActivity.this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(
				KnowledgeListActivity.this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(
				KnowledgeListActivity.this));

		lv_knowledge = (ListView) findViewById(R.id.knowlegde_list_lv);
		lv_knowledge.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Checks only when scrolling stops. For example, with 20 rows, having position 19
				// on screen asks for the page after pageindex.
				if (scrollState == SCROLL_STATE_IDLE) {
					if (view.getLastVisiblePosition() == (view.getCount() - 1)
							&& !isLoadToEnd) {
						// The page number goes up only when the page arrives, so a failed page is
						// asked for again on the next scroll.
						getData(typeId, pageindex + 1);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		adapter = new KnowledgeListAdapter(KnowledgeListActivity.this);
		lv_knowledge.setAdapter(adapter);
		// typeId is 0 when the extra is missing. Because pageindex starts at 0, the first request
		// is for page 1.
		typeId = getIntent().getIntExtra("typeId", 0);
		getData(typeId, pageindex + 1);

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_knowledge_list);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {

		return CommAppContext.onKeyBackSub(KnowledgeListActivity.this,
				keyCode, event);
	}

	/**
	 * The parameter pageindex hides the field of the same name; the field changes only in the
	 * task, and only on success.
	 */
	private void getData(int knowledgetypeid, int pageindex) {
		knowledgeListAsyncTask = new KnowledgeListAsyncTask(knowledgetypeid,
				pageindex);
		knowledgeListAsyncTask.setDialogCancel(KnowledgeListActivity.this,
				false, "数据加载中", knowledgeListAsyncTask);
		knowledgeListAsyncTask.execute();
	}

	private class KnowledgeListAsyncTask extends BaseAsyncTask {
		/**
		 * Each task keeps its own copy of the type and page; the screen's page becomes this one
		 * when the answer is a success.
		 */
		private int knowledgetypeid;
		private int pageindex;

		public KnowledgeListAsyncTask(int knowledgetypeid, int pageindex) {
			this.knowledgetypeid = knowledgetypeid;
			this.pageindex = pageindex;
		}

		@Override
		public String networkRequests() {
			return AppClient.getKnowledgeList(knowledgetypeid, pageindex);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);

			if (status.getResultStatus().getCode() == 0) {
				// For example, after pages 1 and 2 have loaded, pageindex is 2, and the next
				// scroll at the bottom asks for page 3.
				KnowledgeListActivity.this.pageindex = pageindex;
				KnowledgeListResult knowledgeListResult = JsonParser
						.getKnowledgeListSuccess(results).getResultvalue();
				if (isFirst) {
					isFirst = false;
					// The first answer is taken as it is, even when it is empty.
					adapter.setList(knowledgeListResult.getKnowledgeList());
				} else {
					if (knowledgeListResult.getKnowledgeList().size() != 0) {
						// The new page is appended to the adapter's own list, which is then set
						// back, so the earlier rows stay ahead of it in order.
						ArrayList<KnowledgeListResultItem> list = adapter.getList();
						list.addAll(knowledgeListResult.getKnowledgeList());
						adapter.setList(list);
					} else {
						// An empty page after the first stops paging and tells the user there is
						// no more data; pageindex still moved to this empty page.
						isLoadToEnd = true;
						AppUIHelper.ToastMessageMiddle(context, "已经没有数据了");
					}
					adapter.notifyDataSetChanged();
				}
			} else if (status.getResultStatus().getCode() == 2) {
				// Code 2 goes to the session-error handler; any other nonzero code shows the
				// server message, and the page number stays as it was.
				CommAppContext.sessionError(context, status.getResultStatus()
						.getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status
						.getResultStatus().getMessage());
			}

		}
	}

}
