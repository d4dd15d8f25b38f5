/*
 * Gson maps ten JSON keys onto these fields. The three int fields default to 0 when their key is
 * missing, while the seven String fields default to null, so an entry without the activity keys
 * leaves activitename and activiteprice null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One goods entry of a list (goods lists, favourites, home grids). Prices and points stay text
 * as received.
 */
public class GoodsItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("imageurl")
	private String imageurl;

	@SerializedName("price")
	private String price;

	@SerializedName("integral")
	private String integral;

	@SerializedName("vegunit")
	private String vegunit;

	@SerializedName("vegspecid")
	private int vegspecid;

	/**
	 * 0 shows the activity label and price; a missing key also reads as 0.
	 */
	@SerializedName("isactivitevisible")
	private int isactivitevisible;

	@SerializedName("activitename")
	private String activitename;

	@SerializedName("activiteprice")
	private String activiteprice;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getVegunit() {
		return vegunit;
	}

	public void setVegunit(String vegunit) {
		this.vegunit = vegunit;
	}

	public int getVegspecid() {
		return vegspecid;
	}

	public void setVegspecid(int vegspecid) {
		this.vegspecid = vegspecid;
	}

	public int getIsactivitevisible() {
		return isactivitevisible;
	}

	public void setIsactivitevisible(int isactivitevisible) {
		this.isactivitevisible = isactivitevisible;
	}

	public String getActivitename() {
		return activitename;
	}

	public void setActivitename(String activitename) {
		this.activitename = activitename;
	}

	public String getActiviteprice() {
		return activiteprice;
	}

	public void setActiviteprice(String activiteprice) {
		this.activiteprice = activiteprice;
	}

}
