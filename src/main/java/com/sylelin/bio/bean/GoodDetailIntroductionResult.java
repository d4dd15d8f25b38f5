/*
 * Wraps the JSON object {"result": {...}} so Gson can reach the goods detail; it is the middle
 * level between GoodDetailIntroductionResultValue and GoodDetailIntroductionItem.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodDetailIntroductionResult implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private GoodDetailIntroductionItem result;

	public GoodDetailIntroductionItem getResult() {
		return result;
	}

	public void setResult(GoodDetailIntroductionItem result) {
		this.result = result;
	}
	
	
}
