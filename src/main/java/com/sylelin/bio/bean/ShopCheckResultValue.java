/*
 * Top level of this JSON: "resultvalue" becomes a ShopCheckResult, whose getItems() yields the
 * entries; either level may be null when its key is absent.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCheckResultValue implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private ShopCheckResult resultvalue;

	public ShopCheckResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(ShopCheckResult resultvalue) {
		this.resultvalue = resultvalue;
	}
}
