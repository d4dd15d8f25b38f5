package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the single object under "result"; item is null when that key is absent.
 */
public class FirstPageResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Single object; a JSON array under "result" makes Gson throw instead of parsing.
	 */
	@SerializedName("result")
	private FirstPageItem item;

	public FirstPageItem getItem() {
		return item;
	}

	public void setItem(FirstPageItem item) {
		this.item = item;
	}

}
