/*
 * Middle layer of the version reply; Gson fills versionItem from the "result" key, so a missing
 * key leaves it null.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionResult implements Serializable {

    private static final long serialVersionUID = -2806100607978597248L;

    @SerializedName("result")
    private VersionItem versionItem;

    public VersionItem getVersionItem() {
        return versionItem;
    }

    public void setVersionItem(VersionItem versionItem) {
        this.versionItem = versionItem;
    }
}
