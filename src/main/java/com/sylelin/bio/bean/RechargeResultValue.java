/*
 * Top level of this JSON: "resultvalue" is read into a RechargeResult, so callers reach the item
 * through getResultvalue() and then getResult(), checking each step for null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeResultValue implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("resultvalue")
	private RechargeResult resultvalue;

	public RechargeResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(RechargeResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
