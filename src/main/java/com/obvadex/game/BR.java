package com.obvadex.game;

/**
 * Data binding property ids of this module's layouts, numbered as in the app's other modules
 * (com.obvadex.dialog.BR), so that BindingIds matches them.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickProxy = 7;

  public static final int userAccount = 45;

  public static final int vm = 50;
}
