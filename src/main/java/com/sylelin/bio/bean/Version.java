/*
 * Top of the version reply: the lowercase "resultvalue" key fills the camelCase field, and that
 * VersionResult carries the "result" object.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Version implements Serializable {

    private static final long serialVersionUID = -2806100607978597248L;
    @SerializedName("resultvalue")
    private VersionResult resultValue;

    public VersionResult getResultValue() {
        return resultValue;
    }

    public void setResultValue(VersionResult resultValue) {
        this.resultValue = resultValue;
    }
}
