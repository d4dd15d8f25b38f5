/*
 * Top of the integral response: Gson maps the "resultvalue" key into IntegralResult, giving the
 * shape {"resultvalue":{"result":{"totalintegral":...,"integraldetail":[...]}}}.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntegralResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("resultvalue")
	private IntegralResult resultvalue;

	public IntegralResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(IntegralResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
