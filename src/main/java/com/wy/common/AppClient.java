/*
 * Builds the request for every server endpoint and returns the response text from one shared
 * HttpClient. Each public method joins a path constant onto the API host, or onto the website host
 * for aboutUs. It then packs its arguments with params into an ordered name-value map and calls
 * get, post or postFile. The postFile calls also pass an image path under the field name held in
 * FILE_FIELD.
 */
package com.wy.common;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sylelin.bio.CommAppConstants;
import com.sylelin.bio.common.HttpClient;

/**
 * 所有接口的访问入口：每个方法对应一个接口，拼出地址和参数后交给HttpClient，返回服务器的JSON文本。
 * 网络失败时抛出异常，由BaseAsyncTask提示网络连接失败。
 */
public class AppClient {

	/** 地址编辑页的请求类型：获取省 */
	public static final int GET_PROVINCE_3005 = CommAppConstants.TYPE_NET_ADDRESS_PROVINCE;
	/** 地址编辑页的请求类型：获取市 */
	public static final int GET_CITY_3006 = CommAppConstants.TYPE_NET_ADDRESS_CITY;
	/** 地址编辑页的请求类型：获取区县 */
	public static final int GET_DISTRICT_3007 = CommAppConstants.TYPE_NET_ADDRESS_DISTRICT;
	/** 地址编辑页的请求类型：添加地址 */
	public static final int ADD_ADDRESS_3008 = CommAppConstants.TYPE_NET_ADDRESS_ADD;
	/** 地址编辑页的请求类型：修改地址 */
	public static final int EDIT_ADDRESS_3009 = CommAppConstants.TYPE_NET_ADDRESS_EDIT;

	/** 上传图片的表单字段名 */
	private static final String FILE_FIELD = "image";

	/**
	 * A single instance is shared by all requests; every public method goes through it.
	 */
	private static final HttpClient client = new HttpClient();

	/** 接口地址 */
	private static String api(String path) {
		// Most endpoints use this host; only aboutUs goes through web.
		return join(CommAppConstants.URL_API_HOST, path);
	}

	/** 官网接口地址 */
	private static String web(String path) {
		return join(CommAppConstants.URL_API_HOST_WEB, path);
	}

	/** 主机地址与路径之间只留一个分隔符 */
	private static String join(String host, String path) {
		// Only the doubled case is trimmed: with the splitter written as S, host "aS" and path
		// "Sb" give "aSb". If neither side carries the splitter, none is added, so at least one of
		// the constants must contain it.
		if (host.endsWith(CommAppConstants.URL_SPLITTER) && path.startsWith(CommAppConstants.URL_SPLITTER)) {
			return host + path.substring(1);
		}
		return host + path;
	}

	/** 参数表，依次传入名称和值 */
	private static Map<String, String> params(Object... nameValues) {
		// A LinkedHashMap keeps iteration order the same as the order of the arguments.
		Map<String, String> map = new LinkedHashMap<String, String>();
		// Steps two at a time. With an odd count the last name has no value and is dropped; for
		// example, params("a", 1, "b") yields only a=1.
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			// Names and values go through String.valueOf, so ints become decimal text. A null
			// value becomes an empty string, and a repeated name keeps the later value.
			map.put(String.valueOf(nameValues[i]), nameValues[i + 1] == null ? "" : String.valueOf(nameValues[i + 1]));
		}
		return map;
	}

	/** 首页：轮播图、套餐和商品 (无参数) */
	public static String getFirstPage() {
		// An empty map is passed rather than null for endpoints without arguments.
		return client.get(api(CommAppConstants.INDEX), params());
	}

	/** 登录：username 用户名, password 密码 */
	public static String Login(String username, String password) {
		// The credentials are sent with post rather than get.
		return client.post(api(CommAppConstants.LOGIN), params("username", username, "password", password));
	}

	/** 注册：username 用户名, realname 昵称, password 密码, mobile 手机, email 邮箱, imageurl 头像本地路径(空则不传) */
	public static String Register(String username, String realname, String password, String mobile,
			String email, String imageurl) {
		// Registration sends the text fields and the optional avatar path in one postFile call,
		// with the image under FILE_FIELD.
		return client.postFile(api(CommAppConstants.REGISTER),
				params("username", username, "realname", realname, "password", password, "mobile", mobile, "email", email),
				FILE_FIELD, imageurl);
	}

	/** 修改个人信息：realname 昵称, email 邮箱, imageurl 头像本地路径(空则不传) */
	public static String changeInfo(String realname, String email, String imageurl) {
		// Same postFile shape as Register, with only the nickname and email as text fields.
		return client.postFile(api(CommAppConstants.CHANGE_INFO), params("realname", realname, "email", email),
				FILE_FIELD, imageurl);
	}

	/** 修改密码：oldpassword 原密码, newpassword 新密码 */
	public static String changePwd(String oldpassword, String newpassword) {
		return client.post(api(CommAppConstants.CHANGE_PWD),
				params("oldpassword", oldpassword, "newpassword", newpassword));
	}

	/** 忘记密码，发送手机验证码：mobile 手机号 */
	public static String forgetPwdApply(String mobile) {
		return client.post(api(CommAppConstants.FORGET_PWD_APPLY), params("mobile", mobile));
	}

	/** 忘记密码，重设密码：mobile 手机号, code 验证码, newpassword 新密码 */
	public static String forgetPwd(String mobile, String code, String newpassword) {
		// Sends the code obtained through forgetPwdApply together with the new password for the
		// same mobile number.
		return client.post(api(CommAppConstants.FORGET_PWD),
				params("mobile", mobile, "code", code, "newpassword", newpassword));
	}

	/** 产品分类列表 (无参数) */
	public static String getCatalogs() {
		return client.get(api(CommAppConstants.CATALOG), params());
	}

	/** 分类商品列表：sorttype 排序字段, sortdesc 排序方向, pageindex 页码(从1起), vegtypeid 分类id */
	public static String getGoodList(int sorttype, int sortdesc, int pageindex, int vegtypeid) {
		// Paged lists take pageindex as an int, which is sent as decimal text like every other
		// number here.
		return client.get(api(CommAppConstants.GOOD_LIST), params("sorttype", sorttype, "sortdesc", sortdesc,
				"pageindex", pageindex, "vegtypeid", vegtypeid));
	}

	/** 商品搜索：sorttype 排序字段, sortdesc 排序方向, pageindex 页码, searchtype 搜索类型(0-5), searchstr 搜索内容 */
	public static String getSearchList(int sorttype, int sortdesc, int pageindex, int searchtype, String searchstr) {
		// params sends a null searchstr as an empty value.
		return client.get(api(CommAppConstants.VEG_SEARCH), params("sorttype", sorttype, "sortdesc", sortdesc,
				"pageindex", pageindex, "searchtype", searchtype, "searchstr", searchstr));
	}

	/** 积分商城商品：sorttype 排序字段, sortdesc 排序方向, pageindex 页码 */
	public static String getIntegralGoodList(int sorttype, int sortdesc, int pageindex) {
		return client.get(api(CommAppConstants.VEG_INTEGRAL),
				params("sorttype", sorttype, "sortdesc", sortdesc, "pageindex", pageindex));
	}

	/** 商品明细：vegid 商品id, producttype 商品类型, vegspecid 规格id */
	public static String getGoodIntroduction(int vegid, int productType, int vegspecid) {
		// The parameter name is lowercase producttype even though the Java argument is
		// productType.
		return client.get(api(CommAppConstants.GOOD_DETAIL),
				params("vegid", vegid, "producttype", productType, "vegspecid", vegspecid));
	}

	/** 商品评价列表：vegid 商品id, pageindex 页码 */
	public static String getEvaluationList(int vegid, int pageindex) {
		return client.get(api(CommAppConstants.EVALUATION_LIST), params("vegid", vegid, "pageindex", pageindex));
	}

	/** 添加收藏：vegid 商品id */
	public static String addFavouriteItem(int vegid) {
		return client.post(api(CommAppConstants.FAVOURITE_ADD), params("vegid", vegid));
	}

	/** 收藏列表：pageindex 页码 */
	public static String getFavouriteList(int pageindex) {
		return client.get(api(CommAppConstants.FAVOURITE_LIST), params("pageindex", pageindex));
	}

	/** 删除收藏：favoritesid 收藏id */
	public static String deleteFavouriteItem(int favoritesid) {
		// Deletion uses the favourites record id, not the goods id passed to addFavouriteItem.
		return client.post(api(CommAppConstants.FAVOURITE_DEL), params("favoritesid", favoritesid));
	}

	/** 省列表 (无参数) */
	public static String getAddressProvince() {
		return client.get(api(CommAppConstants.ADDRESS_PROVINCE_LIST), params());
	}

	/** 市列表：provinceno 省编号 */
	public static String getAddressCity(String provinceno) {
		// Province, city and district lookups chain: each call takes the number of the level above
		// it.
		return client.get(api(CommAppConstants.ADDRESS_CITY_LIST), params("provinceno", provinceno));
	}

	/** 区县列表：cityno 市编号 */
	public static String getAddressDistrict(String cityno) {
		return client.get(api(CommAppConstants.ADDRESS_DISTRICT_LIST), params("cityno", cityno));
	}

	/** 添加地址：tel 电话, name 收货人, address 详细地址, isdefault 是否默认(0是), provinceno/cityno/districtno 省市区编号 */
	public static String addAddress(String tel, String name, String address, int isdefault, String provinceno,
			String cityno, String districtno) {
		// isdefault is sent as a number, so callers pass 0 to mark the default address.
		return client.post(api(CommAppConstants.ADDRESS_ADD), params("tel", tel, "name", name, "address", address,
				"isdefault", isdefault, "provinceno", provinceno, "cityno", cityno, "districtno", districtno));
	}

	/** 修改地址：同添加地址，另加 addressid 地址id */
	public static String editAddress(String tel, String name, String address, int isdefault, String provinceno,
			String cityno, String districtno, int addressid) {
		// Identical to addAddress apart from the endpoint and the trailing addressid.
		return client.post(api(CommAppConstants.ADDRESS_EDIT), params("tel", tel, "name", name, "address", address,
				"isdefault", isdefault, "provinceno", provinceno, "cityno", cityno, "districtno", districtno,
				"addressid", addressid));
	}

	/** 删除地址：addressid 地址id */
	public static String deleteAddress(int addressid) {
		return client.post(api(CommAppConstants.ADDRESS_DELETE), params("addressid", addressid));
	}

	/** 当前用户的全部地址 (无参数) */
	public static String getAddressList() {
		return client.get(api(CommAppConstants.ADDRESS_LIST), params());
	}

	/** 购物车结算前的商品匹配：jsondata 选中商品的JSON数组(vegid, vegtype, vegspecid, count) */
	public static String checkOrderInfo(String jsondata) {
		// The cart selection arrives already serialized as JSON text and is sent as a single
		// jsondata field.
		return client.post(api(CommAppConstants.CHECK_ORDER), params("jsondata", jsondata));
	}

	/** 结算页的订单信息：默认地址、配送方式、发票、支付方式 (无参数) */
	public static String getPayOrderInfo() {
		return client.get(api(CommAppConstants.PAY_ORDER_INFO), params());
	}

	/** 创建订单：jsondata 订单的JSON(PayOrderInfoCreateItem) */
	public static String createOrderInfo(String jsondata) {
		// Same single-field shape as checkOrderInfo, carrying the whole new order as JSON.
		return client.post(api(CommAppConstants.CREATE_ORDER), params("jsondata", jsondata));
	}

	/** 优惠券查询：couponno 优惠券号 */
	public static String checkCoupon(String couponno) {
		return client.get(api(CommAppConstants.CHECK_COUPON), params("couponno", couponno));
	}

	/** 订单列表：pageindex 页码, status 订单状态 */
	public static String getOrderList(int pageindex, int status) {
		return client.get(api(CommAppConstants.ORDER_LIST), params("pageindex", pageindex, "status", status));
	}

	/** 订单详情：orderid 订单id */
	public static String getOrderDetails(int orderid) {
		return client.get(api(CommAppConstants.ORDER_DETAIL), params("orderid", orderid));
	}

	/** 取消订单：orderid 订单id */
	public static String cancelOrder(int orderid) {
		return client.post(api(CommAppConstants.CANCEL_ORDER), params("orderid", orderid));
	}

	/** 添加评论：orderdetailid 订单明细id, remark 评论内容, level 评分 */
	public static String addComment(int orderdetailid, String remark, int level) {
		return client.get(api(CommAppConstants.COMMENT_ADD),
				params("orderdetailid", orderdetailid, "remark", remark, "level", level));
	}

	/** 晒晒列表：pageId 4001全部、4002自己的(传 isown 0/1), pageindex 页码 */
	public static String getShaiList(int pageId, int pageindex) {
		// The page id is mapped to isown: TYPE_PAGE_SHAI_OWN gives 1, and any other id, such as
		// the all-items page, gives 0.
		return client.get(api(CommAppConstants.SHAI_LIST),
				params("isown", pageId == CommAppConstants.TYPE_PAGE_SHAI_OWN ? 1 : 0, "pageindex", pageindex));
	}

	/** 晒晒详情：shaiid 晒晒id */
	public static String getShaiDetails(int shaiid) {
		return client.get(api(CommAppConstants.SHAI_DETAIL), params("shaiid", shaiid));
	}

	/** 晒晒：orderdetailid 订单明细id, remark 内容, imageurl 图片本地路径(空则不传) */
	public static String addShai(int orderdetailid, String remark, String imageurl) {
		// The text and the optional picture travel together in one postFile call.
		return client.postFile(api(CommAppConstants.SHAI_ADD), params("orderdetailid", orderdetailid, "remark", remark),
				FILE_FIELD, imageurl);
	}

	/** 租用套餐列表：pageindex 页码 */
	public static String getGroupRentList(int pageindex) {
		return client.get(api(CommAppConstants.PACKAGE_MANAGE_LIST), params("pageindex", pageindex));
	}

	/** 租用转购买：packagemanageid 租用记录id */
	public static String ChangePackageStatus(int packagemanageid) {
		return client.post(api(CommAppConstants.CHANGE_PPACKAGE_STATUS), params("packagemanageid", packagemanageid));
	}

	/** 申请退还设备：packagemanageid 租用记录id, name 联系人, mobile 联系电话, address 取件地址 */
	public static String ApplyReturnDevice(int packagemanageid, String name, String mobile, String address) {
		return client.post(api(CommAppConstants.APPLY_RETURN_DEVICE),
				params("packagemanageid", packagemanageid, "name", name, "mobile", mobile, "address", address));
	}

	/** 积分记录 (无参数) */
	public static String getIntegrals() {
		return client.get(api(CommAppConstants.INTEGRAL), params());
	}

	/** 充值卡充值：cardno 卡号, cardpassword 卡密码 */
	public static String recharge(String cardno, String cardpassword) {
		return client.post(api(CommAppConstants.RECHARGE_RECORD), params("cardno", cardno, "cardpassword", cardpassword));
	}

	/** 知识分类列表 (无参数) */
	public static String getKnowledgeType() {
		return client.get(api(CommAppConstants.KNOWLEDGE_TYPE), params());
	}

	/** 知识列表：knowledgetypeid 分类id, pageindex 页码 */
	public static String getKnowledgeList(int knowledgetypeid, int pageindex) {
		return client.get(api(CommAppConstants.KNOWLEDGE_LIST),
				params("knowledgetypeid", knowledgetypeid, "pageindex", pageindex));
	}

	/** 知识详情：knowledgeid 知识id */
	public static String getKnowledgeDetail(int knowledgeid) {
		return client.get(api(CommAppConstants.KNOWLEDGE_DETAIL), params("knowledgeid", knowledgeid));
	}

	/** 联系我们，官网接口 (无参数) */
	public static String aboutUs() {
		// The only endpoint built with web, so it resolves against URL_API_HOST_WEB instead of the
		// API host.
		return client.get(web(CommAppConstants.ABOUT_US), params());
	}

	/** 版本检查 (无参数) */
	public static String checkVersion() {
		return client.get(api(CommAppConstants.VERSION_GET), params());
	}

	/** 订单查询信息：ordernum 订单号 */
	public static String searchOrderInfo(String ordernum) {
		// Both order-payment screens identify orders by the ordernum string rather than the
		// integer orderid used by the order-list calls.
		return client.post(api(CommAppConstants.SEARCH_ORDER_INFO), params("ordernum", ordernum));
	}

	/** 在线支付：查询订单是否已支付，ordernum 订单号 */
	public static String checkSubmitAlipay(String ordernum) {
		// The pay screen calls this before paying and reads the paystatus field of the reply.
		return client.post(api(CommAppConstants.CHECK_SUBMIT_ALIPAY), params("ordernum", ordernum));
	}

	/** 转账申请：ordernum 订单号，返回收款人、金额、账号和开户行 */
	public static String transferAccount(String ordernum) {
		// Sent with post like the other ordernum lookups. The reply carries the payee, amount,
		// account and bank that the transfer screen shows.
		return client.post(api(CommAppConstants.TRANSFER_ACCOUNT), params("ordernum", ordernum));
	}
}
