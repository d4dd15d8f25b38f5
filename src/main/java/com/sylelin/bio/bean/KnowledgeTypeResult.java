/*
 * Maps the "result" array of the knowledge type response to knowledgeTypeList; its accessors are
 * spelled getKnowledgeTypelist and setKnowledgeTypelist with lowercase "list", and Gson binds by
 * field, not by accessor.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class KnowledgeTypeResult implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("result")
	private ArrayList<KnowledgeTypeResultItem> knowledgeTypeList;

	public ArrayList<KnowledgeTypeResultItem> getKnowledgeTypelist() {
		return knowledgeTypeList;
	}

	public void setKnowledgeTypelist(ArrayList<KnowledgeTypeResultItem> knowledgeTypeList) {
		this.knowledgeTypeList = knowledgeTypeList;
	}
	
	

}
