/*
 * Top level of the order cancel response: Gson maps "resultvalue" here into OrderCancelResult, so
 * reading the outcome takes getResultvalue().getItem() with a null check in between.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCancelResultValue implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("resultvalue")
	private OrderCancelResult resultvalue;

	public OrderCancelResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(OrderCancelResult resultvalue) {
		this.resultvalue = resultvalue;
	}
	
}
