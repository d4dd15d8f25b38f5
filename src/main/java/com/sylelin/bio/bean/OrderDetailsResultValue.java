/*
 * Top level of the order details response: "resultvalue" maps into OrderDetailsResult, giving the
 * shape {"resultvalue":{"result":{...,"orderdetailveg":[...]}}}.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailsResultValue implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("resultvalue")
	private OrderDetailsResult resultvalue;

	public OrderDetailsResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(OrderDetailsResult resultvalue) {
		this.resultvalue = resultvalue;
	}
	
	
}
