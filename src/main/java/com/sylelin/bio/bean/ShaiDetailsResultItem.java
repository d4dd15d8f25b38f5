/*
 * Six String fields filled by Gson from "createdate", "name", "price", "weight", "remark" and
 * "image"; none is parsed or checked, so each holds exactly the JSON text, or null when its key is
 * missing.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One review (晒晒) with the goods it is about.
 */
public class ShaiDetailsResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("createdate")
	private String createdate;

	@SerializedName("name")
	private String name;

	@SerializedName("price")
	private String price;

	@SerializedName("weight")
	private String weight;

	@SerializedName("remark")
	private String remark;

	@SerializedName("image")
	private String image;

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
