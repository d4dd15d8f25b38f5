/*
 * Gson fills the version number, its display name and the download link from the keys in the
 * annotations.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The newest app version the server offers.
 */
public class VersionItem implements Serializable {

	private static final long serialVersionUID = -2806100607978597248L;

	/**
	 * Compared with the installed versionCode; a missing key reads as 0.
	 */
	@SerializedName("versioncode")
	private int versioncode;

	@SerializedName("versionname")
	private String versionname;

	@SerializedName("downloadurl")
	private String downloadurl;

	public int getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

}
