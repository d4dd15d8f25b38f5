/*
 * Gson fills the entry's id, title and body from the "itemid", "title" and "content" keys; the
 * Java field itemId differs in case from its key, which the annotation bridges.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One knowledge entry. content is HTML, shown as given.
 */
public class KnowledgeDetailResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("itemid")
	private int itemId;

	@SerializedName("title")
	private String title;

	@SerializedName("content")
	private String content;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
