package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":[...]}}, read through
 * AddressCityResult.
 */
public class AddressCityResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private AddressCityResult resultvalue;

	public AddressCityResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(AddressCityResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
