package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the single object under "result" (not a list, despite the accessor name); totalItem is
 * null when that key is absent.
 */
public class FirstPageResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("result")
	private FirstPageItem totalItem;

	public FirstPageItem getTotalItem() {
		return totalItem;
	}

	public void setTotalItem(FirstPageItem totalItem) {
		this.totalItem = totalItem;
	}

}
