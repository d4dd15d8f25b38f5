package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.ShopCheckResultItem;
import com.sylelin.bio.db.DataOperation;

/**********
 * 购物车结算前匹配商品(对话框)的Adapter.<br>
 * matchvegcount是匹配建议的数量，usecount是购物车中已有的数量；加减按钮直接改购物车，
 * 对话框关闭后购物车重新加载.
 * ********
 */
public class ShopCheckAdapter extends ArrayListAdapter<ShopCheckResultItem> {

	public ShopCheckAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_dialog_shopping_cart, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_name_tv);
			holder.ly_content = (LinearLayout) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_content_ly);
			holder.tv_content = (TextView) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_content_tv);
			holder.tv_price = (TextView) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_price_tv);
			holder.tv_count_need = (TextView) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_count_need_tv);
			holder.tv_count = (TextView) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_count_tv);
			holder.btn_minus = (Button) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_minus_btn);
			holder.btn_add = (Button) convertView.findViewById(R.id.listview_item_dialog_shopping_cart_add_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShopCheckResultItem item = getItem(position);

		holder.tv_name.setText(item.getMatchvegname());
		if (item.getVegspec() == null || item.getVegspec().equals("")) {
			holder.ly_content.setVisibility(View.GONE);
		} else {
			holder.ly_content.setVisibility(View.VISIBLE);
			holder.tv_content.setText(item.getVegspec());
		}
		String price = getAvtivity().getResources().getString(R.string.good_price) + item.getVegprice();
		if (item.getVegunit() != null && !item.getVegunit().equals("")) {
			price = price + "/" + item.getVegunit();
		}
		holder.tv_price.setText(price);
		holder.tv_count_need.setText("需要：" + item.getMatchvegcount());
		holder.tv_count.setText("" + item.getUsecount());

		// 加：购物车中没有时新增一行(选中)，已有时数量加一
		holder.btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataOperation dOperation = new DataOperation();
				dOperation.addToShoppingCart(dOperation.changePorduct(item), item.getType(), item.getVegspecid(),
						item.getVegspec(), 0);
				item.setUsecount(item.getUsecount() + 1);
				notifyDataSetChanged();
			}
		});
		// 减：与购物车一样最少保留1件
		holder.btn_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.getUsecount() > 1) {
					new DataOperation().changeOrderCount(item.getVegid(), item.getVegspecid(), item.getType(), 0, 2002);
					item.setUsecount(item.getUsecount() - 1);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		/** 标题*/
		TextView tv_name;
		/** 规格区域*/
		LinearLayout ly_content;
		/** 规格*/
		TextView tv_content;
		/** 价格*/
		TextView tv_price;
		/** 建议数量*/
		TextView tv_count_need;
		/** 已有数量*/
		TextView tv_count;
		/** 减少*/
		Button btn_minus;
		/** 增加*/
		Button btn_add;
	}

}
