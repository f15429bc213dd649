/*
 * Holds the app's custom permission name strings as constants, nested in a permission class so
 * code refers to them as Manifest.permission fields.
 */
package com.weather.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.candy.tianqi.weather.permission.JPUSH_MESSAGE";
    public static final String KW_SDK_BROADCAST = "com.candy.tianqi.weather.permission.KW_SDK_BROADCAST";
    public static final String weather = "getui.permission.GetuiService.com.candy.tianqi.weather";
  }
}
