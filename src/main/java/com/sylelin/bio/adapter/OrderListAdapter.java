/*
 * Binds orders to list rows showing number, date, money, status text and integral. The detail
 * button always gets a listener built from the item. The delete and pay buttons are shown and
 * wired only when the order status is 5, and hidden otherwise.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.OrderListResultItem;
import com.sylelin.bio.ui.MyOnCilckListener;

public class OrderListAdapter extends ArrayListAdapter<OrderListResultItem> {

	
	public OrderListAdapter(Activity context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_order_list, null);
			holder = new ViewHolder();
			holder.tv_id = (TextView) convertView.findViewById(R.id.listview_item_order_list_id_tv);
			holder.tv_money = (TextView) convertView.findViewById(R.id.listview_item_order_list_money_tv);
			holder.tv_date = (TextView) convertView.findViewById(R.id.listview_item_order_list_date_tv);
			holder.tv_status = (TextView) convertView.findViewById(R.id.listview_item_order_list_status_tv);
			holder.tv_integral = (TextView) convertView.findViewById(R.id.listview_item_order_list_integral_tv);
			holder.btn_detail = (Button) convertView.findViewById(R.id.listview_item_order_list_detail_btn);
			holder.btn_delete = (Button) convertView.findViewById(R.id.listview_item_order_list_delete_btn);
			holder.btn_pay = (Button) convertView.findViewById(R.id.listview_item_order_list_pay_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderListResultItem item = getItem(position);
		holder.tv_id.setText(item.getNumber());
		holder.tv_date.setText(item.getCreatedate());
		holder.tv_money.setText(item.getMoney());
		holder.tv_status.setText(item.getStatusstr());
		holder.tv_integral.setText(item.getIntegral());
		// A fresh listener is made on every bind, so a recycled row's detail button opens the
		// order it now displays, not the one it held before.
		holder.btn_detail.setOnClickListener(new MyOnCilckListener(getAvtivity(), item , true));
		// Example: an order with status 5 shows delete and pay; with status 3 both are GONE and
		// keep whatever listeners an earlier bind gave them, which cannot fire from a tap on a
		// GONE view. Setting visibility in both branches stops a recycled row from showing buttons
		// for an order that should not have them.
		if (item.getOrderstatus() == 5) {
			holder.btn_delete.setVisibility(View.VISIBLE);
			holder.btn_pay.setVisibility(View.VISIBLE);
			holder.btn_delete.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true));
			holder.btn_pay.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true));
		} else {
			holder.btn_delete.setVisibility(View.GONE);
			holder.btn_pay.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {
		/** 订单编号*/
		TextView tv_id ;
		/** 金额*/
		TextView tv_money;
		/** 日期*/
		TextView tv_date;
		/** 订单状态*/
		TextView tv_status;
		/** 菜豆*/
		TextView tv_integral;
		/** 查看详情*/
		Button btn_detail;
		/** 去付款*/
		Button btn_pay;
		/** 删除*/
		Button btn_delete;
	}

}
