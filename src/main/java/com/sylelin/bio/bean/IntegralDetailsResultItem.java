/*
 * One entry of the integral detail list, filled by Gson from an element of the "integraldetail"
 * array in IntegralResultItem; every field is a plain copy of a JSON key, with no checks.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntegralDetailsResultItem implements Serializable {
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("createdate")
	private String createdate;
	@SerializedName("sourcetype")
	private String sourcetype;
	@SerializedName("integral")
	private String integral;
	/**
	 * The response carries both a numeric status and its text form statusstr; nothing here keeps
	 * the two consistent, so they match only as far as the server sends them matching.
	 */
	@SerializedName("statusstr")
	private String statusstr;
	@SerializedName("status")
	private int status;

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getStatusstr() {
		return statusstr;
	}

	public void setStatusstr(String statusstr) {
		this.statusstr = statusstr;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
