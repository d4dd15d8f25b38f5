package com.sylelin.bio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelin.bio.R;
import com.wy.widget.RemoteImageView;

import java.util.ArrayList;

/**********
 * 商品介绍中滚动图片(ViewFlow)的Adapter，每页一张商品图片.
 * ********
 */
public class IndexPicProductAdapter extends BaseAdapter {

	private Context mContext;
	/** 图片地址列表 */
	private ArrayList<String> mList;

	/**
	 * 创建商品图片的Adapter.
	 * 
	 * @param context
	 * @param imageUrlList 图片地址列表
	 */
	public IndexPicProductAdapter(Context context, ArrayList<String> imageUrlList) {
		this.mContext = context;
		this.mList = imageUrlList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public String getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_indexpic, null);
			holder = new ViewHolder();
			holder.img_pic = (RemoteImageView) convertView.findViewById(R.id.img_indexpic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 复用的页先清掉旧图，避免新图下载完之前显示别的图片
		holder.img_pic.setImageBitmap(null);
		holder.img_pic.setImageUrl(getItem(position));
		return convertView;
	}

	static class ViewHolder {
		/** 商品图片*/
		RemoteImageView img_pic;
	}

}
