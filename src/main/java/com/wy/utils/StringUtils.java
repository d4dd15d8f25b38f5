package com.wy.utils;

/**
 * 字符串工具类
 * 
 */
public class StringUtils {

	/**
	 * 是否为空：null或长度为0
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 是否有内容：不为null且含有空白以外的字符
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotBlank(String str) {
		// A whitespace-only string such as " " counts as blank here, though isEmpty calls it
		// non-empty.
		return str != null && str.trim().length() > 0;
	}

}
