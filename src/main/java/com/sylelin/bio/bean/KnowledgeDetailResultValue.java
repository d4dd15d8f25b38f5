/*
 * Outer wrapper of the knowledge detail response: "resultvalue" maps to KnowledgeDetailResult, and
 * a missing key makes getResultvalue return null, so callers check before descending.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KnowledgeDetailResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private KnowledgeDetailResult resultvalue;

	public KnowledgeDetailResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(KnowledgeDetailResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
