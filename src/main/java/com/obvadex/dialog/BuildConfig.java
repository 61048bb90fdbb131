package com.obvadex.dialog;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obvadex.dialog";
  @Deprecated
  public static final String APPLICATION_ID = "com.obvadex.dialog";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10104;
  public static final String VERSION_NAME = "1.1.4";
  public static final String APP_IDENTIFICATION = "xzjm";
  public static final boolean HTTP_DEBUG = false;
  public static final String UNITY3D_BASE_HTTP = "https://xzjm.xg.service.example/";
  public static final String LOGIN_URL = "https://monetization.service.example/";
  public static final String TASK_URL = "https://xtasks.xg.service.example/xtasks/";
  public static final String AD_CONFIG = "xzjm-adConfig-V2-prod";
  public static final String BASE_CONFIG_URL = "https://monetization.service.example/rule/v1/calculate/";
  public static final String HTTP_AWARD = "https://award.xg.service.example/";
  public static final String HTTP_H5 = "https://recharge-web.xg.service.example/xzjm/index.html#/";
  public static final String HTTP_LUCK_GOLD = "https://luck-score.xg.service.example/luck/";
  public static final String HTTP_GAME_URL = "https://recharge.xg.service.example/xzjm/index.html";
  public static final String BASE_RULE_URL = "-prod";
}
