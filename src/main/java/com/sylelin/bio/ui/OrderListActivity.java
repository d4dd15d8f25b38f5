/*
 * Lists the user's orders under three status tabs, with paged loading. The paging state (page
 * index, status, end flag), the adapter, the highlighted tab button and the current task are
 * static, so the static switchButton and deleteOrder work without an instance and the task's
 * handleResponse can write them back. Selecting a tab resets paging and requests page 1 as a
 * refresh. When scrolling stops on the last row, the next page is requested and appended on
 * success, and an empty page stops further loading. Cancelling an order sends request type 3018;
 * on success it updates the user's points and money and reloads the first tab through
 * switchButton.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.OrderListAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.OrderCancelResultItem;
import com.sylelin.bio.bean.OrderListResult;
import com.sylelin.bio.bean.OrderListResultItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

/**
 * @ClassName: OrderListActivity
 * @Description: 订单页面
 * 
 */
public class OrderListActivity extends BaseKeyBackActivity
{
	private TextView tv_title;
	private Button btn_back;
	
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	
	private Button btn_status_all,btn_status_completed,btn_status_ordered;
	private ListView lv_orders;
	
	/**
	 * The tab currently highlighted. It is null before the first switch, so that first call
	 * restores no background.
	 */
	private static Button btn_temp_order;
	public static OrderListAsyncTask orderListAsyncTask;
	private static OrderListAdapter adapter;
	
	/**
	 * Starts at 1 and is reset to 1 on every tab switch; each load-more that succeeds adds one.
	 */
	private static int pageindex;
	/**
	 * The status value of the selected tab, sent with every list request. It is 1 after initView
	 * and after a cancel.
	 */
	private static int status;
	/**
	 * Set when a load-more returns an empty page and cleared by switchButton. While it is true,
	 * reaching the end of the list starts no request.
	 */
	private static boolean isLoadToEnd;
	
	@Override
	public void initView()
	{
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_order));
		btn_back  = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this,false));
		
		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));
		
		btn_status_all = (Button) findViewById(R.id.order_list_status_all_btn);
		btn_status_completed = (Button) findViewById(R.id.order_list_status_completed_btn);
		btn_status_ordered = (Button) findViewById(R.id.order_list_status_ordered_btn);
		lv_orders = (ListView) findViewById(R.id.order_list_lv);

		btn_status_all.setOnClickListener(new MyOnCilckListener(this));
		btn_status_completed.setOnClickListener(new MyOnCilckListener(this));
		btn_status_ordered.setOnClickListener(new MyOnCilckListener(this));
		
		lv_orders.setOnScrollListener(new OnScrollListener() 
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) 
			{
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE)//静止状态
				{
					System.out.println("isLoadToEnd:" + isLoadToEnd);
					// The last visible position equals count - 1 only when the final row is on
					// screen.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) 
					{
						if(!isLoadToEnd)
						{
							// The next page is requested; the page index takes its value only when
							// the answer is a success, so a failed page is asked for again. After an
							// empty page it keeps that value until the next tab switch resets it.
							getData(OrderListActivity.this,pageindex + 1,status,false);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
			{		}
		});
		
		// The adapter must exist before switchButton starts the first request, because
		// handleResponse writes into it.
		adapter = new OrderListAdapter(this);
		lv_orders.setAdapter(adapter);
		
		// status 1: all orders
		switchButton(this, R.id.order_list_status_all_btn, 1);
	}

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_order_list);
	}
	
	
	/**
	 * @Title: getData
	 * @Description: 获取订单列表
	 * @param context
	 * @param _pageindex
	 * @param _status
	 * @param _isRefersh
	 */
	private static void getData(Context context,int _pageindex, int _status,boolean _isRefersh)
	{
		// 3017: order list request
		orderListAsyncTask = new OrderListAsyncTask(_pageindex,_status,_isRefersh, 3017);
		orderListAsyncTask.setDialogCancel(context,false,"数据加载中",orderListAsyncTask);
		orderListAsyncTask.execute(new Void[0]);
	}
	
	/**
	 * @Title: deleteOrder
	 * @Description: 删除订单
	 * @param context
	 * @param ordreId
	 */
	public static void deleteOrder(Context context,int ordreId)
	{
		// 3018: order delete request
		orderListAsyncTask = new OrderListAsyncTask(ordreId, 3018);
		orderListAsyncTask.setDialogCancel(context,false,"数据加载中",orderListAsyncTask);
		orderListAsyncTask.execute(new Void[0]);
	}
	
	/**
	 * @Title: switchButton
	 * @Description: 切换按钮
	 * @param context
	 * @param _id
	 * @param _status
	 */
	public static void switchButton(Context context,int _id,int _status)
	{
		// Returns the previously selected tab to its normal background before the new one is
		// highlighted.
		if(btn_temp_order != null)
			btn_temp_order.setBackgroundResource(R.drawable.bg_order_item_normal);
		
		// The context must be an Activity showing this layout, or the cast or the lookup fails.
		btn_temp_order = (Button)((Activity) context).findViewById(_id);
		btn_temp_order.setBackgroundResource(R.drawable.bg_order_item_selected);
		
		// Each tab switch starts again from page 1 and allows loading more, so the refresh
		// replaces whatever list the old tab had.
		pageindex = 1;
		isLoadToEnd = false;
		status = _status;
		
		getData(context,pageindex,status,true);
	}
	
	
	/**
	 * One task class serves both requests, chosen by type. 3017 (list) uses the four-argument
	 * constructor and 3018 (cancel) uses the order-id constructor. Any other type makes
	 * networkRequests return null.
	 */
	private static class OrderListAsyncTask extends BaseAsyncTask
	{
		private int pageindex;
		private int status;
		private boolean isRefresh;
		private int orderId;
		private int type;
		public OrderListAsyncTask(int _pageindex,int _status,boolean _isRefresh,int _type)
		{
			this.pageindex = _pageindex;
			this.status = _status;
			this.isRefresh = _isRefresh;
			this.type = _type;
		}
		
		public OrderListAsyncTask(int _orderId,int _type)
		{
			this.orderId = _orderId;
			this.type = _type;
		}
		
		@Override
		public String networkRequests()
		{
			if(type == 3017)
			{
				return AppClient.getOrderList(pageindex, status);
			}
			else if(type == 3018)
			{
				return AppClient.cancelOrder(orderId);
			}
			
			return null;
		}

		@Override
		public void handleResponse()
		{
			CommonStatus commonStatus = JsonParser.getCommonStatus(results);
			if(commonStatus.getResultStatus().getCode() == 0)
			{
				if(type == 3017)
				{
					// The page index changes only on success. For example, on page 2 a load-more
					// asks for 3; if the answer's code is not 0, pageindex stays 2 and the next
					// scroll asks for 3 again.
					OrderListActivity.pageindex = pageindex;
					OrderListResult orderListResult = JsonParser.getOrderListSuccess(results).getResultvalue();
					
					if(isRefresh)
					{
						// A refresh replaces the list, while a load-more appends to the adapter's
						// current list.
						adapter.setList(orderListResult.getTotalItem());
					}
					else
					{
						// An empty page marks the end and shows a "no more data" toast instead of
						// appending.
						if(orderListResult.getTotalItem().size() != 0)
						{
							ArrayList<OrderListResultItem> list = adapter.getList();
							list.addAll(orderListResult.getTotalItem());
							adapter.setList(list);
						}
						else
						{
							isLoadToEnd = true;
							AppUIHelper.ToastMessageMiddle(context,"已经没有数据了");
						}
						
						adapter.notifyDataSetChanged();
					}
				}
				else if(type == 3018)
				{
					// The cancel response carries the user's new points and money, which are
					// written into the shared user info.
					OrderCancelResultItem result = JsonParser.getOrderCancelResultValue(results).getResultvalue().getItem();
					CommAppContext.getUserInfo().setIntegral(result.getIntegral()); //更新积分
					CommAppContext.getUserInfo().setMoney(result.getMoney()); //更新金额
					
					// After a cancel, the first tab is reselected and page 1 is reloaded, which
					// also moves the highlight back to it.
					switchButton(context, R.id.order_list_status_all_btn, 1);
					
					AppUIHelper.ToastMessageMiddle(context,"订单取消成功");
				}
			}
			else if(commonStatus.getResultStatus().getCode() == 2)
			{
				CommAppContext.sessionError(context,commonStatus.getResultStatus().getMessage());
			}
			else
			{
				AppUIHelper.ToastMessageMiddle(context,commonStatus.getResultStatus().getMessage());
			}
		}
	}
	

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event)
	{
		return CommAppContext.onKeyBackSub(OrderListActivity.this, keyCode, event);
	}

}
