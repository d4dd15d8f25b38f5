package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":{...}}}, read through
 * AboutResult.
 */
public class AboutResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private AboutResult resultvalue;

	public AboutResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(AboutResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
