/*
 * Middle level of the order details response: the "result" object becomes orderDetails, an
 * OrderDetailsResultItem carrying the order fields and its line list.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailsResult implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("result")
	private OrderDetailsResultItem orderDetails;

	public OrderDetailsResultItem getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(OrderDetailsResultItem orderDetails) {
		this.orderDetails = orderDetails;
	}
	
	
	
}
