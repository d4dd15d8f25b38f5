/*
 * Binds knowledge categories to list rows that show only the type name. The row's main layout is
 * the click target, with a listener built from the item and the true flag.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.KnowledgeTypeResultItem;
import com.sylelin.bio.ui.MyOnCilckListener;

public class KnowledgeTypeAdapter extends ArrayListAdapter<KnowledgeTypeResultItem> {

	public KnowledgeTypeAdapter(Activity context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_knowledge_type, null);
			holder = new ViewHolder();
			holder.tv_name =  (TextView) convertView.findViewById(R.id.listview_item_knowledge_type_name_tv);
			holder.ly_main = (RelativeLayout) convertView.findViewById(R.id.listview_item_knowledge_type_main_ly);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		KnowledgeTypeResultItem item = getItem(position);
		holder.tv_name.setText(item.getTypename());
		// A new listener on each bind ties the click to the category at this position, not to
		// whatever a recycled row displayed before.
		holder.ly_main.setOnClickListener(new MyOnCilckListener(getAvtivity(), item, true));
		return convertView;
	}
	
	static class ViewHolder {
		/** 标题*/
		TextView tv_name;
		/** 点击区域*/
		RelativeLayout ly_main;
	}

}
