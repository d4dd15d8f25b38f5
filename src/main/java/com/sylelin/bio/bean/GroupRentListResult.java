/*
 * Holds the array under "result" of the group rent list response as groupRentList; Gson fills it
 * from GroupRentListResultValue's "resultvalue" object, and an absent key leaves it null rather
 * than empty.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupRentListResult implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("result")
	private ArrayList<GroupRentListResultItem> groupRentList;

	public ArrayList<GroupRentListResultItem> getGroupRentList() {
		return groupRentList;
	}

	public void setGroupRentList(ArrayList<GroupRentListResultItem> groupRentList) {
		this.groupRentList = groupRentList;
	}
	
	

}
