package com.sylelin.bio.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**********
 * 以ArrayList为数据的Adapter基类，子类只需实现getView.
 * ********
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	/** 数据，未设置时为null */
	protected ArrayList<T> mList;

	protected Activity mContext;

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		if (mList != null)
			return mList.size();
		else
			return 0;
	}

	@Override
	public T getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	/**
	 * 行id取自数据项本身：换上新数据后，选中位置不变的Spinner也会收到选中回调（地址编辑页的省、市、区联动靠它）。
	 */
	@Override
	public long getItemId(int position) {
		return mList.get(position).hashCode();
	}

	/**
	 * 设置数据并刷新列表
	 * 
	 * @param list
	 */
	public void setList(ArrayList<T> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public ArrayList<T> getList() {
		return mList;
	}

	public Activity getAvtivity() {
		return mContext;
	}

}
