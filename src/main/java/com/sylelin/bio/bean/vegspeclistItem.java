/*
 * Gson-bound spec entry with an int id and a string spec and price.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One spec entry.
 */
public class vegspeclistItem implements Serializable {

    private static final long serialVersionUID = -2806100607978597248L;



    /**
     * A missing key leaves 0; a quoted number such as "7" is read as 7, but non-numeric text fails
     * the whole parse.
     */
    @SerializedName("vegspecid")
    private int vegspecid;
    @SerializedName("vegspec")
    private String vegspec;
    /**
     * The price stays text; a JSON number 12.50 arrives as "12.50".
     */
    @SerializedName("vegprice")
    private String vegprice;

    public int getVegspecid() {
        return vegspecid;
    }

    public void setVegspecid(int vegspecid) {
        this.vegspecid = vegspecid;
    }

    public String getVegspec() {
        return vegspec;
    }

    public void setVegspec(String vegspec) {
        this.vegspec = vegspec;
    }

    public String getVegprice() {
        return vegprice;
    }

    public void setVegprice(String vegprice) {
        this.vegprice = vegprice;
    }
}
