package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.db.model.DB_Orders;
import com.sylelin.bio.ui.MyOnCilckListener;
import com.sylelin.bio.ui.ShoppingCartActivity;
import com.wy.widget.RemoteImageView;

import java.text.DecimalFormat;

/**********
 * 购物车列表的Adapter：每行一条购物车记录(DB_Orders)，可加减数量、选中结算.
 * ********
 */
public class ShoppingCartAdapter extends ArrayListAdapter<DB_Orders> {

	/**
	 * 创建购物车列表的Adapter，context须是ShoppingCartActivity.
	 * 
	 * @param context
	 */
	public ShoppingCartAdapter(Activity context) {
		super(context);
	}

	/**
	 * 设置所有行的选中状态(只改列表中的数据，不在屏幕上的行重新显示时按此显示)
	 * 
	 * @param isSelected
	 */
	public void setAllSelected(boolean isSelected) {
		if (mList != null) {
			for (DB_Orders order : mList) {
				order.setChecked(isSelected);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_shopping_cart, null);
			holder = new ViewHolder();
			holder.cb_check = (CheckBox) convertView.findViewById(R.id.listview_item_shopping_cart_cb);
			holder.img_avatar = (RemoteImageView) convertView.findViewById(R.id.listview_item_shopping_cart_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.listview_item_shopping_cart_name_tv);
			holder.ly_content = (LinearLayout) convertView.findViewById(R.id.listview_item_shopping_cart_content_ly);
			holder.tv_content = (TextView) convertView.findViewById(R.id.listview_item_shopping_cart_content_tv);
			holder.tv_price = (TextView) convertView.findViewById(R.id.listview_item_shopping_cart_price_tv);
			holder.tv_count = (TextView) convertView.findViewById(R.id.listview_item_shopping_cart_count_tv);
			holder.btn_minus = (Button) convertView.findViewById(R.id.listview_item_shopping_cart_minus_btn);
			holder.btn_add = (Button) convertView.findViewById(R.id.listview_item_shopping_cart_add_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DB_Orders item = getItem(position);

		holder.img_avatar.setImageBitmap(null);
		holder.img_avatar.setImageUrl(item.getImageurl());
		// 租用的商品在名称后加标记
		if (item.getRent() == 1) {
			holder.tv_name.setText(item.getName() + "（租用）");
		} else {
			holder.tv_name.setText(item.getName());
		}
		if (item.getVegspec() == null || item.getVegspec().equals("")) {
			holder.ly_content.setVisibility(View.GONE);
		} else {
			holder.ly_content.setVisibility(View.VISIBLE);
			holder.tv_content.setText(item.getVegspec());
		}
		// 积分商品(vegtype 1)显示菜豆，其他显示价格
		if (item.getVegtype() == 1) {
			holder.tv_price.setText(getAvtivity().getResources().getString(R.string.good_price_integral)
					+ item.getIntegral());
		} else {
			holder.tv_price.setText(getAvtivity().getResources().getString(R.string.good_price)
					+ new DecimalFormat("0.00").format(item.getPrice()));
		}
		holder.tv_count.setText("" + item.getCount());

		holder.cb_check.setChecked(item.isChecked());
		// 用点击而不是选中状态的监听，全选时代码设置的选中状态不会写入每一行
		holder.cb_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isChecked = ((CheckBox) v).isChecked();
				item.setChecked(isChecked);
				// 全选时取消一行：全选框只改显示，不改其他行
				ShoppingCartActivity activity = (ShoppingCartActivity) getAvtivity();
				if (!isChecked && activity.isSelectAllFlag) {
					activity.isSelectAllFlag = false;
					activity.isSelectMainClick = false;
					((CheckBox) activity.findViewById(R.id.shopping_cart_main_cb)).setChecked(false);
				}
				ShoppingCartActivity.setOrderCheck(item);
			}
		});
		holder.btn_minus.setOnClickListener(new MyOnCilckListener(getAvtivity(), item));
		holder.btn_add.setOnClickListener(new MyOnCilckListener(getAvtivity(), item));
		return convertView;
	}

	static class ViewHolder {
		/** 选中结算*/
		CheckBox cb_check;
		/** 图片*/
		RemoteImageView img_avatar;
		/** 标题*/
		TextView tv_name;
		/** 规格区域*/
		LinearLayout ly_content;
		/** 规格*/
		TextView tv_content;
		/** 价格*/
		TextView tv_price;
		/** 数量*/
		TextView tv_count;
		/** 减少*/
		Button btn_minus;
		/** 增加*/
		Button btn_add;
	}

}
