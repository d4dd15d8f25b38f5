package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":{...}}}, read through
 * CouponResult.
 */
public class CouponResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Null when the answer has no "resultvalue" key; check it before calling getCouponItem().
	 */
	@SerializedName("resultvalue")
	private CouponResult resultvalue;

	public CouponResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(CouponResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
