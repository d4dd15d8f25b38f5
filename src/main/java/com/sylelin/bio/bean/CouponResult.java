package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the object under "result"; couponItem is null when that key is absent.
 */
public class CouponResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Mapped to one object; a JSON array under "result" makes Gson throw rather than yield a list.
	 */
	@SerializedName("result")
	private CouponResultItem couponItem;

	public CouponResultItem getCouponItem() {
		return couponItem;
	}

	public void setCouponItem(CouponResultItem couponItem) {
		this.couponItem = couponItem;
	}

}
