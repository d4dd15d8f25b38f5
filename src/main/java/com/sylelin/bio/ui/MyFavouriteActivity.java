/*
 * Paged list of the user's favourite items with deletion. One static task class handles two
 * request codes, 3002 for fetching a page and 3003 for deleting an item, and branches on that code
 * both when sending and when handling the reply. The adapter, the current page and the end-of-data
 * flag are static and shared with the task. initView resets them, loads page 1 as a refresh, and
 * scrolling to the bottom requests the following page.
 */
package com.sylelin.bio.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.MyFavouriteAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.GoodListResult;
import com.sylelin.bio.bean.GoodsItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

/**
 * 我的收藏宝贝
 */
public class MyFavouriteActivity extends BaseKeyBackActivity {
	// 头各部分
	private TextView tv_title;
	private Button btn_back;
	// 尾各部分
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	// 获取数据
	private static MyFavouriteAsyncTask myFavouriteAsyncTask;
	// 页面初始化
	private ListView lv_favourite;
	/**
	 * Static so the static task can update it. Each initView replaces it with one bound to the new
	 * list view.
	 */
	private static MyFavouriteAdapter adapter;
	/**
	 * The last page number that was answered with success. Scroll loads ask for this value plus
	 * one.
	 */
	private static int pageindex = 1;
	/**
	 * Set when an appended page comes back empty. It blocks scroll loads until initView or a
	 * successful delete clears it.
	 */
	private static boolean isLoadToEnd = false;

	@Override
	public void initView() {
		// 设置标题
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_my_favourite));
		// header
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));
		// footer
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		// 收藏列表
		lv_favourite = (ListView) findViewById(R.id.my_favourite_lv);
		lv_favourite
				.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {// listview监听是否到达底部

						// Loads only once scrolling stops on the last row. For example, with 20
						// rows the last visible position must be 19.
						if (scrollState == SCROLL_STATE_IDLE)
							if (view.getLastVisiblePosition() == (view
									.getCount() - 1)) {
								// With the flag set, reaching the bottom sends no further request.
								if (!isLoadToEnd) {
									// pageindex moves to the next page only when its answer is a success
									getData(MyFavouriteActivity.this, pageindex + 1,
											false);
								}
							}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {

					}
				});
		adapter = new MyFavouriteAdapter(this);
		lv_favourite.setAdapter(adapter);
		// The statics outlive earlier instances, so they are reset before the first load.
		pageindex = 1;
		isLoadToEnd = false;
		// The first load is a refresh, so it replaces the adapter's list instead of appending to
		// it.
		getData(this, pageindex, true);
	}

	/**
	 * 请求数据
	 */
	private static void getData(Context context, int pageindex,
			boolean isrefresh) {
		// 3002: 获取收藏列表
		myFavouriteAsyncTask = new MyFavouriteAsyncTask(3002,
				pageindex, -1, isrefresh);
		myFavouriteAsyncTask.setDialogCancel(context, false, "数据加载中",
				myFavouriteAsyncTask);
		myFavouriteAsyncTask.execute();
	}

	/**
	 * 刪除收藏宝贝
	 * 
	 * @param context
	 * @param favoritesid
	 */
	public static void delFavourite(Context context, int favoritesid) {
		// 3003: 删除收藏
		myFavouriteAsyncTask = new MyFavouriteAsyncTask(
				3003, -1, favoritesid, false);
		myFavouriteAsyncTask.setDialogCancel(context, false, "数据删除中",
				myFavouriteAsyncTask);
		myFavouriteAsyncTask.execute();
	}

	private static class MyFavouriteAsyncTask extends BaseAsyncTask {
		private int type;
		private int pageindex;
		private int favoritesid;
		private boolean isrefresh;

		/**
		 * Only the fields for the given code are stored; the rest keep Java defaults. A delete
		 * task therefore has pageindex 0 and isrefresh false.
		 */
		public MyFavouriteAsyncTask(int type, int pageindex, int favoritesid,
				boolean isrefresh) {
			this.type = type;
			if (type == 3002) {
				this.isrefresh = isrefresh;
				this.pageindex = pageindex;
			} else if (type == 3003) {
				this.favoritesid = favoritesid;
			}
		}

		@Override
		public String networkRequests() {
			// A code other than 3002 or 3003 leaves this null.
			String r = null;
			if (type == 3002)
				r = AppClient.getFavouriteList(pageindex);
			else if (type == 3003)
				r = AppClient.deleteFavouriteItem(favoritesid);
			return r;
		}

		@Override
		public void handleResponse() {
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (type == 3002) {

				if (status.getResultStatus().getCode() == 0) {// 服务器返回的是否成功
					// The page is recorded only here, on success. Scrolling at page 2 sends page
					// 3, and page 3 is stored only when that request succeeds.
					MyFavouriteActivity.pageindex = pageindex;
					GoodListResult goods = JsonParser
							.getGoodListSuccess(results).getResultvalue();

					// A refresh replaces the whole list with the returned items.
					if (isrefresh) {
						adapter.setList(goods.getTotalItem());
					} else {
						// An empty page still advances pageindex. Requesting page 4 and getting
						// nothing stores 4, sets the end flag and shows the no-more-data toast.
						if (goods.getTotalItem().size() != 0) {
							// The new items are added to the adapter's current list, which is then
							// set back on the adapter.
							ArrayList<GoodsItem> list = adapter.getList();
							list.addAll(goods.getTotalItem());
							adapter.setList(list);
						} else {
							isLoadToEnd = true;
							AppUIHelper.ToastMessageMiddle(context, "已经没有数据了");
						}
						adapter.notifyDataSetChanged();
					}
				} else if (status.getResultStatus().getCode() == 2) {
					// 需要登錄
					CommAppContext.sessionError(context, status
							.getResultStatus().getMessage());// 跳转到登录界面
				} else {
					// 其他问题
					AppUIHelper.ToastMessageMiddle(context, status
							.getResultStatus().getMessage());
				}
			} else if (type == 3003) {
				if (status.getResultStatus().getCode() == 0) {
					AppUIHelper.ToastMessageMiddle(context, "删除成功");
					// After a delete, the list is reloaded from page 1 as a refresh, so items from
					// later pages drop off until the user scrolls again.
					MyFavouriteActivity.pageindex = 1;
					isLoadToEnd = false;
					getData(context, MyFavouriteActivity.pageindex, true);
				} else if (status.getResultStatus().getCode() == 2) {
					// 需要登錄
					CommAppContext.sessionError(context, status
							.getResultStatus().getMessage());// 跳转到登录界面
				} else {
					// 其他问题
					AppUIHelper.ToastMessageMiddle(context, status
							.getResultStatus().getMessage());
				}
			}

		}
	}

	@Override
	public void setContentView() {
		// The layout must hold every view id that initView looks up.
		setContentView(R.layout.activity_my_favourite);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		// Back-key handling is delegated to the shared CommAppContext helper.
		return CommAppContext.onKeyBackSub(this, keyCode, event);

	}

}
