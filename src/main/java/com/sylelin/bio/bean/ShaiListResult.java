/*
 * Gson reads the "result" array into a list of ShaiListResultItem in array order; the field is
 * named totalItem, and it stays null, not empty, when the key is absent.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShaiListResult implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private ArrayList<ShaiListResultItem> totalItem;
	
	public ArrayList<ShaiListResultItem> getTotalItem() {
		return totalItem;
	}

	public void setTotalItem(ArrayList<ShaiListResultItem> totalItem) {
		this.totalItem = totalItem;
	}
	
}
