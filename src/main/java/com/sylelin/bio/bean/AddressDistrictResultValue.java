package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":[...]}}, read through
 * AddressDistrictResult.
 */
public class AddressDistrictResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private AddressDistrictResult resultvalue;

	public AddressDistrictResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(AddressDistrictResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
