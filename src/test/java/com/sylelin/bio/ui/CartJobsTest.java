/*
 * Drives the goods-detail and cart screens under Robolectric by clicking their views, then reads
 * back what the rows, totals, toasts and started intents show. The static helpers detail,
 * addToCart, rows, row and cart open a screen and wait with AppTestCase.waitUntil until its
 * asynchronous loading has landed, and CheckoutJobsTest reuses addToCart, cart, rows and row.
 * State is shared through CommAppContext, whose current cart item and temporary shop address are
 * cleared before each test, and through the cart storage. Within one test that storage keeps its
 * lines across every screen that is opened.
 */
package com.sylelin.bio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;

/**
 * Jobs 7 and 8: add to cart from the goods detail (buy now, add to cart, group buy, group rent; guests
 * go to login; points goods need enough points left), and the cart (order of the lines, plus and minus,
 * checking, delete, totals, "next" with the stand-in's match check). The cart is the app's ORMLite
 * database, fresh for every test.
 */
public class CartJobsTest extends AppTestCase {

	@Before
	public void resetShopState() {
		// Clearing the current item keeps an earlier test's goods from satisfying the id wait in
		// detail.
		CommAppContext.setShoppingCartItem(null);
		CommAppContext.setShopAddressTemp(null);
	}

	/** The goods detail screen of this goods, its introduction loaded from the stand-in. */
	static GoodsDetailActivity detail(int goodId, int productType) {
		// Cleared again here so the wait below needs a fresh load. Without it, opening the same
		// goods twice, as postageByTheOrderTotal does with 503, would return at once while the old
		// item is still set.
		CommAppContext.setShoppingCartItem(null);
		Intent intent = new Intent().putExtra("title", "商品").putExtra("goodId", goodId)
				.putExtra("productType", productType);
		GoodsDetailActivity activity = start(GoodsDetailActivity.class, intent);
		// The loaded item's id matching goodId is the only signal that the introduction has
		// arrived; the buttons act on that item.
		waitUntil(() -> CommAppContext.getShoppingCartItem() != null
				&& CommAppContext.getShoppingCartItem().getId() == goodId);
		return activity;
	}

	/** Opens the goods detail and taps "add to cart" this many times. */
	static void addToCart(int goodId, int productType, int times) {
		GoodsDetailActivity activity = detail(goodId, productType);
		for (int i = 0; i < times; i++) {
			// Each click adds one unit of the currently selected spec, and repeated adds of one
			// goods and spec merge into one line, as the first test's x3 row asserts.
			activity.findViewById(R.id.frame_product_introduction_shopping_cart_btn).performClick();
		}
	}

	/** The cart's rows as the user sees them: name, spec, price, count and check mark (+ checked). */
	static List<String> rows(ShoppingCartActivity cart) {
		ListView lv = (ListView) cart.findViewById(R.id.shopping_cart_listview);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Passing a null convertView makes the adapter build a fresh row from its data, so
			// this reads the cart's contents, not only what is laid out on screen. A row reads
			// e.g. "name spec ￥12.80 x3 +".
			View row = lv.getAdapter().getView(i, null, lv);
			out.add(text(row, R.id.listview_item_shopping_cart_name_tv) + " "
					+ text(row, R.id.listview_item_shopping_cart_content_tv) + " "
					+ text(row, R.id.listview_item_shopping_cart_price_tv) + " x"
					+ text(row, R.id.listview_item_shopping_cart_count_tv)
					+ (((CheckBox) row.findViewById(R.id.listview_item_shopping_cart_cb)).isChecked() ? " +" : " -"));
		}
		return out;
	}

	static View row(ShoppingCartActivity cart, int position) {
		waitUntil(() -> true);
		// getChildAt only sees laid-out children, counted from the first visible row. This matches
		// the adapter position only while the list is at the top, and clicks here reach the
		// listeners on the live row.
		return ((ListView) cart.findViewById(R.id.shopping_cart_listview)).getChildAt(position);
	}

	static ShoppingCartActivity cart() {
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
		waitUntil(() -> true);
		return cart;
	}

	@Test
	public void addToCartBuyNowGroupBuyAndGroupRent() {
		login();
		GoodsDetailActivity spinach = detail(101, 0);
		spinach.findViewById(R.id.frame_product_introduction_shopping_cart_btn).performClick();
		// The first add is confirmed by a toast; the second click and buy-now then make three
		// units of the 500克 spec.
		waitForToast("已加入购物车");
		spinach.findViewById(R.id.frame_product_introduction_shopping_cart_btn).performClick();
		// Buy-now also adds one unit before starting the cart.
		spinach.findViewById(R.id.frame_product_introduction_buy_now_btn).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), nextStarted(spinach).getComponent().getClassName());
		// another spec is another line
		ViewGroup specs = (ViewGroup) spinach.findViewById(R.id.frame_product_introduction_weight_normal_ly);
		// The second spec view switches the current item to spec 1012. The next add then becomes a
		// separate 1000克 line.
		specs.getChildAt(1).performClick();
		waitUntil(() -> CommAppContext.getShoppingCartItem().getVegspecid() == 1012);
		spinach.findViewById(R.id.frame_product_introduction_shopping_cart_btn).performClick();

		GoodsDetailActivity weekly = detail(701, 2);
		// Group buy and group rent each add a line and start the cart; the rented line carries its
		// own name.
		weekly.findViewById(R.id.frame_product_introduction_group_buy_btn).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), nextStarted(weekly).getComponent().getClassName());
		weekly.findViewById(R.id.frame_product_introduction_group_rent_btn).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), nextStarted(weekly).getComponent().getClassName());

		// the same line three times is one line of 3; bought and rented packages are two lines
		ShoppingCartActivity cart = cart();
		List<String> rows = rows(cart);
		assertEquals(4, rows.size());
		assertEquals("有机菠菜 500克 ￥12.80 x3 +", rows.get(0));
		assertEquals("有机菠菜 1000克 ￥23.00 x1 +", rows.get(1));
		assertEquals("一周蔬菜套餐 一周(2次配送) ￥98.00 x1 +", rows.get(2));
		assertEquals("一周蔬菜套餐（租用） 一周(2次配送) ￥98.00 x1 +", rows.get(3));
		// 3 × 12.80 + 23.00 + 98.00 + 98.00 = 38.40 + 23.00 + 196.00 = 257.40, all four lines
		// being checked.
		assertEquals("￥257.40", text(cart.getWindow().getDecorView(), R.id.shopping_cart_total_price_tv));
	}

	@Test
	public void guestGoesToLoginAndPointsGoodsNeedPointsLeft() {
		GoodsDetailActivity eggs = detail(601, 1);
		eggs.findViewById(R.id.frame_product_introduction_shopping_cart_btn).performClick();
		// A guest's add is refused. The login intent then carries LoginActivity itself as
		// nextPage.
		assertTrue(ShadowToast.showedToast("需要登录后才可购买"));
		Intent login = nextStarted(eggs);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(LoginActivity.class, login.getSerializableExtra("nextPage"));

		login(); // 500 points
		ShadowToast.reset();
		addToCart(602, 1, 1); // 800
		assertTrue(ShadowToast.showedToast("您的菜豆不足"));
		ShadowToast.reset();
		addToCart(601, 1, 1); // 300: 500 left
		assertTrue(ShadowToast.showedToast("已加入购物车"));
		ShadowToast.reset();
		GoodsDetailActivity bags = detail(604, 1); // 100: 200 left
		// The check counts the points of every cart line plus the new unit against the 500
		// balance. Eggs 300 + one bag 100 = 400 passes, and a second bag makes 500, exactly the
		// balance.
		bags.findViewById(R.id.frame_product_introduction_buy_now_btn).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), nextStarted(bags).getComponent().getClassName());
		bags.findViewById(R.id.frame_product_introduction_buy_now_btn).performClick(); // 100 left: exactly enough
		assertEquals(ShoppingCartActivity.class.getName(), nextStarted(bags).getComponent().getClassName());
		bags.findViewById(R.id.frame_product_introduction_buy_now_btn).performClick(); // two bags count twice
		assertTrue(ShadowToast.showedToast("您的菜豆不足"));
		// A refused buy-now starts nothing, so nextStarted returns null.
		assertEquals(null, nextStarted(bags));

		ShoppingCartActivity cart = cart();
		assertEquals(2, rows(cart).size());
		// Two lines remain: eggs 300 plus bags 2 × 100 = 500.
		assertEquals("500", text(cart.getWindow().getDecorView(), R.id.shopping_cart_total_integral_tv));
	}

	@Test
	public void cartLinesCountsChecksTotalsAndDelete() {
		login();
		addToCart(601, 1, 1);
		addToCart(701, 2, 1);
		addToCart(101, 0, 1);
		ShoppingCartActivity cart = cart();
		View screen = cart.getWindow().getDecorView();
		List<String> rows = rows(cart);
		// The rows come out in an order different from the adding order 601, 701, 101.
		assertEquals("有机菠菜 500克 ￥12.80 x1 +", rows.get(0));
		assertEquals("一周蔬菜套餐 一周(2次配送) ￥98.00 x1 +", rows.get(1));
		assertEquals("土鸡蛋 10枚 菜豆:300 x1 +", rows.get(2));
		// Money counts only the priced lines: 12.80 + 98.00 = 110.80. The eggs add only their 300
		// points.
		assertEquals("￥110.80", text(screen, R.id.shopping_cart_total_price_tv));
		assertEquals("300", text(screen, R.id.shopping_cart_total_integral_tv));

		row(cart, 0).findViewById(R.id.listview_item_shopping_cart_add_btn).performClick();
		assertEquals("有机菠菜 500克 ￥12.80 x2 +", rows(cart).get(0));
		// Plus raises spinach to x2: 2 × 12.80 + 98.00 = 123.60.
		assertEquals("￥123.60", text(screen, R.id.shopping_cart_total_price_tv));
		row(cart, 0).findViewById(R.id.listview_item_shopping_cart_minus_btn).performClick();
		row(cart, 0).findViewById(R.id.listview_item_shopping_cart_minus_btn).performClick();
		// Two minus clicks from x2 end at x1, so minus stops at one and does not remove the line.
		assertEquals("有机菠菜 500克 ￥12.80 x1 +", rows(cart).get(0));

		// uncheck one line: it leaves the totals
		row(cart, 1).findViewById(R.id.listview_item_shopping_cart_cb).performClick();
		assertEquals("一周蔬菜套餐 一周(2次配送) ￥98.00 x1 -", rows(cart).get(1));
		// With the package unchecked only spinach counts: 12.80.
		assertEquals("￥12.80", text(screen, R.id.shopping_cart_total_price_tv));
		CheckBox all = (CheckBox) cart.findViewById(R.id.shopping_cart_main_cb);
		// The master box is off while any line is unchecked. Its first click checks all lines
		// (110.80), and its second unchecks all (0.00).
		assertFalse(all.isChecked());
		all.performClick();
		assertEquals("￥110.80", text(screen, R.id.shopping_cart_total_price_tv));
		all.performClick();
		assertEquals("￥0.00", text(screen, R.id.shopping_cart_total_price_tv));
		// With no checked points line, the points total row is hidden altogether.
		assertEquals(View.GONE, cart.findViewById(R.id.shopping_cart_total_integral_ly).getVisibility());
		for (String row : rows(cart)) {
			assertTrue(row, row.endsWith(" -"));
		}

		// delete the checked line only
		row(cart, 1).findViewById(R.id.listview_item_shopping_cart_cb).performClick();
		// Only the package is checked again, so the total is 98.00.
		assertEquals("￥98.00", text(screen, R.id.shopping_cart_total_price_tv));
		cart.findViewById(R.id.shopping_cart_delete_btn).performClick();
		rows = rows(cart);
		// Delete removes only the checked line; the two unchecked lines stay unchecked.
		assertEquals(2, rows.size());
		assertEquals("有机菠菜 500克 ￥12.80 x1 -", rows.get(0));
		assertEquals("土鸡蛋 10枚 菜豆:300 x1 -", rows.get(1));
	}

	@Test
	public void nextChecksTheCartAndTheMatchedGoods() {
		login();
		ShoppingCartActivity empty = cart();
		empty.findViewById(R.id.shopping_cart_next_btn).performClick();
		// With nothing in the cart, "next" stops at a toast.
		assertTrue(ShadowToast.showedToast("购物车为空，无法结算"));

		// Two seedlings make the check demand two planting bowls, as the dialog shows.
		addToCart(401, 0, 2); // tomato seedlings need a planting bowl each
		ShoppingCartActivity cart = cart();
		((CheckBox) cart.findViewById(R.id.shopping_cart_main_cb)).performClick();
		cart.findViewById(R.id.shopping_cart_next_btn).performClick();
		// A cart with lines but none checked is refused with its own toast; the second master
		// click checks everything again.
		assertTrue(ShadowToast.showedToast("未选择购买商品"));
		((CheckBox) cart.findViewById(R.id.shopping_cart_main_cb)).performClick();
		cart.findViewById(R.id.shopping_cart_next_btn).performClick();
		// The dialog is read through the activity's static getter. The wait also makes sure it is
		// the latest dialog shown and is visible.
		waitUntil(() -> ShadowDialog.getLatestDialog() == ShoppingCartActivity.getShowDialog()
				&& ShoppingCartActivity.getShowDialog() != null && ShoppingCartActivity.getShowDialog().isShowing());
		Dialog dialog = ShoppingCartActivity.getShowDialog();
		ListView matched = (ListView) dialog.findViewById(R.id.dialog_shopping_cart_listview);
		assertEquals(1, matched.getAdapter().getCount());
		View bowl = matched.getAdapter().getView(0, null, matched);
		assertEquals("种植碗", text(bowl, R.id.listview_item_dialog_shopping_cart_name_tv));
		// The need equals the seedling count 2; the bowls already in the cart are 0.
		assertEquals("需要：2", text(bowl, R.id.listview_item_dialog_shopping_cart_count_need_tv));
		assertEquals("0", text(bowl, R.id.listview_item_dialog_shopping_cart_count_tv));
		bowl.findViewById(R.id.listview_item_dialog_shopping_cart_add_btn).performClick();
		bowl.findViewById(R.id.listview_item_dialog_shopping_cart_add_btn).performClick();

		// Next in the dialog adds the bowls as a new cart line (2 × 6.00), closes the dialog and
		// starts checkout.
		dialog.findViewById(R.id.dialog_shopping_cart_bowl_next_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(ShoppingCartAddressActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
		List<String> rows = rows(cart);
		assertEquals("种植碗 1个 ￥6.00 x2 +", rows.get(1));

		// now nothing is short: no dialog, straight on to checkout
		cart.findViewById(R.id.shopping_cart_next_btn).performClick();
		// The bowls now cover the need, so "next" goes straight to checkout without reopening the
		// dialog.
		assertEquals(ShoppingCartAddressActivity.class.getName(), waitForStarted(cart).getComponent().getClassName());
		assertFalse(ShoppingCartActivity.getShowDialog().isShowing());
	}
}
