/*
 * Binds the goods lines of one order to rows showing name with spec, a price or integral line, and
 * an image. The order status passed to the constructor holds for every row. At status 8 each row's
 * two buttons are drawn from that line's own done flags; at any other status both buttons are
 * hidden. The row's main area always gets a listener built from the item.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.OrderDetailsVegResultItem;
import com.sylelin.bio.ui.MyOnCilckListener;
import com.wy.widget.RemoteImageView;

public class OrderDetailAdapter extends ArrayListAdapter<OrderDetailsVegResultItem> {

	
	
	/** 订单状态*/
	private int orderStatus;
	
	public OrderDetailAdapter(Activity context , int orderStatus) {
		super(context);
		this.orderStatus = orderStatus;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_order_detail, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView)convertView.findViewById(R.id.listview_item_order_detail_name_tv);
			holder.tv_price	= (TextView)convertView.findViewById(R.id.listview_item_order_detail_price_tv);
			holder.img_avatar = (RemoteImageView)convertView.findViewById(R.id.listview_item_order_detail_img);
			holder.btn_shai = (Button)convertView.findViewById(R.id.listview_item_order_shai_btn);
			holder.btn_comment = (Button)convertView.findViewById(R.id.listview_item_order_comment_btn);
			holder.ly_main = (RelativeLayout)convertView.findViewById(R.id.listview_item_order_detail_ly);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		OrderDetailsVegResultItem item = getItem(position);
		holder.tv_name.setText(item.getVegname() + " / " + item.getVegspec());
		// Type 1 lines are paid with integral and show "菜豆:" with integral and count. Any other
		// type shows the money price, so a price of 5 and a count of 3 give "价格：￥5 X 3".
		if (item.getVegtype() == 1) {
			holder.tv_price.setText("菜豆:"+ item.getVegintegral() +" X " +item.getVegcount());
		} else {
			holder.tv_price.setText("价格：￥"+ item.getVegprice() +" X " +item.getVegcount() );
		}
		holder.img_avatar.setImageUrl(item.getVegimageurl());
		// Only when the order status is 8 are the two buttons given backgrounds. Each gets a
		// listener only while its flag is not 1; a done item's button has its listener cleared, so
		// a reused row cannot act on the item it showed before.
		if (orderStatus == 8) {
			if (item.getIsevaluation() == 1) {
				holder.btn_shai.setBackgroundResource(R.drawable.btn_shaied);
				holder.btn_shai.setOnClickListener(null);
			} else {
				holder.btn_shai.setBackgroundResource(R.drawable.btn_shai);
				holder.btn_shai.setOnClickListener(new MyOnCilckListener(getAvtivity(), item,true));
			}
			if (item.getIsjudge() == 1) {
				holder.btn_comment.setBackgroundResource(R.drawable.btn_commented);
				holder.btn_comment.setOnClickListener(null);
			} else {
				holder.btn_comment.setBackgroundResource(R.drawable.btn_comment);
				holder.btn_comment.setOnClickListener(new MyOnCilckListener(getAvtivity(), item , true));
			}
			
		} else {
			// The status-8 branch above sets only backgrounds and listeners, never visibility.
			// Since orderStatus is fixed for the adapter, all its rows take the same branch, and a
			// row hidden here is never reused under status 8.
			holder.btn_shai.setVisibility(View.GONE);
			holder.btn_comment.setVisibility(View.GONE);
		}
		
		holder.ly_main.setOnClickListener(new MyOnCilckListener(getAvtivity(), item , true));
		return convertView;
	}
	
	static class ViewHolder{
		/**标题*/
		TextView tv_name;
		/**价格*/
		TextView tv_price;
		/** 图片*/
		RemoteImageView img_avatar;
		/** 晒返利*/
		Button btn_shai;
		/** 晒评论*/
		Button btn_comment;
		/** 点击区域*/
		RelativeLayout ly_main;
	}

}
