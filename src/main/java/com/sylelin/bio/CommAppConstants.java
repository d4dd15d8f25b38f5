package com.sylelin.bio;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sylelin.bio.common.util.StringUtils;
import com.wy.AppConstants;
import com.wy.AppContext;
import com.wy.widget.AppToast;

/** 常量类.
 * 
 */
public class CommAppConstants extends AppConstants {
	/**
	 * 文件保存的主目录
	 */
	public static String WY_MAIN_PATH_DIR = "/biofarm";

	/**
	 * 语音文件的保存地址
	 */
	public static String WY_VOICE_PATH_DIR = WY_MAIN_PATH_DIR + "/VOICE/";

	/**
	 * 头像文件的保存地址
	 */
	public static String WY_PORTRAIT_DIR = WY_MAIN_PATH_DIR + "/PORTRAIT/";

	/**
	 * 图片文件的保存地址
	 */
	public static String WY_IMAGE_DIR = WY_MAIN_PATH_DIR + "/IMAGE/";

	/**
	 * 闪屏的保存文件
	 */
	public static String WY_FILE_SHANPING="shanping.png";

	/** 从AndroidManifest.xml的meta-data读取各保存目录,未配置时提示 */
	static {
		// Runs once, when the class is first loaded, and calls AppContext.getContext(). That
		// context must therefore exist before any field here is read. The three directory fields
		// are not final so that this block can replace them. They were already derived from
		// WY_MAIN_PATH_DIR by the time this runs, so changing WY_MAIN_PATH_DIR later will not
		// change them.
		try {
			ApplicationInfo appInfo = AppContext.getContext().getPackageManager()
					.getApplicationInfo(AppContext.getContext().getPackageName(), PackageManager.GET_META_DATA);
			// With no meta-data element the Bundle is null. An empty Bundle makes all three
			// lookups return null, so each directory keeps its default and shows its toast instead
			// of throwing.
			if (appInfo.metaData == null) {// 没有任何meta-data时同样按未配置提示
				appInfo.metaData = new Bundle();
			}
			String vPath = appInfo.metaData.getString("wy_voice_path_dir");
			String pPath = appInfo.metaData.getString("wy_portrait_dir");
			String iPath = appInfo.metaData.getString("wy_image_dir");
			// A blank value or the literal text "null" counts as unset. The default then stays in
			// place, for example "/biofarm" + "/VOICE/" gives "/biofarm/VOICE/".
			if (StringUtils.isNotBlank(vPath) && !"null".equals(vPath)) {
				WY_VOICE_PATH_DIR = vPath;
			} else {
				// The toast only warns. Loading continues with the default voice directory.
				AppToast.makeText_2(AppContext.getContext(), "请在AndroidManifest.xml文件配置音频保存目录！", R.raw.error).show();
			}
			// Same rule as for the voice directory: the text "null" or a blank value keeps
			// "/biofarm/PORTRAIT/".
			if (StringUtils.isNotBlank(pPath) && !"null".equals(pPath)) {
				WY_PORTRAIT_DIR = pPath;
			} else {
				AppToast.makeText_2(AppContext.getContext(), "请在AndroidManifest.xml文件配置头像保存目录！", R.raw.error).show();
			}
			// Same rule again, with a default of "/biofarm/IMAGE/".
			if (StringUtils.isNotBlank(iPath) && !"null".equals(iPath)) {
				WY_IMAGE_DIR = iPath;
			} else {
				AppToast.makeText_2(AppContext.getContext(), "请在AndroidManifest.xml文件配置图片保存目录！", R.raw.error).show();
			}
			// Prints the values in effect: the manifest value where one was given, otherwise the
			// default.
			System.out.println("音频保存目录:" + WY_VOICE_PATH_DIR);
			System.out.println("头像保存目录:" + WY_PORTRAIT_DIR);
			System.out.println("图片保存目录:" + WY_IMAGE_DIR);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package itself is not found, all three defaults stay and a single combined
			// toast is shown.
			AppToast.makeText_2(AppContext.getContext(), "请在AndroidManifest.xml文件配置文件保存目录！", R.raw.error).show();
		}
	}

	/**
	 * 请求服务器路径
	 */
	public static final String REQUEST_PATH="manage.vegshop.example/api/";
	/**
	 * 官网的服务器路径
	 */
	public static final String REQUEST_PATH_WEB="www.vegshop.example/api/";
	
	public static final String DEVICE_TYPE_ANDROID = "Adr";

	/** 二维码扫描成功 */
	public static final int ZXING_RESULT = 1;

	/** 返回失败 */
	public static final int FAILED = 1002;
	
	/** 二维扫码返回值 */
	public static final int REQUEST_ZXING = 2;
	
	/** APP注册成功 */
	public static final String INSTALLED = "INSTALLED";

	/** 打开 */
	public static final String ON = "ON";

	/** 关闭 */
	public static final String OFF = "OFF";

	/** 注册成功后的clientID */
	public static final String CLIENTID = "CLIENT_ID";

	/** 获取clientID */
	public static final String ACTION_GET_CLIENT_ID = "ACTION_GET_CLIENT_ID";

	/** 显示收信息到界面 */
	public static final String ACTION_RECEIVERED_MSG = "ACTION_RECEIVERED_MSG";

	/** 通知刷新信息列表 */
	public static final String ACTION_REFLUSH_MSGLIST = "ACTION_REFLUSH_MSGLIST";

	/** 显示新消息 */
	public static final String ACTION_SHOW_NEW_MSG="ACTION_SHOW_NEW_MSG";
	
	public static final int GET_ORDERLIST = 888;

	/** 语音设置:APP_VOICE_SETTING **/
	public static String VOICE_SETTING = "APP_VOICE_SETTING";

	/** 语音文件的后缀名 */
	public static final String VOICE_FILE_EXTENTION = ".amr";


	/** 新接口API*/
	public static final String HOST = "";
	/**
	 * Scheme prefix that is joined to the host paths below.
	 */
	public static final String HTTP = "http://";
	public static final String URL_SPLITTER = "/";
	public static final String URL_API_HOST = HTTP + REQUEST_PATH;
	public static final String URL_API_HOST_WEB = HTTP + REQUEST_PATH_WEB;

	/** 首页 get ON*/
	public static final String INDEX = "index/index.aspx";
	
	/** 版本检查 get ON*/
	public static final String VERSION_GET = "version/Checkversion.aspx";
	
	/** 登录 post ON */
	public static final String LOGIN = "account/Login.aspx";

	/** 产品分类列表 get ON*/
	public static final String CATALOG = "product/vegtypelist.aspx";
	
	/** 添加收藏 post ON*/
	public static final String FAVOURITE_ADD = "account/AddFavorites.aspx";

	/** 收藏列表 get ON*/
	public static final String FAVOURITE_LIST = "account/Favoriteslist.aspx";

	/** 删除收藏 post ON*/
	public static final String FAVOURITE_DEL = "account/Delfavorites.aspx";
	
	/** 注册 post ON*/
	public static final String REGISTER = "account/Register.aspx";

	/** 修改个人信息 */
	public static final String CHANGE_INFO = "account/Update.aspx";

	/** 商品列表 get ON*/
	public static final String GOOD_LIST = "product/Vegtypedetaillist.aspx";

	/** 商品明细 get ON*/
	public static final String GOOD_DETAIL = "product/productdetail.aspx";

	/** 地址获取省 get ON*/
	public static final String ADDRESS_PROVINCE_LIST = "Member/ProvinceList.aspx";
	
	/** 地址获取市 get ON*/
	public static final String ADDRESS_CITY_LIST = "Member/CityList.aspx";
	
	/** 地址获取镇 get ON*/
	public static final String ADDRESS_DISTRICT_LIST = "Member/DistrictList.aspx";
	
	/** 地址添加 post */
	public static final String ADDRESS_ADD = "Member/AddAddress.aspx";
	
	/** 地址编辑 post */
	public static final String ADDRESS_EDIT = "Member/EditAddress.aspx";
	
	/** 地址删除 post ON*/
	public static final String ADDRESS_DELETE = "Member/DelAddress.aspx";
	
	/** 地址获取所有地址 get ON*/
	public static final String ADDRESS_LIST = "Member/MemberAddressList.aspx";
	
	/** 支付订单信息 get ON*/
	public static final String PAY_ORDER_INFO = "Member/PayOrderInfo.aspx";
	
	/** 创建订单 post ON*/
	public static final String CREATE_ORDER = "Member/CreateOrderFormal.aspx";
	
	/** 订单查询信息 post ON*/
	public static final String SEARCH_ORDER_INFO = "Member/SearchOrderInfo.aspx";
	
	/** 优惠券查询 get ON*/
	public static final String CHECK_COUPON = "Member/CheckCoupon.aspx";
	
	/** 订单列表 get ON*/
	public static final String ORDER_LIST = "Member/OrderList.aspx";
	
	/** 订单详情 get ON*/
	public static final String ORDER_DETAIL = "Member/OrderDetail.aspx";
	
	/** 订单取消 post ON*/
	public static final String CANCEL_ORDER = "Member/CancelOrder.aspx";
	
	/** 申请退还设备 post ON*/
	public static final String APPLY_RETURN_DEVICE = "Member/ApplyReturnDevice.aspx";
	
	/** 订单匹配 post ON*/
	public static final String CHECK_ORDER = "Member/MatchVeg.aspx";

	/** 我的 - 密码修改 post ON*/
	public static final String CHANGE_PWD = "account/ChangePassword.aspx";
	
	/** 我的 - 忘记密码 发送手机验证码 post ON*/
	public static final String FORGET_PWD_APPLY = "account/ForgotPwdSendMobileCode.aspx";
	
	/** 我的 - 忘记密码 post ON*/
	public static final String FORGET_PWD = "account/ForgotPwd.aspx";
	
	/** 我的 - 转账提交判断 post ON */
	public static final String CHECK_SUBMIT_ALIPAY = "Member/CheckSubmitAlipay.aspx";
	
	/** 我的 - 转账申请 post ON */
	public static final String TRANSFER_ACCOUNT = "Member/TransferAccount.aspx";

	/** 我的 - 积分 get ON */
	public static final String INTEGRAL = "Member/MemberIntegral.aspx";

	/** 还盒子 post ON */
	public static final String CHANGE_PPACKAGE_STATUS = "Member/ChangePackageStatus.aspx";
	
	/** 页面 晒晒 全部 */
	public static final int TYPE_PAGE_SHAI_ALL = 4001;
	/** 页面 晒晒 自己 */
	public static final int TYPE_PAGE_SHAI_OWN = 4002;
	/** 页面 蔬菜列表 普通模式 普通菜 */
	public static final int TYPE_PAGE_VEG_NORMAL = 4003;
	/** 页面 蔬菜列表 搜索 */
	public static final int TYPE_PAGE_VEG_SEARCH = 4004;
	/** 页面 蔬菜积分 */
	public static final int TYPE_PAGE_VEG_INTEGRAL = 4005;
	/** 页面 蔬菜组合 */
	public static final int TYPE_PAGE_VEG_PACKAGE = 4006;
	
	/** 购物车 + */
	public static final int TYPE_SHOPPING_CART_ADD = 2001;
	/** 购物车 - */
	public static final int TYPE_SHOPPING_CART_MINUS = 2002;
	
	/** 网络访问 产品明细*/
	public static final int TYPE_NET_GOOD_DETAIL = 3001;
	/** 网络访问 我的 收藏列表*/
	public static final int TYPE_NET_MY_FAOVURITE_LIST = 3002;
	/** 网络访问 我的 收藏删除*/
	public static final int TYPE_NET_MY_FAVOURITE_DELETE = 3003;
	/** 网络访问 我的 收藏加*/
	public static final int TYPE_NET_MY_FAVOURITE_ADD = 3004;
	/** 网络访问 地址获取 省*/
	public static final int TYPE_NET_ADDRESS_PROVINCE = 3005;
	/** 网络访问 地址获取 市*/
	public static final int TYPE_NET_ADDRESS_CITY = 3006;
	/** 网络访问 地址获取 镇*/
	public static final int TYPE_NET_ADDRESS_DISTRICT = 3007;
	/** 网络访问 地址添加*/
	public static final int TYPE_NET_ADDRESS_ADD = 3008;
	/** 网络访问 地址修改*/
	public static final int TYPE_NET_ADDRESS_EDIT = 3009;
	/** 网络访问 地址删除*/
	public static final int TYPE_NET_ADDRESS_DELETE = 3010;
	/** 网络访问 地址获取 全部*/
	public static final int TYPE_NET_ADDRESS_ALL = 3011;
	/** 网络访问 支付订单信息*/
	public static final int TYPE_NET_PAY_ORDER_INFO = 3012;
	/** 网络访问 创建订单*/
	public static final int TYPE_NET_CREATE_ORDER = 3013;
	/** 网络访问 优惠券验证*/
	public static final int TYPE_NET_CHECK_COUPON = 3014;
	/** 网络访问 查询订单信息*/
	public static final int TYPE_NET_SEARCH_ORDER = 3015;
	/** 网络访问 支付订单*/
	public static final int TYPE_NET_PAY_ORDER = 3016;
	/** 网络访问 订单列表*/
	public static final int TYPE_NET_ORDER_LIST = 3017;
	/** 网络访问 删除/取消订单*/
	public static final int TYPE_NET_ORDER_DELETE = 3018;
	/** 网络访问 租用列表*/
	public static final int TYPE_NET_GROUP_RENT_LIST = 3019;
	/** 网络访问 租用变更*/
	public static final int TYPE_NET_GROUP_RENT_CHANGE = 3020;
	/** 网络访问 租用退还*/
	public static final int TYPE_NET_GROUP_RENT_RETYRN = 3021;

	/** 网络访问 忘记密码 发送验证码*/
	public static final int TYPE_NET_FORGET_PWD_APPLY = 3022;
	
	/** 网络访问 忘记密码*/
	public static final int TYPE_NET_FORGET_PWD = 3023;

	/** 失败 */
	public static final int TYPE_NET_FAILED = 3999;
	
	/** 知识列表 */
	public static final String KNOWLEDGE_LIST = "knowledge/Knowledgedetaillist.aspx";

	/** 帮助中心列表 */
	public static final String KNOWLEDGE_TYPE = "knowledge/Knowledgetypelist.aspx";

	/** 知识详细 */
	public static final String KNOWLEDGE_DETAIL = "knowledge/Knowledgedetail.aspx";

	/** 充值记录 */
	public static final String RECHARGE_RECORD = "Member/RechargeRecords.aspx";

	/** 联系我们 */
	public static final String ABOUT_US = "/about/Contactus.aspx";

	/** 晒晒列表 get ON*/
	public static final String SHAI_LIST = "Member/OrderEvaluationList.aspx";
	
	/** 晒晒 晒 post ON*/
	public static final String SHAI_ADD = "Member/AddOrderEvaluation.aspx";
	
	/** 晒晒 晒晒 get ON*/
	public static final String SHAI_DETAIL = "Member/OrderEvaluationDetail.aspx";
	
	/** 评论列表 get ON*/
	public static final String EVALUATION_LIST = "Member/VegEvaluation.aspx";
	
	/** 添加评论 get ON*/
	public static final String COMMENT_ADD = "Member/AddOrderJudge.aspx";

	/** 装备列表 get ON*/
	public static final String PACKAGE_MANAGE_LIST = "Member/PackageManageList.aspx";

	/** 蔬菜列表 get ON*/
	public static final String VEG_SEARCH = "product/VegSearchList.aspx";

	/** 蔬菜积分 get ON*/
	public static final String VEG_INTEGRAL = "product/Vegintegral.aspx";
}
