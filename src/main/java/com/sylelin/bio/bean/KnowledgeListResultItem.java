package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a knowledge list; itemId is the knowledge id its detail is asked for.
 */
public class KnowledgeListResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * The key "itemid" differs in case from the field; the annotation, not the field name, decides
	 * the key.
	 */
	@SerializedName("itemid")
	private int itemId;

	@SerializedName("title")
	private String title;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
