package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":[...]}}, read through
 * AddressConfigResult.
 */
public class AddressConfigResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private AddressConfigResult resultvalue;

	public AddressConfigResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(AddressConfigResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
