/*
 * Declares a single operation that clears all data held in the database.
 */
package com.wy.dao;

public interface IDatabaseHelper {
	/**
	 * 清空数据库
	 */
	void clearData();

}
