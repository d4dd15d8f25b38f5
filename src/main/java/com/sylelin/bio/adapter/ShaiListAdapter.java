package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.ShaiListResultItem;
import com.sylelin.bio.ui.MyOnCilckListener;
import com.wy.widget.RemoteImageView;

/**********
 * 晒晒列表的Adapter，详情按钮打开该晒晒的详情.
 * ********
 */
public class ShaiListAdapter extends ArrayListAdapter<ShaiListResultItem> {

	public ShaiListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_shai_list, null);
			holder = new ViewHolder();
			holder.img_avatar = (RemoteImageView) convertView.findViewById(R.id.listview_item_shai_list_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.listview_item_shai_list_name_tv);
			holder.tv_price = (TextView) convertView.findViewById(R.id.listview_item_shai_list_price_tv);
			holder.tv_standard = (TextView) convertView.findViewById(R.id.listview_item_shai_list_standard_tv);
			holder.btn_detail = (Button) convertView.findViewById(R.id.listview_item_shai_list_detail_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShaiListResultItem item = getItem(position);
		holder.img_avatar.setImageBitmap(null);
		holder.img_avatar.setImageUrl(item.getImage());
		holder.tv_name.setText(item.getName());
		holder.tv_price.setText(getAvtivity().getResources().getString(R.string.good_price) + item.getPrice());
		holder.tv_standard.setText(item.getWeight());
		holder.btn_detail.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true));
		return convertView;
	}

	static class ViewHolder {
		/** 图片*/
		RemoteImageView img_avatar;
		/** 标题*/
		TextView tv_name;
		/** 价格*/
		TextView tv_price;
		/** 规格*/
		TextView tv_standard;
		/** 详情*/
		Button btn_detail;
	}

}
