package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Code and message of an answer: 0 success, 2 session error, 3 update check; for any other code
 * the message is shown to the user.
 */
public class ResultStatus implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * A missing key reads as 0.
	 */
	@SerializedName("code")
	private int code;

	/**
	 * Shown to the user for codes other than 0, 2 and 3; null when the key is missing.
	 */
	@SerializedName("message")
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
