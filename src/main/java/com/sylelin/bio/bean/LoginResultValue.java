/*
 * Outer wrapper of the login response, mapping the "resultvalue" key into LoginResult, so a
 * payload reads {"resultvalue":{"result":{...}}}.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResultValue implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("resultvalue")
	private LoginResult resultvalue;

	public LoginResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(LoginResult resultvalue) {
		this.resultvalue = resultvalue;
	}

}
