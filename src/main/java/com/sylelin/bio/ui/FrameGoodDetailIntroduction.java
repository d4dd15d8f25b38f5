/*
 * Shows one product's introduction: price, spec buttons, image carousel, HTML description, and the
 * buy, cart and favourite buttons. onCreateView reads the product id, type and spec id from the
 * arguments, then initView looks up the views, wires the buttons and starts an
 * IntroductionAsyncTask of type 3001. That task's handleResponse fills the views from the parsed
 * result. Tapping a spec button starts a new 3001 task for that spec, and the favourite button
 * starts a type 3004 task. The selected spec and the loaded product are handed to CommAppContext
 * for the cart, and tempWeightBtn records which spec button is highlighted.
 */
package com.sylelin.bio.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.adapter.IndexPicProductAdapter;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.GoodDetailIntroductionItem;
import com.sylelin.bio.bean.vegspeclistItem;
import com.sylelin.bio.common.JsonParser;
import com.wy.common.AppClient;
import com.wy.scrollad.CircleFlowIndicator;
import com.wy.scrollad.ViewFlow;
import com.wy.ui.impl.BaseAsyncTask;
import com.wy.utils.AppUIHelper;

import java.util.ArrayList;

/**
 * 商品详情的商品介绍
 *
 */
public class FrameGoodDetailIntroduction extends Fragment {

	private View layout;
	private TextView tv_price_title;
	private TextView tv_price_unit; // 积分或者元
	private TextView tv_price_1; // 非活动价
	private TextView tv_price_2; // 活动价
	private TextView tv_price_vegunit; // 蔬菜单位

	private LinearLayout ly_weight_normal; // 规格(普通商品)
	private LinearLayout ly_weight_group; // 规格(团购商品)
	private RelativeLayout ly_buy_group; // 团购购买规格
	private RelativeLayout ly_buy_normal; // 普通购买规格

	private int vegid; // 商品ID
	private int productType; // 商品类型(正常、积分、团购)
	private int vegspecid;

	private WebView web_desc;

	private Button btn_add_to_cart; // 加入购物车
	private Button btn_buy_now; // 立即购买
	private Button btn_favourite; // 加入收藏
	private Button btn_add_group_buy; // 参与团购
	private Button btn_add_group_rent; // 成功开团

	/**
	 * Spec button currently drawn red; switchWeight turns it back to black before a new spec is
	 * recorded.
	 */
	private Button tempWeightBtn = null; // 临时存储规格Btn
	private Context context;
	/**
	 * Overwritten by each new request (first load, favourite, spec tap), so it refers only to the
	 * latest task.
	 */
	private IntroductionAsyncTask introductionAsyncTask;

	private ViewFlow viewFlow;

	/**
	 * The system uses this constructor when it re-creates the fragment; all values then come from
	 * the arguments in onCreateView.
	 */
	public FrameGoodDetailIntroduction() {
	}

	/** The values go into the arguments, which the system keeps when it re-creates the fragment. */
	public FrameGoodDetailIntroduction(Context context, int vegId,
			int productType, int vegspecid) {
		// This context is replaced by getActivity() in onCreateView, so it only matters before the
		// view exists.
		this.context = context;
		this.vegid = vegId;
		this.productType = productType;
		this.vegspecid = vegspecid;
		Bundle args = new Bundle();
		args.putInt("vegid", vegId);
		args.putInt("productType", productType);
		args.putInt("vegspecid", vegspecid);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.frame_product_introduction, null);
		context = getActivity();
		// Precondition: arguments must be set, as the four-argument constructor does; otherwise
		// getArguments() is null and these reads throw.
		vegid = getArguments().getInt("vegid");
		productType = getArguments().getInt("productType");
		vegspecid = getArguments().getInt("vegspecid");
		initView();
		return layout;
	}

	public void initView() {

		web_desc = (WebView) layout
				.findViewById(R.id.frame_product_introduction_web);
		tv_price_title = (TextView) layout
				.findViewById(R.id.frame_product_introduction_price_title_tv);
		tv_price_unit = (TextView) layout
				.findViewById(R.id.frame_product_introduction_price_unit_tv);
		tv_price_1 = (TextView) layout
				.findViewById(R.id.frame_product_introduction_price_1_tv);
		tv_price_2 = (TextView) layout
				.findViewById(R.id.frame_product_introduction_price_2_tv);
		tv_price_vegunit = (TextView) layout
				.findViewById(R.id.frame_product_introduction_price_vegunit_tv);

		ly_weight_normal = (LinearLayout) layout
				.findViewById(R.id.frame_product_introduction_weight_normal_ly);
		ly_weight_group = (LinearLayout) layout
				.findViewById(R.id.frame_product_introduction_weight_group_ly);
		ly_buy_group = (RelativeLayout) layout
				.findViewById(R.id.frame_product_introduction_buy_group_ly);
		ly_buy_normal = (RelativeLayout) layout
				.findViewById(R.id.frame_product_introduction_buy_normal_ly);

		btn_add_to_cart = (Button) layout
				.findViewById(R.id.frame_product_introduction_shopping_cart_btn);
		btn_buy_now = (Button) layout
				.findViewById(R.id.frame_product_introduction_buy_now_btn);
		btn_favourite = (Button) layout
				.findViewById(R.id.frame_product_introduction_favourite_btn);

		btn_add_group_buy = (Button) layout
				.findViewById(R.id.frame_product_introduction_group_buy_btn);
		btn_add_group_rent = (Button) layout
				.findViewById(R.id.frame_product_introduction_group_rent_btn);

		// All four listeners capture the vegspecid from the arguments; a later spec tap only
		// changes CommAppContext and the task's own field, not these listeners.
		btn_add_to_cart.setOnClickListener(new MyOnCilckListener(context,
				productType, vegspecid));
		btn_buy_now.setOnClickListener(new MyOnCilckListener(context,
				productType, vegspecid));
		btn_add_group_buy.setOnClickListener(new MyOnCilckListener(context,
				productType, vegspecid));
		btn_add_group_rent.setOnClickListener(new MyOnCilckListener(context,
				productType, vegspecid));

		// 普通商品、积分兑换分别对应的价格栏标题文字
		if (productType == 1) {
			tv_price_title.setText("菜豆：");
		} else {
			tv_price_title.setText("价格：");
		}

		// Only type 0 shows the favourite button; the login check comes before any request, so a
		// logged-out tap only shows a toast.
		if (productType == 0) // 正常商品加入收藏
			btn_favourite.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (CommAppContext.getUserInfo() != null) {
						introductionAsyncTask = new IntroductionAsyncTask(3004,
								productType, vegspecid);
						introductionAsyncTask.setDialogCancel(context, false,
								"收藏中", introductionAsyncTask);
						introductionAsyncTask.execute();
					} else {
						AppUIHelper.ToastMessageMiddle(context, "需要登录后才可收藏");
					}
				}
			});
		else
			btn_favourite.setVisibility(View.GONE);

		// 团购商品的购买栏
		if (productType == 2) {
			ly_buy_normal.setVisibility(View.GONE);
			ly_buy_group.setVisibility(View.VISIBLE);
		}
		
		// First load of the product data, type 3001, built with the spec id from the arguments.
		introductionAsyncTask = new IntroductionAsyncTask(3001, productType,
				vegspecid);
		introductionAsyncTask.setDialogCancel(context, false, "商品数据加载中",
				introductionAsyncTask);
		introductionAsyncTask.execute();

	}


	/**
	 * 设置滚动图片
	 */
	private void setScrollAd(int len, ArrayList<String> tempAdList) {
		// The side buffer equals the image count; with one image no indicator or auto-scroll is
		// set up, otherwise the carousel starts at image 0 and advances every 5000 ms.
		viewFlow = (ViewFlow) layout
				.findViewById(R.id.frame_product_introductin_viewflow);
		viewFlow.setAdapter(new IndexPicProductAdapter(context, tempAdList));
		viewFlow.setSideBuffer(len);

		if (len != 1) {
			// 设置下标
			CircleFlowIndicator indic = (CircleFlowIndicator) layout
					.findViewById(R.id.frame_product_introductin_viewflowindic);
			indic.setVisibility(View.VISIBLE);

			viewFlow.setFlowIndicator(indic);
			viewFlow.setTimeSpan(5000);
			viewFlow.setSelection(0); // 设置初始位置
			viewFlow.startAutoFlowTimer(); // 启动自动播放
		}
	}

	/**
	 * Only un-highlights the previous button and stores the spec; the caller paints the new button
	 * red and assigns tempWeightBtn.
	 */
	private void switchWeight(int vegspecid, String vegspec) {
		if (tempWeightBtn != null)
			tempWeightBtn.setBackgroundResource(R.drawable.button_round_black);

		CommAppContext.setShoppingVegspec(vegspec);
		CommAppContext.setShoppingVegspecid(vegspecid);
	}

	/**
	 * 商品介绍异步访问
	 * 
	 *
	 */
	private class IntroductionAsyncTask extends BaseAsyncTask {

		/**
		 * Selects the request: 3001 loads the introduction, 3004 adds a favourite; any other value
		 * makes networkRequests return null.
		 */
		private int type;
		private int vegspecid;
		private int productType;

		public IntroductionAsyncTask(int type, int productType, int vegspecid) {
			this.type = type;
			// For 3004 both stay 0, since the favourite call needs only the fragment's vegid.
			if (type == 3001) {
				this.productType = productType;
				this.vegspecid = vegspecid;
			}
		}

		@Override
		public String networkRequests() {
			if (type == 3001) {
				return AppClient.getGoodIntroduction(vegid, productType,
						vegspecid);
			} else if (type == 3004) {
				return AppClient.addFavouriteItem(vegid);
			}
			return null;
		}

		@Override
		public void handleResponse() {
			// The common status is parsed first for either type: code 0 is success, code 2 goes to
			// CommAppContext.sessionError, and any other code shows the server message as a toast.
			CommonStatus status = JsonParser
					.getCommonStatus(results);
			if (type == 3001) {
				if (status.getResultStatus().getCode() == 0) {
					GoodDetailIntroductionItem goodInfo = JsonParser
							.getGoodDetailIntroductionSuccess(results)
							.getResultvalue().getResult();

					// Type 1 shows points in tv_price_1; other types show the price in yuan, and
					// when isactivitevisible is 0 the activity price goes in tv_price_2 with a
					// strike-through.
					if (productType == 1) { // 积分兑换商品
						tv_price_unit.setText(context.getResources().getString(
								R.string.good_price_integral));
						tv_price_1.setText(goodInfo.getIntegral());

					} else {
						tv_price_unit.setText(context.getResources().getString(
								R.string.good_price_yuan));
						tv_price_1.setText(goodInfo.getPrice());
						if (goodInfo.getIsactivitevisible() == 0) { // 活动价显示
							tv_price_2.setText(goodInfo.getActiviteprice());
							tv_price_2.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
						}

					}
					tv_price_vegunit.setText(goodInfo.getVegunit());

					// Group-buy products build no buttons; the spec from the result goes straight
					// to CommAppContext and the fixed group layout is shown.
					if (productType == 2) { // 团购商品
						CommAppContext.setShoppingVegspec(goodInfo.getVegspec());
						CommAppContext.setShoppingVegspecid(goodInfo
								.getVegspecid());
						ly_weight_group.setVisibility(View.VISIBLE);
						ly_weight_normal.setVisibility(View.GONE);
					} else {
						// Cleared first so that each reload after a spec tap replaces the buttons
						// instead of adding to them.
						ly_weight_normal.removeAllViews();
						int temp_vegspecid = goodInfo.getVegspecid();
						for (final vegspeclistItem item : goodInfo
								.getVegspeclist()) {
							Button btn = new Button(context);
							LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
							tlp.setMargins(5, 0, 0, 0);
							btn.setLayoutParams(tlp);
							btn.setPadding(10, 5, 10, 5);
							btn.setTextSize(12); // 单位sp

							// The result's vegspecid picks the highlighted button: with a list of
							// 11, 12 and 13 and a result of 12, the second button turns red and
							// switchWeight(12, …) stores it.
							if (temp_vegspecid == item.getVegspecid()) { // 商品默认规格选择
								switchWeight(item.getVegspecid(),
										item.getVegspec());
								btn.setBackgroundResource(R.drawable.button_round_red);// 红色背景
								tempWeightBtn = btn;
							} else {
								btn.setBackgroundResource(R.drawable.button_round_black);
							}
							btn.setTextColor(context.getResources().getColor(
									R.color.red));
							btn.setText(item.getVegspec());
							btn.setOnClickListener(new View.OnClickListener() {

								public void onClick(View view) {
									// Assigns this task's own vegspecid field, then reloads; the
									// tapped button turns red only when the new response rebuilds
									// the list.
									vegspecid = item.getVegspecid();
									introductionAsyncTask = new IntroductionAsyncTask(
											3001, productType, vegspecid);
									introductionAsyncTask.setDialogCancel(
											context, false, "商品数据加载中",
											introductionAsyncTask);
									introductionAsyncTask.execute();
								}

							});
							ly_weight_normal.addView(btn);
						}
					}

					// 设置滚动广告栏
					if (goodInfo.getImageurllist().size() != 0){
						setScrollAd(goodInfo.getImageurllist().size(),
								goodInfo.getImageurllist());
					}

					// The description is loaded only when it is non-empty, as UTF-8 text (not
					// URL-encoded data, which '#' and '%' would cut or garble).
					if (!goodInfo.getEdible().equals("")) {
						WebSettings webSettings = web_desc.getSettings();
						webSettings
								.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

						web_desc.loadDataWithBaseURL(null, goodInfo.getEdible(),
								"text/html", "UTF-8", null);
					}

					// The whole result is stored so that the cart code can read the product's
					// fields later.
					CommAppContext.setShoppingCartItem(goodInfo); //存储加入购物车时需要的属性

				} else if (status.getResultStatus().getCode() == 2) {
					CommAppContext.sessionError(context, status
							.getResultStatus().getMessage());
				} else {
					AppUIHelper.ToastMessageMiddle(context, status
							.getResultStatus().getMessage());
				}
			} else if (type == 3004) { // 加入收藏
				if (status.getResultStatus().getCode() == 0) {
					AppUIHelper.ToastMessageMiddle(context, "收藏成功");
				} else if (status.getResultStatus().getCode() == 2) {
					CommAppContext.sessionError(context, status
							.getResultStatus().getMessage());
				} else {
					AppUIHelper.ToastMessageMiddle(context, status
							.getResultStatus().getMessage());
				}
			}
		}

	}
}
