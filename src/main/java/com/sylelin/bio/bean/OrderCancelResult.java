/*
 * Holds the "result" object of the order cancel response in item, typed OrderCancelResultItem; a
 * missing key leaves it null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCancelResult implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private OrderCancelResultItem item;

	public OrderCancelResultItem getItem() {
		return item;
	}

	public void setItem(OrderCancelResultItem item) {
		this.item = item;
	}
	
}
