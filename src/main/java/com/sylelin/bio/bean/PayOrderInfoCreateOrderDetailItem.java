/*
 * A plain holder for one line of an order being created: five int values with getters and setters
 * and no JSON annotations, so a reflection-based mapper would use the field names as keys, and an
 * unset field reads as 0.
 */
package com.sylelin.bio.bean;

public class PayOrderInfoCreateOrderDetailItem {
	
	private int vegid;
	
	private int vegcount;
	
	private int vegtype;
	
	private int vegspecid;

	private int rent;
	
	public int getVegid() {
		return vegid;
	}

	public void setVegid(int vegid) {
		this.vegid = vegid;
	}

	public int getVegcount() {
		return vegcount;
	}

	public void setVegcount(int vegcount) {
		this.vegcount = vegcount;
	}

	public int getVegtype() {
		return vegtype;
	}

	public void setVegtype(int vegtype) {
		this.vegtype = vegtype;
	}

	public int getVegspecid() {
		return vegspecid;
	}

	public void setVegspecid(int vegspecid) {
		this.vegspecid = vegspecid;
	}

	public int getRent() {
		return rent;
	}

	public void setRent(int rent) {
		this.rent = rent;
	}

}
