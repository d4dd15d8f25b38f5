/*
 * Gathers the home page sections into one object read by Gson: a banner list, a package list and
 * three goods lists, each filled from the JSON key named in its annotation. The three goods lists
 * share the GoodsItem element type and differ only in their key.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Everything the home page shows. Each list stays null, not empty, when its key is missing.
 */
public class FirstPageItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("banners")
	private ArrayList<FirstPageItemBanners> banners;

	@SerializedName("vegpackage")
	private ArrayList<FirstPageItemVegpackage> vegpackage;

	/**
	 * The key spelling must match the server exactly; each of these three lists is read only under
	 * the string written in its annotation.
	 */
	@SerializedName("vegsboutique")
	private ArrayList<GoodsItem> vegsboutique;

	@SerializedName("vegsrecommand")
	private ArrayList<GoodsItem> vegsrecommand;

	@SerializedName("vegsaccessories")
	private ArrayList<GoodsItem> vegsaccessories;

	public ArrayList<FirstPageItemBanners> getBanners() {
		return banners;
	}

	/**
	 * Setters store the caller's list reference as is, so later changes to that list show through
	 * the getter.
	 */
	public void setBanners(ArrayList<FirstPageItemBanners> banners) {
		this.banners = banners;
	}

	public ArrayList<FirstPageItemVegpackage> getVegpackage() {
		return vegpackage;
	}

	public void setVegpackage(ArrayList<FirstPageItemVegpackage> vegpackage) {
		this.vegpackage = vegpackage;
	}

	public ArrayList<GoodsItem> getVegsboutique() {
		return vegsboutique;
	}

	public void setVegsboutique(ArrayList<GoodsItem> vegsboutique) {
		this.vegsboutique = vegsboutique;
	}

	public ArrayList<GoodsItem> getVegsrecommand() {
		return vegsrecommand;
	}

	public void setVegsrecommand(ArrayList<GoodsItem> vegsrecommand) {
		this.vegsrecommand = vegsrecommand;
	}

	public ArrayList<GoodsItem> getVegsaccessories() {
		return vegsaccessories;
	}

	public void setVegsaccessories(ArrayList<GoodsItem> vegsaccessories) {
		this.vegsaccessories = vegsaccessories;
	}

}
