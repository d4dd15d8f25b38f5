/*
 * Gson fills the four text fields from the keys named in their SerializedName annotations; a key
 * absent from the answer leaves its field null, so callers reading these values must expect null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The created order's number and the member's points, money and level after it. All are
 * text as received.
 */
public class CreateOrderResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("number")
	private String number;

	@SerializedName("integral")
	private String integral;

	@SerializedName("money")
	private String money;

	@SerializedName("level")
	private String level;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
