/*
 * Outer wrapper of the goods list response, holding the "resultvalue" object that Gson parses into
 * GoodListResult; the getter returns null when that key is absent.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodListResultValue implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("resultvalue")
	private GoodListResult resultvalue;
	public GoodListResult getResultvalue() {
		return resultvalue;
	}
	public void setResultvalue(GoodListResult resultvalue) {
		this.resultvalue = resultvalue;
	}
	
	
}
