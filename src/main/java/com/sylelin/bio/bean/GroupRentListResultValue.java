/*
 * Outermost object of the group rent list response: the "resultvalue" key maps to
 * GroupRentListResult, which carries the list, so reaching it takes two getters.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupRentListResultValue implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("resultvalue")
	private GroupRentListResult resultvalue;

	public GroupRentListResult getResultvalue() {
		return resultvalue;
	}

	public void setResultvalue(GroupRentListResult resultvalue) {
		this.resultvalue = resultvalue;
	}
	
	

}
