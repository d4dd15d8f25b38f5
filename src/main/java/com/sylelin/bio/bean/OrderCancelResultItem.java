/*
 * Gson fills integral and money from the keys of the same names; both are Strings, so a missing
 * key leaves null and numeric use needs a parse first.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member's points and money after an order is cancelled, as text.
 */
public class OrderCancelResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("integral")
	private String integral;

	@SerializedName("money")
	private String money;

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
