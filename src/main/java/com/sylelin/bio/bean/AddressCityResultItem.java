package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One city of a province. cityno is the code sent back when districts are asked for or an
 * address is saved.
 */
public class AddressCityResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("cityno")
	private String cityno;

	@SerializedName("cityname")
	private String cityname;

	public String getCityno() {
		return cityno;
	}

	public void setCityno(String cityno) {
		this.cityno = cityno;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

}
