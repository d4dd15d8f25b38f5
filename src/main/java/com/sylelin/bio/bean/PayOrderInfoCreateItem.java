/*
 * Collects the values for creating an order, including its list of
 * PayOrderInfoCreateOrderDetailItem lines, into one object. The object is built through a
 * nine-argument constructor and can be changed afterwards through its setters. It carries no JSON
 * annotations, so a reflection-based mapper such as Gson would use the field names as keys.
 */
package com.sylelin.bio.bean;

import java.util.ArrayList;

public class PayOrderInfoCreateItem {
	
	private String appendfee;
	
	private int memberaddressid;
	
	private int integralcount;
	
	private String couponno;
	
	private String remark;
	
	private int paymethod;
	
	private int invoicetitle;
	
	private String invoicecompanyname;
	
	/**
	 * This field keeps the caller's own list, not a copy, so adding or removing lines on that list
	 * after construction changes what this object carries.
	 */
	private ArrayList<PayOrderInfoCreateOrderDetailItem> orderdetail;
	
	/**
	 * Assigns each parameter to the field of the same name, once each, in an order that differs
	 * from the parameter order. Several adjacent String and int parameters share a type, so
	 * swapped arguments would still compile and must be checked against the declared order.
	 */
	public PayOrderInfoCreateItem(String appendfee, int memberaddressid, int integralcount,
					String couponno, String remark, int paymethod, int invoicetitle, 
					String invoicecompanyname, ArrayList<PayOrderInfoCreateOrderDetailItem> orderdetail) {
		super();
		this.appendfee = appendfee;
		this.memberaddressid = memberaddressid;
		this.orderdetail = orderdetail;
		this.remark = remark;
		this.integralcount = integralcount;
		this.couponno = couponno;
		this.invoicetitle = invoicetitle;
		this.invoicecompanyname = invoicecompanyname;
		this.paymethod = paymethod;
		
	}

	public int getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(int paymethod) {
		this.paymethod = paymethod;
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


	public String getAppendfee() {
		return appendfee;
	}
	
	public void setAppendfee(String appendfee) {
		this.appendfee = appendfee;
	}
	
	public int getMemberaddressid() {
		return memberaddressid;
	}
	
	public void setMemberaddressid(int memberaddressid) {
		this.memberaddressid = memberaddressid;
	}
	
	public int getIntegralcount() {
		return integralcount;
	}
	
	public void setIntegralcount(int integralcount) {
		this.integralcount = integralcount;
	}
	
	public String getCouponno() {
		return couponno;
	}
	
	public void setCouponno(String couponno) {
		this.couponno = couponno;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public ArrayList<PayOrderInfoCreateOrderDetailItem> getOrderdetail() {
		return orderdetail;
	}
	
	public void setOrderdetail(ArrayList<PayOrderInfoCreateOrderDetailItem> orderdetail) {
		this.orderdetail = orderdetail;
	}

	
}
