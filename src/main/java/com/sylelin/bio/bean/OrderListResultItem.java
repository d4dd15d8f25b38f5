/*
 * Describes one order entry, with each field bound by @SerializedName to its JSON key so that Gson
 * fills it during parsing. Numeric codes come paired with display text (orderstatus with
 * statusstr, paymethod with paymethodstr), so logic can branch on the int while the String is
 * shown as received. Keys missing from the input leave int fields at 0 and String fields at null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderListResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("orderid")
	private int orderid;

	@SerializedName("number")
	private String number;

	/**
	 * The amount is held as the String received, so it needs parsing before it can be summed or
	 * compared numerically.
	 */
	@SerializedName("money")
	private String money;

	@SerializedName("createdate")
	private String createdate;

	@SerializedName("orderstatus")
	private int orderstatus;

	@SerializedName("statusstr")
	private String statusstr;
	
	/**
	 * Also held as a String as received, so like money it must be parsed before doing any
	 * arithmetic with it.
	 */
	@SerializedName("integral")
	private String integral;
	
	@SerializedName("paymethodstr")
	private String paymethodstr;
	
	@SerializedName("paymethod")
	private int paymethod;
	
	public int getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(int paymethod) {
		this.paymethod = paymethod;
	}

	public String getPaymethodstr() {
		return paymethodstr;
	}

	public void setPaymethodstr(String paymethodstr) {
		this.paymethodstr = paymethodstr;
	}

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public int getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(int orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getStatusstr() {
		return statusstr;
	}

	public void setStatusstr(String statusstr) {
		this.statusstr = statusstr;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

}
