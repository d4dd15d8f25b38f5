/*
 * Binds package items to list rows that hold only a remote image, and makes that image the click
 * target with a listener built from the item and the true flag.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.FirstPageItemVegpackage;
import com.sylelin.bio.ui.MyOnCilckListener;
import com.wy.widget.RemoteImageView;

public class PackageAdapter extends ArrayListAdapter<FirstPageItemVegpackage> {

	
	
	public PackageAdapter(Activity context) {
		super(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_package, null);
			holder = new ViewHolder();
			holder.img_package = (RemoteImageView) convertView.findViewById(R.id.listview_home_package_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FirstPageItemVegpackage item = getItem(position);
		// Image URL and listener are both reset on every bind, so a recycled row shows and opens
		// the package at its current position.
		holder.img_package.setImageUrl(item.getImageurl());
		holder.img_package.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true));
		return convertView;
	}
	
	static class ViewHolder {
		/** 图片*/
		RemoteImageView img_package;
	}

}
