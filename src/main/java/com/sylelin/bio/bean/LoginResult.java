/*
 * Middle level of the login response: the "result" object becomes loginItem, of type
 * LoginResultItem, and stays null when the server omits that key.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResult implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("result")
	private LoginResultItem loginItem;

	public LoginResultItem getLoginItem() {
		return loginItem;
	}

	public void setLoginItem(LoginResultItem loginItem) {
		this.loginItem = loginItem;
	}

}
