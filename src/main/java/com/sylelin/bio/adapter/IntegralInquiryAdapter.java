/*
 * Binds point records to list rows with a date, integral amount, source type and status text. The
 * status code picks both the row background and the sign put before the amount, so each row reads
 * as a gain or a loss.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.IntegralDetailsResultItem;

public class IntegralInquiryAdapter extends ArrayListAdapter<IntegralDetailsResultItem> {

	
	public IntegralInquiryAdapter(Activity context) {
		super(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_integral_inquiry, null);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.listview_item_integral_inquiry_date_tv);
			holder.tv_integral = (TextView) convertView.findViewById(R.id.listview_item_integral_inquiry_integral_tv);
			holder.tv_sourcetype = (TextView) convertView.findViewById(R.id.listview_item_integral_inquiry_sourcetype_tv);
			holder.tv_status = (TextView) convertView.findViewById(R.id.listview_item_integral_inquiry_status_tv);
			holder.ly_main = (LinearLayout) convertView.findViewById(R.id.listview_item_integral_inquiry_ly);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IntegralDetailsResultItem item = getItem(position);
		// Status 1 gives the orange background and a plus sign; every other status gives green and
		// a minus. Example: an integral of 20 shows "+20" at status 1 and "-20" at status 0. Both
		// branches set the background, so a recycled row never keeps the previous record's colour.
		if (item.getStatus() == 1) {
			holder.ly_main.setBackgroundResource(R.drawable.bg_inquiry_orange);
			holder.tv_integral.setText("+" + item.getIntegral() );
		} else {
			holder.ly_main.setBackgroundResource(R.drawable.bg_inquiry_green);
			holder.tv_integral.setText("-" + item.getIntegral() );
		}
		holder.tv_date.setText(item.getCreatedate());
		holder.tv_sourcetype.setText(item.getSourcetype());
		holder.tv_status.setText(item.getStatusstr());
		return convertView;
	}
	
	static class ViewHolder {
		/** 日期*/
		TextView tv_date;
		/** 菜豆*/
		TextView tv_integral;
		/** 类型*/
		TextView tv_sourcetype ;
		/** 状态*/
		TextView tv_status;
		/** 背景*/
		LinearLayout ly_main;
	}

}
