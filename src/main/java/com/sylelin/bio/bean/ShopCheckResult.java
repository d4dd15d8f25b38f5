/*
 * Gson reads the "result" array into ShopCheckResultItem entries held in items, and leaves the
 * field null rather than empty when the key is missing.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCheckResult implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private ArrayList<ShopCheckResultItem> items;

	public ArrayList<ShopCheckResultItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<ShopCheckResultItem> items) {
		this.items = items;
	}

}
