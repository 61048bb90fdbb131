package com.obvadex.mine;

/**
 * Data binding property ids of this module's layouts, as its mapper (DataBinderMapperImpl) names
 * them; headImageNull, observed but not bound by name, follows them.
 */
public class BR {
  public static final int _all = 0;

  public static final int headImg = 10;

  public static final int inviteCode = 13;

  public static final int listener = 17;

  public static final int query = 25;

  public static final int user = 36;

  public static final int userInfoBean = 37;

  public static final int userName = 38;

  public static final int withdrawBean = 41;

  public static final int headImageNull = 40;
}
