package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":{...}}}, read through
 * FirstPageResult.
 */
public class FirstPageResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Null when the answer has no "resultvalue" key; check it before calling getItem().
	 */
	@SerializedName("resultvalue")
	private FirstPageResult resultvalue;

	public FirstPageResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(FirstPageResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
