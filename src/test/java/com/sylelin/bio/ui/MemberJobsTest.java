/*
 * Drives the member screens under Robolectric and checks each one against the in-memory store of
 * the test server, read through demo() and server.getStore(). Most tests log in through the login
 * screen to the user center; the knowledge test starts Home instead. From there they tap into a
 * screen with open or openController, which check the class of the started intent and build that
 * activity from it. A controller is kept where the earlier screen must be paused while the next
 * one runs, then resumed so its reload can be checked. Some tests change the store directly
 * through AppClient or completeOrder before reopening a screen.
 */
package com.sylelin.bio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.AddressCityResultItem;
import com.sylelin.bio.bean.AddressDistrictResultItem;
import com.sylelin.bio.bean.AddressProvinceResultItem;
import com.sylelin.bio.bean.GroupRentListResultItem;
import com.wy.common.AppClient;

import stub.Store;

/**
 * Member jobs opened from the user center after logging in as the seed member: addresses (19),
 * favourites (22), rented packages (23), points history (24), recharge (25), about us (27); and the
 * knowledge base (26) from Home.
 */
public class MemberJobsTest extends AppTestCase {

	// ---- addresses ----

	@Test
	public void addAddressWithRegionsChosenInTurn() {
		// Kept as a controller, not a bare activity, so the list can be paused while the edit
		// screen runs and resumed later to check that it reloads.
		ActivityController<AddressConfigActivity> list = openController(loginToUserCenter(),
				R.id.user_center_address_config_tv, AddressConfigActivity.class);
		ListView lv = list.get().findViewById(R.id.address_config_lv);
		// Taken before the add: the new address is expected at this index in the store and as the
		// last row of the list.
		int before = demo().addresses.size();
		waitUntil(() -> lv.getAdapter().getCount() == before);

		// Pausing matches leaving the list for the edit screen, so the resume at the end runs the
		// same reload a user would trigger.
		list.pause();
		AddressEditActivity edit = open(list.get(), R.id.header_address_add, AddressEditActivity.class);
		Spinner province = edit.findViewById(R.id.address_edit_province_sp);
		Spinner city = edit.findViewById(R.id.address_edit_city_sp);
		Spinner district = edit.findViewById(R.id.address_edit_district_sp);
		// the first province is chosen at once; its only city comes with it, then its districts
		waitUntil(() -> district.getCount() > 0);
		assertEquals("北京市", ((AddressCityResultItem) city.getSelectedItem()).getCityname());

		// a city with a single district, then another city: its districts still come (each city picked
		// once, as a tap does; under Robolectric setSelection(int) also calls the listener itself)
		choose(province, "浙江省");
		// Changing the province loads its cities and then the districts of the first city one
		// after the other, so both counts are awaited before a city is picked.
		waitUntil(() -> city.getCount() == 3 && district.getCount() == 2);
		city.setSelection(2, false); // 舟山市
		waitUntil(() -> district.getCount() == 1);
		city.setSelection(0, false); // 杭州市
		waitUntil(() -> district.getCount() == 2);
		choose(province, "广东省");
		// Checking the first district's number, not just the count, rules out a stale district
		// list of the same size left over from the previous province.
		waitUntil(() -> city.getCount() == 2 && district.getCount() > 0
				&& "440103".equals(((AddressDistrictResultItem) district.getItemAtPosition(0)).getDistrictno()));
		// Picks a district that is not the first one offered, so the stored district number proves
		// the choice was read from the spinner.
		choose(district, "天河区");
		type(edit, R.id.address_edit_name_et, "李四");
		type(edit, R.id.address_edit_mobile_et, "13700000000");
		type(edit, R.id.address_edit_detail_address_et, "天河路2号");
		// After this click the stored address is expected with isdefault 0, while the first stored
		// address keeps 1.
		edit.findViewById(R.id.address_edit_cb).performClick();
		edit.findViewById(R.id.address_edit_complete_btn).performClick();
		waitForToast("地址添加成功");
		assertTrue(edit.isFinishing());

		// The store appends, so the new address sits at the index equal to the count taken before.
		Store.Address added = demo().addresses.get(before);
		assertEquals("李四 13700000000 天河路2号", added.name + " " + added.tel + " " + added.address);
		assertEquals("440000 440100 440106", added.provinceno + " " + added.cityno + " " + added.districtno);
		assertEquals(0, added.isdefault);
		assertEquals(1, demo().addresses.get(0).isdefault);

		list.resume();
		// The resume triggers a reload; the list is awaited to grow by exactly one row.
		waitUntil(() -> lv.getAdapter().getCount() == before + 1);
		View row = row(lv, before);
		assertEquals("广东省广州市天河区\n天河路2号", text(row, R.id.listview_item_address_config_address_tv));
		// The set-default button is visible on this row, which was saved with isdefault 0.
		assertEquals(View.VISIBLE, row.findViewById(R.id.listview_item_address_config_set_default_address_btn).getVisibility());
	}

	@Test
	public void addressFieldChecksSendNothing() throws IOException {
		AddressConfigActivity list = open(loginToUserCenter(), R.id.user_center_address_config_tv, AddressConfigActivity.class);
		AddressEditActivity edit = open(list, R.id.header_address_add, AddressEditActivity.class);
		Spinner district = edit.findViewById(R.id.address_edit_district_sp);
		waitUntil(() -> district.getCount() > 0);
		// Counted only after the regions have arrived, so a later size check catches any address
		// sent by the field checks.
		int before = demo().addresses.size();
		View complete = edit.findViewById(R.id.address_edit_complete_btn);

		// Each click stops at the first empty field, in the order name, mobile, detail address;
		// the toast is read at once, without waiting.
		complete.performClick();
		assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.address_edit_name_et, "李四");
		complete.performClick();
		assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.address_edit_mobile_et, "13700000000");
		complete.performClick();
		assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
		// Runs any posted work before checking that the screen stayed open and that nothing
		// reached the store.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(edit.isFinishing());
		assertEquals(before, demo().addresses.size());

		// no regions loaded (no server answers): the checks ask for the province
		offline(() -> {
			// Opened while offline, so the region request fails and all three spinners stay empty.
			AddressEditActivity empty = open(list, R.id.header_address_add, AddressEditActivity.class);
			waitForToast("网络连接失败，请检查网络设置");
			type(empty, R.id.address_edit_name_et, "李四");
			type(empty, R.id.address_edit_mobile_et, "13700000000");
			empty.findViewById(R.id.address_edit_complete_btn).performClick();
			// The detail address is also left empty here, yet the toast asks for the province, so
			// the province check runs before the detail-address check.
			assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
		});
	}

	@Test
	public void editAddressKeepsItsRegionsThenDeleteAfterConfirming() {
		UserCenterActivity center = loginToUserCenter();
		// Added through the client after login, so it becomes the last address in the store and
		// the last row of the list.
		AppClient.addAddress("13500000000", "赵六", "农场路5号", 1, "110000", "110100", "110108");
		// The store object is kept so the test can see it changed in place and then removed.
		Store.Address seed = demo().addresses.get(demo().addresses.size() - 1);
		ActivityController<AddressConfigActivity> list = openController(center,
				R.id.user_center_address_config_tv, AddressConfigActivity.class);
		ListView lv = list.get().findViewById(R.id.address_config_lv);
		int last = demo().addresses.size() - 1;
		waitUntil(() -> lv.getAdapter().getCount() == last + 1);

		list.pause();
		row(lv, last).findViewById(R.id.listview_item_address_config_edit_btn).performClick();
		// Tapping edit starts the edit screen with pageType 2, which is then built by hand from
		// that intent.
		Intent next = nextStarted(list.get());
		assertEquals(2, next.getIntExtra("pageType", 0));
		AddressEditActivity edit = start(AddressEditActivity.class, next);
		Spinner district = edit.findViewById(R.id.address_edit_district_sp);
		// the screen shows the address with its own province, city and district chosen
		waitUntil(() -> district.getSelectedItem() != null
				&& seed.districtno.equals(((AddressDistrictResultItem) district.getSelectedItem()).getDistrictno()));
		assertEquals(seed.name, ((EditText) edit.findViewById(R.id.address_edit_name_et)).getText().toString());
		type(edit, R.id.address_edit_detail_address_et, "农场路8号");
		edit.findViewById(R.id.address_edit_complete_btn).performClick();
		waitForToast("地址修改成功");
		// The detail text changed while the three region numbers came back unchanged, so saving
		// kept the regions loaded for the address.
		assertEquals("农场路8号", seed.address);
		assertEquals("110000 110100 110108", seed.provinceno + " " + seed.cityno + " " + seed.districtno);

		list.resume();
		// Taken before the delete, so the size after the cancelled dialog can be compared with it.
		int count = demo().addresses.size();
		// Waits for the resumed list to reload and show the edited detail under the region names.
		waitUntil(() -> "北京市北京市海淀区\n农场路8号".equals(text(row(lv, last), R.id.listview_item_address_config_address_tv)));
		View delete = row(lv, last).findViewById(R.id.listview_item_address_config_delete_btn);
		delete.performClick();
		// The first delete dialog is cancelled with the negative button; the store must keep every
		// address.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(count, demo().addresses.size());
		// The same row view is clicked again; no reload happened in between, so it still belongs
		// to the seed address.
		delete.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("删除地址成功");
		assertFalse(demo().addresses.contains(seed));
		waitUntil(() -> lv.getAdapter().getCount() == count - 1);
	}

	@Test
	public void tappingAnAddressPicksItForCheckout() {
		UserCenterActivity center = loginToUserCenter();
		AppClient.addAddress("13600000000", "王五", "徐汇路3号", 1, "310000", "310100", "310104");
		// Built directly from an intent rather than through open, because no tap leads to this
		// screen here.
		ActivityController<ShoppingCartAddressActivity> checkout = Robolectric.buildActivity(
				ShoppingCartAddressActivity.class, new Intent(center, ShoppingCartAddressActivity.class)).setup();
		TextView street = checkout.get().findViewById(R.id.shopping_cart_address_address_tv);
		// Waits until the screen has loaded and shown some address.
		waitUntil(() -> street.getText().length() > 0);
		// Every stored address with isdefault 0 is compared with the street shown on the screen.
		for (Store.Address a : demo().addresses) {
			if (a.isdefault == 0) {
				assertEquals(a.address, street.getText().toString());
			}
		}

		// Paused while the address list runs on top of it, then resumed once the list finishes.
		checkout.pause();
		AddressConfigActivity list = open(checkout.get(), R.id.shopping_cart_address_ly, AddressConfigActivity.class);
		ListView lv = list.findViewById(R.id.address_config_lv);
		waitUntil(() -> lv.getAdapter().getCount() == demo().addresses.size());
		// The last row is the address added above, since the list count equals the store size.
		int last = lv.getAdapter().getCount() - 1;
		// Tapping the row's info area picks the address and finishes the list at once.
		row(lv, last).findViewById(R.id.listview_item_address_config_info_ly).performClick();
		assertTrue(list.isFinishing());

		checkout.resume();
		assertEquals("徐汇路3号", street.getText().toString());
		assertEquals("上海市上海市徐汇区", text(checkout.get(), R.id.shopping_cart_address_member_address_tv));
		assertEquals("王五 13600000000", text(checkout.get(), R.id.shopping_cart_address_nameandtel_tv));
		// memberaddressid is a private field, read by reflection; it must hold the store id of the
		// picked address.
		assertEquals(demo().addresses.get(last).id, (int) ReflectionHelpers.getField(checkout.get(), "memberaddressid"));
	}

	// ---- favourites ----

	@Test
	public void favouritesOpenAndDelete() {
		MyFavouriteActivity fav = open(loginToUserCenter(), R.id.user_center_my_favourite_tv, MyFavouriteActivity.class);
		ListView lv = fav.findViewById(R.id.my_favourite_lv);
		List<Integer> ids = demo().favourites;
		int count = ids.size();
		// The first page holds at most 10 rows, so the expected count is capped at 10.
		waitUntil(() -> lv.getAdapter().getCount() == Math.min(count, 10));
		int first = ids.get(0);
		// Favourites hold goods ids; the row name is looked up in the goods of the store by that
		// id.
		assertEquals(server.getStore().goods.get(first).name, text(row(lv, 0), R.id.listview_item_my_favourite_name_tv));

		row(lv, 0).findViewById(R.id.listview_item_my_favourite_ly).performClick();
		// Tapping the row starts the goods detail screen and passes the favourite's id as goodId.
		Intent detail = nextStarted(fav);
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first, detail.getIntExtra("goodId", 0));

		row(lv, 0).findViewById(R.id.listview_item_my_favourite_delete_btn).performClick();
		waitForToast("删除成功");
		assertFalse(demo().favourites.contains(first));
		// After the delete the list reloads, still capped at a page of 10.
		waitUntil(() -> lv.getAdapter().getCount() == Math.min(count - 1, 10));
	}

	@Test
	public void favouritesPageOnScrollingToTheEndEachVisit() {
		UserCenterActivity center = loginToUserCenter();
		MyFavouriteActivity fav = open(center, R.id.user_center_my_favourite_tv, MyFavouriteActivity.class);
		ListView lv = fav.findViewById(R.id.my_favourite_lv);
		// The seed favourites are expected to fit one page, so the whole store list shows at once.
		waitUntil(() -> lv.getAdapter().getCount() == demo().favourites.size());
		// Cleared so that the end-of-data toast awaited next can only come from this scroll.
		ShadowToast.reset();
		scrollToEnd(lv);
		waitForToast("已经没有数据了");

		// more favourites than a page: the next visit pages again
		for (int id : new int[] { 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 201, 202 }) {
			AppClient.addFavouriteItem(id);
		}
		int total = demo().favourites.size();
		assertTrue(total > 10);
		// A fresh visit replaces the old screen; with more than 10 favourites it shows one page of
		// 10 and loads the rest on scrolling.
		fav = open(center, R.id.user_center_my_favourite_tv, MyFavouriteActivity.class);
		ListView again = fav.findViewById(R.id.my_favourite_lv);
		waitUntil(() -> again.getAdapter().getCount() == 10);
		scrollToEnd(again);
		waitUntil(() -> again.getAdapter().getCount() == total);
		// The last row matches the last stored favourite, so paging keeps the store order.
		assertEquals(server.getStore().goods.get(demo().favourites.get(total - 1)).name,
				text(row(again, total - 1), R.id.listview_item_my_favourite_name_tv));
	}

	// ---- rented packages ----

	@Test
	public void rentedPackagesPagedChangeToBuy() {
		UserCenterActivity center = loginToUserCenter();
		// One order of 11 packages gives this member more than a page of rents; the newest order
		// shows on the first row.
		Store.Order order = groupRentOrder(11);
		GroupRentActivity rent = open(center, R.id.user_center_group_rent_config_tv, GroupRentActivity.class);
		ListView lv = rent.findViewById(R.id.group_rent_list_lv);
		waitUntil(() -> lv.getAdapter().getCount() == 10);
		// myRents counts only the rents whose order is not in status 5, which is the full count
		// the list reaches after paging.
		int all = myRents().size();
		assertTrue(all > 10);
		View row = row(lv, 0);
		assertEquals(order.number, text(row, R.id.listview_item_group_rent_list_ordernumber_tv));
		assertEquals("家庭种植套餐 一季", text(row, R.id.listview_item_group_rent_list_packagename_tv));
		assertEquals("租用中", text(row, R.id.listview_item_group_rent_list_statusStr_tv));
		scrollToEnd(lv);
		waitUntil(() -> lv.getAdapter().getCount() == all);

		// Read before the change, since the list reloads from its first page after the click.
		GroupRentListResultItem first = (GroupRentListResultItem) lv.getAdapter().getItem(0);
		row.findViewById(R.id.listview_item_group_rent_list_change_package_status_btn).performClick();
		waitForToast("变租为买成功");
		// The store marks the rent with status 1 after the change.
		assertEquals(1, rentById(first.getId()).status);
		// the list starts again from its first page
		waitUntil(() -> lv.getAdapter().getCount() == 10
				&& ((GroupRentListResultItem) lv.getAdapter().getItem(0)).getStatus() == 1);
		View changed = row(lv, 0);
		assertEquals("已转为购买", text(changed, R.id.listview_item_group_rent_list_statusStr_tv));
		// A rent changed to a purchase no longer offers the return button.
		assertEquals(View.GONE, changed.findViewById(R.id.listview_item_group_rent_list_return_device_btn).getVisibility());
	}

	@Test
	public void returnDeviceChecksTheContact() {
		UserCenterActivity center = loginToUserCenter();
		// A single package is enough; the new rent is expected on the first row.
		groupRentOrder(1);
		GroupRentActivity rent = open(center, R.id.user_center_group_rent_config_tv, GroupRentActivity.class);
		ListView lv = rent.findViewById(R.id.group_rent_list_lv);
		waitUntil(() -> lv.getAdapter().getCount() > 0);
		GroupRentListResultItem item = (GroupRentListResultItem) lv.getAdapter().getItem(0);
		row(lv, 0).findViewById(R.id.listview_item_group_rent_list_return_device_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View confirm = dialog.findViewById(R.id.dialog_return_device_confirm_btn);

		// The dialog checks contact name, phone and address in that order, and the rent keeps
		// status 0 until all three are filled.
		confirm.performClick();
		assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.dialog_return_device_name_et)).setText("张三");
		confirm.performClick();
		assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.dialog_return_device_mobile_et)).setText("13800000000");
		confirm.performClick();
		assertEquals("请填写联系地址", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rentById(item.getId()).status);

		((EditText) dialog.findViewById(R.id.dialog_return_device_address_et)).setText("农场路1号");
		confirm.performClick();
		waitForToast("退设备申请成功");
		assertFalse(dialog.isShowing());
		Store.Rent r = rentById(item.getId());
		// A successful request sets status 2 and stores the three contact values on the rent.
		assertEquals("2 张三 13800000000 农场路1号", r.status + " " + r.name + " " + r.mobile + " " + r.address);
		// Waits for the list to reload with the new status before reading the row.
		waitUntil(() -> ((GroupRentListResultItem) lv.getAdapter().getItem(0)).getStatus() == 2);
		View row = row(lv, 0);
		assertEquals("退还申请中", text(row, R.id.listview_item_group_rent_list_statusStr_tv));
		// With status 2 the row shows its info area with the return address.
		assertEquals(View.VISIBLE, row.findViewById(R.id.listview_item_group_rent_list_info_ly).getVisibility());
		assertEquals("农场路1号", text(row, R.id.listview_item_group_rent_list_address_tv));
	}

	// ---- points history ----

	@Test
	public void pointsHistoryFollowsTheMembersOrders() {
		UserCenterActivity center = loginToUserCenter();
		IntegralInquiryActivity points = open(center, R.id.user_center_integral_inquiry_tv, IntegralInquiryActivity.class);
		ListView lv = points.findViewById(R.id.integral_inquiry_lv);
		// Every points record of the member is expected on one page.
		int records = demo().points.size();
		waitUntil(() -> lv.getAdapter().getCount() == records);
		assertEquals(String.valueOf(demo().integral), text(points, R.id.integral_inquiry_total_tv));
		View first = row(lv, 0);
		// Amounts are shown with a leading plus sign, for example an amount of 5 shows as "+5".
		assertEquals("+" + demo().points.get(0).amount, text(first, R.id.listview_item_integral_inquiry_integral_tv));
		assertEquals(demo().points.get(0).source, text(first, R.id.listview_item_integral_inquiry_sourcetype_tv));

		// the back office completes the member's order waiting for payment: it earns a point per yuan
		Store.Order open = null;
		// The loop keeps the last order found for this member with status 5.
		for (Store.Order o : server.getStore().orders) {
			if (o.memberId == demo().id && o.status == 5) {
				open = o;
			}
		}
		int before = demo().integral;
		server.getStore().completeOrder(open.number);
		// intValue drops the fraction, so an order of 35.80 earns 35 points.
		int earned = open.money.intValue();
		// Reopened so the screen loads again; the new record is expected on the first row.
		points = open(center, R.id.user_center_integral_inquiry_tv, IntegralInquiryActivity.class);
		ListView again = points.findViewById(R.id.integral_inquiry_lv);
		waitUntil(() -> again.getAdapter().getCount() == records + 1);
		assertEquals(String.valueOf(before + earned), text(points, R.id.integral_inquiry_total_tv));
		assertEquals("+" + earned, text(row(again, 0), R.id.listview_item_integral_inquiry_integral_tv));
		assertEquals("购物赠送", text(row(again, 0), R.id.listview_item_integral_inquiry_sourcetype_tv));
	}

	// ---- recharge ----

	@Test
	public void rechargeWithASeedCardShowsTheNewBalance() {
		RechargeActivity recharge = open(loginToUserCenter(), R.id.user_center_recharge_tv, RechargeActivity.class);
		// The expected balance is worked out before the recharge: the current money plus 200.00,
		// formatted the same way as the store formats money.
		String balance = Store.money(demo().money.add(new java.math.BigDecimal("200.00")));
		type(recharge, R.id.recharge_card_et, "88000003");
		type(recharge, R.id.recharge_pwd_et, "333333");
		recharge.findViewById(R.id.recharge_complete_btn).performClick();
		waitForToast("充值成功");
		assertEquals(balance, Store.money(demo().money));
		assertTrue(recharge.isFinishing());
		// A successful recharge finishes the screen and starts the user center, which shows the
		// new balance in its level text.
		Intent next = nextStarted(recharge);
		assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
		UserCenterActivity center = start(UserCenterActivity.class, next);
		assertTrue(text(center, R.id.user_center_user_level).contains("余额：" + balance));
	}

	@Test
	public void rechargeChecksAndRefusedCards() {
		UserCenterActivity center = loginToUserCenter();
		RechargeActivity recharge = open(center, R.id.user_center_recharge_tv, RechargeActivity.class);
		View complete = recharge.findViewById(R.id.recharge_complete_btn);
		// The card number is checked first, then the password, each with its own toast and no
		// request.
		complete.performClick();
		assertEquals("请填写充值卡号", ShadowToast.getTextOfLatestToast());
		type(recharge, R.id.recharge_card_et, "88000004");
		complete.performClick();
		assertEquals("请填写重置密码", ShadowToast.getTextOfLatestToast());

		String money = Store.money(demo().money);
		type(recharge, R.id.recharge_pwd_et, "000000");
		complete.performClick();
		// A wrong password is refused by the server; the screen stays open for another try.
		waitForToast("充值卡号或密码错误");
		assertFalse(recharge.isFinishing());

		// a card is good for one recharge only
		type(recharge, R.id.recharge_pwd_et, "444444");
		complete.performClick();
		waitForToast("充值成功");
		String once = Store.money(demo().money);
		recharge = open(center, R.id.user_center_recharge_tv, RechargeActivity.class);
		type(recharge, R.id.recharge_card_et, "88000004");
		type(recharge, R.id.recharge_pwd_et, "444444");
		recharge.findViewById(R.id.recharge_complete_btn).performClick();
		waitForToast("该充值卡已使用");
		assertEquals(once, Store.money(demo().money));
		// Across both attempts the balance rose by 500 once; compareTo ignores scale, so 500 and
		// 500.00 compare equal.
		assertEquals(new java.math.BigDecimal(money).add(new java.math.BigDecimal("500")).compareTo(demo().money), 0);
		assertFalse(recharge.isFinishing());
	}

	// ---- knowledge, about us ----

	@Test
	public void knowledgeTypesPagedListAndDetail() throws Exception {
		// Started without logging in, so the knowledge screens are reached as a guest.
		HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		KnowledgeTypeActivity types = open(home, R.id.home_knowledge_type_ly, KnowledgeTypeActivity.class);
		ListView typeList = types.findViewById(R.id.knowlegde_type_lv);
		waitUntil(() -> typeList.getAdapter().getCount() == 3);
		assertEquals("种植知识", text(row(typeList, 0), R.id.listview_item_knowledge_type_name_tv));

		row(typeList, 0).findViewById(R.id.listview_item_knowledge_type_main_ly).performClick();
		Intent next = nextStarted(types);
		// The first type row passes typeId 1 to the list screen.
		assertEquals(1, next.getIntExtra("typeId", 0));
		KnowledgeListActivity list = start(KnowledgeListActivity.class, next);
		ListView lv = list.findViewById(R.id.knowlegde_list_lv);
		// The first page holds 10 of the 12 entries.
		waitUntil(() -> lv.getAdapter().getCount() == 10);
		// a page that fails is asked for again on the next scroll
		offline(() -> {
			scrollToEnd(lv);
			waitForToast("网络连接失败，请检查网络设置");
		});
		// Back online, the same scroll asks for the failed page again and the list reaches all 12
		// entries.
		scrollToEnd(lv);
		waitUntil(() -> lv.getAdapter().getCount() == 12);
		// Cleared so the end-of-data toast must come from this third scroll.
		ShadowToast.reset();
		scrollToEnd(lv);
		waitForToast("已经没有数据了");
		assertEquals(12, lv.getAdapter().getCount());
		// Row 7 is the eighth entry, whose id 8 is checked as listId after the tap.
		assertEquals("换盆的方法", text(row(lv, 7), R.id.listview_item_knowledge_list_name_tv));

		row(lv, 7).findViewById(R.id.listview_item_knowledge_list_main_ly).performClick();
		Intent detailIntent = nextStarted(list);
		assertEquals(8, detailIntent.getIntExtra("listId", 0));
		KnowledgeDetailActivity detail = start(KnowledgeDetailActivity.class, detailIntent);
		waitUntil(() -> "换盆的方法".equals(text(detail, R.id.knowlegde_detail_title_tv)));
		WebView web = detail.findViewById(R.id.knowlegde_detail_web);
		// the HTML goes in as it is, not read as URL-encoded
		assertEquals("<p>根系长满时换大一号的盆。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertEquals("UTF-8", shadowOf(web).getLastLoadDataWithBaseURL().encoding);

		// a first page that fails is asked for again too
		ShadowToast.reset();
		// A one-element array carries the activity out of the lambda, which can only capture
		// effectively final locals.
		KnowledgeListActivity[] again = new KnowledgeListActivity[1];
		offline(() -> {
			// Reuses the list intent from above, so the same type is loaded, this time with no
			// server answering.
			again[0] = start(KnowledgeListActivity.class, next);
			waitForToast("网络连接失败，请检查网络设置");
		});
		ListView first = again[0].findViewById(R.id.knowlegde_list_lv);
		// Once back online, the first scroll asks for the failed first page and brings 10 rows.
		scrollToEnd(first);
		waitUntil(() -> first.getAdapter().getCount() == 10);
	}

	@Test
	public void aboutUsShowsTheContactText() {
		AboutUsActivity about = open(loginToUserCenter(), R.id.user_center_about_us_tv, AboutUsActivity.class);
		WebView web = about.findViewById(R.id.about_us_content_web);
		// loaded as UTF-8 text, not read as URL-encoded data
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("UTF-8", shadowOf(web).getLastLoadDataWithBaseURL().encoding);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("客服电话：400-000-0000"));
	}

	// ---- helpers ----

	/** Logs in as the seed member the way a guest's tap on the user center tab does, and opens it. */
	private UserCenterActivity loginToUserCenter() {
		// The nextPage extra names the screen the login moves on to, here the user center.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
		intent.putExtra("nextPage", UserCenterActivity.class);
		LoginActivity login = start(LoginActivity.class, intent);
		type(login, R.id.login_name_et, "demo");
		type(login, R.id.login_pwd_et, "123456");
		login.findViewById(R.id.login_commit_btn).performClick();
		// Login is complete once the shared user info is set.
		waitUntil(() -> CommAppContext.getUserInfo() != null);
		// The user center is built from the intent the login screen started.
		return start(UserCenterActivity.class, nextStarted(login));
	}

	/** Taps a view of the screen and starts the screen it opens, which must be of this class. */
	private static <T extends Activity> T open(Activity from, int viewId, Class<T> clazz) {
		return openController(from, viewId, clazz).get();
	}

	/**
	 * Clicks the view, checks that an intent was started and that it names this class, then builds
	 * the activity and runs it through setup.
	 */
	private static <T extends Activity> ActivityController<T> openController(Activity from, int viewId, Class<T> clazz) {
		from.findViewById(viewId).performClick();
		Intent next = nextStarted(from);
		assertNotNull(next);
		assertEquals(clazz.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(clazz, next).setup();
	}

	/** The user picks the item of this name in the spinner. */
	private static void choose(Spinner spinner, String name) {
		// Items are read by type: a province or city item by its own name; any other item is cast
		// to a district item.
		Adapter adapter = spinner.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			String n = item instanceof AddressProvinceResultItem ? ((AddressProvinceResultItem) item).getProvincename()
					: item instanceof AddressCityResultItem ? ((AddressCityResultItem) item).getCityname()
					: ((AddressDistrictResultItem) item).getDistrictname();
			if (n.equals(name)) {
				// Selecting the item fires the spinner's listener, which may load the next level
				// of regions.
				spinner.setSelection(i);
				// Advances the main looper by 100 ms so the work posted by the selection runs
				// before the caller goes on.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return;
			}
		}
		// Reached only when no item has this name; the error names the missing item.
		throw new AssertionError(name + " not offered");
	}

	/** The logged-in member orders this many family planting packages to rent, cash on delivery. */
	private static Store.Order groupRentOrder(int count) {
		// Builds the order JSON: first stored address, pay method 2, and one detail line whose
		// vegcount is the given count and whose rent flag is 1.
		String answer = AppClient.createOrderInfo("{\"memberaddressid\":" + demo().addresses.get(0).id
				+ ",\"paymethod\":2,\"orderdetail\":[{\"vegid\":703,\"vegtype\":2,\"vegspecid\":7031,\"vegcount\":"
				+ count + ",\"rent\":1}]}");
		// The regex replaces the whole answer with the digits of its number field, so an answer
		// holding "number":"123" gives "123"; with no match the answer is passed on unchanged.
		return server.getStore().order(answer.replaceAll(".*\"number\":\"(\\d+)\".*", "$1"));
	}

	/**
	 * Collects the member's rents, leaving out any whose order has status 5.
	 */
	private static List<Store.Rent> myRents() {
		List<Store.Rent> out = new java.util.ArrayList<>();
		for (Store.Rent r : server.getStore().rents) {
			if (r.memberId == demo().id && server.getStore().order(r.orderId).status != 5) {
				out.add(r);
			}
		}
		return out;
	}

	/**
	 * Searches the store's rents one by one and fails the test if no rent has this id.
	 */
	private static Store.Rent rentById(int id) {
		for (Store.Rent r : server.getStore().rents) {
			if (r.id == id) {
				return r;
			}
		}
		throw new AssertionError("no rent " + id);
	}
}
