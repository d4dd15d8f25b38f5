/*
 * Shows the home screen: a search box, a footer of tab buttons, tappable sections, an
 * auto-scrolling banner, a package list and three product grids, all filled from one first-page
 * request. initView only looks up views and attaches listeners, so it needs the layout from
 * setContentView to be in place first, and it loads no data. Each onResume calls getData, which
 * starts a new HomeAsyncTask with a loading message. On status code 0 its handleResponse rebuilds
 * the banner, the list and the grid adapters from one FirstPageItem. Code 2 goes to a
 * session-error handler, and any other code is shown as a toast.
 */
package com.sylelin.bio.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.GoodsListAdapter;
import com.sylelin.bio.adapter.IndexPicAdapter;
import com.sylelin.bio.adapter.PackageAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.FirstPageItem;
import com.sylelin.bio.bean.FirstPageItemBanners;
import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.common.util.StringUtils;
import com.wy.common.AppClient;
import com.wy.scrollad.CircleFlowIndicator;
import com.wy.scrollad.ViewFlow;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.ui.impl.BaseKeyBackActivity;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

public class HomeActivity extends BaseKeyBackActivity {
	private ViewFlow viewFlow;
	private GridView gv_vegsaccessories;
	private GridView gv_vegsrecommand;
	private GridView gv_vegsboutique;
	private Button btn_catalog, btn_home, btn_shopping_cart, btn_user_center;
	/**
	 * Created once in initView and reused; each successful load gives it a new list and attaches
	 * it to lv_package again.
	 */
	private PackageAdapter packageAdapter;
	private ListView lv_package;
	private RelativeLayout lay_package;
	private EditText et_search;
	private LinearLayout ly_knowledge, ly_shai, ly_good_hot, ly_good_integral;
	private RelativeLayout ly_more_1, ly_more_2, ly_more_3;

	@Override
	public void initView() {

		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);
		packageAdapter = new PackageAdapter(HomeActivity.this);
		lv_package = (ListView) findViewById(R.id.activtiy_firstpage_vegpage_lv);
		lay_package = (RelativeLayout) findViewById(R.id.activtiy_firstpage_package);
		et_search = (EditText) findViewById(R.id.header_search_et);
		// Starts a search only on the key-up of Enter and only when the text is not blank, so the
		// key-down and other keys pass through untouched.
		et_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					EditText ett = (EditText) v;
					if (StringUtils.isNotBlank(ett.getText().toString())) {
						Intent intent = new Intent(HomeActivity.this,
								GoodsListActivity.class);
						// The result screen gets a fixed title, fixed page and search-type numbers
						// and the typed text, which is read from the view once more.
						intent.putExtra("title", "搜索结果");
						intent.putExtra("pageId", 4004);
						intent.putExtra("searchtype", 4);
						intent.putExtra("searchstr", ett.getText().toString());
						startActivity(intent);
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still does its
				// own handling of Enter.
				return false;
			}
		});

		btn_catalog.setOnClickListener(new MyOnCilckListener(HomeActivity.this));
		btn_home.setOnClickListener(new MyOnCilckListener(HomeActivity.this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(
				HomeActivity.this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(
				HomeActivity.this));
		// Marks Home as the current footer tab with the selected drawable; the other three buttons
		// keep their layout background.
		btn_home.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.selecter_home_sellected));
		gv_vegsaccessories = (GridView) findViewById(R.id.home_vegsaccessories_gv);
		gv_vegsrecommand = (GridView) findViewById(R.id.home_vegsrecommand_gv);
		gv_vegsboutique = (GridView) findViewById(R.id.home_vegsboutique_gv);

		ly_knowledge = (LinearLayout) findViewById(R.id.home_knowledge_type_ly);
		ly_shai = (LinearLayout) findViewById(R.id.home_shai_list_ly);
		ly_good_hot = (LinearLayout) findViewById(R.id.home_good_list_hot_ly);
		ly_good_integral = (LinearLayout) findViewById(R.id.home_good_list_integral_ly);
		ly_more_1 = (RelativeLayout) findViewById(R.id.home_more_1_ly);
		ly_more_2 = (RelativeLayout) findViewById(R.id.home_more_2_ly);
		ly_more_3 = (RelativeLayout) findViewById(R.id.home_more_3_ly);

		// The second argument true plays the forward page transition; the footer tab buttons use
		// the one-argument constructor, which plays none.
		ly_knowledge.setOnClickListener(new MyOnCilckListener(
				HomeActivity.this, true));
		ly_shai.setOnClickListener(new MyOnCilckListener(HomeActivity.this,
				true));
		ly_good_hot.setOnClickListener(new MyOnCilckListener(HomeActivity.this,
				true));
		ly_good_integral.setOnClickListener(new MyOnCilckListener(
				HomeActivity.this, true));
		ly_more_1.setOnClickListener(new MyOnCilckListener(HomeActivity.this,
				true));
		ly_more_2.setOnClickListener(new MyOnCilckListener(HomeActivity.this,
				true));
		ly_more_3.setOnClickListener(new MyOnCilckListener(HomeActivity.this,
				true));
		lay_package.setOnClickListener(new MyOnCilckListener(
				HomeActivity.this, true));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, the first one included, so coming back from another screen
		// refreshes every section with a new request.
		getData();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_home);
	}

	@Override
	public boolean setOnkeyDown(int keyCode, KeyEvent event) {
		return CommAppContext.onKeyBackMain(HomeActivity.this, keyCode, event);
	}

	public void getData() {
		HomeAsyncTask homeAsyncTask = new HomeAsyncTask();
		homeAsyncTask.setDialogCancel(HomeActivity.this, false, "首页加载中",
				homeAsyncTask);
		homeAsyncTask.execute();
	}

	// 设置滚动广告数据
	private void setScrollAd(int num, ArrayList<FirstPageItemBanners> adList) {
		// The ViewFlow is looked up here rather than in initView, so each successful load sets it
		// up again with a new adapter.
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAdapter(new IndexPicAdapter(HomeActivity.this, adList));
		// num is the banner count passed by the caller; for example, 3 banners give a side buffer
		// of 3 for an adapter over those same 3 items.
		viewFlow.setSideBuffer(num); // 实际图片张数
		viewFlow.setFatherScrollView((ScrollView) findViewById(R.id.home_sv));
		// 图片张数，用于设置图片指引

		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		indic.setVisibility(View.VISIBLE);
		viewFlow.setFlowIndicator(indic);

		// The span is set and the first banner selected before the timer starts, so each load
		// starts again from the first banner.
		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(0); // 设置初始位置
		viewFlow.startAutoFlowTimer(); // 启动自动播放
	}

	private class HomeAsyncTask extends BaseAsyncTask {

		@Override
		public String networkRequests() {
			return AppClient.getFirstPage();
		}

		@Override
		public void handleResponse() {
			// results holds the response text kept by the base task; only the common status is
			// parsed first, to pick the branch.
			CommonStatus status = JsonParser.getCommonStatus(results);
			if (status.getResultStatus().getCode() == 0) {

				// The same text is parsed a second time as the full first-page payload, and only
				// when the code is 0.
				FirstPageItem item = JsonParser.getFirstPageSuccess(results)
						.getResultvalue().getItem();

				// The count and the list both come from getBanners, so the side buffer matches the
				// number of items in the adapter.
				setScrollAd(item.getBanners().size(), item.getBanners());

				packageAdapter.setList(item.getVegpackage());
				lv_package.setAdapter(packageAdapter);
				/** 计算 package自适应高度 */
				CommAppContext.setListViewHeightBasedOnChildren(lv_package);

				// Each grid gets a new adapter on every load, so the rows of an earlier load are
				// not kept.
				GoodsListAdapter adapter_vegsboutique = new GoodsListAdapter(
						HomeActivity.this, 4003);
				adapter_vegsboutique.setList(item.getVegsboutique());
				gv_vegsboutique.setAdapter(adapter_vegsboutique);

				// The height is recomputed only for more than 3 items; with 0 to 3 the grid keeps
				// the height its layout gives it.
				if (item.getVegsboutique().size() > 3) {
					/** 计算 gv_vegsboutique 自适应高度 */
					CommAppContext.setListViewHeightBasedOnChildren(gv_vegsboutique);
				}

				GoodsListAdapter adapter_vegsrecommand = new GoodsListAdapter(
						HomeActivity.this, 4003);
				adapter_vegsrecommand.setList(item.getVegsrecommand());
				gv_vegsrecommand.setAdapter(adapter_vegsrecommand);

				if (item.getVegsrecommand().size() > 3) {
					/** 计算 gv_vegsrecommand 自适应高度 */
					CommAppContext.setListViewHeightBasedOnChildren(gv_vegsrecommand);
				}

				// An empty accessories list skips this whole block, so the grid keeps whatever
				// adapter an earlier load gave it, or has none.
				if (item.getVegsaccessories().size() != 0) {
					GoodsListAdapter adapter_vegsaccessories = new GoodsListAdapter(
							HomeActivity.this, 4003);
					adapter_vegsaccessories.setList(item.getVegsaccessories());
					gv_vegsaccessories.setAdapter(adapter_vegsaccessories);
					if (item.getVegsaccessories().size() > 3) {
						/** 计算 gv_vegsaccessories 自适应高度 */
						CommAppContext.setListViewHeightBasedOnChildren(gv_vegsaccessories);
					}
				}

			} else if (status.getResultStatus().getCode() == 2) {
				// Code 2 passes the server message to CommAppContext.sessionError; every other
				// nonzero code only shows that message as a toast.
				CommAppContext.sessionError(context, status.getResultStatus().getMessage());
			} else {
				AppUIHelper.ToastMessageMiddle(HomeActivity.this, status
						.getResultStatus().getMessage());
			}
		}

	}
}
