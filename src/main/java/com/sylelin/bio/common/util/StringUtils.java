/*
 * Adds date and time wording helpers on top of the shared StringUtils base class. When parsing
 * fails they print the error instead of throwing: the date helper returns its input unchanged and
 * the time helper returns an empty string.
 */
package com.sylelin.bio.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils extends com.wy.utils.StringUtils {	
	public static String getFilterData(String sourceStr){
		if(sourceStr==null)
			sourceStr="";
		// Removes every occurrence of the text null, even inside words, so "nullable" becomes
		// "able"; a null argument gives an empty string.
		return sourceStr.replace("null", "");
	}

	/**
	 * 转换为友好日期
	 * @param date yyyy-MM-dd
	 * @return
	 */
	public static String getFriendlyDate(String date){
		//yyyy-MM-dd
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			//初始化日历的源日期
			Calendar c1 = Calendar.getInstance();
			c1.setTime(sdf.parse(date));
			//初始化日历的当前日期
			Calendar c2 = Calendar.getInstance();
			c2.setTime(new Date());
			if(c1.get(Calendar.YEAR)==c2.get(Calendar.YEAR)){
				if(c1.get(Calendar.MONTH)==c2.get(Calendar.MONTH)){
					// Only dates in the current year and month are compared, by day of month. On
					// the 15th, the 14th gives 1 (昨天) and the 17th gives -2 (后天). Any other
					// difference, or a different month, returns the input as given.
					int result = c2.get(Calendar.DAY_OF_MONTH) - c1.get(Calendar.DAY_OF_MONTH);
					if(result==0){
						date = "今天";
					}else if(1==result){
						date = "昨天";
					}else if(-1==result){
						date = "明天";
					}else if(-2==result){
						date = "后天";
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * 凌晨 00:00:00－05:59:59
	 * 早上 06:00:00－08:59:59
	 * 上午 09:00:00－10:59:59
	 * 中午 11:00:00－13:59:59
	 * 下午 14:00:00－16:59:59
	 * 傍晚 17:00:00－19:59:59
	 * 晚上 20:00:00－23:59:59
	 * @param time HH:mm:ss
	 * @return
	 */
	public static String getFriendlyTime(String time){
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		try {
			Date date1 = sdf.parse(time);
			Calendar c1 = Calendar.getInstance();
			c1.setTime(date1);
			Date date2 = sdf.parse("00:00:00");
			Calendar c2 = Calendar.getInstance();
			c2.setTime(date2);
			// Both strings are parsed with the same pattern onto the same base day, so the
			// difference is milliseconds since midnight; for example, 07:30:00 gives 27000000,
			// which falls in 早上.
			long mill = c1.getTimeInMillis() - c2.getTimeInMillis();
			if(mill <= 21599000){
				sb.append("凌晨");
			}else if(mill > 21599000 && mill <= 32399000){
				sb.append("早上");
			}else if(mill > 32399000 && mill <= 39599000){
				sb.append("上午");
			}else if(mill > 39599000 && mill <= 50399000){
				sb.append("中午");
			}else if(mill > 50399000 && mill <= 61199000){
				sb.append("下午");
			}else if(mill > 61199000 && mill <= 71999000){
				sb.append("傍晚");
			}else if(mill > 71999000 && mill <= 86399000){
				sb.append("晚上");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}	

 }
