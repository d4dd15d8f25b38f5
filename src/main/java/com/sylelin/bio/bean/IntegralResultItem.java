/*
 * Carries the integral summary: the total, kept as text, and the detail entries parsed from the
 * "integraldetail" array into IntegralDetailsResultItem objects.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IntegralResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	/**
	 * The total is a string, and nothing here checks that it equals the sum of the detail entries.
	 */
	@SerializedName("totalintegral")
	private String totalintegral;
	@SerializedName("integraldetail")
	private ArrayList<IntegralDetailsResultItem> integraldetail;

	public String getTotalintegral() {
		return totalintegral;
	}

	public void setTotalintegral(String totalintegral) {
		this.totalintegral = totalintegral;
	}

	public ArrayList<IntegralDetailsResultItem> getIntegraldetail() {
		return integraldetail;
	}

	public void setIntegraldetail(ArrayList<IntegralDetailsResultItem> integraldetail) {
		this.integraldetail = integraldetail;
	}

}
