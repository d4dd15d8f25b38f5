/*
 * Maps one shopping-cart entry to a row of the local orders table, with ORMLite reading and
 * writing the annotated fields by name. A row built with the full constructor gets a fresh random
 * key, so adding the same goods twice yields two rows unless the caller updates an existing one.
 * Afterwards, only the count and the checked flag can change through setters.
 */
package com.sylelin.bio.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

/**
 * 购物车的一行(本地数据库表orders)。<br>
 * 列名即字段名，DataOperation按goodId、user、vegspecid、vegtype、rent、vegfather、isChecked查询。
 * 
 */
@DatabaseTable(tableName = "orders")
public class DB_Orders implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back, so changing it makes
	 * older serialized forms unreadable.
	 */
	private static final long serialVersionUID = -2806100607978597248L;

	/** 主键，新建的行取一个随机的UUID字符串 */
	@DatabaseField(id = true)
	private String id;
	/** 所属用户的用户名 */
	@DatabaseField
	private String user;
	/** 商品ID */
	@DatabaseField
	private int goodId;
	/** 购买方式：0普通商品、1积分商品、2团购商品 */
	@DatabaseField
	private int vegtype;
	/** 商品名称 */
	@DatabaseField
	private String name;
	/** 单价 */
	@DatabaseField
	private double price;
	/** 积分(菜豆)，保持服务器返回的文字 */
	@DatabaseField
	private String integral;
	/** 图片地址 */
	@DatabaseField
	private String imageurl;
	/** 数量 */
	@DatabaseField
	private int count;
	/** 是否选中结算 */
	@DatabaseField
	private boolean isChecked;
	/** 规格ID */
	@DatabaseField
	private int vegspecid;
	/** 规格 */
	@DatabaseField
	private String vegspec;
	/** 单位 */
	@DatabaseField
	private String vegunit;
	/** 商品自身的类型(商品明细的vegtype) */
	@DatabaseField
	private int vegfather;
	/** 0购买，1租用 */
	@DatabaseField
	private int rent;

	/** ORMLite读取时使用 */
	public DB_Orders() {
	}

	public DB_Orders(String user, int goodId, int vegtype, String name, double price, String integral,
			String imageurl, int count, boolean isChecked, int vegspecid, String vegspec, String vegunit,
			int vegfather, int rent) {
		// Each construction draws a new UUID string, so two cart entries with identical goods
		// still get distinct primary keys.
		this.id = UUID.randomUUID().toString();
		this.user = user;
		this.goodId = goodId;
		this.vegtype = vegtype;
		this.name = name;
		this.price = price;
		this.integral = integral;
		this.imageurl = imageurl;
		this.count = count;
		this.isChecked = isChecked;
		this.vegspecid = vegspecid;
		this.vegspec = vegspec;
		this.vegunit = vegunit;
		this.vegfather = vegfather;
		this.rent = rent;
	}

	public int getGoodId() {
		return goodId;
	}

	public int getVegtype() {
		return vegtype;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}

	public String getIntegral() {
		return integral;
	}

	public String getImageurl() {
		return imageurl;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Only the in-memory value changes; the stored row keeps its old count until the DAO updates
	 * it.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * As with setCount, the stored row changes only after a DAO update.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getVegspecid() {
		return vegspecid;
	}

	public String getVegspec() {
		return vegspec;
	}

	public String getVegunit() {
		return vegunit;
	}

	public int getRent() {
		return rent;
	}

}
