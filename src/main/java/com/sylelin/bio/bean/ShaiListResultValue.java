/*
 * Top level of this JSON: "resultvalue" is read into a ShaiListResult, and the entries sit under
 * it at result, reached through getTotalItem().
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShaiListResultValue implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private ShaiListResult resultvalue;

	public ShaiListResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(ShaiListResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
