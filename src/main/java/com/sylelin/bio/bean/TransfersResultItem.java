/*
 * Holds one transfer row read from JSON: five string fields (order number, payee, amount, account,
 * opening bank), each tied to a fixed JSON key by @SerializedName, so renaming a field in Java
 * leaves the key it reads unchanged.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransfersResultItem implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2806100607978597248L;

    @SerializedName("ordernum")
    private String ordernum;
    @SerializedName("payee")
    private String payee;
    /**
     * The amount stays text; a JSON number such as 12.50 is read as the string "12.50", with no
     * numeric parsing here.
     */
    @SerializedName("paymoney")
    private String paymoney;
    @SerializedName("account")
    private String account;
    @SerializedName("openingbank")
    private String openingbank;


    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOpeningbank() {
        return openingbank;
    }

    public void setOpeningbank(String openingbank) {
        this.openingbank = openingbank;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }
}
