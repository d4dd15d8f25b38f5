/*
 * Opens the local SQLite database through ORMLite, creates the orders table on first open and
 * hands out a cached DAO for it. The open helper calls onCreate for a new file and onUpgrade when
 * DATABASE_VERSION rises. clearData empties the table without dropping it.
 */
package com.sylelin.bio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sylelin.bio.db.model.DB_Orders;
import com.wy.dao.IDatabaseHelper;

import java.sql.SQLException;

/**
 * 本地数据库(ORMLite)，目前只有购物车一张表DB_Orders。
 * 
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper implements IDatabaseHelper {

	private static final String DATABASE_NAME = "biofarm.db";
	/**
	 * Raising this number makes the helper call onUpgrade on the next open, which discards every
	 * cart row.
	 */
	private static final int DATABASE_VERSION = 1;

	private Dao<DB_Orders, String> orderDao;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, DB_Orders.class);
		} catch (SQLException e) {
			// An override here may not throw SQLException, so a failed table creation surfaces as
			// an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 升级时删除旧表重建，购物车的内容不保留
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, DB_Orders.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 购物车表的DAO，第一次调用时创建
	 * 
	 * @return
	 * @throws SQLException
	 */
	public Dao<DB_Orders, String> getOrderDao() throws SQLException {
		if (orderDao == null) {
			// Later calls reuse this DAO instead of asking ORMLite again.
			orderDao = getDao(DB_Orders.class);
		}
		return orderDao;
	}

	/**
	 * 清空数据库：删除购物车表的所有行
	 */
	@Override
	public void clearData() {
		try {
			TableUtils.clearTable(getConnectionSource(), DB_Orders.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
