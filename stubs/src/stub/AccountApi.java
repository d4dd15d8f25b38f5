package stub;

import static stub.Api.check;
import static stub.Api.obj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.Api.Fail;
import stub.Api.Req;
import stub.Store.Address;
import stub.Store.Card;
import stub.Store.Member;
import stub.Store.PointLog;
import stub.Store.Region;
import stub.Store.Rent;

/**
 * Stand-in for the member calls of the shop's back-end: login, register, change info and password,
 * forgotten password (the text-message service is a stand-in too: it prints the code it would send),
 * favourites, addresses with provinces, cities and districts, points history, card recharge and
 * rented packages.
 */
final class AccountApi {
	private AccountApi() {
	}

	static void register(Map<String, Api> r, Store s) {
		r.put("account/Login.aspx", q -> login(s, q));
		r.put("account/Register.aspx", q -> register(s, q));
		r.put("account/Update.aspx", q -> changeInfo(s, q));
		r.put("account/ChangePassword.aspx", q -> changePassword(q));
		r.put("account/ForgotPwdSendMobileCode.aspx", q -> sendCode(s, q));
		r.put("account/ForgotPwd.aspx", q -> forgotPassword(s, q));
		r.put("account/AddFavorites.aspx", q -> addFavourite(s, q));
		r.put("account/Favoriteslist.aspx", q -> favourites(s, q));
		r.put("account/Delfavorites.aspx", q -> deleteFavourite(q));
		r.put("Member/ProvinceList.aspx", q -> regions(s.seed.regions, "province"));
		r.put("Member/CityList.aspx", q -> regions(children(s.seed.regions, q.s("provinceno")), "city"));
		r.put("Member/DistrictList.aspx", q -> regions(children(cities(s), q.s("cityno")), "district"));
		r.put("Member/MemberAddressList.aspx", q -> addresses(s, q.member()));
		r.put("Member/AddAddress.aspx", q -> saveAddress(s, q, null));
		r.put("Member/EditAddress.aspx", q -> saveAddress(s, q, address(q.member(), q.i("addressid"))));
		r.put("Member/DelAddress.aspx", q -> deleteAddress(q));
		r.put("Member/MemberIntegral.aspx", q -> points(q.member()));
		r.put("Member/RechargeRecords.aspx", q -> recharge(s, q));
		r.put("Member/PackageManageList.aspx", q -> rents(s, q));
		r.put("Member/ChangePackageStatus.aspx", q -> changeRentToBuy(s, q));
		r.put("Member/ApplyReturnDevice.aspx", q -> returnDevice(s, q));
	}

	/** The member as the app keeps it after login (LoginResultItem). */
	static Map<String, Object> loginItem(Store s, Member m) {
		return obj("userid", m.id, "username", m.username, "realname", m.realname, "mobile", m.mobile,
				"email", m.email, "image", m.image.isEmpty() ? Store.image("gray.png") : m.image,
				"level", s.level(m), "money", Store.money(m.money), "integral", String.valueOf(m.integral));
	}

	private static Object login(Store s, Req q) {
		Member m = s.findMember(q.s("username"));
		if (m == null || !m.password.equals(q.params.get("password"))) {
			throw new Fail(1, "用户名或密码错误");
		}
		q.newSession = s.newSession(m);
		return loginItem(s, m);
	}

	private static Object register(Store s, Req q) {
		String username = q.s("username");
		check(!username.isEmpty() && !q.s("realname").isEmpty() && !q.s("mobile").isEmpty(), "请填写用户名、昵称和手机号码");
		check(q.s("password").length() >= 6, "密码长度最少6位");
		check(s.findMember(username) == null, "用户名已存在");
		for (Member other : s.members) {
			check(!other.mobile.equals(q.s("mobile")), "该手机号码已注册");
		}
		Member m = new Member();
		m.id = s.nextId();
		m.username = username;
		m.password = q.params.get("password");
		m.realname = q.s("realname");
		m.mobile = q.s("mobile");
		m.email = q.s("email");
		Api.Upload photo = q.files.get("image");
		m.image = photo == null ? "" : s.saveUpload(photo.filename, photo.data);
		s.members.add(m);
		s.addPoints(m, 100, "注册赠送");
		return null;
	}

	private static Object changeInfo(Store s, Req q) {
		Member m = q.member();
		check(!q.s("realname").isEmpty(), "请填写昵称");
		m.realname = q.s("realname");
		m.email = q.s("email");
		Api.Upload photo = q.files.get("image");
		if (photo != null) {
			m.image = s.saveUpload(photo.filename, photo.data);
		}
		return loginItem(s, m);
	}

	private static Object changePassword(Req q) {
		Member m = q.member();
		check(m.password.equals(q.params.get("oldpassword")), "原密码错误");
		check(q.s("newpassword").length() >= 6, "新密码长度最少6位");
		m.password = q.params.get("newpassword");
		return null;
	}

	private static Member byMobile(Store s, String mobile) {
		for (Member m : s.members) {
			if (!mobile.isEmpty() && m.mobile.equals(mobile)) {
				return m;
			}
		}
		throw new Fail(1, "该手机号码未注册");
	}

	/** The text-message service stand-in: prints the code instead of sending it. */
	private static Object sendCode(Store s, Req q) {
		String mobile = q.s("mobile");
		byMobile(s, mobile);
		String code = String.format("%06d", (int) (Math.random() * 1000000));
		s.smsCodes.put(mobile, code);
		System.out.println("[SMS stand-in] to " + mobile + ": 您的验证码是" + code);
		return null;
	}

	private static Object forgotPassword(Store s, Req q) {
		Member m = byMobile(s, q.s("mobile"));
		String code = s.smsCodes.get(m.mobile);
		check(code != null && code.equals(q.s("code")), "验证码错误");
		check(q.s("newpassword").length() >= 6, "新密码长度最少6位");
		m.password = q.params.get("newpassword");
		s.smsCodes.remove(m.mobile);
		return null;
	}

	// ---- favourites: the favourite's id is the goods id ----

	private static Object addFavourite(Store s, Req q) {
		Member m = q.member();
		Store.Goods g = s.goods.get(q.i("vegid"));
		check(g != null, "商品不存在");
		check(!m.favourites.contains(g.id), "该商品已收藏");
		m.favourites.add(0, g.id);
		return null;
	}

	private static Object favourites(Store s, Req q) {
		List<Object> out = new ArrayList<>();
		for (Integer id : q.page(q.member().favourites)) {
			out.add(ShopApi.goodsItem(s, s.goods.get(id)));
		}
		return out;
	}

	private static Object deleteFavourite(Req q) {
		check(q.member().favourites.remove(Integer.valueOf(q.i("favoritesid"))), "收藏不存在");
		return null;
	}

	// ---- regions and addresses ----

	private static List<Region> children(List<Region> list, String no) {
		for (Region r : list) {
			if (r.no.equals(no)) {
				return r.children;
			}
		}
		throw new Fail(1, "地区不存在");
	}

	private static List<Region> cities(Store s) {
		List<Region> all = new ArrayList<>();
		for (Region p : s.seed.regions) {
			all.addAll(p.children);
		}
		return all;
	}

	private static Object regions(List<Region> list, String kind) {
		List<Object> out = new ArrayList<>();
		for (Region r : list) {
			out.add(obj(kind + "no", r.no, kind + "name", r.name));
		}
		return out;
	}

	static Map<String, Object> addressItem(Store s, Address a) {
		return obj("addressid", a.id, "name", a.name, "tel", a.tel, "addressprefix", s.addressPrefix(a),
				"address", a.address, "isdefault", a.isdefault, "provinceno", a.provinceno, "cityno", a.cityno,
				"districtno", a.districtno);
	}

	private static Object addresses(Store s, Member m) {
		List<Object> out = new ArrayList<>();
		for (Address a : m.addresses) {
			out.add(addressItem(s, a));
		}
		return out;
	}

	static Address address(Member m, int id) {
		for (Address a : m.addresses) {
			if (a.id == id) {
				return a;
			}
		}
		throw new Fail(1, "地址不存在");
	}

	/** Add (a == null) or edit; isdefault 0 makes it the default address, the member's first one is too. */
	private static Object saveAddress(Store s, Req q, Address a) {
		Member m = q.member();
		check(!q.s("name").isEmpty(), "请填写收件人姓名");
		check(!q.s("tel").isEmpty(), "请填写手机号码");
		check(!q.s("address").isEmpty(), "请填写详细地址");
		String province = q.s("provinceno"), city = q.s("cityno"), district = q.s("districtno");
		check(children(children(children(s.seed.regions, province), city), district) != null, "地区不存在");
		if (a == null) {
			a = new Address();
			a.id = s.nextId();
			m.addresses.add(a);
		}
		a.name = q.s("name");
		a.tel = q.s("tel");
		a.address = q.s("address");
		a.provinceno = province;
		a.cityno = city;
		a.districtno = district;
		a.isdefault = m.addresses.size() == 1 ? 0 : q.i("isdefault") == 0 ? 0 : 1;
		if (a.isdefault == 0) {
			for (Address other : m.addresses) {
				other.isdefault = other == a ? 0 : 1;
			}
		}
		return addressItem(s, a);
	}

	private static Object deleteAddress(Req q) {
		Member m = q.member();
		m.addresses.remove(address(m, q.i("addressid")));
		return null;
	}

	// ---- points, recharge ----

	private static Object points(Member m) {
		List<Object> details = new ArrayList<>();
		for (PointLog p : m.points) {
			details.add(obj("createdate", p.date, "sourcetype", p.source, "integral", String.valueOf(Math.abs(p.amount)),
					"statusstr", p.amount >= 0 ? "获得" : "使用", "status", p.amount >= 0 ? 1 : 2));
		}
		return obj("totalintegral", String.valueOf(m.integral), "integraldetail", details);
	}

	private static Object recharge(Store s, Req q) {
		Member m = q.member();
		for (Card c : s.seed.cards) {
			if (c.no.equals(q.s("cardno")) && c.password.equals(q.s("cardpassword"))) {
				check(c.usedBy == null, "该充值卡已使用");
				c.usedBy = m.username;
				m.money = m.money.add(new BigDecimal(c.amount));
				return obj("money", Store.money(m.money));
			}
		}
		throw new Fail(1, "充值卡号或密码错误");
	}

	// ---- rented packages ----

	private static Rent rent(Store s, Req q) {
		Member m = q.member();
		for (Rent r : s.rents) {
			if (r.id == q.i("packagemanageid") && r.memberId == m.id) {
				check(r.status == 0, "该套餐不在租用中");
				return r;
			}
		}
		throw new Fail(1, "租用记录不存在");
	}

	private static Object rents(Store s, Req q) {
		Member m = q.member();
		List<Rent> mine = new ArrayList<>();
		for (Rent r : s.rents) {
			int status = s.order(r.orderId).status;
			if (r.memberId == m.id && status != 5 && status != 9) { // shown once the order is placed and not waiting for payment
				mine.add(r);
			}
		}
		List<Object> out = new ArrayList<>();
		for (Rent r : q.page(mine)) {
			out.add(obj("id", r.id, "ordernumber", r.ordernumber, "packagename", r.packagename, "status", r.status,
					"statusstr", s.text(s.seed.rentstatus, r.status), "name", r.name, "mobile", r.mobile,
					"address", r.address));
		}
		return out;
	}

	private static Object changeRentToBuy(Store s, Req q) {
		rent(s, q).status = 1;
		return null;
	}

	private static Object returnDevice(Store s, Req q) {
		Rent r = rent(s, q);
		check(!q.s("name").isEmpty() && !q.s("mobile").isEmpty() && !q.s("address").isEmpty(), "请填写联系人、联系电话和联系地址");
		r.name = q.s("name");
		r.mobile = q.s("mobile");
		r.address = q.s("address");
		r.status = 2;
		return null;
	}
}
