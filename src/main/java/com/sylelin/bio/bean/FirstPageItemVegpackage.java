/*
 * Holds a package's id, name and image link as Gson reads them from the keys in each
 * SerializedName annotation.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One package on the home page; id is the goods id of the package.
 */
public class FirstPageItemVegpackage implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("imageurl")
	private String imageurl;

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

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

}
