package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A checked coupon. discount is a percentage of the order total (100 leaves it unchanged).
 */
public class CouponResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Example: 80 on a 50.00 total gives 40.00. A missing key reads as 0.
	 */
	@SerializedName("discount")
	private int discount;

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

}
