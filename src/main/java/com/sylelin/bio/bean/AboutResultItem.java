package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The about-us text. content is HTML, shown as given.
 */
public class AboutResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("content")
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
