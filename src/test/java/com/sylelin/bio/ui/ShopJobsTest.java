/*
 * Tests home, catalog, goods list and goods detail against the stub server, building most expected
 * content from server.getStore().goods rather than from fixed lists. stubNames gives the expected
 * names: filter, then the given order, ties broken by id. shownNames reads the names an adapter
 * holds, and settle waits until no progress dialog is showing; it follows actions that send a
 * request. Some tests lean on Robolectric controls: native graphics for real text layout, activity
 * recreation, and a held AsyncTask executor that delivers an answer late.
 */
package com.sylelin.bio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.db.DataOperation;
import com.wy.scrollad.CircleFlowIndicator;
import com.wy.scrollad.ViewFlow;

import stub.Store;

/**
 * Jobs 3-6: Home, catalog, goods list and goods detail against the stand-in, and the rules and error
 * paths they rest on.
 */
public class ShopJobsTest extends AppTestCase {

	/** Names of the stand-in's goods that pass the filter, in the given order. */
	private static List<String> stubNames(Predicate<Store.Goods> which, Comparator<Store.Goods> order) {
		List<Store.Goods> all = new ArrayList<Store.Goods>();
		for (Store.Goods g : server.getStore().goods.values()) {
			if (which.test(g)) {
				all.add(g);
			}
		}
		// Ties fall back to ascending id, so a comparator that calls every pair equal, as (a, b)
		// -> 0, gives plain id order: ids 103, 101, 102 come out as 101, 102, 103.
		all.sort(order.thenComparingInt(g -> g.id));
		List<String> names = new ArrayList<String>();
		for (Store.Goods g : all) {
			names.add(g.name);
		}
		return names;
	}

	/** Names of the goods a list or grid shows. */
	private static List<String> shownNames(AdapterView<?> view) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Reads adapter items rather than views, so cells not laid out are counted; every item
			// is cast to GoodsItem.
			names.add(((com.sylelin.bio.bean.GoodsItem) view.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Waits until the app's requests have been answered (their progress dialogs are gone). */
	private static void settle() {
		waitUntil(() -> {
			// getShownDialogs includes dialogs shown earlier and since dismissed, so isShowing
			// decides whether a progress dialog still blocks.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof ProgressDialog && d.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	private static GoodsListActivity goodsList(Intent intent) {
		GoodsListActivity activity = start(GoodsListActivity.class, intent);
		settle();
		return activity;
	}

	@Test
	public void homeShowsBannersPackagesGridsAndOpensEachScreen() {
		HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
		GridView boutique = (GridView) home.findViewById(R.id.home_vegsboutique_gv);
		// The grid is looked up before settle; the same view object is then read once the requests
		// are answered.
		settle();

		// carousel: one page and one dot per banner, advancing every 5 seconds
		ViewFlow banners = (ViewFlow) home.findViewById(R.id.viewflow);
		CircleFlowIndicator indicator = (CircleFlowIndicator) home.findViewById(R.id.viewflowindic);
		// Three banners give three adapter items, three views and a visible indicator. Idling 6000
		// ms passes one 5-second step, so position 1, not 2.
		assertEquals(3, banners.getAdapter().getCount());
		assertEquals(3, banners.getViewsCount());
		assertEquals(View.VISIBLE, indicator.getVisibility());
		assertEquals(0, banners.getSelectedItemPosition());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertEquals(1, banners.getSelectedItemPosition());

		ListView packages = (ListView) home.findViewById(R.id.activtiy_firstpage_vegpage_lv);
		// Packages are the type 2 goods. The boutique and recommend grids show the first 6 type 0
		// goods with that tag in id order, and the accessories grid shows every goods tagged
		// accessories.
		assertEquals(stubNames(g -> g.type == 2, (a, b) -> 0).size(), packages.getAdapter().getCount());
		assertEquals(stubNames(g -> g.type == 0 && g.tags.contains("boutique"), (a, b) -> 0).subList(0, 6),
				shownNames(boutique));
		assertEquals(stubNames(g -> g.type == 0 && g.tags.contains("recommend"), (a, b) -> 0).subList(0, 6),
				shownNames((GridView) home.findViewById(R.id.home_vegsrecommand_gv)));
		assertEquals(stubNames(g -> g.tags.contains("accessories"), (a, b) -> 0),
				shownNames((GridView) home.findViewById(R.id.home_vegsaccessories_gv)));

		// a goods of a grid and a package open their detail
		row(boutique, 0).findViewById(R.id.listview_item_goods_list_main_ly).performClick();
		Intent detail = nextStarted(home);
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(shownNames(boutique).get(0), detail.getStringExtra("title"));
		row(packages, 0).findViewById(R.id.listview_home_package_img).performClick();
		assertEquals(2, nextStarted(home).getIntExtra("productType", 0));

		// search on Enter: blank text does nothing, text opens the search list
		EditText search = (EditText) home.findViewById(R.id.header_search_et);
		// Blank text is ignored on Enter. With text, the down and up pair starts exactly one
		// search, as the final null check shows.
		search.setText("  ");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertNull(nextStarted(home));
		search.setText("番茄");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Intent found = nextStarted(home);
		assertEquals(4004, found.getIntExtra("pageId", 0));
		assertEquals(4, found.getIntExtra("searchtype", -1));
		assertEquals("番茄", found.getStringExtra("searchstr"));
		assertNull(nextStarted(home));

		// links and footer tabs (a guest goes to login for the cart and the user center)
		Object[][] links = { { R.id.home_good_list_hot_ly, GoodsListActivity.class, 0 },
				{ R.id.home_more_1_ly, GoodsListActivity.class, 1 }, { R.id.home_more_2_ly, GoodsListActivity.class, 2 },
				{ R.id.home_more_3_ly, GoodsListActivity.class, 3 },
				{ R.id.activtiy_firstpage_package, GoodsListActivity.class, 5 },
				{ R.id.home_good_list_integral_ly, GoodsListActivity.class, -1 },
				{ R.id.home_shai_list_ly, ShaiListActivity.class, -1 },
				{ R.id.home_knowledge_type_ly, KnowledgeTypeActivity.class, -1 },
				{ R.id.footer_selecter_catalog_btn, CatalogActivity.class, -1 },
				{ R.id.footer_selecter_home_btn, HomeActivity.class, -1 },
				{ R.id.footer_selecter_shopping_cart_btn, LoginActivity.class, -1 },
				{ R.id.footer_selecter_user_center_btn, LoginActivity.class, -1 } };
		for (Object[] link : links) {
			home.findViewById((Integer) link[0]).performClick();
			Intent next = nextStarted(home);
			assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
			assertEquals(link[2], next.getIntExtra("searchtype", -1));
		}
		// The points link carries pageId 4005, and the guest's login intent for the cart carries
		// ShoppingCartActivity.class as nextPage.
		home.findViewById(R.id.home_good_list_integral_ly).performClick();
		assertEquals(4005, nextStarted(home).getIntExtra("pageId", 0));
		home.findViewById(R.id.footer_selecter_shopping_cart_btn).performClick();
		assertEquals(ShoppingCartActivity.class, nextStarted(home).getSerializableExtra("nextPage"));

		// back twice leaves
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowToast.showedToast("再按一次退出程序"));
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	/** Laid out with real text on a 360x640dp screen, each cell shows its name and its prices readably. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp")
	public void goodsCellsReadInHomesThreeColumnsAndTheListsTwo() {
		// The w360dp-h640dp qualifier and NATIVE graphics give real text measurement, so the line
		// counts below reflect actual layout.
		HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
		settle();
		assertCellsRead((GridView) home.findViewById(R.id.home_vegsboutique_gv));
		GoodsListActivity list = goodsList(intent(GoodsListActivity.class).putExtra("title", "叶菜类").putExtra("pageId",
				4003).putExtra("typeId", 1));
		assertCellsRead((GridView) list.findViewById(R.id.good_list_gv));
	}

	/** The name takes one or two lines; the price and the old price stand whole on one line. */
	private static void assertCellsRead(GridView grid) {
		// Checks only laid-out children. A name may take at most 2 lines, and each price view must
		// take exactly 1 line with nothing ellipsized on it.
		waitUntil(() -> grid.getChildCount() > 0);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			TextView name = (TextView) cell.findViewById(R.id.listview_item_goods_list_name_tv);
			assertTrue(name.getText() + ": " + name.getLineCount() + " lines", name.getLineCount() <= 2);
			for (int id : new int[] { R.id.listview_item_goods_list_price_tv, R.id.listview_item_goods_list_price_sale_tv }) {
				TextView price = (TextView) cell.findViewById(id);
				assertEquals(price.getText().toString(), 1, price.getLineCount());
				assertEquals(price.getText().toString(), 0, price.getLayout().getEllipsisCount(0));
			}
		}
	}

	@Test
	public void catalogShowsCategoriesAndOpensOne() {
		CatalogActivity catalog = start(CatalogActivity.class, intent(CatalogActivity.class));
		ListView list = (ListView) catalog.findViewById(R.id.catalog_lv);
		settle();
		// Five categories; row 1 holds 根茎类, and opening it gives pageId 4003, typeId 2 and the
		// name as title.
		assertEquals(5, list.getAdapter().getCount());
		View first = row(list, 1);
		assertEquals("根茎类", ((TextView) first.findViewById(R.id.listview_item_catalog_name_tv)).getText().toString());
		first.findViewById(R.id.listview_item_catalog_main_ly).performClick();
		Intent next = nextStarted(catalog);
		assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4003, next.getIntExtra("pageId", 0));
		assertEquals(2, next.getIntExtra("typeId", 0));
		assertEquals("根茎类", next.getStringExtra("title"));
	}

	@Test
	public void goodsListByTypeSortsAndPages() {
		Intent byType = intent(GoodsListActivity.class).putExtra("title", "叶菜类").putExtra("pageId", 4003)
				.putExtra("typeId", 1);
		GoodsListActivity list = goodsList(byType);
		GridView grid = (GridView) list.findViewById(R.id.good_list_gv);
		// Leaf goods are type 0 in catalog 1. The first page shows 10 of them, by sales
		// descending.
		Predicate<Store.Goods> leaves = g -> g.type == 0 && g.catalog == 1;
		Comparator<Store.Goods> sales = Comparator.comparingInt(g -> g.sales);
		// Compares the first spec's price string as a BigDecimal, so 9.80 sorts below 12.80, which
		// string order would not do.
		Comparator<Store.Goods> price = Comparator.comparing(g -> new java.math.BigDecimal(g.specs.get(0).price));
		Comparator<Store.Goods> time = Comparator.comparing(g -> g.date);
		// sales first, descending
		assertEquals(stubNames(leaves, sales.reversed()).subList(0, 10), shownNames(grid));

		// For price and time, a first click sorts descending and a second ascending. Sales is
		// already selected descending, so one click turns it ascending. The loop ends on time
		// ascending, the order paging uses below.
		Object[][] sorts = { { R.id.good_list_order_sales_ly, sales }, { R.id.good_list_order_price_ly, price },
				{ R.id.good_list_order_time_ly, time } };
		for (Object[] sort : sorts) {
			@SuppressWarnings("unchecked")
			Comparator<Store.Goods> by = (Comparator<Store.Goods>) sort[1];
			View option = list.findViewById((Integer) sort[0]);
			if ((Integer) sort[0] != R.id.good_list_order_sales_ly) {
				option.performClick();
				settle();
				assertEquals(stubNames(leaves, by.reversed()).subList(0, 10), shownNames(grid));
			}
			option.performClick();
			settle();
			assertEquals(stubNames(leaves, by).subList(0, 10), shownNames(grid));
		}

		// a cell reused for goods without an activity shows no activity label or old price
		View cell = grid.getAdapter().getView(shownNames(grid).indexOf("有机菠菜"), null, grid);
		assertEquals("春季特惠", text(cell, R.id.listview_item_goods_list_activity_tv));
		int plain = 0;
		while (((com.sylelin.bio.bean.GoodsItem) grid.getAdapter().getItem(plain)).getIsactivitevisible() == 0) {
			plain++;
		}
		grid.getAdapter().getView(plain, cell, grid);
		assertEquals("", text(cell, R.id.listview_item_goods_list_activity_tv));
		assertEquals("", text(cell, R.id.listview_item_goods_list_price_sale_tv));

		// next page on reaching the end, then no more
		scrollToEnd(grid);
		settle();
		assertEquals(stubNames(leaves, time), shownNames(grid));
		scrollToEnd(grid);
		waitForToast("已经没有数据了");
		assertEquals(12, grid.getAdapter().getCount());

		// a second list opened on top and closed leaves this one its own grid, page and sort
		goodsList(intent(GoodsListActivity.class).putExtra("pageId", 4004).putExtra("searchtype", 4)
				.putExtra("searchstr", "番茄")).finish();
		list.findViewById(R.id.good_list_order_sales_ly).performClick();
		settle();
		scrollToEnd(grid);
		settle();
		assertEquals(stubNames(leaves, sales.reversed()), shownNames(grid));
	}

	@Test
	public void goodsListSearchPointsMallAndPackages() {
		String[] tags = { "hot", "boutique", "recommend", "accessories" };
		Comparator<Store.Goods> sales = Comparator.comparingInt(g -> g.sales);
		// Search types 0 to 3 match type 0 goods by tag, 4 by a name containing the text, and 5
		// the type 2 packages. Math.min covers results shorter than a page.
		for (int type = 0; type <= 5; type++) {
			final int t = type;
			Intent search = intent(GoodsListActivity.class).putExtra("pageId", 4004).putExtra("searchtype", type)
					.putExtra("searchstr", type == 4 ? "番茄" : "");
			GridView grid = (GridView) goodsList(search).findViewById(R.id.good_list_gv);
			Predicate<Store.Goods> which = t < 4 ? g -> g.type == 0 && g.tags.contains(tags[t])
					: t == 4 ? g -> g.type == 0 && g.name.contains("番茄") : g -> g.type == 2;
			List<String> expected = stubNames(which, sales.reversed());
			assertEquals(expected.subList(0, Math.min(10, expected.size())), shownNames(grid));
		}
		// the packages open as group goods
		GoodsListActivity packages = goodsList(intent(GoodsListActivity.class).putExtra("pageId", 4004)
				.putExtra("searchtype", 5).putExtra("searchstr", ""));
		row((GridView) packages.findViewById(R.id.good_list_gv), 0)
				.findViewById(R.id.listview_item_goods_list_main_ly).performClick();
		assertEquals(2, nextStarted(packages).getIntExtra("productType", 0));

		// points mall, right after the packages: prices in points, the goods open as points goods
		GoodsListActivity mall = goodsList(intent(GoodsListActivity.class).putExtra("title", "积分商城").putExtra("pageId",
				4005));
		GridView grid = (GridView) mall.findViewById(R.id.good_list_gv);
		View first = row(grid, 0);
		com.sylelin.bio.bean.GoodsItem item = (com.sylelin.bio.bean.GoodsItem) grid.getAdapter().getItem(0);
		assertEquals("菜豆:" + item.getIntegral(),
				((TextView) first.findViewById(R.id.listview_item_goods_list_price_tv)).getText().toString());
		first.findViewById(R.id.listview_item_goods_list_main_ly).performClick();
		Intent detail = nextStarted(mall);
		assertEquals(1, detail.getIntExtra("productType", 0));
		assertEquals(item.getId(), detail.getIntExtra("goodId", 0));
	}

	@Test
	public void goodsDetailIntroductionSpecsFavouriteFeatureAndEvaluations() {
		// ten more members commented on goods 101: two pages of evaluations
		for (int i = 0; i < 10; i++) {
			Store.Evaluation e = new Store.Evaluation();
			e.vegid = 101;
			e.level = 5;
			e.member = "会员" + i;
			e.date = "2014-05-0" + i + " 10:00:00";
			e.content = "好吃" + i;
			server.getStore().evaluations.add(e);
		}
		Intent open = intent(GoodsDetailActivity.class).putExtra("title", "有机菠菜").putExtra("goodId", 101)
				.putExtra("vegspecid", 1011);
		GoodsDetailActivity detail = start(GoodsDetailActivity.class, open);
		TextView price = (TextView) detail.findViewById(R.id.frame_product_introduction_price_1_tv);
		settle();
		// The default spec 1011 shows 12.80 and old price 15.80, three images and the description
		// text in the web view.
		assertEquals("12.80", price.getText().toString());
		assertEquals("15.80",
				((TextView) detail.findViewById(R.id.frame_product_introduction_price_2_tv)).getText().toString());
		ViewFlow images = (ViewFlow) detail.findViewById(R.id.frame_product_introductin_viewflow);
		assertEquals(3, images.getAdapter().getCount());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.frame_product_introductin_viewflowindic).getVisibility());
		WebView desc = (WebView) detail.findViewById(R.id.frame_product_introduction_web);
		assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("菠菜富含铁"));

		// choosing the other spec reloads its price, and that spec is what goes into the cart
		LinearLayout specs = (LinearLayout) detail.findViewById(R.id.frame_product_introduction_weight_normal_ly);
		assertEquals(2, specs.getChildCount());
		assertEquals("1000克", ((Button) specs.getChildAt(1)).getText().toString());
		// The second spec, 1000克, reloads the price to 23.00. After logging in, the cart button
		// stores spec 1012 in the local database read by DataOperation.
		specs.getChildAt(1).performClick();
		settle();
		assertEquals("23.00", price.getText().toString());
		loginAs("demo", "123456");
		detail.findViewById(R.id.frame_product_introduction_shopping_cart_btn).performClick();
		waitForToast("已加入购物车");
		assertEquals(1012, new DataOperation().getOrders().get(0).getVegspecid());

		// favourites: guests must log in; a member's favourite is kept by the server
		CommAppContext.setUserInfo(null);
		Button favourite = (Button) detail.findViewById(R.id.frame_product_introduction_favourite_btn);
		favourite.performClick();
		waitForToast("需要登录后才可收藏");
		loginAs("lily", "123456");
		favourite.performClick();
		waitForToast("收藏成功");
		assertEquals(Integer.valueOf(101), server.getStore().findMember("lily").favourites.get(0));
		favourite.performClick();
		waitForToast("该商品已收藏");

		// the feature tab shows the goods' feature text
		detail.findViewById(R.id.goods_detail_feacture_btn).performClick();
		// Runs the looper so the tab switch is done before the feature web view is read.
		shadowOf(Looper.getMainLooper()).idle();
		WebView feature = (WebView) detail.findViewById(R.id.frame_product_feature_web);
		assertTrue(shadowOf(feature).getLastLoadDataWithBaseURL().data.contains("自有基地种植"));

		// the evaluations tab pages through the comments
		detail.findViewById(R.id.goods_detail_evaluation_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView evaluations = (ListView) detail.findViewById(R.id.frame_product_evaluation_lv);
		settle();
		// The first page holds 10 evaluations, the scroll brings all 12, and the next scroll shows
		// the toast.
		assertEquals(10, evaluations.getAdapter().getCount());
		scrollToEnd(evaluations);
		settle();
		assertEquals(12, evaluations.getAdapter().getCount());
		scrollToEnd(evaluations);
		waitForToast("已经没有数据了");
	}

	/** The system re-creates the detail screen with its tabs; an answer after leaving a tab is let be. */
	@Test
	public void goodsDetailComesBackWhenRecreatedAndAfterLeavingATab() {
		Intent open = intent(GoodsDetailActivity.class).putExtra("title", "有机菠菜").putExtra("goodId", 101);
		ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, open)
				.setup();
		settle();
		// After recreation, the introduction's price must come back, and after recreating on the
		// evaluations tab, the list must show up to 10 of goods 101's evaluations.
		controller.recreate();
		settle();
		assertEquals("12.80", text(controller.get(), R.id.frame_product_introduction_price_1_tv));
		controller.get().findViewById(R.id.goods_detail_evaluation_btn).performClick();
		settle();
		controller.recreate();
		settle();
		long shown = server.getStore().evaluations.stream().filter(e -> e.vegid == 101).limit(10).count();
		assertEquals(shown, ((ListView) controller.get().findViewById(R.id.frame_product_evaluation_lv)).getCount());

		// the introduction's answer comes after the user went to the evaluations tab
		List<Runnable> held = new ArrayList<Runnable>();
		// Collects AsyncTask runnables instead of running them, so both the introduction's request
		// and the tab's request wait. After reset, running them delivers the answers late, and the
		// list must still show the evaluations.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		GoodsDetailActivity detail = start(GoodsDetailActivity.class, open);
		detail.findViewById(R.id.goods_detail_evaluation_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowPausedAsyncTask.reset();
		held.forEach(Runnable::run);
		settle();
		assertEquals(shown, ((ListView) detail.findViewById(R.id.frame_product_evaluation_lv)).getCount());
	}

	@Test
	public void emptySearchUnknownGoodsAndFailedRequests() throws Exception {
		// a search that finds nothing shows an empty list; scrolling asks for the next page, which is empty too
		GoodsListActivity none = start(GoodsListActivity.class, intent(GoodsListActivity.class).putExtra("pageId", 4004)
				.putExtra("searchtype", 4).putExtra("searchstr", "没有这种菜"));
		GridView grid = (GridView) none.findViewById(R.id.good_list_gv);
		settle();
		assertEquals(0, grid.getAdapter().getCount());
		scrollToEnd(grid);
		waitForToast("已经没有数据了");
		// the server's message is shown for other codes
		start(GoodsDetailActivity.class, intent(GoodsDetailActivity.class).putExtra("goodId", 9999));
		waitForToast("商品不存在");

		// a request that can't reach the server
		offline(() -> {
			CatalogActivity catalog = start(CatalogActivity.class, intent(CatalogActivity.class));
			waitForToast("网络连接失败，请检查网络设置");
			assertEquals(0, ((ListView) catalog.findViewById(R.id.catalog_lv)).getAdapter().getCount());
		});
	}
}
