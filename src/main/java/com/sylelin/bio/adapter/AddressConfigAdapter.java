/*
 * Renders each saved delivery address as a row with name, phone, a two-line address and edit,
 * delete and set-default buttons. getView builds a row or reuses a recycled one through a
 * ViewHolder stored in the view tag. It then fills the row from the item at that position and
 * attaches new MyOnCilckListener instances bound to that item.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.AddressConfigResultItem;
import com.sylelin.bio.ui.MyOnCilckListener;

/**********
 * 收货地址列表的Adapter.
 * ********
 */
public class AddressConfigAdapter extends ArrayListAdapter<AddressConfigResultItem> {
	/**
	 * 创建收货地址列表的Adapter.
	 * 
	 * @param context
	 */
	public AddressConfigAdapter(Activity context) {
		super(context);
	}
	
	
	/**
	 * The seven findViewById lookups run only when a row is first inflated; a recycled convertView
	 * already carries its filled holder in the tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.listview_item_address_config, null);
			viewHolder=new ViewHolder();
			viewHolder.tv_name=(TextView) convertView.findViewById(R.id.listview_item_address_config_name_tv);
			viewHolder.tv_address=(TextView)convertView.findViewById(R.id.listview_item_address_config_address_tv);
			viewHolder.tv_tel=(TextView)convertView.findViewById(R.id.listview_item_address_config_phone_tv);
			viewHolder.btn_default=(Button)convertView.findViewById(R.id.listview_item_address_config_set_default_address_btn);
			viewHolder.btn_edit=(Button)convertView.findViewById(R.id.listview_item_address_config_edit_btn);
			viewHolder.btn_delete=(Button)convertView.findViewById(R.id.listview_item_address_config_delete_btn);
			viewHolder.ly_info=(LinearLayout)convertView.findViewById(R.id.listview_item_address_config_info_ly);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AddressConfigResultItem item = getItem(position);
		
		// Both branches are needed because rows are recycled: a row that hid the button for a
		// default address would otherwise stay hidden for a non-default one. An isdefault of 0
		// shows the button and any other value hides it.
		if (item.getIsdefault() == 0) {
			viewHolder.btn_default.setVisibility(View.VISIBLE);
		}else {
			viewHolder.btn_default.setVisibility(View.GONE);
		}
		// Prefix and street address are joined with a newline, so the row shows them on two lines.
		viewHolder.tv_address.setText(item.getAddressprefix()+"\n"+item.getAddress());
		viewHolder.tv_name.setText(item.getName());
		viewHolder.tv_tel.setText(item.getTel());
		// Listeners are replaced on every bind so a reused row never acts on its earlier item;
		// edit passes true, the info area false, and delete uses the two-argument form.
		viewHolder.btn_edit.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true));
		viewHolder.btn_delete.setOnClickListener(new MyOnCilckListener(getAvtivity(), item));
		viewHolder.ly_info.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, false));
		return convertView;
	}

	static class ViewHolder {
		Button btn_edit;
		Button btn_default;
		Button btn_delete;
		LinearLayout ly_info;
		TextView tv_name;
		TextView tv_tel;
		TextView tv_address;
	}
}
