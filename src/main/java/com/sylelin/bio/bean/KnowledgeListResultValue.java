/*
 * Top level of the knowledge list response, wrapping the "resultvalue" object that Gson turns into
 * KnowledgeListResult before the list itself is reached.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KnowledgeListResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("resultvalue")
	private KnowledgeListResult resultvalue;

	public KnowledgeListResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(KnowledgeListResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
