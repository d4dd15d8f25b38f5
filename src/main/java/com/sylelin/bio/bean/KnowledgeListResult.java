/*
 * Maps the "result" array of the knowledge list response into a list of KnowledgeListResultItem;
 * an empty JSON array gives an empty list, while a missing key leaves null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class KnowledgeListResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("result")
	private ArrayList<KnowledgeListResultItem> knowledgeList;

	public ArrayList<KnowledgeListResultItem> getKnowledgeList() {
		return knowledgeList;
	}

	public void setKnowledgeList(ArrayList<KnowledgeListResultItem> knowledgeList) {
		this.knowledgeList = knowledgeList;
	}

}
