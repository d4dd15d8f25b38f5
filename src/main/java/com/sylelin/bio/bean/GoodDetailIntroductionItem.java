/*
 * Holds the detail record of one goods entry as Gson maps it from the JSON object under "result",
 * one field per JSON key named in each @SerializedName. It is the bottom of the chain
 * GoodDetailIntroductionResultValue, then GoodDetailIntroductionResult, then this class. It also
 * carries two nested lists: the imageurllist strings and the vegspeclist entries. Every getter and
 * setter only reads or writes its own field, so nothing is checked or derived here.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodDetailIntroductionItem implements Serializable{
	
	/**
	 * The same serialVersionUID value is declared in every bean here; it only governs Java
	 * serialization of this class, and changing it makes copies serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2806100607978597248L;
	/**
	 * Each annotation binds the field to the JSON key in quotes, so a field may be renamed but the
	 * key must match the server's exactly; when a key is absent Gson leaves the field at its
	 * default, null for strings and lists and 0 for ints.
	 */
	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	@SerializedName("weight")
	private String weight;
	/**
	 * Price, weight and integral arrive as text, so any caller doing arithmetic must parse them
	 * and handle null or non-numeric values itself.
	 */
	@SerializedName("price")
	private String price;
	@SerializedName("memo")
	private String memo;
	@SerializedName("edible")
	private String edible;
	@SerializedName("integral")
	private String integral;
	@SerializedName("imageurl")
	private String imageurl;
	
	@SerializedName("imageurllist")
	private ArrayList<String> imageurllist;
	
	/**
	 * The int fields below read 0 when their key is missing, so a caller cannot tell an absent key
	 * from an explicit 0.
	 */
	@SerializedName("vegtype")
	private int vegtype;
	@SerializedName("vegunit")
	private String vegunit;
	@SerializedName("vegspec")
	private String vegspec;
	@SerializedName("vegspecid")
	private int vegspecid;
	@SerializedName("isactivitevisible")
	private int isactivitevisible;
	@SerializedName("isstock")
	private int isstock;
	@SerializedName("activitename")
	private String activitename;
	@SerializedName("activiteprice")
	private String activiteprice;
	
	
	public int getIsstock() {
		return isstock;
	}
	public void setIsstock(int isstock) {
		this.isstock = isstock;
	}
	/**
	 * This field sits between methods, but Gson binds by field, so its position has no effect on
	 * parsing.
	 */
	@SerializedName("vegspeclist")
	private ArrayList<vegspeclistItem> vegspeclist;
	
	public ArrayList<vegspeclistItem> getVegspeclist() {
		return vegspeclist;
	}
	public void setVegspeclist(ArrayList<vegspeclistItem> vegspeclist) {
		this.vegspeclist = vegspeclist;
	}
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
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public ArrayList<String> getImageurllist() {
		return imageurllist;
	}
	public void setImageurllist(ArrayList<String> imageurllist) {
		this.imageurllist = imageurllist;
	}
	public String getEdible() {
		return edible;
	}
	public void setEdible(String edible) {
		this.edible = edible;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public int getVegtype() {
		return vegtype;
	}
	public void setVegtype(int vegtype) {
		this.vegtype = vegtype;
	}
	public String getVegunit() {
		return vegunit;
	}
	public void setVegunit(String vegunit) {
		this.vegunit = vegunit;
	}
	public String getVegspec() {
		return vegspec;
	}
	public void setVegspec(String vegspec) {
		this.vegspec = vegspec;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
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
	public int getVegspecid() {
		return vegspecid;
	}
	public void setVegspecid(int vegspecid) {
		this.vegspecid = vegspecid;
	}
	public String getActiviteprice() {
		return activiteprice;
	}
	public void setActiviteprice(String activiteprice) {
		this.activiteprice = activiteprice;
	}
	/**
	 * Concatenates every field, including the two lists printed through ArrayList.toString and
	 * each element's toString; a missing key shows as "null", e.g. id=3 with no name gives
	 * "GoodDetailIntroductionItem [id=3, name=null, ...". New fields appear here only if appended
	 * by hand.
	 */
	@Override
	public String toString() {
		return "GoodDetailIntroductionItem [id=" + id + ", name=" + name + ", weight=" + weight + ", price=" + price
				+ ", memo=" + memo + ", edible=" + edible + ", integral=" + integral + ", imageurl=" + imageurl
				+ ", imageurllist=" + imageurllist + ", vegtype=" + vegtype + ", vegunit=" + vegunit + ", vegspec="
				+ vegspec + ", isactivitevisible=" + isactivitevisible + ", isstock=" + isstock + ", activitename="
				+ activitename + ", vegspecid=" + vegspecid + ", activiteprice=" + activiteprice + ", vegspeclist="
				+ vegspeclist + "]";
	}
	
	
}
