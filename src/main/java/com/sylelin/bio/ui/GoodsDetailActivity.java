/*
 * Product detail screen with a title from the intent, three tabs (evaluation, feature,
 * introduction) and a footer navigation bar. onCreate sets the layout and then calls initView,
 * which adds the introduction fragment and marks its tab as selected. Each tab gets a listener
 * that holds the fragment manager and the product id. switchSelectedFrame keeps the single
 * highlighted tab in the static btn_temp, and goodsDetailInstance is a static reference to the
 * activity.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;

public class GoodsDetailActivity extends FragmentActivity {

	/**
	 * Set in initView, so it points to the most recently created instance.
	 */
	public static GoodsDetailActivity goodsDetailInstance = null;
	/**
	 * Static, so it is shared by all instances; the next switchSelectedFrame call resets whichever
	 * button it last held.
	 */
	private static Button btn_temp = null;

	// 商品名称，标题等
	private TextView tv_title;

	// 顶部
	private Button btn_evaluation; // 商品评价按钮
	private Button btn_feature; // 商品特征按钮
	private Button btn_introduction; // 商品介绍按钮

	// 底部
	private Button btn_catalog; // 商品分类按钮
	private Button btn_home; // 首页按钮
	private Button btn_shopping_cart; // 购物车按钮
	private Button btn_user_center; // 用户中心按钮

	private Button btn_back; // 返回按钮

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private int productId; // 商品ID、评价传递商ID品、购物车传递商品ID数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);

		initView();
	}

	public void initView() {

		goodsDetailInstance = this;

		btn_evaluation = (Button) findViewById(R.id.goods_detail_evaluation_btn);
		btn_feature = (Button) findViewById(R.id.goods_detail_feacture_btn);
		btn_introduction = (Button) findViewById(R.id.goods_detail_introduction_btn);

		tv_title = (TextView) findViewById(R.id.header_back_title_tv);
		// The title comes from the "title" extra.
		tv_title.setText(getIntent().getStringExtra("title"));
		btn_back = (Button) findViewById(R.id.header_back_btn);
		btn_back.setOnClickListener(new MyOnCilckListener(this, false));

		btn_catalog = (Button) findViewById(R.id.footer_selecter_catalog_btn);
		btn_home = (Button) findViewById(R.id.footer_selecter_home_btn);
		btn_shopping_cart = (Button) findViewById(R.id.footer_selecter_shopping_cart_btn);
		btn_user_center = (Button) findViewById(R.id.footer_selecter_user_center_btn);

		btn_catalog.setOnClickListener(new MyOnCilckListener(this));
		btn_home.setOnClickListener(new MyOnCilckListener(this));
		btn_shopping_cart.setOnClickListener(new MyOnCilckListener(this));
		btn_user_center.setOnClickListener(new MyOnCilckListener(this));

		// Defaults to 0 when the intent has no "goodId" extra; the same id goes to the fragment
		// and to the tab listeners.
		productId = getIntent().getIntExtra("goodId", 0);

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		// productType and vegspecid default to 0, which the fragment treats as a normal product.
		FrameGoodDetailIntroduction introduction_fm = new FrameGoodDetailIntroduction(
				this, productId, getIntent().getIntExtra("productType", 0),
				getIntent().getIntExtra("vegspecid", 0));
		fragmentTransaction.add(R.id.goods_detail_fragment_parent,
				introduction_fm);
		fragmentTransaction.commit();
		// Works because setContentView has already run; the introduction tab starts highlighted to
		// match the fragment just added.
		switchSelectedFrame(this, R.id.goods_detail_introduction_btn);

		btn_evaluation.setOnClickListener(new MyOnCilckListener(this,
				fragmentManager, productId));
		btn_feature.setOnClickListener(new MyOnCilckListener(this,
				fragmentManager, productId));
		// Only the introduction tab listener is given productType and vegspecid; the other two
		// tabs get just the product id.
		btn_introduction.setOnClickListener(new MyOnCilckListener(this,
				fragmentManager, productId, getIntent().getIntExtra(
						"productType", 0), getIntent()
						.getIntExtra("vegspecid", 0)));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled by CommAppContext.onKeyBackSub, and its return value decides
		// whether the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return CommAppContext.onKeyBackSub(this, keyCode, event);

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 风格多个选项切换
	 * 
	 * @param context
	 * @param resourseId
	 */
	public static void switchSelectedFrame(Context context, int resourseId) {

		// The previously selected tab goes back to the normal drawable with black text.
		if (btn_temp != null) {
			btn_temp.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.selecter_goods_details_normal));
			btn_temp.setTextColor(Color.BLACK);
		}
		// Precondition: context must be an Activity that contains resourseId; otherwise the cast
		// or the following calls throw.
		btn_temp = (Button) ((Activity) context).findViewById(resourseId);
		btn_temp.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.selecter_goods_details_selected));
		btn_temp.setTextColor(Color.WHITE);

	}
}
