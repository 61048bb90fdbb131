package com.belvalix.packet;

/**
 * Data binding property ids of this module's layouts, numbered as in the app's other modules
 * (com.obvadex.dialog.BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int isVoluntarily = 18;

  public static final int redNumb = 31;

  public static final int redPacketBean = 32;

  public static final int viewModel = 49;
}
