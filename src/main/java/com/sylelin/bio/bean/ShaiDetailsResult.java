/*
 * Gson reads the "result" object into a ShaiDetailsResultItem held in shaiDetails; the field name
 * differs from the JSON key, and a missing key leaves the field null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShaiDetailsResult implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("result")
	private ShaiDetailsResultItem shaiDetails;

	public ShaiDetailsResultItem getShaiDetails() {
		return shaiDetails;
	}

	public void setShaiDetails(ShaiDetailsResultItem shaiDetails) {
		this.shaiDetails = shaiDetails;
	}
}
