/*
 * One invoice option: Gson binds an int code to "invoicecode" and its display text to
 * "invoicestr", leaving the code at 0 and the text at null when their keys are absent.
 */
package com.sylelin.bio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderInfoResultItemInvoice implements Serializable{

	private static final long serialVersionUID = -2806100607978597248L;
	
	@SerializedName("invoicecode")
	private int invoicecode;
	
	@SerializedName("invoicestr")
	private String invoicestr;

	public int getInvoicecode() {
		return invoicecode;
	}

	public void setInvoicecode(int invoicecode) {
		this.invoicecode = invoicecode;
	}

	public String getInvoicestr() {
		return invoicestr;
	}

	public void setInvoicestr(String invoicestr) {
		this.invoicestr = invoicestr;
	}

}
