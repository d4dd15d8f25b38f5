package com.wy.ui;

/**
 * 基本Activity接口
 *
 */
public interface IActivity {
	/**
	 * 绑定view
	 */
	void setContentView();

	/**
	 * 初始化view
	 */
	void initView();

}
