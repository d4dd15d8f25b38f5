package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the object under "result"; item is null when that key is absent.
 */
public class AlipayResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Mapped to a single object; a JSON array under "result" makes Gson throw instead.
	 */
	@SerializedName("result")
	private AlipayResultItem item;

	public AlipayResultItem getItem() {
		return item;
	}

	public void setItem(AlipayResultItem item) {
		this.item = item;
	}

}
