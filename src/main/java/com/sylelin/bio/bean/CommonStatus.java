package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The status part shared by every answer, read from the top-level "resultstatus" key. The rest of
 * the answer ("resultvalue") is left to the bean of each request.
 */
public class CommonStatus implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Null when the answer has no "resultstatus" key.
	 */
	@SerializedName("resultstatus")
	private ResultStatus resultStatus;

	/**
	 * Gson ignores unknown keys, so any answer parses into this class and everything besides
	 * "resultstatus" is skipped.
	 */
	public ResultStatus getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(ResultStatus resultStatus) {
		this.resultStatus = resultStatus;
	}

}
