package com.obvadex.dou;

/**
 * Data binding property ids of this module's layouts, numbered as in the app's other modules
 * (com.obvadex.dialog.BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int clickProxy = 7;

  public static final int userAccount = 45;

  public static final int vm = 50;
}
