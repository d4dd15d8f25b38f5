/*
 * Gson reads the "result" array into a list of OrderListResultItem in array order; if the key is
 * absent, the list stays null rather than empty.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListResult implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private ArrayList<OrderListResultItem> totalItem;

	public ArrayList<OrderListResultItem> getTotalItem() {
		return totalItem;
	}

	public void setTotalItem(ArrayList<OrderListResultItem> totalItem) {
		this.totalItem = totalItem;
	}
}
