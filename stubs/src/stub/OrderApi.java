package stub;

import static stub.Api.check;
import static stub.Api.obj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import stub.Api.Fail;
import stub.Api.Req;
import stub.Store.Coupon;
import stub.Store.Goods;
import stub.Store.Line;
import stub.Store.Member;
import stub.Store.Order;
import stub.Store.Review;
import stub.Store.Spec;

/**
 * Stand-in for the order calls of the back-end: cart match check, checkout info, coupon check, create
 * order, order list, detail and cancel, comments, reviews with photos ("晒晒"), and the pay screens'
 * calls: order figures, the online payment check (the payment service is a stand-in that never
 * confirms, so the order stays unpaid) and the transfer details.
 * Order status: 5 waiting for payment, 6 waiting for delivery, 7 delivered, 8 completed, 9 cancelled.
 * Pay methods (seed): 1 balance, 2 cash on delivery, 3 online, 4 bank transfer.
 */
final class OrderApi {
	private OrderApi() {
	}

	static void register(Map<String, Api> r, Store s) {
		r.put("Member/MatchVeg.aspx", q -> match(s, q));
		r.put("Member/PayOrderInfo.aspx", q -> payOrderInfo(s, q.member()));
		r.put("Member/CheckCoupon.aspx", q -> obj("discount", coupon(s, q.member(), q.s("couponno")).discount));
		r.put("Member/CreateOrderFormal.aspx", q -> create(s, q));
		r.put("Member/OrderList.aspx", q -> orders(s, q));
		r.put("Member/OrderDetail.aspx", q -> detail(s, order(s, q.member(), q.i("orderid"))));
		r.put("Member/CancelOrder.aspx", q -> cancel(s, q));
		r.put("Member/AddOrderJudge.aspx", q -> comment(s, q));
		r.put("Member/AddOrderEvaluation.aspx", q -> review(s, q));
		r.put("Member/OrderEvaluationList.aspx", q -> reviews(s, q));
		r.put("Member/OrderEvaluationDetail.aspx", q -> reviewDetail(s, q.i("shaiid")));
		r.put("Member/SearchOrderInfo.aspx", q -> searchOrder(s, q));
		r.put("Member/CheckSubmitAlipay.aspx", q -> checkPay(s, q));
		r.put("Member/TransferAccount.aspx", q -> transfer(s, q));
	}

	/** The create request the app sends as jsondata (PayOrderInfoCreateItem); the check request's items too. */
	static class CreateItem {
		String couponno, remark, invoicecompanyname;
		int memberaddressid, integralcount, paymethod, invoicetitle;
		List<Item> orderdetail;
	}

	static class Item {
		int vegid, vegtype, vegspecid, count, vegcount, rent;
	}

	private static <T> T json(Req q, Class<T> type) {
		try {
			T t = new Gson().fromJson(q.params.get("jsondata"), type);
			check(t != null, "参数错误：jsondata");
			return t;
		} catch (JsonParseException e) {
			throw new Fail(1, "参数错误：jsondata");
		}
	}

	/** The goods and spec of a cart line, checked against its type. */
	private static Spec spec(Store s, Item it) {
		Goods g = s.goods.get(it.vegid);
		check(g != null && g.type == it.vegtype, "商品不存在");
		Spec spec = s.spec(g, it.vegspecid);
		check(spec != null, "商品规格不存在：" + g.name);
		return spec;
	}

	/**
	 * Cart "next": for the checked goods that need other goods (seed "match", e.g. seedlings need a
	 * planting bowl each), lists the goods still short: matchvegcount needed, usecount in the cart.
	 */
	private static Object match(Store s, Req q) {
		q.member();
		Item[] items = json(q, Item[].class);
		Map<Integer, Integer> need = new LinkedHashMap<>(), have = new LinkedHashMap<>();
		for (Item it : items) {
			spec(s, it);
			have.merge(it.vegid, it.count, Integer::sum);
			for (Store.Match m : s.goods.get(it.vegid).match) {
				need.merge(m.vegid, m.count * it.count, Integer::sum);
			}
		}
		List<Object> out = new ArrayList<>();
		for (Map.Entry<Integer, Integer> e : need.entrySet()) {
			int used = have.getOrDefault(e.getKey(), 0);
			if (used < e.getValue()) {
				Goods g = s.goods.get(e.getKey());
				Spec spec = g.specs.get(0);
				out.add(obj("matchvegname", g.name, "matchvegcount", e.getValue(), "usecount", used, "vegid", g.id,
						"vegspecid", spec.id, "vegprice", spec.price, "vegspec", spec.spec, "type", g.type,
						"imageurl", Store.image(g.image), "vegunit", g.unit));
			}
		}
		return out;
	}

	private static List<Object> codes(List<Store.Code> codes, String kind) {
		List<Object> out = new ArrayList<>();
		for (Store.Code c : codes) {
			out.add(obj(kind + "code", c.code, kind + "str", c.name));
		}
		return out;
	}

	/** Checkout: the default address (memberaddressid -1 when there is none) and the choices. */
	private static Object payOrderInfo(Store s, Member m) {
		Map<String, Object> info = obj("memberaddressid", -1, "memberaddress", "", "address", "", "nameandtel", "");
		for (Store.Address a : m.addresses) {
			if (a.isdefault == 0) {
				info = obj("memberaddressid", a.id, "memberaddress", s.addressPrefix(a), "address", a.address,
						"nameandtel", a.name + " " + a.tel);
			}
		}
		info.put("sendtypelist", codes(s.seed.sendtypes, "sendtype"));
		info.put("paymethodlist", codes(s.seed.paymethods, "paymethod"));
		info.put("invoicelist", codes(s.seed.invoices, "invoice"));
		return info;
	}

	/** A coupon this member has not used yet; its discount is a percentage of the total. */
	private static Coupon coupon(Store s, Member m, String no) {
		for (Coupon c : s.seed.coupons) {
			if (c.no.equalsIgnoreCase(no)) {
				check(!m.usedCoupons.contains(c.no), "该优惠券已使用");
				return c;
			}
		}
		throw new Fail(1, "优惠券无效");
	}

	/**
	 * Creates the order of the checked cart lines with the app's figures: postage by the goods money,
	 * coupon discount on goods plus postage, 100 points per yuan off. Points goods and used points are
	 * taken from the member; pay method 1 takes the money from the balance.
	 */
	private static Object create(Store s, Req q) {
		Member m = q.member();
		CreateItem c = json(q, CreateItem.class);
		check(c.orderdetail != null && !c.orderdetail.isEmpty(), "请选择购买商品");
		Store.Address address = AccountApi.address(m, c.memberaddressid);
		check(s.codeName(s.seed.paymethods, c.paymethod) != null, "请选择支付方式");
		int invoice = c.invoicetitle < 0 ? 0 : c.invoicetitle;
		check(s.codeName(s.seed.invoices, invoice) != null, "请选择发票类型");
		check(invoice != 2 || c.invoicecompanyname != null && !c.invoicecompanyname.isEmpty(), "请填写公司名称");
		Coupon coupon = c.couponno == null || c.couponno.isEmpty() ? null : coupon(s, m, c.couponno);
		int discount = coupon == null ? 100 : coupon.discount;
		BigDecimal goodsMoney = BigDecimal.ZERO;
		int goodsIntegral = 0;
		List<Line> lines = new ArrayList<>();
		for (Item it : c.orderdetail) {
			Spec spec = spec(s, it);
			Goods g = s.goods.get(it.vegid);
			check(it.vegcount > 0, "商品数量有误");
			check(it.rent == 0 || g.type == 2, "该商品不能租用");
			goodsMoney = goodsMoney.add(new BigDecimal(spec.price).multiply(new BigDecimal(it.vegcount)));
			goodsIntegral += g.type == 1 ? Integer.parseInt(g.integral) * it.vegcount : 0;
			Line l = new Line();
			l.vegid = it.vegid;
			l.vegspecid = spec.id;
			l.count = it.vegcount;
			l.rent = it.rent;
			lines.add(l);
		}
		check(c.integralcount >= 0 && goodsIntegral + c.integralcount <= m.integral, "您的菜豆不足");
		BigDecimal total = goodsMoney.add(Store.postage(goodsMoney)).multiply(new BigDecimal(discount)).divide(new BigDecimal(100));
		check(new BigDecimal(c.integralcount).divide(new BigDecimal(100)).compareTo(total) <= 0, "积分兑换金额已超过本次消费金额");
		BigDecimal pay = total.subtract(new BigDecimal(c.integralcount).divide(new BigDecimal(100)));
		check(c.paymethod != 1 || m.money.compareTo(pay) >= 0, "余额不足，请先充值");

		Order o = s.newOrder(m, address, lines, c.integralcount, discount, c.paymethod, invoice,
				c.invoicecompanyname, c.remark, null);
		if (goodsIntegral > 0) {
			s.addPoints(m, -goodsIntegral, "菜豆兑换");
		}
		if (c.integralcount > 0) {
			s.addPoints(m, -c.integralcount, "菜豆抵扣");
		}
		if (coupon != null) {
			o.couponno = coupon.no;
			m.usedCoupons.add(coupon.no);
		}
		if (c.paymethod == 1 || o.money.signum() == 0) {
			m.money = m.money.subtract(o.money);
			m.spent = m.spent.add(o.money);
			o.paid = true;
		}
		if (o.paid || c.paymethod == 2) {
			o.status = 6;
		}
		return obj("number", o.number, "integral", String.valueOf(m.integral), "money", Store.money(m.money),
				"level", s.level(m));
	}

	static Order order(Store s, Member m, int id) {
		Order o = s.order(id);
		check(o != null && o.memberId == m.id, "订单不存在");
		return o;
	}

	private static Order order(Store s, Req q) {
		Member m = q.member();
		Order o = s.order(q.s("ordernum"));
		check(o != null && o.memberId == m.id, "订单不存在");
		return o;
	}

	/** status 1 all, 2 completed, 3 ordered (not completed nor cancelled); newest first. */
	private static Object orders(Store s, Req q) {
		Member m = q.member();
		int status = q.i("status");
		List<Order> mine = new ArrayList<>();
		for (Order o : s.orders) {
			if (o.memberId == m.id && (status == 2 ? o.status == 8 : status != 3 || o.status >= 5 && o.status <= 7)) {
				mine.add(o);
			}
		}
		List<Object> out = new ArrayList<>();
		for (Order o : q.page(mine)) {
			out.add(obj("orderid", o.id, "number", o.number, "money", Store.money(o.money), "createdate", o.date,
					"orderstatus", o.status, "statusstr", s.text(s.seed.orderstatus, o.status),
					"integral", String.valueOf(o.integral), "paymethodstr", s.codeName(s.seed.paymethods, o.paymethod),
					"paymethod", o.paymethod));
		}
		return out;
	}

	private static Object detail(Store s, Order o) {
		List<Object> lines = new ArrayList<>();
		for (Line l : o.lines) {
			lines.add(obj("orderdetailsid", l.id, "vegspecid", l.vegspecid, "vegspec", l.spec + (l.rent == 1 ? "(租用)" : ""),
					"vegid", l.vegid, "vegprice", Store.money(l.price), "vegname", l.name, "vegcount", l.count,
					"isevaluation", l.isevaluation, "vegimageurl", Store.image(l.image), "vegtype", l.type,
					"vegintegral", String.valueOf(l.integral), "isjudge", l.isjudge));
		}
		return obj("number", o.number, "money", Store.money(o.money), "paymethod", o.paymethod,
				"paymethodstr", s.codeName(s.seed.paymethods, o.paymethod), "sendtype", o.sendtype,
				"invoicetitle", o.invoicetitle, "invoicecompanyname", o.invoicecompany,
				"invoicecontent", o.invoicetitle == 0 ? "" : "商品明细", "createdate", o.date, "orderstatus", o.status,
				"statusstr", s.text(s.seed.orderstatus, o.status), "totalmoeny", Store.money(o.total), "name", o.name,
				"address", o.address, "mobile", o.tel, "appendfee", Store.money(o.postage), "orderdetailveg", lines);
	}

	/** Only orders waiting for payment can be cancelled; the points and the coupon come back. */
	private static Object cancel(Store s, Req q) {
		Member m = q.member();
		Order o = order(s, m, q.i("orderid"));
		check(o.status == 5, "该订单不能取消");
		o.status = 9;
		if (o.integral > 0) {
			s.addPoints(m, o.integral, "订单取消退还");
		}
		m.usedCoupons.remove(o.couponno);
		for (Line l : o.lines) {
			s.goods.get(l.vegid).sales -= l.count;
		}
		return obj("integral", String.valueOf(m.integral), "money", Store.money(m.money));
	}

	/** An order line of the member's completed order. */
	private static Line line(Store s, Member m, int id) {
		for (Order o : s.orders) {
			for (Line l : o.lines) {
				if (l.id == id && o.memberId == m.id) {
					check(o.status == 8, "订单完成后才能评价");
					return l;
				}
			}
		}
		throw new Fail(1, "订单商品不存在");
	}

	private static Object comment(Store s, Req q) {
		Member m = q.member();
		Line l = line(s, m, q.i("orderdetailid"));
		check(l.isjudge == 0, "该商品已评论");
		check(!q.s("remark").isEmpty(), "请填写评论内容");
		Store.Evaluation e = new Store.Evaluation();
		e.vegid = l.vegid;
		e.level = Math.max(0, Math.min(5, q.i("level")));
		e.member = m.realname.isEmpty() ? m.username : m.realname;
		e.date = Store.now();
		e.content = q.s("remark");
		s.evaluations.add(0, e);
		l.isjudge = 1;
		return null;
	}

	/** A review with photo of an order line; it earns 10 points. */
	private static Object review(Store s, Req q) {
		Member m = q.member();
		Line l = line(s, m, q.i("orderdetailid"));
		check(l.isevaluation == 0, "该商品已晒单");
		check(!q.s("remark").isEmpty(), "请填写评价");
		Api.Upload photo = q.files.get("image");
		check(photo != null, "请添加图片");
		Review r = new Review();
		r.id = s.nextId();
		r.memberId = m.id;
		r.lineId = l.id;
		r.vegid = l.vegid;
		r.member = m.username;
		r.name = l.name;
		r.price = l.type == 1 ? "0.00" : Store.money(l.price);
		r.weight = l.spec;
		r.remark = q.s("remark");
		r.image = s.saveUpload(photo.filename, photo.data);
		r.date = Store.now();
		s.reviews.add(0, r);
		l.isevaluation = 1;
		s.addPoints(m, 10, "晒单返利");
		return null;
	}

	/** isown 1: the member's reviews (login needed), 0: everybody's. */
	private static Object reviews(Store s, Req q) {
		int own = q.i("isown") == 1 ? q.member().id : 0;
		List<Review> of = new ArrayList<>();
		for (Review r : s.reviews) {
			if (own == 0 || r.memberId == own) {
				of.add(r);
			}
		}
		List<Object> out = new ArrayList<>();
		for (Review r : q.page(of)) {
			out.add(obj("shaiid", r.id, "name", r.name, "price", r.price, "weight", r.weight, "image", Store.image(r.image)));
		}
		return out;
	}

	private static Object reviewDetail(Store s, int id) {
		for (Review r : s.reviews) {
			if (r.id == id) {
				return obj("createdate", r.date, "name", r.name, "price", r.price, "weight", r.weight,
						"remark", r.remark, "image", Store.image(r.image));
			}
		}
		throw new Fail(1, "晒单不存在");
	}

	private static Object searchOrder(Store s, Req q) {
		Order o = order(s, q);
		return obj("ordernum", o.number, "money", Store.money(o.money), "integral", String.valueOf(o.integral));
	}

	/** Online payment: the order must be waiting for payment; paystatus stays 0 as nothing confirms it. */
	private static Object checkPay(Store s, Req q) {
		Order o = order(s, q);
		check(o.status == 5, "该订单无需支付");
		return obj("ordernum", o.number, "paymoney", Store.money(o.money), "paystatus", o.paid ? 1 : 0);
	}

	private static Object transfer(Store s, Req q) {
		Order o = order(s, q);
		check(o.status == 5, "该订单无需支付");
		Map<String, String> t = s.seed.transfer;
		return obj("ordernum", o.number, "payee", t.get("payee"), "paymoney", Store.money(o.money),
				"account", t.get("account"), "openingbank", t.get("openingbank"));
	}
}
