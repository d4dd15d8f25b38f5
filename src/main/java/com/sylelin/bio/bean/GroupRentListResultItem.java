package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One rented package of the member. id is the packagemanageid sent back to change or return it.
 */
public class GroupRentListResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * A missing "id" reads as 0, and that 0 would then be sent as packagemanageid; check it before
	 * acting.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("ordernumber")
	private String ordernumber;

	@SerializedName("packagename")
	private String packagename;

	/**
	 * 0 rented (can change to buy or return), 2 return applied (name, mobile and address are
	 * the contact given); statusstr is its display text.
	 */
	@SerializedName("status")
	private int status;

	/**
	 * Display text for status; compare the int status instead, since nothing parses this string.
	 */
	@SerializedName("statusstr")
	private String statusStr;

	/**
	 * Read these three only when status is 2; each is null if its key is absent.
	 */
	@SerializedName("name")
	private String name;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("address")
	private String address;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrdernumber() {
		return ordernumber;
	}

	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	/**
	 * A missing key reads as 0, the same value as rented.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
