/*
 * Gson copies the three JSON keys into same-named String fields; none is parsed, so createdate
 * stays exactly the text sent, and a missing key leaves null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One evaluation of a goods item.
 */
public class EvaluationResultItem implements Serializable {

	/**
	 * Fixed class version for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -2806100607978597248L;

	@SerializedName("membername")
	private String membername;

	@SerializedName("createdate")
	private String createdate;

	@SerializedName("content")
	private String content;

	public String getMembername() {
		return membername;
	}

	public void setMembername(String membername) {
		this.membername = membername;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
