package com.sylelin.bio.common;

/**
 * Stand-in for the payment service of pay method 3 (online payment). No real payment service can
 * be reached from this build, so this stand-in takes the request, moves no money and always
 * answers "unpaid"; the order then stays unpaid on the server.
 */
public class PaymentService {

	/** 支付完成 */
	public static final String PAID = "paid";
	/** 未支付 */
	public static final String UNPAID = "unpaid";

	/**
	 * 把订单交给支付服务支付
	 * 
	 * @param ordernum 订单号
	 * @param paymoney 支付金额
	 * @return 支付服务的回答：PAID或UNPAID，本替身总是UNPAID
	 */
	public static String pay(String ordernum, String paymoney) {
		// Every call answers UNPAID, so the order always stays unpaid; callers must compare with
		// PAID.equals.
		return UNPAID;
	}

}
