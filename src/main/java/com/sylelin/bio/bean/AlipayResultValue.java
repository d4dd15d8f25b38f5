package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":{...}}}, read through
 * AlipayResult.
 */
public class AlipayResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Null when the answer has no "resultvalue" key; check it before calling getItem() on it.
	 */
	@SerializedName("resultvalue")
	private AlipayResult resultvalue;

	public AlipayResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(AlipayResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
