package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to an online payment request for one order. The amount stays text as received.
 */
public class AlipayResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("ordernum")
	private String ordernum;

	/**
	 * Kept as text so the amount shows exactly as sent; parse it before doing arithmetic.
	 */
	@SerializedName("paymoney")
	private String paymoney;

	/**
	 * 0 while the order is unpaid, 1 once the payment service reports it paid.
	 */
	@SerializedName("paystatus")
	private int paystatus;

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}

	/**
	 * A missing "paystatus" key also reads as 0, which cannot be told apart from unpaid.
	 */
	public int getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}

}
