/*
 * Outer wrapper that Gson fills from the "resultvalue" object, giving the path resultvalue, then
 * result, then each OrderListResultItem; either level may be null when its key is absent.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderListResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("resultvalue")
	private OrderListResult resultvalue;

	public OrderListResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(OrderListResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
