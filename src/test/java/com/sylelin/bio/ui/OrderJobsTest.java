/*
 * Drives the order screens under Robolectric against the stub server's Store. The checkout helper
 * first places orders through the goods detail and checkout screens. The tests then use the list,
 * detail and comment screens and read the results back from server.getStore(). checkout takes the
 * newest order from orders.get(0), and the list is expected to put the newest order in row 0. The
 * static helpers checkout, openDetail, row and scrollToEnd are also used by ReviewJobsTest. Reads
 * of the store's orders are done while holding the store object's monitor.
 */
package com.sylelin.bio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.OrderListResultItem;
import com.wy.common.AppClient;

import stub.Store;

/**
 * Job 20: the order list (filters, paging, cancel, pay), the order detail and the comment, on orders the
 * app created on the checkout screen. The reviews ("晒晒") are in {@link ReviewJobsTest}.
 */
public class OrderJobsTest extends AppTestCase {

	/**
	 * Places two orders with different pay methods and reaches the list through the user center.
	 * It then checks the pay buttons and a cancel that is declined, one that is accepted, and one
	 * the stub refuses after the order was completed. Last come the two status filters.
	 */
	@Test
	public void orderListFiltersPayAndCancel() {
		login();
		// The pay method 4 order is placed first, so the pay method 3 order is the newer one: row
		// 0 holds it and row 1 holds the transfer order.
		Store.Order transfer = checkout(4, 101);
		Store.Order online = checkout(3, 102);

		UserCenterActivity center = start(UserCenterActivity.class, new Intent());
		center.findViewById(R.id.user_center_my_order_tv).performClick();
		OrderListActivity list = start(OrderListActivity.class, nextStarted(center));
		ListView lv = (ListView) list.findViewById(R.id.order_list_lv);
		// Waits for both rows and for the right order in row 0, not merely a non-empty list,
		// because the list fills from an asynchronous request.
		waitUntil(() -> numbers(lv).size() > 1 && numbers(lv).get(0).equals(online.number));
		assertEquals(transfer.number, numbers(lv).get(1));

		// pay: method 3 opens the pay screen, 4 the transfer screen, with the order number
		row(lv, 0).findViewById(R.id.listview_item_order_list_pay_btn).performClick();
		// nextStarted takes the intent the click started, so the second click's intent below is
		// read on its own.
		Intent pay = nextStarted(list);
		assertEquals(ShoppingCartPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(online.number, pay.getStringExtra("ordernum"));
		row(lv, 1).findViewById(R.id.listview_item_order_list_pay_btn).performClick();
		Intent bank = nextStarted(list);
		assertEquals(ShoppingCartTransfersActivity.class.getName(), bank.getComponent().getClassName());
		assertEquals(transfer.number, bank.getStringExtra("ordernum"));

		// cancel: "否" keeps the order, "是" cancels it; the list reloads from the stub
		row(lv, 1).findViewById(R.id.listview_item_order_list_delete_btn).performClick();
		// Answers the most recent alert dialog with its negative button; the order keeps status 5,
		// the value it has after checkout.
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(5, transfer.status);
		row(lv, 1).findViewById(R.id.listview_item_order_list_delete_btn).performClick();
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		// Status 9 is what the stub sets on a cancel. The row's status text changes only after the
		// list reloads, hence the wait rather than a direct assert.
		waitForToast("订单取消成功");
		assertEquals(9, transfer.status);
		waitUntil(() -> "已取消".equals(text(row(lv, 1), R.id.listview_item_order_list_status_tv)));
		// The cancelled row loses its pay button while row 0, still unpaid, keeps it.
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.listview_item_order_list_pay_btn).getVisibility());
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.listview_item_order_list_pay_btn).getVisibility());

		// The integral in CommAppContext's user info, a string, must equal the member's integral
		// held by the store, compared through String.valueOf.
		assertEquals(String.valueOf(server.getStore().findMember("demo").integral),
				CommAppContext.getUserInfo().getIntegral());

		// the back office completes the other order meanwhile: the stub refuses to cancel it
		server.getStore().completeOrder(online.number);
		// The row still shows the order as it was before completeOrder, so its cancel button is
		// there and the request reaches the stub, which now refuses; status stays 8.
		row(lv, 0).findViewById(R.id.listview_item_order_list_delete_btn).performClick();
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		waitForToast("该订单不能取消");
		assertEquals(8, online.status);

		// filters: ordered = open orders only, completed = completed only
		list.findViewById(R.id.order_list_status_ordered_btn).performClick();
		// Waiting for the completed order to drop out shows the filtered page has arrived. Every
		// remaining number is then looked up in the store and must carry a status from 5 to 7.
		waitUntil(() -> !numbers(lv).contains(online.number));
		assertFalse(numbers(lv).contains(transfer.number));
		for (String number : numbers(lv)) {
			int status = server.getStore().order(number).status;
			assertTrue(status >= 5 && status <= 7);
		}
		// The completed filter must show the completed order, not the cancelled one, and only rows
		// whose store status is 8.
		list.findViewById(R.id.order_list_status_completed_btn).performClick();
		waitUntil(() -> numbers(lv).contains(online.number));
		assertFalse(numbers(lv).contains(transfer.number));
		for (String number : numbers(lv)) {
			assertEquals(8, server.getStore().order(number).status);
		}
	}

	/**
	 * Gives member demo enough orders for two pages of 10. It checks that the second page is
	 * appended on scrolling and that a further scroll only shows the no-more-data toast.
	 */
	@Test
	public void orderListLoadsTheNextPageUntilTheEnd() {
		login();
		// Counts the demo orders the store already holds, so only the missing ones are created; 12
		// needs a second page after the first 10.
		while (memberOrders() < 12) {
			checkout(3, 103);
		}
		OrderListActivity list = start(OrderListActivity.class, new Intent());
		ListView lv = (ListView) list.findViewById(R.id.order_list_lv);
		waitUntil(() -> lv.getCount() == 10);
		scrollToEnd(lv);
		// Position 10 is the first row of the second page and must match the store's order at
		// index 10.
		waitUntil(() -> lv.getCount() == memberOrders());
		assertEquals(server.getStore().orders.get(10).number, numbers(lv).get(10));
		// The toast must not appear while a page still returns rows; only the scroll after the
		// last page shows it.
		assertFalse(ShadowToast.showedToast("已经没有数据了"));
		scrollToEnd(lv);
		waitForToast("已经没有数据了");
		assertEquals(memberOrders(), lv.getCount());
	}

	@Test
	public void orderDetailShowsTheStubsFiguresAndOpensGoodsCommentAndReview() {
		login();
		// Two goods give two detail rows. Pay method 3 is shown as online pay.
		Store.Order order = checkout(3, 101, 301);
		OrderDetailActivity detail = openDetail(order).get();
		assertEquals("待付款", text(detail, R.id.order_details_status_tv));
		// Money, total and postage are each formatted with Store.money behind a currency sign, so
		// a change in the app's decimal format fails here.
		assertEquals("￥" + Store.money(order.money), text(detail, R.id.order_details_money_tv));
		assertEquals("￥" + Store.money(order.total), text(detail, R.id.order_details_total_money_tv));
		assertEquals("￥" + Store.money(order.postage), text(detail, R.id.order_details_appendfee_tv));
		assertEquals(order.address, text(detail, R.id.order_details_address_tv));
		assertEquals("在线支付", text(detail, R.id.order_details_paymethod_tv));
		ListView goods = (ListView) detail.findViewById(R.id.order_details_veg_lv);
		assertEquals(2, goods.getCount());
		String first = text(row(goods, 0), R.id.listview_item_order_detail_name_tv);
		// Only the prefix is checked: the line's goods name followed by " / "; the rest of the
		// text is free.
		assertTrue(first, first.startsWith(order.lines.get(0).name + " / "));
		// comment and review only on completed orders
		assertEquals(View.GONE, row(goods, 0).findViewById(R.id.listview_item_order_comment_btn).getVisibility());
		assertEquals(View.GONE, row(goods, 0).findViewById(R.id.listview_item_order_shai_btn).getVisibility());

		// The row layout's click opens the goods detail with the goodId and vegspecid of that
		// order line.
		row(goods, 1).findViewById(R.id.listview_item_order_detail_ly).performClick();
		Intent open = nextStarted(detail);
		assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(order.lines.get(1).vegid, open.getIntExtra("goodId", 0));
		assertEquals(order.lines.get(1).vegspecid, open.getIntExtra("vegspecid", 0));

		// The open detail screen still shows the old status, so a fresh one is opened after the
		// order is completed.
		server.getStore().completeOrder(order.number);
		detail = openDetail(order).get();
		assertEquals("已完成", text(detail, R.id.order_details_status_tv));
		goods = (ListView) detail.findViewById(R.id.order_details_veg_lv);
		row(goods, 0).findViewById(R.id.listview_item_order_comment_btn).performClick();
		Intent comment = nextStarted(detail);
		assertEquals(CommentAddActivity.class.getName(), comment.getComponent().getClassName());
		row(goods, 0).findViewById(R.id.listview_item_order_shai_btn).performClick();
		Intent review = nextStarted(detail);
		assertEquals(ShaiAddActivity.class.getName(), review.getComponent().getClassName());

		// the second goods commented on and reviewed: a row reused for it from the first starts nothing
		int second = order.lines.get(1).id;
		// Comments on and reviews the second line directly through AppClient, without the screens,
		// so its flags are set on the server before the detail loads.
		AppClient.addComment(second, "很新鲜", 5);
		AppClient.addShai(second, "很新鲜", new File(server.getStore().dir, "images/green.png").getPath());
		detail = openDetail(order).get();
		goods = (ListView) detail.findViewById(R.id.order_details_veg_lv);
		View reused = goods.getAdapter().getView(0, null, goods);
		goods.getAdapter().getView(1, reused, goods);
		// Clears intents left from earlier clicks, so a null below means these two clicks started
		// nothing.
		shadowOf(detail).clearNextStartedActivities();
		reused.findViewById(R.id.listview_item_order_comment_btn).performClick();
		assertNull(nextStarted(detail));
		reused.findViewById(R.id.listview_item_order_shai_btn).performClick();
		assertNull(nextStarted(detail));
	}

	/**
	 * Comments with a rating on a completed order's line, then checks the saved evaluation, the
	 * line's flag, the reloaded detail and the goods screen's evaluations tab.
	 */
	@Test
	public void commentWithLevelIsSavedAndShownInTheGoodsEvaluations() {
		login();
		Store.Order order = checkout(3, 104);
		server.getStore().completeOrder(order.number);
		ActivityController<OrderDetailActivity> screen = openDetail(order);
		OrderDetailActivity detail = screen.get();
		View line = row((ListView) detail.findViewById(R.id.order_details_veg_lv), 0);
		line.findViewById(R.id.listview_item_order_comment_btn).performClick();
		CommentAddActivity comment = start(CommentAddActivity.class, nextStarted(detail));
		assertEquals(order.lines.get(0).name, text(comment, R.id.comment_add_name_tv));

		// Submitting with no rating or text shows the prompt toast and must not add an evaluation.
		int evaluations = server.getStore().evaluations.size();
		comment.findViewById(R.id.comment_add_complete_btn).performClick();
		waitForToast("请填写评价");
		assertEquals(evaluations, server.getStore().evaluations.size());

		((RatingBar) comment.findViewById(R.id.comment_add_rb)).setRating(4);
		((EditText) comment.findViewById(R.id.comment_add_remark_et)).setText("菜很新鲜，送货也快");
		comment.findViewById(R.id.comment_add_complete_btn).performClick();
		waitForToast("发布评论成功");
		assertTrue(comment.isFinishing());
		// The new evaluation is read from index 0, so the store is expected to put it first. The
		// order line's isjudge becomes 1.
		Store.Evaluation saved = server.getStore().evaluations.get(0);
		assertEquals("菜很新鲜，送货也快", saved.content);
		assertEquals(4, saved.level);
		assertEquals(104, saved.vegid);
		assertEquals(1, order.lines.get(0).isjudge);
		// back on the order detail, it reloads: the line's comment button is done
		screen.pause().resume();
		waitUntil(() -> !row((ListView) detail.findViewById(R.id.order_details_veg_lv), 0)
				.findViewById(R.id.listview_item_order_comment_btn).hasOnClickListeners());

		GoodsDetailActivity goods = start(GoodsDetailActivity.class, new Intent().putExtra("goodId", 104));
		// the introduction loads first, as a user sees it before switching tabs
		waitUntil(() -> text(goods, R.id.frame_product_introduction_price_1_tv).length() > 0);
		goods.findViewById(R.id.goods_detail_evaluation_btn).performClick();
		waitUntil(() -> texts(goods).contains("菜很新鲜，送货也快"));
	}

	// ---- helpers shared with ReviewJobsTest ----

	/**
	 * Puts each goods in the cart with the goods screen's cart button, then orders the cart on the checkout
	 * screen with this pay method (3 or 4: the screen then goes on to pay); answers the stub's new order.
	 */
	static Store.Order checkout(int paymethod, int... vegids) {
		// Each goods' spec buttons must be built before the cart button is clicked, because the
		// cart takes the chosen spec.
		for (int vegid : vegids) {
			GoodsDetailActivity goods = start(GoodsDetailActivity.class, new Intent().putExtra("goodId", vegid));
			ViewGroup specs = (ViewGroup) goods.findViewById(R.id.frame_product_introduction_weight_normal_ly);
			waitUntil(() -> specs.getChildCount() > 0);
			goods.findViewById(R.id.frame_product_introduction_shopping_cart_btn).performClick();
		}
		ShoppingCartAddressActivity checkout = start(ShoppingCartAddressActivity.class, new Intent());
		Spinner pay = (Spinner) checkout.findViewById(R.id.shopping_cart_address_pay_way_sp);
		// Once loaded, the spinner holds 4 pay methods. Pay method n sits at position n - 1, so 3
		// selects position 2.
		waitUntil(() -> pay.getCount() == 4);
		pay.setSelection(paymethod - 1);
		// Runs the main looper so the selection is handled before the complete button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		checkout.findViewById(R.id.shopping_cart_address_complete_btn).performClick();
		// The checkout screen finishes once the order request is answered; only then can the store
		// hold the new order.
		waitUntil(checkout::isFinishing);
		synchronized (server.getStore()) {
			// The newest order is at index 0. Its pay method and its line count (one per goods
			// passed) confirm it is the order just placed.
			Store.Order order = server.getStore().orders.get(0);
			assertEquals(paymethod, order.paymethod);
			assertEquals(vegids.length, order.lines.size());
			return order;
		}
	}

	/** The order's detail screen, opened with the detail button of its row in the order list. */
	static ActivityController<OrderDetailActivity> openDetail(Store.Order order) {
		// Opens a fresh list, waits until the order appears, clicks its detail button and checks
		// the intent's orderId. It then builds the detail with setup(), which takes it through
		// create, start and resume, and waits until the order number is shown.
		OrderListActivity list = start(OrderListActivity.class, new Intent());
		ListView lv = (ListView) list.findViewById(R.id.order_list_lv);
		waitUntil(() -> numbers(lv).contains(order.number));
		row(lv, numbers(lv).indexOf(order.number)).findViewById(R.id.listview_item_order_list_detail_btn).performClick();
		Intent intent = nextStarted(list);
		assertEquals(order.id, intent.getIntExtra("orderId", 0));
		ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
		waitUntil(() -> order.number.equals(text(detail.get(), R.id.order_details_id_tv)));
		return detail;
	}

	/**
	 * Scrolls the list to its last row, checks it is shown and lets it come to rest there (hides
	 * {@link AppTestCase#scrollToEnd}, which waits 100 ms and checks nothing).
	 */
	protected static void scrollToEnd(AbsListView lv) {
		// Selects the last row and lays it out, then calls the list's scroll listener with
		// SCROLL_STATE_IDLE by hand, since no real scroll happens; that listener asks for the next
		// page.
		lv.setSelection(lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(lv.getCount() - 1, lv.getLastVisiblePosition());
		shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The row view of this position, laid out (the list's own child, unlike {@link AppTestCase#row}). */
	static View row(ListView lv, int position) {
		// Runs pending work so a changed adapter is laid out before selecting. getChildAt is
		// relative to the first visible row: position 11 with row 8 first visible gives child 3.
		shadowOf(Looper.getMainLooper()).idle();
		lv.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	/**
	 * Reads order numbers from the adapter's items, so rows that are not laid out count too.
	 */
	private static List<String> numbers(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getCount(); i++) {
			out.add(((OrderListResultItem) lv.getItemAtPosition(i)).getNumber());
		}
		return out;
	}

	private static int memberOrders() {
		int n = 0;
		synchronized (server.getStore()) {
			for (Store.Order o : server.getStore().orders) {
				// A store order counts when its memberId equals member demo's id.
				n += o.memberId == server.getStore().findMember("demo").id ? 1 : 0;
			}
		}
		return n;
	}

	private static void dialogButton(int which) {
		// Clicks a button of the latest alert dialog, then runs the main looper so the click's
		// work, such as the cancel request, starts.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
