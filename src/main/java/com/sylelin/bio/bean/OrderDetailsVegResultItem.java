/*
 * Holds one line of an order's detail as Gson maps it from JSON: each field's @SerializedName
 * gives the exact key it reads, and a key absent from the input leaves the field at its default (0
 * for int fields, null for String fields). Instances are plain mutable holders with one getter and
 * setter per field and no logic of their own, so any check on the values happens in the code that
 * reads them.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailsVegResultItem implements Serializable{

	/**
	 * Java serialization compares this value when reading a stored instance back, so changing it
	 * makes previously serialized copies of this class unreadable.
	 */
	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("orderdetailsid")
	private int orderdetailsid;
	
	@SerializedName("vegspecid")
	private int vegspecid;
	
	@SerializedName("vegspec")
	private String vegspec;

	@SerializedName("vegid")
	private int vegid;
	
	/**
	 * The price is held as a String, exactly as it appears in the JSON, so it must be parsed
	 * before any arithmetic or numeric comparison.
	 */
	@SerializedName("vegprice")
	private String vegprice;
	
	@SerializedName("vegname")
	private String vegname;
	
	@SerializedName("vegcount")
	private int vegcount;
	
	/**
	 * Held as an int, so a missing key reads as 0 and cannot be told apart from an explicit 0 in
	 * the JSON.
	 */
	@SerializedName("isevaluation")
	private int isevaluation;
	
	@SerializedName("vegimageurl")
	private String vegimageurl;
	
	@SerializedName("vegtype")
	private int vegtype;
	
	@SerializedName("vegintegral")
	private String vegintegral;

	@SerializedName("isjudge")
	private int isjudge;
	
	public int getOrderdetailsid() {
		return orderdetailsid;
	}

	public void setOrderdetailsid(int orderdetailsid) {
		this.orderdetailsid = orderdetailsid;
	}

	public int getVegspecid() {
		return vegspecid;
	}

	public void setVegspecid(int vegspecid) {
		this.vegspecid = vegspecid;
	}

	public String getVegspec() {
		return vegspec;
	}

	public void setVegspec(String vegspec) {
		this.vegspec = vegspec;
	}

	public int getVegid() {
		return vegid;
	}

	public void setVegid(int vegid) {
		this.vegid = vegid;
	}

	public String getVegprice() {
		return vegprice;
	}

	public void setVegprice(String vegprice) {
		this.vegprice = vegprice;
	}

	public String getVegname() {
		return vegname;
	}

	public void setVegname(String vegname) {
		this.vegname = vegname;
	}

	public int getVegcount() {
		return vegcount;
	}

	public void setVegcount(int vegcount) {
		this.vegcount = vegcount;
	}

	public int getIsevaluation() {
		return isevaluation;
	}

	public void setIsevaluation(int isevaluation) {
		this.isevaluation = isevaluation;
	}

	public String getVegimageurl() {
		return vegimageurl;
	}

	public void setVegimageurl(String vegimageurl) {
		this.vegimageurl = vegimageurl;
	}

	public int getVegtype() {
		return vegtype;
	}

	public void setVegtype(int vegtype) {
		this.vegtype = vegtype;
	}

	public String getVegintegral() {
		return vegintegral;
	}

	public void setVegintegral(String vegintegral) {
		this.vegintegral = vegintegral;
	}

	public int getIsjudge() {
		return isjudge;
	}

	public void setIsjudge(int isjudge) {
		this.isjudge = isjudge;
	}

}
