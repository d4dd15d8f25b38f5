package com.wy;

/**
 * 框架的常量类，应用的常量类继承它。
 * 
 */
public class AppConstants {

	/**
	 * 错误日志的保存目录(相对于SD卡根目录)
	 */
	public static String WY_LOG_PATH = "/wy/Log/";

}
