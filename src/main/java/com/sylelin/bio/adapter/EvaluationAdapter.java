/*
 * Renders each evaluation item as a list row with the member name, creation date and content. The
 * first call for a row inflates the layout and caches its three text views in the view's tag;
 * later calls with a recycled view reuse that cache and only rebind the texts.
 */
package com.sylelin.bio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylelin.bio.R;
import com.sylelin.bio.bean.EvaluationResultItem;

public class EvaluationAdapter extends ArrayListAdapter<EvaluationResultItem> {

	
	
	public EvaluationAdapter(Activity context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the list has no row to recycle, so one is inflated and its view
		// lookups are done once; a recycled row already carries its holder in its tag.
		if (null == convertView) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.listview_item_evaluation, null);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.listview_item_evaluation_content_tv);
			holder.tv_date = (TextView) convertView.findViewById(R.id.listview_item_evaluation_date_tv);
			holder.tv_name = (TextView) convertView.findViewById(R.id.listview_item_evaluation_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EvaluationResultItem item = getItem(position);
		holder.tv_name.setText(item.getMembername());
		holder.tv_date.setText(item.getCreatedate());
		holder.tv_content.setText(item.getContent());
		return convertView;
	}
	
	static class ViewHolder {
		/** 评论内容*/
		TextView tv_content;
		/** 评论日期*/
		TextView tv_date;
		/** 昵称*/
		TextView tv_name ;
	}

}
