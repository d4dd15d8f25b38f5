package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.FirstPageItemBanners;
import com.wy.widget.RemoteImageView;

import java.util.ArrayList;

/**********
 * 首页滚动广告(ViewFlow)的Adapter，每页一张广告图.
 * ********
 */
public class IndexPicAdapter extends ArrayListAdapter<FirstPageItemBanners> {

	/**
	 * 创建首页滚动广告的Adapter.
	 * 
	 * @param context
	 * @param adList 广告列表
	 */
	public IndexPicAdapter(Activity context, ArrayList<FirstPageItemBanners> adList) {
		super(context);
		mList = adList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_indexpic_home, null);
			holder = new ViewHolder();
			holder.img_pic = (RemoteImageView) convertView.findViewById(R.id.img_indexpic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FirstPageItemBanners item = getItem(position);
		// 复用的页先清掉旧图，避免新图下载完之前显示别的广告
		holder.img_pic.setImageBitmap(null);
		holder.img_pic.setImageUrl(item.getImageurl());
		return convertView;
	}

	static class ViewHolder {
		/** 广告图*/
		RemoteImageView img_pic;
	}

}
