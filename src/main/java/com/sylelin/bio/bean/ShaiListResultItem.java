/*
 * Gson fills one int and four Strings from the keys in the annotations; the int shaiId comes from
 * "shaiid", whose lower-case spelling the annotation maps onto the camel-case field.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One review (晒晒) in a list; shaiId is the id its detail is asked for.
 */
public class ShaiListResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("shaiid")
	private int shaiId;

	@SerializedName("name")
	private String name;

	@SerializedName("price")
	private String price;

	@SerializedName("weight")
	private String weight;

	@SerializedName("image")
	private String image;

	public int getShaiId() {
		return shaiId;
	}

	public void setShaiId(int shaiId) {
		this.shaiId = shaiId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
