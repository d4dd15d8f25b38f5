/*
 * Holds one order's details as Gson maps them from the "result" object of the order details
 * response. These cover the order number, amounts, payment and sendtype codes, invoice fields,
 * recipient contact, and the "orderdetailveg" list of OrderDetailsVegResultItem lines. Each
 * accessor only reads or writes its field, and no amount is computed or checked against another.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailsResultItem implements Serializable{
	
	private static final long serialVersionUID = -2806100607978597248L;
	@SerializedName("number")
	private String number;
	/**
	 * Amounts (money, totalmoeny, appendfee) are strings, so callers parse them, and nothing here
	 * ties totalmoeny to money plus appendfee.
	 */
	@SerializedName("money")
	private String money;
	/**
	 * The int codes paymethod, sendtype, invoicetitle and orderstatus read 0 when their key is
	 * missing, which cannot be told apart from a 0 the server sent.
	 */
	@SerializedName("paymethod")
	private int paymethod;
	@SerializedName("paymethodstr")
	private String paymethodstr;
	@SerializedName("sendtype")
	private int sendtype;
	@SerializedName("invoicetitle")
	private int invoicetitle;
	@SerializedName("invoicecompanyname")
	private String invoicecompanyname;
	@SerializedName("invoicecontent")
	private String invoicecontent;
	@SerializedName("createdate")
	private String createdate;
	@SerializedName("orderstatus")
	private int orderstatus;
	/**
	 * The field is named statustr but the JSON key is "statusstr", and its accessors follow the
	 * field name, so getStatustr returns the server's statusstr text.
	 */
	@SerializedName("statusstr")
	private String statustr;
	/**
	 * The key "totalmoeny" must stay spelled as written, since Gson matches the annotation string
	 * exactly.
	 */
	@SerializedName("totalmoeny")
	private String totalmoeny;
	@SerializedName("name")
	private String name;
	@SerializedName("address")
	private String address;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("appendfee")
	private String appendfee;
	
	public String getPaymethodstr() {
		return paymethodstr;
	}

	public void setPaymethodstr(String paymethodstr) {
		this.paymethodstr = paymethodstr;
	}

	public String getAppendfee() {
		return appendfee;
	}

	public void setAppendfee(String appendfee) {
		this.appendfee = appendfee;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public int getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(int orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getStatustr() {
		return statustr;
	}

	public void setStatustr(String statustr) {
		this.statustr = statustr;
	}

	public String getTotalmoeny() {
		return totalmoeny;
	}

	public void setTotalmoeny(String totalmoeny) {
		this.totalmoeny = totalmoeny;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(int paymethod) {
		this.paymethod = paymethod;
	}

	public int getSendtype() {
		return sendtype;
	}

	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}

	public int getInvoicetitle() {
		return invoicetitle;
	}

	public void setInvoicetitle(int invoicetitle) {
		this.invoicetitle = invoicetitle;
	}

	public String getInvoicecompanyname() {
		return invoicecompanyname;
	}

	public void setInvoicecompanyname(String invoicecompanyname) {
		this.invoicecompanyname = invoicecompanyname;
	}

	public String getInvoicecontent() {
		return invoicecontent;
	}

	public void setInvoicecontent(String invoicecontent) {
		this.invoicecontent = invoicecontent;
	}

	/**
	 * Declared after the accessors, but Gson binds fields regardless of position; a missing
	 * "orderdetailveg" key leaves this list null rather than empty.
	 */
	@SerializedName("orderdetailveg")
	private ArrayList<OrderDetailsVegResultItem> orderdetailveg;

	public ArrayList<OrderDetailsVegResultItem> getOrderdetailveg() {
		return orderdetailveg;
	}

	public void setOrderdetailveg(ArrayList<OrderDetailsVegResultItem> orderdetailveg) {
		this.orderdetailveg = orderdetailveg;
	}
	
}
