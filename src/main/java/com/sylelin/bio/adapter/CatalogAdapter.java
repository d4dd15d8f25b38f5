/*
 * Renders each product category as a row with a remote image, a name and a description, and makes
 * the whole row clickable. Rows are reused through a ViewHolder stored in the view tag, so only
 * new rows pay for inflation and view lookups.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.CatalogItem;
import com.sylelin.bio.ui.MyOnCilckListener;
import com.wy.widget.RemoteImageView;

/**********
 * 产品分类列表的Adapter.
 * ********
 */
public class CatalogAdapter extends ArrayListAdapter<CatalogItem> {
	/**
	 * 创建产品分类列表的Adapter.
	 * 
	 * @param context
	 */
	public CatalogAdapter(Activity context) {
		super(context);
	}
	
	
	/**
	 * Only a null convertView is inflated and has its four views looked up; a recycled row takes
	 * its existing holder from the tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.listview_item_catalog, null);
			viewHolder=new ViewHolder();
			viewHolder.img_catalog=(RemoteImageView) convertView.findViewById(R.id.listview_item_catalog_avatar_img);
			viewHolder.ly_main=(RelativeLayout) convertView.findViewById(R.id.listview_item_catalog_main_ly);
			viewHolder.tv_desc=(TextView)convertView.findViewById(R.id.listview_item_catalog_desc_tv);
			viewHolder.tv_name=(TextView) convertView.findViewById(R.id.listview_item_catalog_name_tv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

		CatalogItem item = getItem(position);
		
		// Image URL, name and description are all rebound on each call, because a recycled row
		// still holds the values of the category it showed before.
		viewHolder.img_catalog.setImageUrl(item.getImage());
		viewHolder.tv_name.setText(item.getName());
		viewHolder.tv_desc.setText(item.getDesc());
		
		// The click listener is replaced on every bind so a reused row acts on the current
		// category, not the one it displayed earlier.
		viewHolder.ly_main.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true));
		return convertView;
	}

	static class ViewHolder {
		RemoteImageView img_catalog;
		TextView tv_name;
		TextView tv_desc;
		RelativeLayout ly_main;
	}

}
