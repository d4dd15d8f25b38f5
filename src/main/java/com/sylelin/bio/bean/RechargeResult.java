/*
 * Gson reads the "result" object into a RechargeResultItem and leaves the field null if that key
 * is absent.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeResult  implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private RechargeResultItem result;

	public RechargeResultItem getResult() {
		return result;
	}

	public void setResult(RechargeResultItem result) {
		this.result = result;
	}

}
