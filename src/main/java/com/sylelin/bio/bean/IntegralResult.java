/*
 * Middle level of the integral response: the "result" object becomes integralItem, read through
 * IntegralResultValue.getResultvalue().getIntegralItem(), with null at any level whose key is
 * missing.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntegralResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("result")
	private IntegralResultItem integralItem;

	public IntegralResultItem getIntegralItem() {
		return integralItem;
	}

	public void setIntegralItem(IntegralResultItem integralItem) {
		this.integralItem = integralItem;
	}

}
