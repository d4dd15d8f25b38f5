/*
 * Outer wrapper whose "resultvalue" key Gson parses into a TransfersResult, read through
 * getResultvalue; JsonParser.getTransfersResultValue builds it.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransfersResultValue implements Serializable {
    private static final long serialVersionUID = -2806100607978597248L;
    @SerializedName("resultvalue")
    private TransfersResult resultvalue;


    public TransfersResult getResultvalue() {
        return resultvalue;
    }

    public void setResultvalue(TransfersResult resultvalue) {
        this.resultvalue = resultvalue;
    }
}
