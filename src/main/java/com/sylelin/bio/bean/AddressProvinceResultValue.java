/*
 * Maps the top-level "resultvalue" key of a province answer onto one nested object that Gson fills
 * through the field's SerializedName; the getter and setter only read and replace that reference.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":[...]}}, read through
 * AddressProvinceResult.
 */
public class AddressProvinceResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private AddressProvinceResult resultvalue;

	public AddressProvinceResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(AddressProvinceResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
