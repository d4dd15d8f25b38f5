/*
 * Gson fills imageurl from the "imageurl" key; when a banner entry lacks it the field stays null
 * and getImageurl returns null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One banner of the home carousel.
 */
public class FirstPageItemBanners implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("imageurl")
	private String imageurl;

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

}
