package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One saved address of the member. It is passed between screens as a Serializable extra.
 */
public class AddressConfigResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("addressid")
	private int addressId;

	@SerializedName("name")
	private String name;

	@SerializedName("tel")
	private String tel;

	/**
	 * Province, city and district as display text; address holds the street part only.
	 */
	@SerializedName("addressprefix")
	private String addressprefix;

	@SerializedName("address")
	private String address;

	/**
	 * 0 marks the default address, any other value an ordinary one. A missing key also reads
	 * as 0.
	 */
	@SerializedName("isdefault")
	private int isdefault;

	@SerializedName("provinceno")
	private String provinceno;

	@SerializedName("cityno")
	private String cityno;

	@SerializedName("districtno")
	private String districtno;

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddressprefix() {
		return addressprefix;
	}

	public void setAddressprefix(String addressprefix) {
		this.addressprefix = addressprefix;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}

	public String getProvinceno() {
		return provinceno;
	}

	public void setProvinceno(String provinceno) {
		this.provinceno = provinceno;
	}

	public String getCityno() {
		return cityno;
	}

	public void setCityno(String cityno) {
		this.cityno = cityno;
	}

	public String getDistrictno() {
		return districtno;
	}

	public void setDistrictno(String districtno) {
		this.districtno = districtno;
	}

}
