package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the list under "result"; totalItem is null when that key is absent.
 */
public class CatalogResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Null, not empty, when "result" is missing; an empty JSON array gives an empty list.
	 */
	@SerializedName("result")
	private ArrayList<CatalogItem> totalItem;

	public ArrayList<CatalogItem> getTotalItem() {
		return totalItem;
	}

	public void setTotalItem(ArrayList<CatalogItem> totalItem) {
		this.totalItem = totalItem;
	}

}
