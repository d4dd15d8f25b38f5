/*
 * Pairs a type's numeric id with its display name, read by Gson from "typeid" and "typename"; a
 * missing typeid leaves 0 and a missing typename leaves null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One knowledge type.
 */
public class KnowledgeTypeResultItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("typeid")
	private int typeId;

	@SerializedName("typename")
	private String typename;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

}
