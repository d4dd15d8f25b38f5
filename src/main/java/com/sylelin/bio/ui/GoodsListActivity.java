/*
 * Shows goods fetched page by page from a category, search or integral endpoint chosen by the
 * intent's pageId, and lets the user re-sort them. initView reads the intent, builds the adapter
 * and scroll listener, then highlights the sales bar through switchOrderLayout, which resets
 * paging and makes the first request. A sort-bar or direction change goes through initSearchParams
 * or setSortdesc before a refresh fetch, and reaching the bottom of the grid asks getData for the
 * next page. GoodListAsyncTask copies the sort and page values when it is built, and its
 * handleResponse is where pageindex advances and the adapter list is replaced or extended.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.GoodsListAdapter;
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
 * Grid of goods with sort bars for sales, price and time, paged by scrolling to the bottom. Each
 * screen keeps its own list, paging and sort state, so a second list opened on top leaves the
 * first one's grid and page alone.
 */
public class GoodsListActivity extends BaseKeyBackActivity {

	private Button btn_back;
	private TextView tv_title;
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	private RelativeLayout ly_price;
	private RelativeLayout ly_sales;
	private RelativeLayout ly_time;
	private GridView gv_main;
	private GoodsListAdapter adapter;
	private GoodListAsyncTask goodListAsyncTask;
	private int pageId;
	private int vegtypeid;
	private String searchstr;// 搜索内容，pageid为4004时生效
	private int searchtype;// 搜索类型，pageid为4004时生效
	/**
	 * Sort key of the highlighted bar; the scroll listener passes it to every next-page request,
	 * and initSearchParams sets it.
	 */
	private int sorttype = 0;
	private int sortdesc = 1;// 0:升序，1：降序,默认降序
	/**
	 * Last page answered with success; requests ask for this page on refresh or this plus one on
	 * append.
	 */
	private int pageindex = 1;
	/**
	 * Set when an appended page comes back empty, which blocks further bottom-of-grid loads; only
	 * initSearchParams and setSortdesc clear it.
	 */
	private boolean isLoadToEnd = false;
	int orderType;// 选中的排序项，MyOnCilckListener读写

	// 排序选中样式
	private RelativeLayout ly_temp;
	/**
	 * With ly_temp, the views of the highlighted sort bar, kept so the next switchOrderLayout can
	 * restore their normal look.
	 */
	private TextView tv_temp;
	private ImageView img_temp;
	/**
	 * Arrow whose direction switchOrder last set.
	 */
	private ImageView img_temp_order;

	@Override
	public void initView() {

		// 初始化控件
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		// The header title comes from the intent's "title" extra.
		tv_title.setText(getIntent().getStringExtra("title"));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));
		// 底部选择按钮初始化
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		// 排序初始化
		ly_price = (RelativeLayout) findViewById(R.id.good_list_order_price_ly);
		ly_sales = (RelativeLayout) findViewById(R.id.good_list_order_sales_ly);
		ly_time = (RelativeLayout) findViewById(R.id.good_list_order_time_ly);
		ly_price.setOnClickListener(new MyOnCilckListener(this));
		ly_sales.setOnClickListener(new MyOnCilckListener(this));
		ly_time.setOnClickListener(new MyOnCilckListener(this));
		// 列表初始化
		gv_main = (GridView) findViewById(R.id.good_list_gv);
		// 取消点击高亮
		gv_main.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// pageId decides both the adapter mode and, in networkRequests, which endpoint is called.
		pageId = getIntent().getIntExtra("pageId", 0);
		vegtypeid = getIntent().getIntExtra("typeId", 0);

		// searchtype and searchstr are only read from the intent for pageId 4004; other lists
		// don't use them.
		if (pageId == 4004) {
			searchtype = getIntent().getIntExtra("searchtype", 0);
			searchstr = getIntent().getStringExtra("searchstr");
		}
		// searchtype 5 (packages) of a search makes the adapter use mode 4006 instead of pageId.
		if (pageId == 4004 && searchtype == 5) {
			adapter = new GoodsListAdapter(GoodsListActivity.this, 4006);
		} else {
			adapter = new GoodsListAdapter(GoodsListActivity.this, pageId);
		}

		gv_main.setAdapter(adapter);
		gv_main.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当不滚动时
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// 判断是否滚动到底部
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						System.out.println("isLoadToEnd:" + isLoadToEnd);
						if (isLoadToEnd == false) {
							// The next page is requested; pageindex moves to it only when the
							// answer is a success, so a failed page is asked for again.
							getData(GoodsListActivity.this, sorttype, false);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		// The call below highlights the sales bar with sort key 1 and also makes the screen's
		// first request for page 1.
		orderType = MyOnCilckListener.OREDER_BY_SALES;
		switchOrderLayout(this, R.id.good_list_order_sales_ly,
				R.id.good_list_order_sales_tv, R.id.good_list_order_sales_img,
				1);
	}

	// 设置Activity布局xml文件
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_goods_list);
	}

	// 重写keyDown点击事件，点击返回按钮回到所在页面的activity
	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	/**
	 * Builds a task from the current sortdesc, pageindex and vegtypeid. isrefresh true replaces
	 * the adapter list with page pageindex; false appends the next page to it.
	 */
	public void getData(Context context, int sorttype, boolean isrefresh) {
		// Refresh asks for pageindex itself and append for the following page: with pageindex 3 an
		// append requests page 4.
		goodListAsyncTask = new GoodListAsyncTask(context, sorttype, sortdesc,
				isrefresh ? pageindex : pageindex + 1, vegtypeid, isrefresh);
		goodListAsyncTask.setDialogCancel(context, false, "数据加载中",
				goodListAsyncTask);
		goodListAsyncTask.execute();
	}

	public void initSearchParams(int sorttype) {
		// Resets to descending order, page 1 and loading allowed, so the refresh fetch that
		// follows asks for page 1.
		this.sorttype = sorttype;
		this.sortdesc = 1;
		this.pageindex = 1;
		this.isLoadToEnd = false;
	}

	public void setSortdesc(int sortdesc) {
		// Keeps the sort key and restarts paging from page 1 with the new direction.
		this.sortdesc = sortdesc;
		this.pageindex = 1;
		this.isLoadToEnd = false;
	}

	public void switchOrderLayout(Context context, int lyId, int tvId,
			int imgId, int sorttype) {
		// ly_temp is null on the first call, so only later calls restore the previous bar's normal
		// background, black text and hidden arrow.
		if (ly_temp != null) {
			ly_temp.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.selecter_catalog_list_normal));
			tv_temp.setTextColor(Color.BLACK);
			img_temp.setVisibility(View.INVISIBLE);
		}

		ly_temp = (RelativeLayout) ((Activity) context).findViewById(lyId);
		tv_temp = (TextView) ((Activity) context).findViewById(tvId);
		img_temp = (ImageView) ((Activity) context).findViewById(imgId);
		ly_temp.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.selecter_catalog_list_selected));
		tv_temp.setTextColor(Color.WHITE);
		img_temp.setVisibility(View.VISIBLE);
		// The arrow starts pointing down because initSearchParams below puts sortdesc back to 1.
		img_temp.setImageDrawable(context.getResources().getDrawable(
				R.drawable.img_order_down));
		// Paging must be reset before getData, because getData reads pageindex and sortdesc from
		// the fields.
		initSearchParams(sorttype);
		getData(context, sorttype, true);
		gv_main.requestFocusFromTouch();
		// Moves the grid back to its first item so the refreshed list is shown from the top.
		gv_main.setSelection(0);
	}

	public void switchOrder(Context context, int imgId, boolean isdown,
			int sorttype) {
		img_temp_order = (ImageView) ((Activity) context).findViewById(imgId);
		// isdown true means descending (sortdesc 1), false ascending (sortdesc 0); setSortdesc
		// also resets the page to 1 before the refresh.
		if (isdown) {
			img_temp_order.setImageDrawable(context.getResources().getDrawable(
					R.drawable.img_order_down));
			setSortdesc(1);
		} else {
			img_temp_order.setImageDrawable(context.getResources().getDrawable(
					R.drawable.img_order_up));
			setSortdesc(0);
		}
		getData(context, sorttype, true);
		gv_main.requestFocusFromTouch();
		gv_main.setSelection(0);
	}

	private class GoodListAsyncTask extends BaseAsyncTask {
		/**
		 * Values copied when the task is built, so later field changes do not alter a request
		 * already made; pageId, searchtype and searchstr are still read from the screen.
		 */
		private int sorttype, sortdesc;
		private int pageindex;
		private int vegtypeid;
		private boolean isrefresh;

		public GoodListAsyncTask(Context context, int sorttype, int sortdesc,
				int pageindex, int vegtypeid, boolean isrefresh) {
			// Context used by handleResponse for toasts and session errors.
			this.context = context;
			this.sortdesc = sortdesc;
			this.sorttype = sorttype;
			this.pageindex = pageindex;
			this.vegtypeid = vegtypeid;
			this.isrefresh = isrefresh;
		}

		@Override
		public String networkRequests() {
			// The endpoint is chosen by the screen's pageId: 4003 is a category list by vegtypeid,
			// 4004 a search by searchtype and searchstr, 4005 the integral list. Any other pageId
			// returns null.
			if (pageId == 4003) {
				return AppClient.getGoodList(sorttype, sortdesc, pageindex,
						vegtypeid);
			} else if (pageId == 4004) {
				return AppClient.getSearchList(sorttype, sortdesc, pageindex,
						searchtype, searchstr);
			} else if (pageId == 4005) {
				return AppClient.getIntegralGoodList(sorttype, sortdesc,
						pageindex);
			}

			return null;
		}

		@Override
		public void handleResponse() {
			CommonStatus commonStatus = JsonParser.getCommonStatus(results);
			// Code 0 is success; code 2 goes to CommAppContext.sessionError, and any other code
			// shows the server's message as a toast.
			if (commonStatus.getResultStatus().getCode() == 0) {
				// The screen adopts the requested page only here, so after a failed append the
				// same page is asked for again.
				GoodsListActivity.this.pageindex = pageindex;
				GoodListResult data = JsonParser.getGoodListSuccess(results)
						.getResultvalue();
				if (isrefresh) {
					// A refresh replaces the whole list with this page's items.
					adapter.setList(data.getTotalItem());
				} else {
					// An empty append still advances pageindex: with pageindex 3 an empty page 4
					// leaves pageindex 4 and stops loading until the sort changes.
					if (data.getTotalItem().size() == 0) {
						isLoadToEnd = true;
						AppUIHelper.ToastMessageMiddle(context, "已经没有数据了");
					} else {
						// The new items are added to the adapter's own list and set back, so
						// earlier pages stay in front.
						ArrayList<GoodsItem> list = adapter.getList();
						list.addAll(data.getTotalItem());
						adapter.setList(list);
					}
					adapter.notifyDataSetChanged();
				}
			} else if (commonStatus.getResultStatus().getCode() == 2) {
				CommAppContext.sessionError(context, commonStatus
						.getResultStatus().getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(context, commonStatus
						.getResultStatus().getMessage());
			}
		}

	}
}
