/*
 * Top level of the knowledge type response: "resultvalue" maps to KnowledgeTypeResult, so the list
 * is reached through two getters, each null when its key is missing.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KnowledgeTypeResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private KnowledgeTypeResult resultvalue;

	public KnowledgeTypeResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(KnowledgeTypeResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
