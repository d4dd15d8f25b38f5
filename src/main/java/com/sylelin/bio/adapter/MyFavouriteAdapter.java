/*
 * Binds favourite goods to list rows with a remote image, name and a combined price-per-unit line.
 * Each row gets two listeners from the item: the delete button's is built without the extra flag,
 * and the main area's with true.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.GoodsItem;
import com.sylelin.bio.ui.MyOnCilckListener;
import com.wy.widget.RemoteImageView;

public class MyFavouriteAdapter extends ArrayListAdapter<GoodsItem> {

	
	
	public MyFavouriteAdapter(Activity context) {
		super(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_my_favourite, null);
			holder = new ViewHolder();
			holder.img_favourite = (RemoteImageView) convertView.findViewById(R.id.listview_item_my_favourite_avatar_img);
			holder.tv_name =  (TextView) convertView.findViewById(R.id.listview_item_my_favourite_name_tv);
			holder.tv_price =  (TextView) convertView.findViewById(R.id.listview_item_my_favourite_price_tv);
			holder.btn_delete = (Button) convertView.findViewById(R.id.listview_item_my_favourite_delete_btn);
			holder.ly_main = (RelativeLayout) convertView.findViewById(R.id.listview_item_my_favourite_ly);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsItem item = getItem(position);
		
		holder.img_favourite.setImageUrl(item.getImageurl());
		holder.tv_name.setText(item.getName());
		// The price line is the good_price string followed by price, a slash and unit; for a price
		// of 12 and a unit of box it ends in "12/box".
		holder.tv_price.setText(getAvtivity().getResources().getString(R.string.good_price) + item.getPrice() + "/" + item.getVegunit());
		// Both listeners are replaced on each bind, so a recycled row deletes or opens only the
		// item it now shows.
		holder.btn_delete.setOnClickListener(new MyOnCilckListener(getAvtivity(), item ));
		holder.ly_main.setOnClickListener(new MyOnCilckListener(getAvtivity(), item , true));
		return convertView;
	}
	
	static class ViewHolder {
		/** 标题*/
		TextView tv_name;
		/** 图片*/
		RemoteImageView img_favourite;
		/** 价格*/
		TextView tv_price;
		/** 删除按钮*/
		Button btn_delete;
		/** 点击区域*/
		RelativeLayout ly_main;
	}

}
