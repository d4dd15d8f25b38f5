/*
 * Holds the "result" object of the knowledge detail response as knowledgeDetails; the field name
 * differs from the JSON key, so renaming the field is harmless but the annotation must keep
 * "result".
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KnowledgeDetailResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("result")
	private KnowledgeDetailResultItem knowledgeDetails;

	public KnowledgeDetailResultItem getKnowledgeDetails() {
		return knowledgeDetails;
	}

	public void setKnowledgeDetails(KnowledgeDetailResultItem knowledgeDetails) {
		this.knowledgeDetails = knowledgeDetails;
	}

}
