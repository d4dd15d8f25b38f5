/*
 * Shows each invoice option from the pay-order info as a single text row in the shared spinner
 * item layout. Recycled rows are reused via a ViewHolder in the view tag.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.PayOrderInfoResultItemInvoice;

/**********
 * 发票下拉列表的Adapter.
 * ********
 */
public class AddressInvoiceAdapter extends ArrayListAdapter<PayOrderInfoResultItemInvoice> {
	/**
	 * 创建发票下拉列表的Adapter.
	 * 
	 * @param context
	 */
	public AddressInvoiceAdapter(Activity context) {
		super(context);
	}
	
	
	/**
	 * Inflates and looks up the TextView only when convertView is null; otherwise the holder is
	 * read back from the recycled row's tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.listview_item_spinner, null);
			viewHolder=new ViewHolder();
			viewHolder.tv_name=(TextView) convertView.findViewById(R.id.listview_item_spinner_name_tv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The label is rebound on every call because a reused row still shows the previous
		// option's text.
		PayOrderInfoResultItemInvoice item = getItem(position);
		
		viewHolder.tv_name.setText(item.getInvoicestr());

		return convertView;
	}

	static class ViewHolder {
		TextView tv_name;
	}
}
