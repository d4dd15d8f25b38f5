/*
 * Binds goods items to list rows with a remote image, name, price, unit and, outside one page, an
 * optional promotion. The page identifier passed to the constructor decides for the whole adapter
 * whether the price line shows the item's integral or its money price. Every row's click area gets
 * a listener built from the item and that page identifier.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.GoodsItem;
import com.sylelin.bio.ui.MyOnCilckListener;
import com.wy.widget.RemoteImageView;

public class GoodsListAdapter extends ArrayListAdapter<GoodsItem> {

	/** 页面标识*/
	private int pageId;
	
	public GoodsListAdapter(Activity context , int pageId) {
		super(context);
		this.pageId = pageId;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_goods_list, null);
			holder = new ViewHolder();
			holder.img_good = (RemoteImageView) convertView.findViewById(R.id.listview_item_goods_list_img);
			holder.ly_main = (LinearLayout) convertView.findViewById(R.id.listview_item_goods_list_main_ly);
			holder.tv_name = (TextView) convertView.findViewById(R.id.listview_item_goods_list_name_tv);
			holder.tv_price = (TextView) convertView.findViewById(R.id.listview_item_goods_list_price_tv);
			holder.tv_price_sale = (TextView) convertView.findViewById(R.id.listview_item_goods_list_price_sale_tv);
			holder.tv_activity = (TextView) convertView.findViewById(R.id.listview_item_goods_list_activity_tv);
			holder.tv_standard = (TextView) convertView.findViewById(R.id.listview_item_goods_list_standard_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GoodsItem item = getItem(position);
		final String tmpImageUrl = item.getImageurl();
		// Clearing the bitmap and tagging the view with this item's URL come before the download
		// starts, so a recycled row neither shows the previous item's picture nor accepts it when
		// that download finishes late.
		holder.img_good.setImageBitmap(null);
		holder.img_good.setTag(item.getImageurl());
		holder.img_good.setImageDownloadCallBack(new RemoteImageView.ImageDownloadCallBack() {
			
			@Override
			public void onImageDownloaded(ImageView img, Bitmap bitmap) {
				// The bitmap is applied only while the view's tag still equals the URL captured
				// for this item; if the row has since been rebound to another item, the tag
				// differs and the result is dropped.
				if (img.getTag() != null && img.getTag().equals(tmpImageUrl)) {
					img.setImageBitmap(bitmap);
				}
			}
		});
		holder.img_good.setImageUrl(item.getImageurl());
		holder.tv_name.setText(item.getName());
		if (pageId == 4005) {
			holder.tv_price.setText("菜豆:" + item.getIntegral());
		} else {
			// Outside page 4005, a flag of 0 fills the promotion name and puts the promotion price
			// in the struck-through view. Any other value blanks both, which a recycled row needs
			// so it does not keep the last item's promotion.
			holder.tv_price.setText(getAvtivity().getResources().getString(R.string.good_price) + item.getPrice());
			
			//是否显示活动
			if (item.getIsactivitevisible() == 0) {
				holder.tv_activity.setText(item.getActivitename());
				holder.tv_price_sale.setText(item.getActiviteprice());
				holder.tv_price_sale.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				holder.tv_activity.setText("");
				holder.tv_price_sale.setText("");
			}
		}
		holder.tv_standard.setText(item.getVegunit());
		holder.ly_main.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true , pageId));
		return convertView;
	}
	
	static class ViewHolder {
		/** 图片*/
		RemoteImageView img_good;
		/** 点击区域*/
		LinearLayout ly_main;
		/** 标题*/
		TextView tv_name;
		/** 价格*/
		TextView tv_price;
		/** 活动前价格*/
		TextView tv_price_sale;
		/** 活动标签*/
		TextView tv_activity;
		/** 规格*/
		TextView tv_standard;
	}

}
