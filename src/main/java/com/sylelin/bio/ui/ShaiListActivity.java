/*
 * Lists shai entries page by page for the list kind given by the intent's "pageId" extra; 4001 and
 * 4002 pick the title, and any other value leaves the title as the layout has it. initView wires
 * the header, the footer and a scroll listener that fires when the list is idle at its bottom,
 * then getData asks for page 1. Each ShaiAsyncTask fetches one page through AppClient.getShaiList.
 * On status 0 its handleResponse records the page number in the activity's pageindex, replaces the
 * adapter's list with the first page and appends later pages. An empty later page sets
 * isLoadToEnd, which stops the scroll listener from requesting more.
 */
package com.sylelin.bio.ui;

import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.ShaiListAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.ShaiListResult;
import com.sylelin.bio.bean.ShaiListResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

public class ShaiListActivity extends BaseKeyBackActivity {
	private Button btn_back , btn_catalog , btn_home , btn_shopping_cart , btn_user_center;
	private TextView tv_title;
	private ListView lv_shai;
	private ShaiAsyncTask shaiAsyncTask;
	private ShaiListAdapter adapter;
	private int pageId;
	/**
	 * The last page that loaded (0 before the first), numbered from 1; each scroll to the bottom
	 * asks for the next one until a page comes back empty.
	 */
	private int pageindex = 0;
	/**
	 * Set once a page after the first comes back empty. Nothing resets it, so paging stops for the
	 * life of the activity.
	 */
	private boolean isLoadToEnd = false;
	/**
	 * True until the first successful response, which replaces the adapter's list instead of
	 * appending. If that response fails, the flag stays true, so the next successful page is still
	 * treated as the first.
	 */
	private boolean isFirst = true;
	
	@Override
	public boolean setOnkeyDown(int keyCode , KeyEvent event){
		return CommAppContext.onKeyBackSub(this ,keyCode ,event);
	}
	@Override
	public void initView() {
		pageId = getIntent().getIntExtra("pageId", 0);
		tv_title = (TextView)findViewById(R.id.header_back_title_tv);
		if(pageId == 4001)
			tv_title.setText(getResources().getString(R.string.title_all_shai));
		else if(pageId == 4002)
			tv_title.setText(getResources().getString(R.string.title_my_shai));
		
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
		
		lv_shai = (ListView)findViewById(R.id.shai_list_lv);
		
		lv_shai.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once the list comes to rest at its last item
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {		
					if (!isLoadToEnd) {
						// The index is advanced only when the page arrives, so a failed page is
						// asked for again on the next scroll.
						getData(pageId, pageindex + 1);
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		adapter = new ShaiListAdapter(this);
		lv_shai.setAdapter(adapter);
		// Page numbers start at 1, so the first request is for pageindex 0 + 1.
		getData(pageId, pageindex + 1);
	}

	/**
	 * Each call builds a fresh task for the given list kind and page, and shaiAsyncTask keeps only
	 * the latest one. The parameter pageindex shadows the field, which changes only when a
	 * response succeeds.
	 */
	private void getData(int pageId , int pageindex){
		shaiAsyncTask = new ShaiAsyncTask(pageId, pageindex);
		shaiAsyncTask.setDialogCancel(this, false, "数据加载中", shaiAsyncTask);
		shaiAsyncTask.execute();
	}
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_shai);
	}
	
	private class ShaiAsyncTask extends BaseAsyncTask {
		private int pageId;
		private int pageindex;

		public ShaiAsyncTask(int pageId , int pageindex) {
			this.pageId = pageId;
			this.pageindex = pageindex;
		}

		@Override
		public String networkRequests() {
			return AppClient.getShaiList(pageId, pageindex);
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {
				// The page counter moves only on success. For example, with pages 1 and 2 loaded
				// it is 2, and the next scroll asks for 3; if that request fails it stays 2, so
				// page 3 is asked for again.
				ShaiListActivity.this.pageindex = pageindex;
				ShaiListResult shaiListResult = JsonParser.getShaiListSuccess(results).getResultvalue();
				// The first page is shown as it comes, even when empty, because the end-of-data
				// check applies only to later pages. Only that later branch calls
				// notifyDataSetChanged here.
				if(isFirst){
					isFirst = false;
					adapter.setList(shaiListResult.getTotalItem());
				}else{
					if(shaiListResult.getTotalItem().size() != 0){
						ArrayList<ShaiListResultItem> list = adapter.getList();
						// New items are appended to the list the adapter hands out, and the
						// combined list is set back, so earlier pages stay above the new ones.
						list.addAll(shaiListResult.getTotalItem());
						adapter.setList(list);
					}else{
						isLoadToEnd = true;
						AppUIHelper.ToastMessageMiddle(context, "已经没有数据了");
					}
					adapter.notifyDataSetChanged();
				}
			}else if (status.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, status.getResultStatus().getMessage());
			}
		}
	}
}
