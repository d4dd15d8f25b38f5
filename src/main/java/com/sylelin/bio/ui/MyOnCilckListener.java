/*
 * Handles clicks from many screens of a shopping app in one onClick that switches on the clicked
 * view's id. Depending on the case, it checks form fields and hands them to a static action on the
 * owning activity, swaps a fragment on the goods detail screen, edits the cart or shared state in
 * CommAppContext, or picks a target activity and intent extras that are started once the switch
 * ends. Each constructor fills only the fields its views need: row data for list items, a fragment
 * manager and product ids for detail tabs, and a direction flag for the page transition. Many
 * cases cast the context to Activity or GoodsListActivity, so an instance must be built with the
 * context type its view's case expects.
 */
package com.sylelin.bio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.sylelin.bio.bean.AddressConfigResultItem;
import com.sylelin.bio.bean.CatalogItem;
import com.sylelin.bio.bean.FirstPageItemVegpackage;
import com.sylelin.bio.bean.GoodsItem;
import com.sylelin.bio.bean.GroupRentListResultItem;
import com.sylelin.bio.bean.KnowledgeListResultItem;
import com.sylelin.bio.bean.KnowledgeTypeResultItem;
import com.sylelin.bio.bean.OrderDetailsVegResultItem;
import com.sylelin.bio.bean.OrderListResultItem;
import com.sylelin.bio.bean.ShaiListResultItem;
import com.sylelin.bio.common.util.StringUtils;
import com.sylelin.bio.db.DataOperation;
import com.sylelin.bio.db.model.DB_Orders;
import com.wy.utils.AppUIHelper;

import java.io.Serializable;

/**
 * An instance is attached to a view and may serve many clicks; fields a constructor does not set
 * stay null, 0 or false, and each case reads only the fields its view needs.
 */
public class MyOnCilckListener implements View.OnClickListener {

	/**
	 * Starts activities and shows toasts, and is cast to Activity or GoodsListActivity by cases
	 * that read the screen's own views or sort state.
	 */
	private Context context;
	/**
	 * Set only by the two constructors that take it; the detail tab cases call beginTransaction on
	 * it, so their views need one of those constructors.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Row data for list item views; each case casts it to the bean type of its own row, so an item
	 * of another type fails the cast when clicked.
	 */
	private Serializable serializableItem;

	/**
	 * Target screen for the current click; it stays null for cases that do their work in place,
	 * which keeps the launch step at the end of onClick from running.
	 */
	private Class<?> clazz;
	/**
	 * productId, productType and vegspecid go to the detail fragments, and productType 1 also
	 * switches the purchase cases to the points check.
	 */
	private int productId;
	private int productType;
	private int vegspecid;
	/**
	 * Set only by the four-argument constructor; goods rows compare it with 4005 and 4006 to
	 * choose the productType extra.
	 */
	private int pageId;
	/**
	 * Turned on by every constructor that takes isGoIn, which then picks the forward or backward
	 * transition run after each click.
	 */
	private boolean isNeedAnime = false;
	private boolean isGoIn = false;
	/**
	 * Extras added here only reach a screen when the same case also sets clazz.
	 */
	private Intent intent;

	/**
	 * Values compared with and written to GoodsListActivity.orderType by the three sort bar cases;
	 * only OREDER_BY_SALES is public.
	 */
	private static final int OREDER_BY_PRICE = 10001;
	public static final int OREDER_BY_SALES = 10002;
	private static final int OREDER_BY_TIME = 10003;
	/**
	 * The active sort option is the list screen's own (GoodsListActivity.orderType), shared by its
	 * sort bars' listeners. isOrderDown belongs to each instance and starts true.
	 */
	private boolean isOrderDown = true;

	/**
	 * Leaves isNeedAnime false, so no page transition runs after clicks on views using this
	 * constructor.
	 */
	public MyOnCilckListener(Context context) {
		this.context = context;
	}

	/**
	 * Carries row data for list item views, with no page transition.
	 */
	public MyOnCilckListener(Context context, Serializable item) {
		this.context = context;
		this.serializableItem = item;
	}

	/**
	 * productType and vegspecid stay 0 here and are passed that way to the introduction fragment.
	 */
	public MyOnCilckListener(Context context, FragmentManager fragmentManager, int productId) {
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.productId = productId;
	}

	public MyOnCilckListener(Context context, FragmentManager fragmentManager, int productId, int productType,
			int vegspecid) {
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.productId = productId;
		this.productType = productType;
		this.vegspecid = vegspecid;
	}

	/**
	 * Sets productType for the purchase cases' points check without a fragment manager.
	 */
	public MyOnCilckListener(Context context, int productType, int vegspecid) {
		this.context = context;
		this.productType = productType;
		this.vegspecid = vegspecid;
	}

	/**
	 * isGoIn true runs the forward transition after each click; false runs the backward one.
	 */
	public MyOnCilckListener(Context context, Serializable item, boolean isGoIn) {
		this.context = context;
		this.serializableItem = item;
		this.isGoIn = isGoIn;
		this.isNeedAnime = true;
	}

	/**
	 * pageId decides whether a goods row sends productType 1, 2 or none to the detail screen.
	 */
	public MyOnCilckListener(Context context, Serializable item, boolean isGoIn, int pageId) {
		this.context = context;
		this.serializableItem = item;
		this.isGoIn = isGoIn;
		this.isNeedAnime = true;
		this.pageId = pageId;
	}

	public MyOnCilckListener(Context context, boolean isGoIn) {
		this.context = context;
		this.isGoIn = isGoIn;
		this.isNeedAnime = true;
	}

	/**
	 * Returns early only when a form case fails validation, which also skips the page transition;
	 * every other path starts clazz if one was chosen and then runs the transition.
	 */
	@Override
	public void onClick(View v) {
		// Both are reset on each click because the instance is reused; otherwise a target or
		// extras from the previous click would carry over.
		clazz = null;
		intent = new Intent();
		switch (v.getId()) {
		case R.id.change_info_complete_btn:
			// The fields are looked up on the hosting activity, so context must be the change-info
			// screen itself.
			EditText et_change_info_email = (EditText) ((Activity) context).findViewById(R.id.change_info_email_et);
			EditText et_change_info_nickname = (EditText) ((Activity) context)
					.findViewById(R.id.change_info_nickname_et);

			// The nickname is required; the email may be left empty, but if given it must pass
			// CommAppContext.isEmail.
			if (StringUtils.isEmpty(et_change_info_nickname.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写昵称");
				return;
			}
			if (!StringUtils.isEmpty(et_change_info_email.getText().toString())
					&& !CommAppContext.isEmail(et_change_info_email.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "邮箱格式不正确");
				return;
			}
			// Submission is left to ChangeInfoActivity; this case opens no screen.
			ChangeInfoActivity.changeInfo(context, et_change_info_nickname.getText().toString(),
					et_change_info_email.getText().toString());
			break;
		case R.id.change_pwd_complete_btn:
			EditText et_pwd_old = (EditText) ((Activity) context).findViewById(R.id.change_pwd_old_et);
			EditText et_pwd_new = (EditText) ((Activity) context).findViewById(R.id.change_pwd_et);
			EditText et_pwd_new_confirm = (EditText) ((Activity) context).findViewById(R.id.change_pwd_confirm_et);

			// Checks run in order and stop at the first failure with its own toast: old password,
			// new password present, at least 6 characters, confirmation present, confirmation
			// equal, and not the literal 888888. For example, a new password "12345" stops at the
			// length check even if the confirmation differs.
			if (StringUtils.isEmpty(et_pwd_old.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写原始密码");
				return;
			}
			if (StringUtils.isEmpty(et_pwd_new.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写新密码");
				return;
			}
			if (et_pwd_new.getText().toString().length() < 6) {
				AppUIHelper.ToastMessageMiddle(context, "新密码长度未符合要求");
				return;
			}
			if (StringUtils.isEmpty(et_pwd_new_confirm.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请确认新密码");
				return;
			}
			if (!et_pwd_new.getText().toString().equals(et_pwd_new_confirm.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请确认两次密码填写相同");
				return;
			}
			if (et_pwd_new.getText().toString().equals("888888")) {
				AppUIHelper.ToastMessageMiddle(context, "新密码不能为默认密码");
				return;
			}
			ChangePwdActivity.changePwd(context, et_pwd_old.getText().toString(), et_pwd_new.getText().toString());
			break;
		case R.id.goods_detail_introduction_btn:
			// Each tab replaces the fragment in goods_detail_fragment_parent, then has
			// GoodsDetailActivity mark that tab as selected.
			FragmentTransaction introduction_fm = fragmentManager.beginTransaction();
			introduction_fm.replace(R.id.goods_detail_fragment_parent,
					new FrameGoodDetailIntroduction(context, productId, productType, vegspecid));

			introduction_fm.commit();
			GoodsDetailActivity.switchSelectedFrame(context, R.id.goods_detail_introduction_btn);
			break;
		case R.id.goods_detail_feacture_btn:
			FragmentTransaction feacture_fm = fragmentManager.beginTransaction();
			// The feature tab's fragment takes no product data.
			feacture_fm.replace(R.id.goods_detail_fragment_parent, new FrameGoodDetailFeature());
			feacture_fm.commit();
			GoodsDetailActivity.switchSelectedFrame(context, R.id.goods_detail_feacture_btn);
			break;
		case R.id.goods_detail_evaluation_btn:
			FragmentTransaction evaluation_fm = fragmentManager.beginTransaction();
			// The evaluation tab needs only productId.
			evaluation_fm.replace(R.id.goods_detail_fragment_parent, new FrameGoodDetailEvaluation(context, productId));
			evaluation_fm.commit();
			GoodsDetailActivity.switchSelectedFrame(context, R.id.goods_detail_evaluation_btn);
			break;
		case R.id.good_list_order_sales_ly:
			// Clicking the active sort option flips its direction; otherwise switch to it
			if (((GoodsListActivity) context).orderType == OREDER_BY_SALES) {
				// Worked example: right after switching to sales, isOrderDown is true, so the next
				// click sets it false and switchOrder gets false; a further click sets it back to
				// true.
				if (isOrderDown) {
					isOrderDown = false;
				} else {
					isOrderDown = true;
				}
				((GoodsListActivity) context).switchOrder(context, R.id.good_list_order_sales_img, isOrderDown, 1);
			} else {
				((GoodsListActivity) context).switchOrderLayout(context, R.id.good_list_order_sales_ly,
						R.id.good_list_order_sales_tv, R.id.good_list_order_sales_img, 1);
				((GoodsListActivity) context).orderType = OREDER_BY_SALES;
				// Switching to a key always restarts its flag at true, so a listener whose key was
				// left and later chosen again does not keep its old direction.
				isOrderDown = true;
			}
			break;
		case R.id.good_list_order_price_ly:
			// Same toggle as sales, with the price bar's ids and 0 as the last argument.
			if (((GoodsListActivity) context).orderType == OREDER_BY_PRICE) {
				if (isOrderDown) {
					isOrderDown = false;
				} else {
					isOrderDown = true;
				}
				((GoodsListActivity) context).switchOrder(context, R.id.good_list_order_price_img, isOrderDown, 0);
			} else {
				((GoodsListActivity) context).switchOrderLayout(context, R.id.good_list_order_price_ly,
						R.id.good_list_order_price_tv, R.id.good_list_order_price_img, 0);
				((GoodsListActivity) context).orderType = OREDER_BY_PRICE;
				isOrderDown = true;
			}
			break;
		case R.id.good_list_order_time_ly:
			// Same toggle as sales, with the time bar's ids and 2 as the last argument.
			if (((GoodsListActivity) context).orderType == OREDER_BY_TIME) {
				if (isOrderDown) {
					isOrderDown = false;
				} else {
					isOrderDown = true;
				}
				((GoodsListActivity) context).switchOrder(context, R.id.good_list_order_time_img, isOrderDown, 2);
			} else {
				((GoodsListActivity) context).switchOrderLayout(context, R.id.good_list_order_time_ly,
						R.id.good_list_order_time_tv, R.id.good_list_order_time_img, 2);
				((GoodsListActivity) context).orderType = OREDER_BY_TIME;
				isOrderDown = true;
			}

			break;
		// Home entries open GoodsListActivity with their own title, pageId and searchtype, and
		// send an empty searchstr.
		case R.id.home_good_list_hot_ly:
			clazz = GoodsListActivity.class;
			intent.putExtra("title", "热销商品");
			intent.putExtra("pageId", 4004);
			intent.putExtra("searchtype", 0);
			intent.putExtra("searchstr", "");
			break;
		// Sends only title and pageId 4005, the value the goods row case checks before sending
		// productType 1.
		case R.id.home_good_list_integral_ly:
			clazz = GoodsListActivity.class;
			intent.putExtra("title", "积分商城");
			intent.putExtra("pageId", 4005);
			break;
		// Shai lists are opened with pageId 4001 here and 4002 from the user center.
		case R.id.home_shai_list_ly:
			clazz = ShaiListActivity.class;
			intent.putExtra("pageId", 4001);
			break;
		case R.id.home_knowledge_type_ly:
			clazz = KnowledgeTypeActivity.class;
			break;

		// Same list screen as the other home entries, with searchtype 5.
		case R.id.activtiy_firstpage_package:
			clazz = GoodsListActivity.class;
			intent.putExtra("title", "套餐商品");
			intent.putExtra("pageId", 4004);
			intent.putExtra("searchtype", 5);
			intent.putExtra("searchstr", "");
			break;
		case R.id.home_more_1_ly:
			clazz = GoodsListActivity.class;
			intent.putExtra("title", "精品蔬菜");
			intent.putExtra("pageId", 4004);
			intent.putExtra("searchtype", 1);
			intent.putExtra("searchstr", "");
			break;
		case R.id.home_more_2_ly:
			clazz = GoodsListActivity.class;
			intent.putExtra("title", "推荐蔬菜");
			intent.putExtra("pageId", 4004);
			intent.putExtra("searchtype", 2);
			intent.putExtra("searchstr", "");
			break;
		case R.id.home_more_3_ly:
			clazz = GoodsListActivity.class;
			intent.putExtra("title", "辅料工具");
			intent.putExtra("pageId", 4004);
			intent.putExtra("searchtype", 3);
			intent.putExtra("searchstr", "");
			break;
		case R.id.login_forget_pwd_btn:
			clazz = ForgetPwdActivity.class;
			break;
		case R.id.login_register_btn:
			clazz = RegisterActivity.class;
			break;
		case R.id.login_commit_btn:
			// Both fields are read from the login screen, so context must be that Activity.
			EditText et_login_name = (EditText) ((Activity) context).findViewById(R.id.login_name_et);

			EditText et_login_pwd = (EditText) ((Activity) context).findViewById(R.id.login_pwd_et);

			// A missing name or password uses break rather than return, so the page transition
			// still runs if this instance has one.
			if (StringUtils.isEmpty(et_login_name.getText().toString())
					|| StringUtils.isEmpty(et_login_pwd.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "用户名或密码未填写");
				break;
			}
			// The login request itself is made by LoginActivity.login.
			LoginActivity.login(context, et_login_name.getText().toString(), et_login_pwd.getText().toString());
			break;
		// Each status button passes its own id and its status number (1, 2 or 3) to
		// OrderListActivity.switchButton.
		case R.id.order_list_status_all_btn:
			OrderListActivity.switchButton(context, R.id.order_list_status_all_btn, 1);
			break;
		case R.id.order_list_status_completed_btn:
			OrderListActivity.switchButton(context, R.id.order_list_status_completed_btn, 2);
			break;
		case R.id.order_list_status_ordered_btn:
			OrderListActivity.switchButton(context, R.id.order_list_status_ordered_btn, 3);

			break;
		// Card number and password are both required; recharging is left to
		// RechargeActivity.recharge.
		case R.id.recharge_complete_btn:
			EditText et_recharge_card = (EditText) ((Activity) context).findViewById(R.id.recharge_card_et);
			EditText et_recharge_pwd = (EditText) ((Activity) context).findViewById(R.id.recharge_pwd_et);

			if (StringUtils.isEmpty(et_recharge_card.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写充值卡号");
				return;
			}
			if (StringUtils.isEmpty(et_recharge_pwd.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写重置密码");
				return;
			}
			RechargeActivity.recharge(context, et_recharge_card.getText().toString(),
					et_recharge_pwd.getText().toString());

			break;
		case R.id.register_complete_btn:
			EditText et_register_email = (EditText) ((Activity) context).findViewById(R.id.register_info_email_et);

			EditText et_register_name = (EditText) ((Activity) context).findViewById(R.id.register_info_name_et);

			EditText et_register_nickname = (EditText) ((Activity) context).findViewById(R.id.register_info_nickname_et);

			EditText et_register_phone = (EditText) ((Activity) context).findViewById(R.id.register_info_phone_et);

			EditText et_register_pwd = (EditText) ((Activity) context).findViewById(R.id.register_info_pwd_et);
			EditText et_register_register_pwd_confirm = (EditText) ((Activity) context)
					.findViewById(R.id.register_info_pwd_confirm_et);

			// Checks run in order: user name, nickname, password present, password of at least 6
			// characters, confirmation present and equal, phone, then the email format only when
			// an email was entered.
			if (StringUtils.isEmpty(et_register_name.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写用户名");
				return;
			}
			if (StringUtils.isEmpty(et_register_nickname.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写昵称");
				return;
			}
			if (StringUtils.isEmpty(et_register_pwd.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写密码");
				return;
			}
			if (et_register_pwd.getText().toString().length() < 6) {
				AppUIHelper.ToastMessageMiddle(context, "填写密码长度未符合要求（最少6位）");
				return;
			}
			if (StringUtils.isEmpty(et_register_register_pwd_confirm.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请确认密码");
				return;
			}
			if (!et_register_pwd.getText().toString().equals(et_register_register_pwd_confirm.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请确认两次密码填写相同");
				return;
			}
			if (StringUtils.isEmpty(et_register_phone.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "请填写手机号码");
				return;
			}
			if (!StringUtils.isEmpty(et_register_email.getText().toString())
					&& !CommAppContext.isEmail(et_register_email.getText().toString())) {
				AppUIHelper.ToastMessageMiddle(context, "邮箱格式不正确");
				return;
			}
			// Fields are passed in the order name, nickname, password, phone, email, which differs
			// from the order they are read in.
			RegisterActivity.register(context, et_register_name.getText().toString(),
					et_register_nickname.getText().toString(), et_register_pwd.getText().toString(),
					et_register_phone.getText().toString(), et_register_email.getText().toString());
			break;
		case R.id.shopping_cart_address_ly:
			clazz = AddressConfigActivity.class;
			break;
		case R.id.user_center_my_order_tv:
			clazz = OrderListActivity.class;
			break;
		case R.id.user_center_my_comment_tv:
			clazz = ShaiListActivity.class;
			intent.putExtra("pageId", 4002);
			break;
		case R.id.user_center_my_favourite_tv:
			clazz = MyFavouriteActivity.class;
			break;
		case R.id.user_center_address_config_tv:
			clazz = AddressConfigActivity.class;
			break;
		case R.id.user_center_group_rent_config_tv:
			clazz = GroupRentActivity.class;
			break;
		case R.id.user_center_about_us_tv:
			clazz = AboutUsActivity.class;
			break;
		case R.id.user_center_change_info_tv:
			clazz = ChangeInfoActivity.class;
			break;
		case R.id.user_center_change_password_tv:
			clazz = ChangePwdActivity.class;
			break;
		case R.id.user_center_integral_inquiry_tv:
			clazz = IntegralInquiryActivity.class;
			break;
		case R.id.user_center_recharge_tv:
			clazz = RechargeActivity.class;
			break;
		// Clears the stored user before opening HomeActivity, so later login checks in this class
		// see no user.
		case R.id.user_center_logout_btn:
			CommAppContext.setUserInfo(null);
			clazz = HomeActivity.class;
			break;
		// Dismisses the dialog held by ShoppingCartActivity before going on to the address screen,
		// so that dialog must exist when this button is clicked.
		case R.id.dialog_shopping_cart_bowl_next_btn:
			clazz = ShoppingCartAddressActivity.class;
			ShoppingCartActivity.getShowDialog().dismiss();
			break;
		case R.id.frame_product_introduction_buy_now_btn:
			// With no logged-in user, opens LoginActivity with a nextPage extra and leaves the
			// cart unchanged.
			if (CommAppContext.getUserInfo() == null) {
				AppUIHelper.ToastMessageMiddle(context, "需要登录后才可购买");
				clazz = LoginActivity.class;
				intent.putExtra("nextPage", clazz);
				break;
			}

			// The item, spec id and spec come from CommAppContext; the last argument to
			// addToShoppingCart is 0 here and for the cart and group buy buttons, and 1 only for
			// group rent.
			DataOperation dOperation = new DataOperation();

			// Integral products need enough remaining points beyond what is already in the cart
			if (productType == 1) {
				// Worked example: integral 100 minus 60 already in the cart leaves 40. 40 covers
				// an item costing 30, so it is added; remaining points exactly equal to the
				// item's cost are accepted too.
				if (Double.valueOf(CommAppContext.getUserInfo().getIntegral())
						- dOperation.getTotalIntegral() >= Integer
								.valueOf(CommAppContext.getShoppingCartItem().getIntegral())) {
					// Only a successful add sets clazz, so when points are short the toast shows
					// and no screen opens.
					dOperation.addToShoppingCart(CommAppContext.getShoppingCartItem(), productType,
							CommAppContext.getShoppingVegspecid(), CommAppContext.getShoppingVegspec(), 0);
					clazz = ShoppingCartActivity.class;
				} else {
					AppUIHelper.ToastMessageMiddle(context, "您的菜豆不足");
				}
			} else {
				dOperation.addToShoppingCart(CommAppContext.getShoppingCartItem(), productType,
						CommAppContext.getShoppingVegspecid(), CommAppContext.getShoppingVegspec(), 0);
				clazz = ShoppingCartActivity.class;
			}
			break;
		case R.id.frame_product_introduction_shopping_cart_btn:
			if (CommAppContext.getUserInfo() == null) {
				AppUIHelper.ToastMessageMiddle(context, "需要登录后才可购买");
				clazz = LoginActivity.class;
				intent.putExtra("nextPage", clazz);
				break;
			}

			DataOperation shoppingCartDataOperation = new DataOperation();
			// Same points check as buy now, but the user stays on the page and gets a toast either
			// way.
			if (productType == 1) {
				if (Double.valueOf(CommAppContext.getUserInfo().getIntegral())
						- shoppingCartDataOperation.getTotalIntegral() >= Integer
								.valueOf(CommAppContext.getShoppingCartItem().getIntegral())) {
					shoppingCartDataOperation.addToShoppingCart(CommAppContext.getShoppingCartItem(), productType,
							CommAppContext.getShoppingVegspecid(), CommAppContext.getShoppingVegspec(), 0);
					AppUIHelper.ToastMessageMiddle(context, "已加入购物车");
				} else {
					AppUIHelper.ToastMessageMiddle(context, "您的菜豆不足");
				}
			} else {
				shoppingCartDataOperation.addToShoppingCart(CommAppContext.getShoppingCartItem(), productType,
						CommAppContext.getShoppingVegspecid(), CommAppContext.getShoppingVegspec(), 0);
				AppUIHelper.ToastMessageMiddle(context, "已加入购物车");
			}
			break;
		// Group buy adds the item without the points check, whatever productType is.
		case R.id.frame_product_introduction_group_buy_btn:
			if (CommAppContext.getUserInfo() == null) {
				AppUIHelper.ToastMessageMiddle(context, "需要登录后才可购买");
				clazz = LoginActivity.class;
				intent.putExtra("nextPage", clazz);
				break;
			}
			DataOperation groupBuyDataOperation = new DataOperation();
			groupBuyDataOperation.addToShoppingCart(CommAppContext.getShoppingCartItem(), productType,
					CommAppContext.getShoppingVegspecid(), CommAppContext.getShoppingVegspec(), 0);
			clazz = ShoppingCartActivity.class;
			break;
		// Same as group buy except that the last argument to addToShoppingCart is 1.
		case R.id.frame_product_introduction_group_rent_btn:
			if (CommAppContext.getUserInfo() == null) {
				AppUIHelper.ToastMessageMiddle(context, "需要登录后才可购买");
				clazz = LoginActivity.class;
				intent.putExtra("nextPage", clazz);
				break;
			}
			DataOperation groupRentDataOperation = new DataOperation();
			groupRentDataOperation.addToShoppingCart(CommAppContext.getShoppingCartItem(), productType,
					CommAppContext.getShoppingVegspecid(), CommAppContext.getShoppingVegspec(), 1);
			clazz = ShoppingCartActivity.class;
			break;
		case R.id.footer_selecter_home_btn:
			clazz = HomeActivity.class;
			break;
		case R.id.footer_selecter_catalog_btn:
			clazz = CatalogActivity.class;
			break;
		// Logged-out users are sent to login, without a toast, with the screen they asked for as
		// nextPage.
		case R.id.footer_selecter_shopping_cart_btn:
			if (CommAppContext.getUserInfo() == null) {
				clazz = LoginActivity.class;
				intent.putExtra("nextPage", ShoppingCartActivity.class);
				break;
			}
			clazz = ShoppingCartActivity.class;
			break;
		// Same login gate as the cart button, with UserCenterActivity as nextPage.
		case R.id.footer_selecter_user_center_btn:
			if (CommAppContext.getUserInfo() == null) {
				clazz = LoginActivity.class;
				intent.putExtra("nextPage", UserCenterActivity.class);
				break;
			}
			clazz = UserCenterActivity.class;
			break;

		// Finishes the current screen; the transition below still runs afterwards if this instance
		// has one.
		case R.id.header_back_btn:
			((Activity) context).finish();
			break;
		// pageType is 1 here and 2 for a row's edit button, which also sends the row as "data".
		case R.id.header_address_add:
			clazz = AddressEditActivity.class;
			intent.putExtra("pageType", 1);
			break;
		// Activity.finish only takes effect after this handler returns, so the tapped address is
		// still stored as the temporary shop address.
		case R.id.listview_item_address_config_info_ly:
			((Activity) context).finish();
			CommAppContext.setShopAddressTemp((AddressConfigResultItem) serializableItem);
			break;
		case R.id.listview_item_address_config_edit_btn:
			clazz = AddressEditActivity.class;
			intent.putExtra("pageType", 2);
			intent.putExtra("data", ((AddressConfigResultItem) serializableItem));
			break;
		// Deletion happens only from the dialog's positive button, which reads the row's address
		// id; the negative button only closes the dialog.
		case R.id.listview_item_address_config_delete_btn:
			new AlertDialog.Builder(context).setTitle("地址删除提示").setMessage("是否删除地址？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AddressConfigResultItem item = (AddressConfigResultItem) serializableItem;
							AddressConfigActivity.deleteAddress(context, item.getAddressId());
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
			break;
		// Opens the goods list for one catalog, with its name as title, its id as typeId and
		// pageId 4003.
		case R.id.listview_item_catalog_main_ly:
			clazz = GoodsListActivity.class;
			CatalogItem catalogItem = (CatalogItem) serializableItem;
			intent.putExtra("title", catalogItem.getName());
			intent.putExtra("typeId", catalogItem.getId());
			intent.putExtra("typeId", catalogItem.getId());
			intent.putExtra("pageId", 4003);
			break;
		// Sends productType 1 for pageId 4005 and 2 for 4006; on any other page no productType
		// extra is sent.
		case R.id.listview_item_goods_list_main_ly:
			clazz = GoodsDetailActivity.class;
			GoodsItem goodsItem = (GoodsItem) serializableItem;
			intent.putExtra("title", goodsItem.getName());
			intent.putExtra("goodId", goodsItem.getId());
			intent.putExtra("vegspecid", goodsItem.getVegspecid());
			if (pageId == 4005) {
				intent.putExtra("productType", 1);
			} else if (pageId == 4006) {
				intent.putExtra("productType", 2);
			}
			break;
		// Both group rent buttons hand the row to static methods on GroupRentActivity and open no
		// screen here.
		case R.id.listview_item_group_rent_list_change_package_status_btn:
			GroupRentActivity.ChangePackageStatus(context, (GroupRentListResultItem) serializableItem);
			break;
		case R.id.listview_item_group_rent_list_return_device_btn:
			GroupRentActivity.showAlertDialog(context, (GroupRentListResultItem) serializableItem);
			break;

		// Knowledge rows open the detail screen by item id, and type rows open the list screen by
		// type id.
		case R.id.listview_item_knowledge_list_main_ly:
			clazz = KnowledgeDetailActivity.class;
			KnowledgeListResultItem listItem = (KnowledgeListResultItem) serializableItem;
			intent.putExtra("listId", listItem.getItemId());
			break;
		case R.id.listview_item_knowledge_type_main_ly:
			clazz = KnowledgeListActivity.class;
			KnowledgeTypeResultItem kItem = (KnowledgeTypeResultItem) serializableItem;
			intent.putExtra("typeId", kItem.getTypeId());
			break;
		// Unlike goods rows, favourites send no vegspecid or productType, only title and goodId.
		case R.id.listview_item_my_favourite_ly:
			clazz = GoodsDetailActivity.class;
			GoodsItem favoutiteItem = (GoodsItem) serializableItem;
			intent.putExtra("title", favoutiteItem.getName());
			intent.putExtra("goodId", favoutiteItem.getId());
			break;
		case R.id.listview_item_my_favourite_delete_btn:
			GoodsItem favouriteDel = (GoodsItem) serializableItem;
			MyFavouriteActivity.delFavourite(context, favouriteDel.getId());
			break;
		// Passes the order line's vegtype as productType, so the detail screen gets the type
		// recorded on the order.
		case R.id.listview_item_order_detail_ly:
			clazz = GoodsDetailActivity.class;
			OrderDetailsVegResultItem orderDetailsVegResultItem = (OrderDetailsVegResultItem) serializableItem;
			intent.putExtra("title", orderDetailsVegResultItem.getVegname());
			intent.putExtra("goodId", orderDetailsVegResultItem.getVegid());
			intent.putExtra("productType", orderDetailsVegResultItem.getVegtype());
			intent.putExtra("vegspecid", orderDetailsVegResultItem.getVegspecid());
			break;
		// The shai and comment buttons send the whole order line as the "order" extra.
		case R.id.listview_item_order_shai_btn:
			clazz = ShaiAddActivity.class;
			OrderDetailsVegResultItem shaiAddItem = (OrderDetailsVegResultItem) serializableItem;
			intent.putExtra("order", shaiAddItem);
			break;
		case R.id.listview_item_order_comment_btn:
			clazz = CommentAddActivity.class;
			OrderDetailsVegResultItem commentAddItem = (OrderDetailsVegResultItem) serializableItem;
			intent.putExtra("order", commentAddItem);
			break;
		// Sets the shared refresh flag in CommAppContext before opening the order's detail.
		case R.id.listview_item_order_list_detail_btn:
			clazz = OrderDetailActivity.class;
			OrderListResultItem orderItem_detail = (OrderListResultItem) serializableItem;
			intent.putExtra("orderId", orderItem_detail.getOrderid());
			CommAppContext.setNeedRefreshOrderDetail(true);
			break;
		// Cancels the order only if the user picks the positive button; the negative button does
		// nothing.
		case R.id.listview_item_order_list_delete_btn:
			final OrderListResultItem orderItem_delete = (OrderListResultItem) serializableItem;
			new AlertDialog.Builder(context).setTitle("提示信息").setMessage("是否确认取消订单")
					.setNegativeButton("否", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setPositiveButton("是", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							OrderListActivity.deleteOrder(context, orderItem_delete.getOrderid());
						}
					}).show();

			break;

		// Paymethod 3 opens the pay screen and 4 the transfer screen; for any other value clazz
		// stays null, so the ordernum extra is set but no screen starts.
		case R.id.listview_item_order_list_pay_btn:
			OrderListResultItem orderItem_pay = (OrderListResultItem) serializableItem;
			if (orderItem_pay.getPaymethod() == 3) {

				clazz = ShoppingCartPayActivity.class;
			} else if (orderItem_pay.getPaymethod() == 4) {
				clazz = ShoppingCartTransfersActivity.class;
			}
			intent.putExtra("ordernum", orderItem_pay.getNumber());
			break;
		// Package images always send productType 2, the same value goods rows send for pageId
		// 4006.
		case R.id.listview_home_package_img:
			clazz = GoodsDetailActivity.class;
			FirstPageItemVegpackage firstPageItemVegpackage = (FirstPageItemVegpackage) serializableItem;
			intent.putExtra("title", firstPageItemVegpackage.getName());
			intent.putExtra("goodId", firstPageItemVegpackage.getId());
			intent.putExtra("productType", 2);
			break;
		case R.id.listview_item_shai_list_detail_btn:
			clazz = ShaiDetailActivity.class;
			ShaiListResultItem shaiItem = (ShaiListResultItem) serializableItem;
			intent.putExtra("shaiId", shaiItem.getShaiId());
			break;
		// Both buttons change the stored count via DataOperation.changeOrderCount, with 2002 for
		// minus and 2001 for add, then have ShoppingCartActivity reload its list.
		case R.id.listview_item_shopping_cart_minus_btn:
			DB_Orders minusItem = (DB_Orders) serializableItem;
			DataOperation dataOperationMinus = new DataOperation();
			dataOperationMinus.changeOrderCount(minusItem, 2002);
			ShoppingCartActivity.refreshData();
			break;
		case R.id.listview_item_shopping_cart_add_btn:
			DB_Orders addItem = (DB_Orders) serializableItem;
			DataOperation dataOperationAdd = new DataOperation();
			dataOperationAdd.changeOrderCount(addItem, 2001);
			ShoppingCartActivity.refreshData();
			break;
		}

		// Form submits, tab swaps, sort changes and cart edits leave clazz null and open nothing
		// here.
		if (clazz != null) {
			intent.setClass(context, clazz);
			context.startActivity(intent);
		}

		// Runs after every case that does not return early, even ones that opened no screen, as
		// long as a constructor taking isGoIn was used.
		if (isNeedAnime) {
			if (isGoIn) {
				CommAppContext.moveToNextPage(context);
			} else {
				CommAppContext.moveToPreviousPage(context);
			}
		}
	}
}
