/*
 * Top level of this JSON: Gson reads "resultvalue" into a SearchOrderInfoResult, so the item is
 * reached through getResultvalue() and then getItem(), either of which may return null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchOrderInfoResultValue implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("resultvalue")
	private SearchOrderInfoResult resultvalue;

	public SearchOrderInfoResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(SearchOrderInfoResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
