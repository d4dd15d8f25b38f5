/*
 * Each database method reads the logged-in username from CommAppContext and matches cart rows by
 * some combination of goodId, vegspecid, vegtype and rent. addToShoppingCart creates a row with
 * count 1 or bumps matching rows. changeOrderCount and changeOrderCheck edit the count and checked
 * flag. getOrderData, getOrderCheckData and getTotalIntegral read only checked rows to build
 * payment data, and completeOrderPost then removes those rows. Each SQLException is caught and
 * printed, so the caller gets an empty list, 0, or an unchanged table. The orderList field only
 * holds the latest query result and is overwritten by each method.
 */
package com.sylelin.bio.db;

import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.bean.GoodDetailIntroductionItem;
import com.sylelin.bio.bean.PayOrderInfoCheckItem;
import com.sylelin.bio.bean.PayOrderInfoCreateOrderDetailItem;
import com.sylelin.bio.bean.ShopCheckResultItem;
import com.sylelin.bio.db.model.DB_Orders;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Local shopping cart stored through ORMLite, one DB_Orders row per cart line. Every query is
 * limited to the current user's name.
 */
public class DataOperation {

	/**
	 * Stays null if getOrderDao throws SQLException in the constructor.
	 */
	private Dao<DB_Orders, String> orderDao;
	/**
	 * Scratch holder for the most recent query; no method reads a value left here by another call.
	 */
	private ArrayList<DB_Orders> orderList;

	public DataOperation() {
		try {
			orderDao = CommAppContext.getInstance().getDatabaseHelper().getOrderDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the product shape that addToShoppingCart expects from a check result. Integral is
	 * fixed at "0", and the single image URL is wrapped in a one-element list because
	 * addToShoppingCart reads element 0.
	 */
	public GoodDetailIntroductionItem changePorduct(ShopCheckResultItem item) {
		GoodDetailIntroductionItem temp = new GoodDetailIntroductionItem();
		temp.setId(item.getVegid());
		temp.setVegspecid(item.getVegspecid());
		temp.setVegtype(item.getType());
		temp.setName(item.getMatchvegname());
		temp.setPrice(item.getVegprice());
		temp.setIntegral("0");
		ArrayList<String> url = new ArrayList<String>();
		url.add(item.getImageurl());
		temp.setImageurllist(url);
		temp.setVegunit(item.getVegunit());
		return temp;
	}

	public void addToShoppingCart(GoodDetailIntroductionItem item, int vegtype, int vegspecid, String vegspec, int rent) {
		try {
			// Rows with the same goodId, user, vegspecid, vegtype and rent count as one cart line,
			// so the same good at a different rent becomes a separate row.
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where().eq("goodId", item.getId()).and()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegspecid", vegspecid).and()
					.eq("vegtype", vegtype).and().eq("rent", rent).query();

			if (orderList.size() == 0) {
				// A new line starts at count 1 and already checked. The price string goes through
				// changePrice, so "" is stored as 0.0. An empty image list makes get(0) throw
				// IndexOutOfBoundsException, which the SQLException handler does not catch.
				DB_Orders temp = new DB_Orders(CommAppContext.getUserInfo().getUsername(), item.getId(), vegtype, item.getName(),
						changePrice(item.getPrice()), item.getIntegral(), item.getImageurllist().get(0), 1, true, vegspecid,
						vegspec, item.getVegunit(), item.getVegtype(), rent);
				orderDao.create(temp);
			} else {
				// If duplicate rows already match, each one is incremented, not just the first.
				for (DB_Orders item2 : orderList) {
					item2.setCount(item2.getCount() + 1);
					orderDao.update(item2);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<DB_Orders> getOrders() {
		ArrayList<DB_Orders> toalList = new ArrayList<DB_Orders>();
		try {
			// Three queries fix the result order: all vegtype 0 rows, then 2, then 1. Rows with
			// any other vegtype are never returned.
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegtype", 0).query();
			toalList.addAll(orderList);
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegtype", 2).query();
			toalList.addAll(orderList);
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegtype", 1).query();
			toalList.addAll(orderList);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return toalList;
	}

	public void deleteOrder(DB_Orders item) {
		try {
			// This lookup ignores vegspecid and only checks that some match exists; delete then
			// removes the passed object by its own ID, not the queried rows.
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where().eq("goodId", item.getGoodId()).and()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegtype", item.getVegtype()).and()
					.eq("rent", item.getRent()).query();
			if (orderList.size() != 0)
				orderDao.delete(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds up item counts, not rows, for the user's rows whose vegfather column equals the
	 * argument; rows with counts 2 and 3 give 5.
	 */
	public int getTypeProductCount(int vegfather) {
		int count = 0;
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where().eq("vegfather", vegfather).and()
					.eq("user", CommAppContext.getUserInfo().getUsername()).query();
			for (DB_Orders item : orderList) {
				count += item.getCount();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Removes the current user's checked rows.
	 */
	public void completeOrderPost() {
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryForEq("user", CommAppContext.getUserInfo().getUsername());
			// Loads every row of the user and filters on the checked flag in Java before deleting
			// each one.
			for (DB_Orders item : orderList) {
				if (item.isChecked()) {
					orderDao.delete(item);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keyed by the fields of an existing row. A TYPE other than 2001 or 2002 leaves rows
	 * untouched. With 2002 a row at count 1 stays at 1 and no update is written.
	 */
	public void changeOrderCount(DB_Orders item, final int TYPE) {
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where().eq("goodId", item.getGoodId()).and()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegspecid", item.getVegspecid())
					.and().eq("vegtype", item.getVegtype()).and().eq("rent", item.getRent()).query();
			if (orderList.size() != 0) {
				// 2001 adds one, 2002 removes one but never goes below 1
				switch (TYPE) {
				case 2001:
					for (DB_Orders item2 : orderList) {
						item2.setCount(item2.getCount() + 1);
						orderDao.update(item2);
					}
					break;
				case 2002:
					for (DB_Orders item2 : orderList) {
						if (item2.getCount() > 1) {
							item2.setCount(item2.getCount() - 1);
							orderDao.update(item2);
						}
					}
					break;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same count change as the overload above, but it takes the match key as raw values instead of
	 * a DB_Orders.
	 */
	public void changeOrderCount(int goodId, int vegspecid, int vegtype, int rent, final int TYPE) {
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where().eq("goodId", goodId).and()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegspecid", vegspecid)
					.and().eq("vegtype", vegtype).and().eq("rent", rent).query();
			if (orderList.size() != 0) {
				// 2001 adds one, 2002 removes one but never goes below 1
				switch (TYPE) {
				case 2001:
					for (DB_Orders item2 : orderList) {
						item2.setCount(item2.getCount() + 1);
						orderDao.update(item2);
					}
					break;
				case 2002:
					for (DB_Orders item2 : orderList) {
						if (item2.getCount() > 1) {
							item2.setCount(item2.getCount() - 1);
							orderDao.update(item2);
						}
					}
					break;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the checked flag on every row that matches the given row's five-field key.
	 */
	public void changeOrderCheck(DB_Orders item, boolean ischeck) {
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where().eq("goodId", item.getGoodId()).and()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegspecid", item.getVegspecid())
					.and().eq("vegtype", item.getVegtype()).and().eq("rent", item.getRent()).query();
			if (orderList.size() != 0) {
				for (DB_Orders item2 : orderList) {
					item2.setChecked(ischeck);
					orderDao.update(item2);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the flag to every row of the current user, whatever its vegtype.
	 */
	public void changeOrderCheckAll(boolean ischeck) {
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryForEq("user", CommAppContext.getUserInfo().getUsername());
			if (orderList.size() != 0) {
				for (DB_Orders item2 : orderList) {
					item2.setChecked(ischeck);
					orderDao.update(item2);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns each checked row into an order-creation line carrying count, good id, vegtype,
	 * vegspecid and rent.
	 */
	public ArrayList<PayOrderInfoCreateOrderDetailItem> getOrderData() {
		ArrayList<PayOrderInfoCreateOrderDetailItem> temp = new ArrayList<PayOrderInfoCreateOrderDetailItem>();
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("isChecked", true).query();
			if (orderList.size() != 0) {
				for (DB_Orders item2 : orderList) {
					PayOrderInfoCreateOrderDetailItem temp2 = new PayOrderInfoCreateOrderDetailItem();
					temp2.setVegcount(item2.getCount());
					temp2.setVegid(item2.getGoodId());
					temp2.setVegtype(item2.getVegtype());
					temp2.setVegspecid(item2.getVegspecid());
					temp2.setRent(item2.getRent());
					temp.add(temp2);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Same selection as getOrderData, but the check items carry no rent.
	 */
	public ArrayList<PayOrderInfoCheckItem> getOrderCheckData() {
		ArrayList<PayOrderInfoCheckItem> temp = new ArrayList<PayOrderInfoCheckItem>();
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("isChecked", true).query();
			if (orderList.size() != 0) {
				for (DB_Orders item2 : orderList) {
					PayOrderInfoCheckItem temp2 = new PayOrderInfoCheckItem();
					temp2.setCount(item2.getCount());
					temp2.setVegid(item2.getGoodId());
					temp2.setVegtype(item2.getVegtype());
					temp2.setVegspecid(item2.getVegspecid());
					temp.add(temp2);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Sums the integral of checked vegtype 1 rows times their count. For example, a row with "5"
	 * and count 2 and a row with "3" give 13.0. A non-numeric integral throws
	 * NumberFormatException.
	 */
	public double getTotalIntegral() {
		double temp = 0;
		try {
			orderList = (ArrayList<DB_Orders>) orderDao.queryBuilder().where()
					.eq("user", CommAppContext.getUserInfo().getUsername()).and().eq("vegtype", 1).and()
					.eq("isChecked", true).query();
			if (orderList.size() != 0) {
				for (DB_Orders item : orderList) {
					temp += Double.valueOf(item.getIntegral()) * item.getCount();
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Maps "" to 0.0 and otherwise parses the string, so "12.5" gives 12.5. A null string throws
	 * NullPointerException and a non-numeric one throws NumberFormatException, neither of which is
	 * caught here.
	 */
	private double changePrice(String temp) {
		if (temp.equals("")) {
			temp = "0";
			return Double.valueOf(temp);
		} else
			return Double.valueOf(temp);
	}

}
