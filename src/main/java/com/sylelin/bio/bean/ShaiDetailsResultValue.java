/*
 * Top level of this JSON: "resultvalue" becomes a ShaiDetailsResult, so the item is reached
 * through getResultvalue() and then getShaiDetails(), and either step may return null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShaiDetailsResultValue implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("resultvalue")
	private ShaiDetailsResult resultvalue;

	public ShaiDetailsResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(ShaiDetailsResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
