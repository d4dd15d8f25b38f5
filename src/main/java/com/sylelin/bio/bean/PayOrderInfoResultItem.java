/*
 * Holds a member address with its id, plus three option lists for send type, pay method and
 * invoice, where each entry pairs an int code with its display text. Gson fills the fields from
 * the JSON keys named in @SerializedName. Any list whose key is missing stays null, so code that
 * iterates these lists must check for null first.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PayOrderInfoResultItem implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	/**
	 * Held as an int id, so an absent key reads as 0 rather than as a missing value.
	 */
	@SerializedName("memberaddressid")
	private int memberaddressid;
	
	@SerializedName("memberaddress")
	private String memberaddress;
	
	@SerializedName("address")
	private String address;
	
	@SerializedName("nameandtel")
	private String nameandtel;
	
	/**
	 * Entries keep the order of the JSON array, so an index into this list matches the position in
	 * the input.
	 */
	@SerializedName("sendtypelist")
	private ArrayList<PayOrderInfoResultItemSendType> sendtypelist;
	
	@SerializedName("paymethodlist")
	private ArrayList<PayOrderInfoResultItemPayMethod> paymethodlist;
	
	@SerializedName("invoicelist")
	private ArrayList<PayOrderInfoResultItemInvoice> invoicelist;

	public int getMemberaddressid() {
		return memberaddressid;
	}

	public void setMemberaddressid(int memberaddressid) {
		this.memberaddressid = memberaddressid;
	}

	public String getMemberaddress() {
		return memberaddress;
	}

	public void setMemberaddress(String memberaddress) {
		this.memberaddress = memberaddress;
	}

	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getNameandtel() {
		return nameandtel;
	}
	
	public void setNameandtel(String nameandtel) {
		this.nameandtel = nameandtel;
	}
	
	public ArrayList<PayOrderInfoResultItemSendType> getSendtypelist() {
		return sendtypelist;
	}
	
	public void setSendtypelist(ArrayList<PayOrderInfoResultItemSendType> sendtypelist) {
		this.sendtypelist = sendtypelist;
	}
	
	public ArrayList<PayOrderInfoResultItemPayMethod> getPaymethodlist() {
		return paymethodlist;
	}
	
	public void setPaymethodlist(ArrayList<PayOrderInfoResultItemPayMethod> paymethodlist) {
		this.paymethodlist = paymethodlist;
	}

	public ArrayList<PayOrderInfoResultItemInvoice> getInvoicelist() {
		return invoicelist;
	}

	public void setInvoicelist(ArrayList<PayOrderInfoResultItemInvoice> invoicelist) {
		this.invoicelist = invoicelist;
	}

}
