/*
 * A plain holder of four int values with no JSON annotations, so a reflection-based mapper such as
 * Gson would use the field names themselves as keys, and renaming a field renames its key; an
 * unset field reads as 0.
 */
package com.sylelin.bio.bean;

public class PayOrderInfoCheckItem {
	
	private int vegid;
	
	private int count;
	
	private int vegtype;
	
	private int vegspecid;
	
	public int getVegid() {
		return vegid;
	}
	
	public void setVegid(int vegid) {
		this.vegid = vegid;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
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

	
}
