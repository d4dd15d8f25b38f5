/*
 * Carries one category as Gson reads it: each field is filled from the JSON key named in its
 * SerializedName, so renaming a Java field is harmless but changing the annotation string breaks
 * the mapping.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One goods category. id is the type id the goods list is asked for.
 */
public class CatalogItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	@SerializedName("desc")
	private String desc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
