/*
 * Carries orders from the cart through ShoppingCartAddressActivity to the pay and transfer
 * screens. It checks both what these screens show and what the test server's Store records.
 * checkout(cart) clicks "next", takes the intent it started and builds the checkout screen with an
 * ActivityController, so a test can pause and resume it. It then waits for the pay-way spinner to
 * fill, which marks the order info as loaded. Tests that place an order first note the order
 * count, then read orders.get(0) as the new order after the count grows by one. Money is compared
 * through Store.money, which renders amounts with two decimals.
 */
package com.sylelin.bio.ui;

import static com.sylelin.bio.ui.CartJobsTest.addToCart;
import static com.sylelin.bio.ui.CartJobsTest.cart;
import static com.sylelin.bio.ui.CartJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.wy.common.AppClient;

import stub.Store;

/**
 * Jobs 9-11: checkout (order info, address, postage, coupon, points, invoice, create order), the pay
 * screen of pay method 3 with the payment-service stand-in, and the transfer screen of pay method 4.
 */
public class CheckoutJobsTest extends AppTestCase {

	@Before
	public void resetShopState() {
		// Clearing the current item and temporary address keeps one test's picked goods or address
		// out of the next.
		CommAppContext.setShoppingCartItem(null);
		CommAppContext.setShopAddressTemp(null);
	}

	/** "Next" in the cart, then the checkout screen it starts, with the stand-in's order info loaded. */
	private static ActivityController<ShoppingCartAddressActivity> checkout() {
		return checkout(cart());
	}

	private static ActivityController<ShoppingCartAddressActivity> checkout(ShoppingCartActivity cart) {
		cart.findViewById(R.id.shopping_cart_next_btn).performClick();
		Intent intent = waitForStarted(cart);
		// An ActivityController rather than start keeps the lifecycle in the test's hands;
		// anotherAddressPickedFromTheAddressList pauses and resumes it.
		ActivityController<ShoppingCartAddressActivity> controller = Robolectric
				.buildActivity(ShoppingCartAddressActivity.class, intent).setup();
		Spinner payWays = (Spinner) controller.get().findViewById(R.id.shopping_cart_address_pay_way_sp);
		// The pay-way spinner fills only once the order info has loaded, so its count is the load
		// signal.
		waitUntil(() -> payWays.getAdapter().getCount() > 0);
		return controller;
	}

	/** The checkout screen opened again for the cart as it is now, its order info loaded. */
	private static ShoppingCartAddressActivity opened() {
		// Started with an empty intent rather than the cart's; postageByTheOrderTotal relies on
		// each opening showing the cart's current total.
		ShoppingCartAddressActivity checkout = start(ShoppingCartAddressActivity.class, new Intent());
		Spinner payWays = (Spinner) checkout.findViewById(R.id.shopping_cart_address_pay_way_sp);
		waitUntil(() -> payWays.getAdapter().getCount() > 0);
		return checkout;
	}

	private static void select(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// The always-true wait lets the selection listeners run before the test reads the screen.
		waitUntil(() -> true);
	}

	@Test
	public void checkoutCreatesTheOrderAndOpensThePayScreen() {
		loginAs("lily", "123456");
		// The cart line added under the other account must survive this member's order, as the
		// last assertion checks.
		addToCart(103, 0, 1); // another member's checked line on this device
		loginAs("demo", "123456"); // login() would return at once on lily's user info and start Home later
		addToCart(101, 0, 1);
		addToCart(102, 0, 1);
		ShoppingCartActivity cart = cart();
		// Unchecking the second row leaves only spinach in the order: 12.80 + 20 postage = 32.80.
		CartJobsTest.row(cart, 1).findViewById(R.id.listview_item_shopping_cart_cb).performClick(); // not this one

		ShoppingCartAddressActivity checkout = checkout(cart).get();
		assertEquals("张三 13800000000", text(checkout, R.id.shopping_cart_address_nameandtel_tv));
		assertEquals("北京市北京市朝阳区", text(checkout, R.id.shopping_cart_address_member_address_tv));
		assertEquals("农场路1号", text(checkout, R.id.shopping_cart_address_address_tv));
		assertEquals(3, ((Spinner) checkout.findViewById(R.id.shopping_cart_address_invoice_sp)).getAdapter().getCount());
		assertEquals(4, ((Spinner) checkout.findViewById(R.id.shopping_cart_address_pay_way_sp)).getAdapter().getCount());
		assertEquals("20", text(checkout, R.id.shopping_cart_address_postage_tv));
		assertEquals("￥32.80", text(checkout, R.id.shopping_cart_address_total_price_tv));

		// Spinner position 2 becomes pay method 3, which opens the pay screen; the order is stored
		// with status 5 and unpaid.
		select(checkout, R.id.shopping_cart_address_pay_way_sp, 2); // 在线支付
		checkout.findViewById(R.id.shopping_cart_address_complete_btn).performClick();
		Intent pay = waitForStarted(checkout);
		assertEquals(ShoppingCartPayActivity.class.getName(), pay.getComponent().getClassName());
		// The pay intent carries the order number, which the Store looks up.
		Store.Order order = server.getStore().order(pay.getStringExtra("ordernum"));
		assertEquals(demo().id, order.memberId);
		assertEquals(1, order.lines.size());
		assertEquals("有机菠菜", order.lines.get(0).name);
		assertEquals("12.80", Store.money(order.goodsmoney));
		assertEquals("20.00", Store.money(order.postage));
		assertEquals("32.80", Store.money(order.money));
		assertEquals(3, order.paymethod);
		assertEquals(5, order.status);
		assertTrue(checkout.isFinishing());
		// Only checked lines leave the cart: the unchecked lettuce stays for this member, and the
		// other account keeps its one line.
		List<String> left = rows(cart());
		assertEquals(1, left.size());
		assertTrue(left.get(0), left.get(0).startsWith("有机生菜"));
		loginAs("lily", "123456");
		assertEquals(1, rows(cart()).size());
	}

	@Test
	public void payScreenShowsTheOrderAndTheOrderStaysUnpaid() {
		login();
		Store.Order order = null;
		// The store must already hold a pay-method-3, status-5 order for the demo member; the loop
		// keeps the last match.
		for (Store.Order o : server.getStore().orders) {
			if (o.memberId == demo().id && o.paymethod == 3 && o.status == 5) {
				order = o;
			}
		}
		String number = order.number;
		ShoppingCartPayActivity pay = start(ShoppingCartPayActivity.class, new Intent().putExtra("ordernum", number));
		waitUntil(() -> text(pay, R.id.shopping_cart_pay_orderid_tv).equals(number));
		assertEquals("￥" + Store.money(order.money), text(pay, R.id.shopping_cart_pay_money_tv));

		pay.findViewById(R.id.shopping_cart_pay_complete_btn).performClick();
		// Completing without a payment only shows a toast and an unpaid label; the stored order
		// stays unpaid at status 5.
		waitForToast("支付未完成，订单未支付");
		assertEquals("未支付", text(pay, R.id.shopping_cart_pay_alipay_tv));
		assertFalse(order.paid);
		assertEquals(5, order.status);
	}

	@Test
	public void bankTransferOpensTheTransferScreen() {
		login();
		addToCart(301, 0, 1);
		ShoppingCartAddressActivity checkout = checkout().get();
		// Position 3 becomes pay method 4 and starts the transfer screen in place of the pay
		// screen.
		select(checkout, R.id.shopping_cart_address_pay_way_sp, 3); // 银行转账
		checkout.findViewById(R.id.shopping_cart_address_complete_btn).performClick();
		Intent intent = waitForStarted(checkout);
		assertEquals(ShoppingCartTransfersActivity.class.getName(), intent.getComponent().getClassName());

		String number = intent.getStringExtra("ordernum");
		ShoppingCartTransfersActivity transfer = start(ShoppingCartTransfersActivity.class, intent);
		waitUntil(() -> text(transfer, R.id.shopping_cart_transfers_order_tv).equals(number));
		assertEquals("有机农场配送中心", text(transfer, R.id.shopping_cart_transfers_receiver_tv));
		assertEquals("￥29.80", text(transfer, R.id.shopping_cart_transfers_money_tv));
		assertEquals("6222 0000 1234 5678", text(transfer, R.id.shopping_cart_transfers_account_tv));
		assertEquals("中国工商银行北京朝阳支行", text(transfer, R.id.shopping_cart_transfers_bank_tv));
		// The order was stored with pay method 4.
		assertEquals(4, server.getStore().order(number).paymethod);
	}

	@Test
	public void anotherAddressPickedFromTheAddressList() {
		login();
		// This gives the member a second address, so the list below holds two.
		AppClient.addAddress("13900000001", "李四", "科技路8号", 1, "440000", "440300", "440305");
		addToCart(101, 0, 1);
		ActivityController<ShoppingCartAddressActivity> controller = checkout();
		ShoppingCartAddressActivity checkout = controller.get();
		// back from the address list without picking one: the default address stays
		controller.pause().resume();
		assertEquals("北京市北京市朝阳区", text(checkout, R.id.shopping_cart_address_member_address_tv));
		checkout.findViewById(R.id.shopping_cart_address_ly).performClick();
		AddressConfigActivity addresses = start(AddressConfigActivity.class, waitForStarted(checkout));
		ListView list = (ListView) addresses.findViewById(R.id.address_config_lv);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		// Tapping the second address picks it and finishes the list screen.
		list.getAdapter().getView(1, null, list).findViewById(R.id.listview_item_address_config_info_ly).performClick();
		assertTrue(addresses.isFinishing());

		// The checkout screen picks up the chosen address only on resume.
		controller.pause().resume();
		assertEquals("李四 13900000001", text(checkout, R.id.shopping_cart_address_nameandtel_tv));
		assertEquals("广东省深圳市南山区", text(checkout, R.id.shopping_cart_address_member_address_tv));
		assertEquals("科技路8号", text(checkout, R.id.shopping_cart_address_address_tv));
		int orders = server.getStore().orders.size();
		select(checkout, R.id.shopping_cart_address_pay_way_sp, 1); // 货到付款
		checkout.findViewById(R.id.shopping_cart_address_complete_btn).performClick();
		// Cash on delivery places the order and empties the cart without opening another screen,
		// so the wait watches the cart.
		waitUntil(() -> rows(cart()).isEmpty());
		assertEquals(orders + 1, server.getStore().orders.size());
		Store.Order order = server.getStore().orders.get(0);
		assertEquals("李四", order.name);
		// The stored address joins the region text and the street line.
		assertEquals("广东省深圳市南山区科技路8号", order.address);
	}

	@Test
	public void postageByTheOrderTotal() {
		login();
		addToCart(503, 0, 4); // 72.00
		ShoppingCartAddressActivity checkout = opened();
		// Goods at 18.00 each: 4 make 72.00, postage 20, total 92.00.
		assertEquals("20", text(checkout, R.id.shopping_cart_address_postage_tv));
		assertEquals("￥92.00", text(checkout, R.id.shopping_cart_address_total_price_tv));
		addToCart(503, 0, 1); // 90.00
		checkout = opened();
		// One more makes 5 × 18.00 = 90.00, postage 10, total 100.00.
		assertEquals("10", text(checkout, R.id.shopping_cart_address_postage_tv));
		assertEquals("￥100.00", text(checkout, R.id.shopping_cart_address_total_price_tv));
		addToCart(503, 0, 5); // 180.00
		checkout = opened();
		// Five more make 10 × 18.00 = 180.00, postage 0, total 180.00.
		assertEquals("0", text(checkout, R.id.shopping_cart_address_postage_tv));
		assertEquals("￥180.00", text(checkout, R.id.shopping_cart_address_total_price_tv));
	}

	/** The back office gives demo 5000 points, and demo logs in: the points demo then has. */
	private static int withPoints() {
		// The store is changed under its own lock, since the server serves requests from it.
		synchronized (server.getStore()) {
			server.getStore().addPoints(demo(), 5000, "活动赠送");
		}
		login();
		// The balance is read only after login, so it includes the 5000 points just given.
		return Integer.parseInt(CommAppContext.getUserInfo().getIntegral());
	}

	@Test
	public void pointsCouponInvoiceAndTheMemberAfterTheOrder() {
		int points = withPoints();
		addToCart(101, 0, 1); // 12.80 + 20 postage
		ShoppingCartAddressActivity checkout = checkout().get();
		EditText pointsField = (EditText) checkout.findViewById(R.id.shopping_cart_address_integral_et);
		assertEquals("您有" + points + "菜豆可用", pointsField.getHint().toString());

		type(checkout, R.id.shopping_cart_address_coupon_et, "BAD");
		checkout.findViewById(R.id.shopping_cart_address_coupon_btn).performClick();
		waitForToast("优惠券无效");
		type(checkout, R.id.shopping_cart_address_coupon_et, "VEG90");
		checkout.findViewById(R.id.shopping_cart_address_coupon_btn).performClick();
		waitUntil(() -> checkout.findViewById(R.id.shopping_cart_address_coupon_show_ly).getVisibility() == View.VISIBLE);
		assertEquals("90", text(checkout, R.id.shopping_cart_address_coupon_tv));
		// The VEG90 coupon takes 90 percent of the whole total with postage: 32.80 × 0.9 = 29.52.
		assertEquals("￥29.52", text(checkout, R.id.shopping_cart_address_total_price_tv));

		// limited by the balance, then by the total after the coupon; 100 points are 1 yuan
		type(checkout, R.id.shopping_cart_address_integral_et, String.valueOf(points + 1));
		// A value above the balance is refused and the field is cleared.
		assertTrue(ShadowToast.showedToast("输入积分已超过可用积分，请重新输入"));
		assertEquals("", pointsField.getText().toString());
		type(checkout, R.id.shopping_cart_address_integral_et, "2953");
		// 2953 points are 29.53 yuan, above the 29.52 left after the coupon, so they are refused;
		// 2952 fits exactly.
		assertTrue(ShadowToast.showedToast("积分兑换金额已超过本次消费金额，请重新输入"));
		assertEquals("", pointsField.getText().toString());
		type(checkout, R.id.shopping_cart_address_integral_et, "2952");
		assertEquals("29.52", text(checkout, R.id.shopping_cart_address_integral_tv));
		type(checkout, R.id.shopping_cart_address_integral_et, "300");
		checkout.findViewById(R.id.shopping_cart_address_integral_use_btn).performClick();
		assertEquals("3", text(checkout, R.id.shopping_cart_address_integral_show_tv));
		// 300 points take 3.00 off: 29.52 − 3.00 = 26.52.
		assertEquals("￥26.52", text(checkout, R.id.shopping_cart_address_total_price_tv));

		select(checkout, R.id.shopping_cart_address_invoice_sp, 2); // 公司
		assertEquals(View.VISIBLE, checkout.findViewById(R.id.shopping_cart_address_invoice_company_ly).getVisibility());
		checkout.findViewById(R.id.shopping_cart_address_complete_btn).performClick();
		// The company invoice needs a company name before the order is placed.
		assertTrue(ShadowToast.showedToast("请填写公司名称"));
		type(checkout, R.id.shopping_cart_address_invoice_company_et, "绿色科技有限公司");

		// pay method 1 (balance, 200.00): paid at once, the screen stays
		int orders = server.getStore().orders.size();
		checkout.findViewById(R.id.shopping_cart_address_complete_btn).performClick();
		// The default pay method pays from the balance at once, so the member's points drop by the
		// 300 used.
		waitUntil(() -> CommAppContext.getUserInfo().getIntegral().equals(String.valueOf(points - 300)));
		assertTrue(rows(cart()).isEmpty());
		assertEquals(orders + 1, server.getStore().orders.size());
		Store.Order order = server.getStore().orders.get(0);
		assertEquals("VEG90", order.couponno);
		assertEquals(300, order.integralcount);
		assertEquals("26.52", Store.money(order.money));
		assertEquals("绿色科技有限公司", order.invoicecompany);
		assertTrue(order.paid);
		// Balance 200.00 − 26.52 = 173.48. The member's level is refreshed from the server too.
		assertEquals("173.48", CommAppContext.getUserInfo().getMoney());
		assertEquals(server.getStore().level(demo()), CommAppContext.getUserInfo().getLevel());
		// Unlike online payment, the balance order leaves the checkout screen open.
		assertFalse(checkout.isFinishing());
	}

	@Test
	public void pointsTakenBeforeACouponStillFitTheTotalAfterIt() {
		int points = withPoints();
		addToCart(101, 0, 1); // 12.80 + 20 postage
		ShoppingCartAddressActivity checkout = checkout().get();
		type(checkout, R.id.shopping_cart_address_integral_et, "3280");
		checkout.findViewById(R.id.shopping_cart_address_integral_use_btn).performClick();
		// 3280 points are 32.80 yuan, the whole total, leaving 0.0. This total shows one decimal
		// where other totals show two.
		assertEquals("￥0.0", text(checkout, R.id.shopping_cart_address_total_price_tv));

		// the coupon leaves 26.24: the 32.80 of points are refused and typed anew
		type(checkout, R.id.shopping_cart_address_coupon_et, "VEG80");
		checkout.findViewById(R.id.shopping_cart_address_coupon_btn).performClick();
		// VEG80 leaves 32.80 × 0.8 = 26.24, below the 32.80 of points already applied. The points
		// are therefore refused, and the points field is shown again for new input.
		waitForToast("积分兑换金额已超过本次消费金额，请重新输入");
		assertEquals("￥26.24", text(checkout, R.id.shopping_cart_address_total_price_tv));
		assertEquals(View.VISIBLE, checkout.findViewById(R.id.shopping_cart_address_integral_edit_ly).getVisibility());
		type(checkout, R.id.shopping_cart_address_integral_et, "624");
		checkout.findViewById(R.id.shopping_cart_address_integral_use_btn).performClick();
		// 624 points take 6.24 off: 26.24 − 6.24 = 20.0.
		assertEquals("￥20.0", text(checkout, R.id.shopping_cart_address_total_price_tv));
		select(checkout, R.id.shopping_cart_address_pay_way_sp, 1); // 货到付款
		checkout.findViewById(R.id.shopping_cart_address_complete_btn).performClick();
		waitUntil(() -> CommAppContext.getUserInfo().getIntegral().equals(String.valueOf(points - 624)));
		// The order records exactly the 624 points used, and the member's balance drops by the
		// same amount.
		assertEquals(624, server.getStore().orders.get(0).integralcount);
	}
}
