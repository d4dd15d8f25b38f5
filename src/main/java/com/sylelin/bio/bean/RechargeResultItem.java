package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member's money after a recharge, as text; null when the key is missing.
 */
public class RechargeResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Same String type as LoginResultItem.money, which it replaces after a recharge.
	 */
	@SerializedName("money")
	private String money;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
