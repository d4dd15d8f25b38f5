/*
 * Gson reads the answer's "resultvalue" object into the nested CreateOrderResult; if that key is
 * missing or null the field stays null and getResultvalue returns null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":{...}}}, read through
 * CreateOrderResult.
 */
public class CreateOrderResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private CreateOrderResult resultvalue;

	public CreateOrderResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(CreateOrderResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
