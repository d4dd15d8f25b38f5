/*
 * One payment option: Gson reads "paymethodcode" into an int and "paymethodstr" into its display
 * text, leaving 0 or null when a key is missing.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderInfoResultItemPayMethod implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("paymethodcode")
	private int paymethodcode;
	
	@SerializedName("paymethodstr")
	private String paymethodstr;
	
	public int getPaymethodcode() {
		return paymethodcode;
	}
	
	public void setPaymethodcode(int paymethodcode) {
		this.paymethodcode = paymethodcode;
	}
	
	public String getPaymethodstr() {
		return paymethodstr;
	}
	
	public void setPaymethodstr(String paymethodstr) {
		this.paymethodstr = paymethodstr;
	}

}
