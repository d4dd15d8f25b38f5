/*
 * One send-type option, pairing the int from "sendtypecode" with the text from "sendtypestr"; a
 * missing key leaves 0 or null, so a 0 code cannot be told apart from an absent one.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderInfoResultItemSendType implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("sendtypecode")
	private int sendtypecode;
	
	@SerializedName("sendtypestr")
	private String sendtypestr;

	public int getSendtypecode() {
		return sendtypecode;
	}
	
	public void setSendtypecode(int sendtypecode) {
		this.sendtypecode = sendtypecode;
	}
	
	public String getSendtypestr() {
		return sendtypestr;
	}
	
	public void setSendtypestr(String sendtypestr) {
		this.sendtypestr = sendtypestr;
	}

}
