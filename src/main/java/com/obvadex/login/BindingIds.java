package com.obvadex.login;

/**
 * Ids of the data binding variables used by this module.
 */
public final class BindingIds {

  /**
   * setVariable in LoginWeChatActivityBindingImpl matches incoming variable ids against these two
   * values only.
   */
  public static final int isOkId = 16;
  public static final int viewModelId = 49;
}
