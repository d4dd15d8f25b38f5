package stub;

import static stub.Api.check;
import static stub.Api.obj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stub.Api.Req;
import stub.Store.Evaluation;
import stub.Store.Goods;
import stub.Store.Knowledge;
import stub.Store.KnowledgeType;
import stub.Store.Spec;

/**
 * Stand-in for the shop calls of the back-end: home page, catalogue, goods by type, search, points mall
 * and packages (sorted and paged), goods detail with specs and images, evaluations, knowledge base,
 * "about us" (on the www host) and the version check.
 */
final class ShopApi {
	private ShopApi() {
	}

	static void register(Map<String, Api> r, Store s) {
		r.put("index/index.aspx", q -> index(s));
		r.put("product/vegtypelist.aspx", q -> catalogs(s));
		r.put("product/Vegtypedetaillist.aspx", q -> list(s, q, g -> g.type == 0 && g.catalog == q.i("vegtypeid")));
		r.put("product/VegSearchList.aspx", q -> list(s, q, search(q)));
		r.put("product/Vegintegral.aspx", q -> list(s, q, g -> g.type == 1));
		r.put("product/productdetail.aspx", q -> detail(s, q));
		r.put("Member/VegEvaluation.aspx", q -> evaluations(s, q));
		r.put("knowledge/Knowledgetypelist.aspx", q -> knowledgeTypes(s));
		r.put("knowledge/Knowledgedetaillist.aspx", q -> knowledgeList(s, q));
		r.put("knowledge/Knowledgedetail.aspx", q -> knowledge(s, q.i("knowledgeid")));
		r.put("about/Contactus.aspx", q -> obj("content", s.seed.about));
		r.put("version/Checkversion.aspx", q -> obj("versioncode", Integer.parseInt(s.seed.version.get("versioncode")),
				"versionname", s.seed.version.get("versionname"), "downloadurl", Store.FILES + s.seed.version.get("file")));
	}

	/** A goods row of the lists (GoodsItem), with its default (first) spec. */
	static Map<String, Object> goodsItem(Store s, Goods g) {
		Spec spec = g.specs.get(0);
		return obj("id", g.id, "name", g.name, "imageurl", Store.image(g.image), "price", spec.price,
				"integral", g.integral, "vegunit", g.unit, "vegspecid", spec.id,
				"isactivitevisible", g.activity.isEmpty() ? 1 : 0, "activitename", g.activity, "activiteprice", g.oldprice);
	}

	private static List<Object> items(Store s, Predicate<Goods> which, int max) {
		List<Object> out = new ArrayList<>();
		for (Goods g : s.goods.values()) {
			if (which.test(g) && out.size() < max) {
				out.add(goodsItem(s, g));
			}
		}
		return out;
	}

	private static Object index(Store s) {
		List<Object> banners = new ArrayList<>(), packages = new ArrayList<>();
		for (String b : s.seed.banners) {
			banners.add(obj("imageurl", Store.image(b)));
		}
		for (Goods g : s.goods.values()) {
			if (g.type == 2) {
				packages.add(obj("id", g.id, "name", g.name, "imageurl", Store.image(g.image)));
			}
		}
		return obj("banners", banners, "vegpackage", packages,
				"vegsboutique", items(s, g -> g.type == 0 && g.tags.contains("boutique"), 6),
				"vegsrecommand", items(s, g -> g.type == 0 && g.tags.contains("recommend"), 6),
				"vegsaccessories", items(s, g -> g.type == 0 && g.tags.contains("accessories"), 6));
	}

	private static Object catalogs(Store s) {
		List<Object> out = new ArrayList<>();
		for (Store.Catalog c : s.seed.catalogs) {
			out.add(obj("id", c.id, "name", c.name, "image", Store.image(c.image), "desc", c.desc));
		}
		return out;
	}

	/** searchtype 0 hot, 1 boutique, 2 recommended, 3 accessories, 4 name contains searchstr, 5 packages. */
	private static Predicate<Goods> search(Req q) {
		int type = q.i("searchtype");
		String text = q.s("searchstr");
		String[] tags = { "hot", "boutique", "recommend", "accessories" };
		if (type >= 0 && type < 4) {
			return g -> g.type == 0 && g.tags.contains(tags[type]);
		}
		if (type == 4) {
			return g -> g.type == 0 && g.name.contains(text);
		}
		return g -> g.type == 2;
	}

	/** sorttype 0 price (points in the points mall), 1 sales, 2 time; sortdesc 1 descending, 0 ascending. */
	private static Object list(Store s, Req q, Predicate<Goods> which) {
		List<Goods> all = new ArrayList<>();
		for (Goods g : s.goods.values()) {
			if (which.test(g)) {
				all.add(g);
			}
		}
		Comparator<Goods> by = q.i("sorttype") == 0
				? Comparator.comparing((Goods g) -> g.type == 1 ? new BigDecimal(g.integral) : new BigDecimal(g.specs.get(0).price))
				: q.i("sorttype") == 1 ? Comparator.comparingInt((Goods g) -> g.sales) : Comparator.comparing((Goods g) -> g.date);
		all.sort((q.i("sortdesc") == 0 ? by : by.reversed()).thenComparingInt(g -> g.id));
		List<Object> out = new ArrayList<>();
		for (Goods g : q.page(all)) {
			out.add(goodsItem(s, g));
		}
		return out;
	}

	/** The goods with the chosen spec (vegspecid 0 or unknown: the first). */
	private static Object detail(Store s, Req q) {
		Goods g = s.goods.get(q.i("vegid"));
		check(g != null, "商品不存在");
		Spec spec = s.spec(g, q.i("vegspecid"));
		if (spec == null) {
			spec = g.specs.get(0);
		}
		List<Object> specs = new ArrayList<>();
		for (Spec sp : g.specs) {
			specs.add(obj("vegspecid", sp.id, "vegspec", sp.spec, "vegprice", sp.price));
		}
		List<String> images = new ArrayList<>();
		for (String i : g.images.isEmpty() ? List.of(g.image) : g.images) {
			images.add(Store.image(i));
		}
		return obj("id", g.id, "name", g.name, "weight", spec.spec, "price", spec.price,
				"memo", "<p>" + g.feature + "</p>", "edible", "<p>" + g.desc + "</p>", "integral", g.integral,
				"imageurl", Store.image(g.image), "imageurllist", images, "vegtype", g.type, "vegunit", g.unit,
				"vegspec", spec.spec, "vegspecid", spec.id, "isactivitevisible", g.activity.isEmpty() ? 1 : 0,
				"isstock", 1, "activitename", g.activity, "activiteprice", g.oldprice, "vegspeclist", specs);
	}

	private static Object evaluations(Store s, Req q) {
		List<Evaluation> mine = new ArrayList<>();
		for (Evaluation e : s.evaluations) {
			if (e.vegid == q.i("vegid")) {
				mine.add(e);
			}
		}
		List<Object> out = new ArrayList<>();
		for (Evaluation e : q.page(mine)) {
			out.add(obj("membername", e.member, "createdate", e.date, "content", e.content));
		}
		return out;
	}

	private static Object knowledgeTypes(Store s) {
		List<Object> out = new ArrayList<>();
		for (KnowledgeType t : s.seed.knowledgetypes) {
			out.add(obj("typeid", t.id, "typename", t.name));
		}
		return out;
	}

	private static Object knowledgeList(Store s, Req q) {
		List<Knowledge> of = new ArrayList<>();
		for (Knowledge k : s.seed.knowledge) {
			if (k.type == q.i("knowledgetypeid")) {
				of.add(k);
			}
		}
		List<Object> out = new ArrayList<>();
		for (Knowledge k : q.page(of)) {
			out.add(obj("itemid", k.id, "title", k.title));
		}
		return out;
	}

	private static Object knowledge(Store s, int id) {
		for (Knowledge k : s.seed.knowledge) {
			if (k.id == id) {
				return obj("itemid", k.id, "title", k.title, "content", k.content);
			}
		}
		throw new Api.Fail(1, "文章不存在");
	}
}
