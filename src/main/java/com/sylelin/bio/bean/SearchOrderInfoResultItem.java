/*
 * Gson reads an order's number, money and points from "ordernum", "money" and "integral" into
 * Strings; a missing key leaves null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The figures of one order for the pay screen. Amounts stay text as received.
 */
public class SearchOrderInfoResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("ordernum")
	private String ordernum;

	@SerializedName("money")
	private String money;

	@SerializedName("integral")
	private String integral;

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

}
