/*
 * Declares the custom location-service permission name as a string constant.
 */
package com.sylelin.bio;

public final class Manifest {
   public static final class permission {
    /**
     * 定位服务
     */
    public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
   }
}
