/*
 * Outer wrapper that Gson fills from the "resultvalue" object, so the PayOrderInfoResultItem sits
 * two levels down, under resultvalue and then result.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderInfoResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("resultvalue")
	private PayOrderInfoResult resultvalue;

	public PayOrderInfoResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(PayOrderInfoResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
