package stub;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Stand-in for the shop back-end's database: the seed data of stubs/seed.json (catalogue, goods and
 * specs, banners, regions, coupons, recharge cards, knowledge, texts, version, seeded members with
 * their addresses and orders) and everything the app changes afterwards (members, sessions,
 * favourites, addresses, orders, rented packages, comments, reviews, points, money, uploaded images).
 * The handlers run one at a time under the lock of this object.
 */
public class Store {
	/** Host the app calls; image and download URLs point at it so they go through the proxy too. */
	public static final String HOST = "http://manage.vegshop.example";
	public static final String FILES = HOST + "/files/";

	public static class Spec { public int id; public String spec, price; }
	public static class Match { public int vegid, count; }
	/** type 0 normal goods, 1 points goods (priced in integral), 2 package (group buy / group rent). */
	public static class Goods {
		public int id, type, catalog, sales;
		public String name, unit, image, date, desc = "", feature = "", activity = "", oldprice = "", integral = "0";
		public List<String> images = new ArrayList<>(), tags = new ArrayList<>();
		public List<Spec> specs = new ArrayList<>();
		/** Goods that must go with this one: count of goods vegid per unit of this one. */
		public List<Match> match = new ArrayList<>();
	}
	public static class Catalog { public int id; public String name, image, desc; }
	public static class Region { public String no, name; public List<Region> children = new ArrayList<>(); }
	public static class Coupon { public String no; public int discount; }
	public static class Card { public String no, password, amount, usedBy; }
	public static class KnowledgeType { public int id; public String name; }
	public static class Knowledge { public int id, type; public String title, content; }
	public static class Code { public int code; public String name; }
	public static class Address {
		public int id, isdefault = 1;
		public String name, tel, provinceno, cityno, districtno, address;
	}
	public static class PointLog { public String date, source; public int amount; }
	public static class Member {
		public int id, integral;
		public String username, password, realname = "", mobile = "", email = "", image = "";
		public BigDecimal money = BigDecimal.ZERO, spent = BigDecimal.ZERO;
		public List<Integer> favourites = new ArrayList<>();
		public List<String> usedCoupons = new ArrayList<>();
		public List<Address> addresses = new ArrayList<>();
		public List<PointLog> points = new ArrayList<>();
		/** Seed only: orders placed through the same rules as the app's. */
		public List<SeedOrder> orders = new ArrayList<>();
	}
	public static class Line {
		public int id, vegid, vegspecid, count, rent, type, integral, isjudge, isevaluation;
		public String name, spec, image;
		public BigDecimal price;
	}
	public static class Order {
		public int id, memberId, status, paymethod, invoicetitle, integral, integralcount, sendtype = 2;
		public boolean paid;
		public String number, date, couponno = "", remark = "", invoicecompany = "", name, tel, address;
		public BigDecimal goodsmoney, postage, total, money;
		public List<Line> lines = new ArrayList<>();
	}
	public static class SeedOrder { public String date; public int status, paymethod; public List<Line> lines; }
	/** A rented package: status 0 rented, 1 changed to bought, 2 return of the device applied for. */
	public static class Rent {
		public int id, memberId, orderId, status;
		public String packagename, ordernumber, name = "", mobile = "", address = "";
	}
	public static class Evaluation { public int vegid, level; public String member, date, content; }
	/** A review with photo ("晒晒") of an order line; the seed gives member (user name) and vegid. */
	public static class Review { public int id, memberId, lineId, vegid; public String member, name, price, weight, remark, image, date; }

	/** Shape of seed.json. */
	static class Seed {
		List<String> banners;
		List<Catalog> catalogs;
		List<Goods> goods;
		List<Region> regions;
		List<Coupon> coupons;
		List<Card> cards;
		List<KnowledgeType> knowledgetypes;
		List<Knowledge> knowledge;
		List<Code> paymethods, invoices, sendtypes;
		Map<String, String> orderstatus, rentstatus, transfer, version;
		String about;
		List<Member> members;
		List<Evaluation> evaluations;
		List<Review> reviews;
	}

	public final File dir;
	final Seed seed;
	public final Map<Integer, Goods> goods = new LinkedHashMap<>();
	public final List<Member> members = new ArrayList<>();
	public final List<Order> orders = new ArrayList<>();
	public final List<Rent> rents = new ArrayList<>();
	public final List<Evaluation> evaluations = new ArrayList<>();
	public final List<Review> reviews = new ArrayList<>();
	/** Uploaded images by file name, served under /files/. */
	public final Map<String, byte[]> uploads = new HashMap<>();
	final Map<String, Integer> sessions = new HashMap<>();
	/** Codes the text-message stand-in "sent", by mobile number. */
	final Map<String, String> smsCodes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1000, orderSeq;

	public Store(File dir) throws IOException {
		this.dir = dir;
		try (Reader in = Files.newBufferedReader(new File(dir, "seed.json").toPath(), StandardCharsets.UTF_8)) {
			seed = new Gson().fromJson(in, Seed.class);
		}
		for (Goods g : seed.goods) {
			goods.put(g.id, g);
		}
		evaluations.addAll(seed.evaluations);
		for (Member m : seed.members) {
			m.id = ++nextId;
			for (Address a : m.addresses) {
				a.id = ++nextId;
			}
			members.add(m);
			for (SeedOrder so : m.orders) {
				Order o = newOrder(m, m.addresses.get(0), so.lines, 0, 100, so.paymethod, 0, "", "", so.date);
				o.status = so.status;
				if (so.status != 5) {
					o.paid = true;
					m.spent = m.spent.add(o.money);
				}
			}
			m.orders = null;
		}
		for (Review r : seed.reviews) {
			r.id = ++nextId;
			r.memberId = findMember(r.member).id;
			r.name = goods.get(r.vegid).name;
			reviews.add(r);
		}
	}

	// ---- look-ups ----

	public Member findMember(String username) {
		for (Member m : members) {
			if (m.username.equals(username)) {
				return m;
			}
		}
		return null;
	}

	public Member member(int id) {
		for (Member m : members) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	public Member session(String sid) {
		Integer id = sid == null ? null : sessions.get(sid);
		return id == null ? null : member(id);
	}

	public String newSession(Member m) {
		String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		sessions.put(sid, m.id);
		return sid;
	}

	public Spec spec(Goods g, int specId) {
		for (Spec s : g.specs) {
			if (s.id == specId) {
				return s;
			}
		}
		return specId == 0 ? g.specs.get(0) : null;
	}

	public Order order(int id) {
		for (Order o : orders) {
			if (o.id == id) {
				return o;
			}
		}
		return null;
	}

	public Order order(String number) {
		for (Order o : orders) {
			if (o.number.equals(number)) {
				return o;
			}
		}
		return null;
	}

	public String regionName(String no) {
		for (Region p : seed.regions) {
			if (p.no.equals(no)) {
				return p.name;
			}
			for (Region c : p.children) {
				if (c.no.equals(no)) {
					return c.name;
				}
				for (Region d : c.children) {
					if (d.no.equals(no)) {
						return d.name;
					}
				}
			}
		}
		return null;
	}

	public String addressPrefix(Address a) {
		return regionName(a.provinceno) + regionName(a.cityno) + regionName(a.districtno);
	}

	public String text(Map<String, String> texts, int code) {
		String s = texts.get(String.valueOf(code));
		return s == null ? "" : s;
	}

	public String codeName(List<Code> codes, int code) {
		for (Code c : codes) {
			if (c.code == code) {
				return c.name;
			}
		}
		return null;
	}

	/** Level by the money spent on completed or paid orders. */
	public String level(Member m) {
		return m.spent.compareTo(new BigDecimal(2000)) >= 0 ? "金卡会员"
				: m.spent.compareTo(new BigDecimal(500)) >= 0 ? "银卡会员" : "普通会员";
	}

	/** URL of an image: a file name of stubs/images (or an upload) becomes a URL on the host. */
	public static String image(String name) {
		if (name == null) {
			return "";
		}
		return name.isEmpty() || name.startsWith("http") ? name : FILES + name;
	}

	public static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public int nextId() {
		return ++nextId;
	}

	// ---- changes shared by several handlers ----

	public void addPoints(Member m, int amount, String source) {
		m.integral += amount;
		PointLog p = new PointLog();
		p.date = now();
		p.source = source;
		p.amount = amount;
		m.points.add(0, p);
	}

	/** Keeps the uploaded image and answers its URL. */
	public String saveUpload(String filename, byte[] data) {
		int dot = filename == null ? -1 : filename.lastIndexOf('.');
		String name = "up" + nextId() + (dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase());
		uploads.put(name, data);
		return FILES + name;
	}

	/** Postage as the checkout screen shows it: 20 below 90, 10 below 180, free from 180. */
	public static BigDecimal postage(BigDecimal goodsMoney) {
		return new BigDecimal(goodsMoney.compareTo(new BigDecimal(90)) < 0 ? 20
				: goodsMoney.compareTo(new BigDecimal(180)) < 0 ? 10 : 0);
	}

	/**
	 * Makes an order with its figures: goods money, postage, total (goods plus postage), and the money to
	 * pay = total x discount / 100 - integralcount / 100 (100 points are worth 1 yuan). Points goods cost
	 * their integral x count. The lines only need vegid, vegspecid, count and rent; the caller has checked
	 * them. Rented packages get their rent records. Balance and points are the caller's business.
	 * date null: now.
	 */
	public Order newOrder(Member m, Address a, List<Line> lines, int integralcount, int discount, int paymethod,
			int invoicetitle, String invoicecompany, String remark, String date) {
		Order o = new Order();
		o.id = nextId();
		o.memberId = m.id;
		o.date = date == null ? now() : date;
		o.number = o.date.replaceAll("\\D", "") + String.format("%03d", ++orderSeq % 1000);
		o.paymethod = paymethod;
		o.invoicetitle = invoicetitle;
		o.invoicecompany = invoicecompany == null ? "" : invoicecompany;
		o.remark = remark == null ? "" : remark;
		o.name = a.name;
		o.tel = a.tel;
		o.address = addressPrefix(a) + a.address;
		o.integralcount = integralcount;
		BigDecimal goodsMoney = BigDecimal.ZERO;
		int integral = integralcount;
		for (Line in : lines) {
			Goods g = goods.get(in.vegid);
			Spec s = spec(g, in.vegspecid);
			Line l = new Line();
			l.id = nextId();
			l.vegid = g.id;
			l.vegspecid = s.id;
			l.count = in.count;
			l.rent = in.rent;
			l.type = g.type;
			l.name = g.name;
			l.spec = s.spec;
			l.image = g.image;
			l.price = new BigDecimal(s.price);
			l.integral = g.type == 1 ? Integer.parseInt(g.integral) : 0;
			goodsMoney = goodsMoney.add(l.price.multiply(new BigDecimal(l.count)));
			integral += l.integral * l.count;
			g.sales += l.count;
			o.lines.add(l);
			for (int i = 0; l.rent == 1 && i < l.count; i++) {
				Rent r = new Rent();
				r.id = nextId();
				r.memberId = m.id;
				r.orderId = o.id;
				r.packagename = g.name + " " + s.spec;
				r.ordernumber = o.number;
				rents.add(0, r);
			}
		}
		o.goodsmoney = goodsMoney;
		o.postage = postage(goodsMoney);
		o.total = goodsMoney.add(o.postage);
		o.money = o.total.multiply(new BigDecimal(discount)).divide(new BigDecimal(100))
				.subtract(new BigDecimal(integralcount).divide(new BigDecimal(100)))
				.setScale(2, RoundingMode.HALF_UP);
		o.integral = integral;
		o.status = 5;
		orders.add(0, o);
		return o;
	}

	/** Back office: the order is delivered and completed (status 8); the member earns 1 point per yuan paid. */
	public synchronized void completeOrder(String number) {
		Order o = order(number);
		if (o == null || o.status == 9) {
			throw new IllegalArgumentException("no open order " + number);
		}
		Member m = member(o.memberId);
		if (!o.paid) {
			o.paid = true;
			m.spent = m.spent.add(o.money);
		}
		o.status = 8;
		int earned = o.money.intValue();
		if (earned > 0) {
			addPoints(m, earned, "购物赠送");
		}
	}

	/** The last code the text-message stand-in sent to this mobile number, or null. */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** Back office: the published version the version check reports (versioncode, versionname, file, size). */
	public synchronized Map<String, String> version() {
		return seed.version;
	}
}
