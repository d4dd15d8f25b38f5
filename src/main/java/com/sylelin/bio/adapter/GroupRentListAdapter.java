/*
 * Binds group rental records to list rows showing package, order number, status text and recipient
 * details. The numeric status decides what else appears: 2 reveals the recipient block, 0 reveals
 * the two action buttons and wires both to listeners built from the item, and every other value
 * hides them.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.GroupRentListResultItem;
import com.sylelin.bio.ui.MyOnCilckListener;

public class GroupRentListAdapter extends ArrayListAdapter<GroupRentListResultItem> {

	
	public GroupRentListAdapter(Activity context) {
		super(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_group_rent_list, null);
			holder = new ViewHolder();
			holder.tv_packagename = (TextView) convertView.findViewById(R.id.listview_item_group_rent_list_packagename_tv);
			holder.tv_ordernumber = (TextView) convertView.findViewById(R.id.listview_item_group_rent_list_ordernumber_tv);
			holder.tv_statusStr = (TextView) convertView.findViewById(R.id.listview_item_group_rent_list_statusStr_tv);
			holder.tv_name  = (TextView) convertView.findViewById(R.id.listview_item_group_rent_list_name_tv);
			holder.tv_mobile = (TextView) convertView.findViewById(R.id.listview_item_group_rent_list_mobile_tv);
			holder.tv_address = (TextView) convertView.findViewById(R.id.listview_item_group_rent_list_address_tv);
			holder.btn_change_package_status = (Button) convertView.findViewById(R.id.listview_item_group_rent_list_change_package_status_btn);
			holder.btn_return_device = (Button) convertView.findViewById(R.id.listview_item_group_rent_list_return_device_btn);
			holder.ly_info = (LinearLayout) convertView.findViewById(R.id.listview_item_group_rent_list_info_ly);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupRentListResultItem item = getItem(position);
		holder.tv_ordernumber.setText(item.getOrdernumber());
		holder.tv_packagename.setText(item.getPackagename());
		holder.tv_statusStr.setText(item.getStatusStr());
		holder.tv_address.setText(item.getAddress());
		holder.tv_mobile.setText(item.getMobile());
		holder.tv_name.setText(item.getName());
		// Visibility is set in both branches because rows are recycled; a row that last showed a
		// status-2 record would otherwise keep its recipient block for a record with another
		// status.
		if (item.getStatus() == 2) {
			holder.ly_info.setVisibility(View.VISIBLE);
		} else {
			holder.ly_info.setVisibility(View.GONE);
		}
		// Example: status 0 shows both buttons and hides the recipient block, status 2 shows the
		// block and hides the buttons, and status 1 hides all three. Listeners are replaced only
		// while the buttons are visible; hidden buttons keep their old ones, which cannot be
		// tapped because the views are GONE.
		if (item.getStatus() == 0) {
			holder.btn_change_package_status.setVisibility(View.VISIBLE);
			holder.btn_return_device.setVisibility(View.VISIBLE);
			holder.btn_change_package_status.setOnClickListener(new MyOnCilckListener(getAvtivity(), item));
			holder.btn_return_device.setOnClickListener(new MyOnCilckListener(getAvtivity(), item));
		} else {
			holder.btn_change_package_status.setVisibility(View.GONE);
			holder.btn_return_device.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {
		/** 包裹名称*/
		TextView tv_packagename ;
		/** 订单编号*/
		TextView tv_ordernumber;
		/** 包裹状态*/
		TextView tv_statusStr;
		/** 收货人*/
		TextView tv_name;
		/** 手机号码*/
		TextView tv_mobile;
		/** 收货地址*/
		TextView tv_address;
		/** 更换租期按钮*/
		Button btn_change_package_status;
		/** 自助归还设备按钮*/
		Button btn_return_device;
		/** 收货信息*/
		LinearLayout ly_info;
	}

}
