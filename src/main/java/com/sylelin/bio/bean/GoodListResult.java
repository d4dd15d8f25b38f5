/*
 * Middle level of the goods list response: the JSON array under "result" becomes totalItem, a list
 * of GoodsItem that is null, not empty, if the key is missing.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodListResult implements Serializable {
	
	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private ArrayList<GoodsItem> totalItem;

	public ArrayList<GoodsItem> getTotalItem() {
		return totalItem;
	}

	public void setTotalItem(ArrayList<GoodsItem> totalItem) {
		this.totalItem = totalItem;
	}
	
	
}
