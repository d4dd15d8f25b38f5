/*
 * Maps the member record of a login answer: Gson fills one int and eight Strings from the keys in
 * the annotations. Because the object is Serializable and mutable, it can be stored and then
 * updated in place through the setters for level, money and integral.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in member. level, money and integral stay text as received and are replaced
 * after orders, cancels and recharges.
 */
public class LoginResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("userid")
	private int userid;

	@SerializedName("username")
	private String username;

	@SerializedName("realname")
	private String realname;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("email")
	private String email;

	@SerializedName("image")
	private String image;

	@SerializedName("level")
	private String level;

	@SerializedName("money")
	private String money;

	@SerializedName("integral")
	private String integral;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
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
