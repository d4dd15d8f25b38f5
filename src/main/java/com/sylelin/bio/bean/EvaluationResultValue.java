package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer wrapper. The expected JSON shape is {"resultvalue":{"result":[...]}}, read through
 * EvaluationResult.
 */
public class EvaluationResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Null when the answer has no "resultvalue" key; check it before calling getTotalItem().
	 */
	@SerializedName("resultvalue")
	private EvaluationResult resultvalue;

	public EvaluationResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(EvaluationResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
