/*
 * Lists group-rent entries page by page and sends two actions on an entry, a rent-to-buy change
 * and a device-return request whose contact details come from a bottom dialog. The adapter,
 * current task, paging flags and dialog are static, so the static action methods reach them
 * without an instance, and initView resets the flags for each new screen. One task class serves
 * all three requests, told apart by type 3019 (list page), 3020 (status change) and 3021 (return
 * request); a success of either action reloads page 1 through refreshData.
 */
package com.sylelin.bio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.GroupRentListAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.GroupRentListResult;
import com.sylelin.bio.bean.GroupRentListResultItem;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.common.util.StringUtils;
import com.wy.common.AppClient;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

public class GroupRentActivity extends BaseKeyBackActivity {

	private Button btn_back;
	private TextView tv_title;
	private Button btn_catalog;
	private Button btn_home;
	private Button btn_shopping_cart;
	private Button btn_user_center;
	private ListView lv_group_rent;
	/**
	 * Static state shared by every instance of this screen and by the static methods below.
	 */
	private static GroupRentListAdapter adapter;
	private static GroupRentListAsyncTask groupRentListAsyncTask;
	/**
	 * Last list page answered with success; the scroll listener asks for this plus one.
	 */
	private static int pageindex;
	private static boolean isLoadToEnd;
	/**
	 * True until the next list answer arrives, which then replaces the adapter list instead of
	 * appending to it.
	 */
	private static boolean isFirst;

	/**
	 * Dialog from the latest showAlertDialog call; a successful return request dismisses it.
	 */
	private static Dialog showDialog;

	@Override
	public void initView() {
		// Static fields outlive any one screen, so paging must start over here before the first
		// request.
		pageindex = 1;
		isLoadToEnd = false;
		isFirst = true;
		// 初始化控件
		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		tv_title.setText(getResources().getString(R.string.title_group_rent));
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

		lv_group_rent = (ListView) findViewById(R.id.group_rent_list_lv);
		lv_group_rent.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当不滚动时
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// 判断是否滚动到底部
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						if (isLoadToEnd == false) {
							// pageindex moves to the next page only when its answer is a success
							getData(GroupRentActivity.this, pageindex + 1);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		adapter = new GroupRentListAdapter(GroupRentActivity.this);
		lv_group_rent.setAdapter(adapter);

		// First request of page 1; isFirst is true, so its answer replaces the list.
		getData(GroupRentActivity.this, pageindex);
	}

	// 设置Activity布局xml文件
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_group_rent);
	}

	// 重写keyDown点击事件，点击返回按钮回到所在页面的activity
	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackSub(this, keyCode, event);
	}

	public static void showAlertDialog(Context context,
			GroupRentListResultItem item) {
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		showDialog = new Dialog(context, R.style.FullScreenDialog);
		// The dialog is as wide as the display and half its height.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				display.getWidth(), display.getHeight() / 2);
		showDialog.setContentView(makePageView(context, item), lp);
		showDialog.show();
		// 动画
		Window dialogWindow = showDialog.getWindow();
		// Gravity and animation are applied to the dialog's window after show, placing it at the
		// bottom, centred across.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialogWindow.setWindowAnimations(R.style.AnimationPreview);
	}

	@SuppressLint("InflateParams")
	private static View makePageView(final Context context,
			final GroupRentListResultItem item) {
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_return_device, null);
		final EditText et_address = (EditText) dialogView
				.findViewById(R.id.dialog_return_device_address_et);
		final EditText et_mobile = (EditText) dialogView
				.findViewById(R.id.dialog_return_device_mobile_et);
		final EditText et_name = (EditText) dialogView
				.findViewById(R.id.dialog_return_device_name_et);

		Button btn_confirm = (Button) dialogView
				.findViewById(R.id.dialog_return_device_confirm_btn);
		btn_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are checked in the order name, mobile, address; the first empty one shows
				// a toast and nothing is sent.
				if (StringUtils.isEmpty(et_name.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(context, "请填写联系人");
					return;
				}
				if (StringUtils.isEmpty(et_mobile.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(context, "请填写联系电话");
					return;
				}
				if (StringUtils.isEmpty(et_address.getText().toString())) {
					AppUIHelper.ToastMessageMiddle(context, "请填写联系地址");
					return;
				}
				// The dialog stays open here; it closes only when the 3021 answer is a success.
				ApplyReturnDevice(context, item, et_name.getText().toString(),
						et_mobile.getText().toString(), et_address.getText()
								.toString());
			}
		});

		return dialogView;
	}

	private static void getData(Context context, int pageindex) {
		// Type 3019 requests one list page.
		groupRentListAsyncTask = new GroupRentListAsyncTask(3019, pageindex);
		groupRentListAsyncTask.setDialogCancel(context, false, "数据加载中",
				groupRentListAsyncTask);
		groupRentListAsyncTask.execute();
	}

	private static void refreshData(Context context) {
		// Same reset as initView, so the reload of page 1 replaces the list rather than appending
		// to it.
		pageindex = 1;
		isLoadToEnd = false;
		isFirst = true;
		getData(context, pageindex);
	}

	public static void ApplyReturnDevice(Context context,
			GroupRentListResultItem item, String name, String mobile,
			String address) {
		// Type 3021 sends the entry's id with the contact name, mobile and address from the
		// dialog.
		groupRentListAsyncTask = new GroupRentListAsyncTask(3021,
				item.getId(), name, mobile, address);
		groupRentListAsyncTask.setDialogCancel(context, false, "数据加载中",
				groupRentListAsyncTask);
		groupRentListAsyncTask.execute();
	}

	public static void ChangePackageStatus(Context context,
			GroupRentListResultItem item) {
		// Type 3020 uses only the entry's id; networkRequests ignores the empty strings for this
		// type.
		groupRentListAsyncTask = new GroupRentListAsyncTask(3020,
				item.getId(), "", "", "");
		groupRentListAsyncTask.setDialogCancel(context, false, "数据加载中",
				groupRentListAsyncTask);
		groupRentListAsyncTask.execute();
	}

	/**
	 * Built either for a list page or for an action; fields the chosen constructor leaves unset
	 * keep Java defaults, and networkRequests reads only those of its own type.
	 */
	private static class GroupRentListAsyncTask extends BaseAsyncTask {

		private int type;
		private int pageindex;
		private int packagemanageid;
		private String name, mobile, address;

		public GroupRentListAsyncTask(int type, int pageindex) {
			this.type = type;
			this.pageindex = pageindex;
		}

		public GroupRentListAsyncTask(int type, int packagemanageid,
				String name, String mobile, String address) {
			this.type = type;
			this.packagemanageid = packagemanageid;
			this.name = name;
			this.mobile = mobile;
			this.address = address;
		}

		@Override
		public String networkRequests() {
			if (type == 3019) {
				return AppClient.getGroupRentList(pageindex);
			} else if (type == 3020) {
				return AppClient.ChangePackageStatus(packagemanageid);
			} else if (type == 3021) {
				return AppClient.ApplyReturnDevice(packagemanageid, name,
						mobile, address);
			}
			return null;
		}

		@Override
		public void handleResponse() {
			CommonStatus commonStatus = JsonParser.getCommonStatus(results);
			if (commonStatus.getResultStatus().getCode() == 0) {
				if (type == 3019) {
					// pageindex advances only on a successful list answer, so a failed page is
					// asked for again on the next scroll.
					GroupRentActivity.pageindex = pageindex;
					GroupRentListResult data = JsonParser
							.getGroupRentListSuccess(results).getResultvalue();
					if (isFirst) {
						isFirst = false;
						adapter.setList(data.getGroupRentList());
					} else {
						// An empty appended page sets isLoadToEnd and blocks further loads until
						// refreshData or a new screen resets it.
						if (data.getGroupRentList().size() == 0) {
							isLoadToEnd = true;
							AppUIHelper.ToastMessageMiddle(context, "已经没有数据了");
						} else {
							ArrayList<GroupRentListResultItem> list = adapter
									.getList();
							list.addAll(data.getGroupRentList());
							adapter.setList(list);
						}
						adapter.notifyDataSetChanged();
					}
				} else if (type == 3020) {
					AppUIHelper.ToastMessageMiddle(context, "变租为买成功");
					// Both actions reload from page 1 so the list shows the changed entry.
					refreshData(context);
				} else if (type == 3021) {
					// showDialog is the dialog that collected the details for this request.
					showDialog.dismiss();
					AppUIHelper.ToastMessageMiddle(context, "退设备申请成功");
					refreshData(context);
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
