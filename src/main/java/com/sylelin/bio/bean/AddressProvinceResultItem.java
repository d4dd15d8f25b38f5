package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One province. provinceno is the code sent back when cities are asked for or an address
 * is saved.
 */
public class AddressProvinceResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Kept as a String so the code goes back exactly as received; no numeric parsing or formatting
	 * touches it.
	 */
	@SerializedName("provinceno")
	private String provinceno;

	@SerializedName("provincename")
	private String provincename;

	public String getProvinceno() {
		return provinceno;
	}

	public void setProvinceno(String provinceno) {
		this.provinceno = provinceno;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

}
