package com.weather.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.candy.tianqi.weather";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HWCampaign_1";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
  public static final String FLAVOR_campaign = "campaign_1";
  public static final String FLAVOR_channel = "HW";
}
