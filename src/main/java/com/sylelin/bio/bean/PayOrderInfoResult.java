/*
 * Gson reads the "result" object into a single PayOrderInfoResultItem, which it leaves null when
 * the JSON has no such key.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderInfoResult implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private PayOrderInfoResultItem payOrderItem;
	
	public PayOrderInfoResultItem getPayOrderItem() {
		return payOrderItem;
	}

	public void setPayOrderItem(PayOrderInfoResultItem payOrderItem) {
		this.payOrderItem = payOrderItem;
	}

}
