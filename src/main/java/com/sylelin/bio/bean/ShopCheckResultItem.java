/*
 * Holds one entry as Gson maps it, with each field bound to the JSON key in its @SerializedName.
 * Besides the item's id, spec id, price, spec text, image and unit, it carries a matched name and
 * two counts, matchvegcount and usecount. The two counts arrive as separate ints, and nothing here
 * ties one to the other. Absent keys leave int fields at 0 and String fields at null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCheckResultItem implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("matchvegname")
	private String matchvegname;
	
	@SerializedName("matchvegcount")
	private int matchvegcount;
	
	@SerializedName("usecount")
	private int usecount;
	
	@SerializedName("vegid")
	private int vegid;
	
	@SerializedName("vegspecid")
	private int vegspecid;
	
	/**
	 * The price is held as the String received, so it must be parsed before any arithmetic or
	 * numeric comparison.
	 */
	@SerializedName("vegprice")
	private String vegprice;
	
	@SerializedName("vegspec")
	private String vegspec;
	
	/**
	 * The JSON key here is "type", not "vegtype" as in the other beans.
	 */
	@SerializedName("type")
	private int type;
	
	/**
	 * The key here is "imageurl", whereas OrderDetailsVegResultItem reads its image from
	 * "vegimageurl", so the two beans do not map the same JSON shape.
	 */
	@SerializedName("imageurl")
	private String imageurl;
	
	@SerializedName("vegunit")
	private String vegunit;

	public String getMatchvegname() {
		return matchvegname;
	}

	public void setMatchvegname(String matchvegname) {
		this.matchvegname = matchvegname;
	}

	public int getMatchvegcount() {
		return matchvegcount;
	}

	public void setMatchvegcount(int matchvegcount) {
		this.matchvegcount = matchvegcount;
	}

	public int getUsecount() {
		return usecount;
	}

	public void setUsecount(int usecount) {
		this.usecount = usecount;
	}

	public int getVegid() {
		return vegid;
	}

	public void setVegid(int vegid) {
		this.vegid = vegid;
	}

	public int getVegspecid() {
		return vegspecid;
	}

	public void setVegspecid(int vegspecid) {
		this.vegspecid = vegspecid;
	}

	public String getVegprice() {
		return vegprice;
	}

	public void setVegprice(String vegprice) {
		this.vegprice = vegprice;
	}

	public String getVegspec() {
		return vegspec;
	}

	public void setVegspec(String vegspec) {
		this.vegspec = vegspec;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getVegunit() {
		return vegunit;
	}

	public void setVegunit(String vegunit) {
		this.vegunit = vegunit;
	}

}
