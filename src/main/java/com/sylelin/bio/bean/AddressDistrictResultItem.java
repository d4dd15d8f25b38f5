package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One district of a city, identified by districtno.
 */
public class AddressDistrictResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("districtno")
	private String districtno;

	@SerializedName("districtname")
	private String districtname;

	public String getDistrictno() {
		return districtno;
	}

	public void setDistrictno(String districtno) {
		this.districtno = districtno;
	}

	public String getDistrictname() {
		return districtname;
	}

	public void setDistrictname(String districtname) {
		this.districtname = districtname;
	}

}
