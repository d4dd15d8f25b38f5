/*
 * Top level of the goods detail response: Gson maps the "resultvalue" key here, so a payload reads
 * {"resultvalue":{"result":{...}}}, and callers must null-check each level because a missing key
 * leaves null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodDetailIntroductionResultValue implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("resultvalue")
	private GoodDetailIntroductionResult resultvalue;

	public GoodDetailIntroductionResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(GoodDetailIntroductionResult resultvalue) {
		this.resultvalue = resultvalue;
	}
	
	
}
