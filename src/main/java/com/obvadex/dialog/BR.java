/*
 * Integer ids for data-binding properties, one per bindable name. They are numbered from 1 in
 * character-code order of the names, with _all as 0. Since each id is a position in that sorted
 * list, adding a name shifts every id after it, so code should use these constants rather than
 * literal numbers.
 */
package com.obvadex.dialog;

public class BR {
  /**
   * Zero is the data-binding id meaning every property, so notifying with it refreshes all bound
   * expressions.
   */
  public static final int _all = 0;

  public static final int action = 1;

  public static final int apk_url = 2;

  public static final int bonusBean = 3;

  public static final int cacheBean = 4;

  public static final int cacheValue = 5;

  public static final int channel = 6;

  public static final int clickProxy = 7;

  public static final int couponBean = 8;

  public static final int day = 9;

  public static final int days = 10;

  public static final int force_upgrade = 11;

  public static final int headImg = 12;

  public static final int icon = 13;

  public static final int id = 14;

  public static final int inviteCode = 15;

  public static final int isOk = 16;

  public static final int isOpen = 17;

  /**
   * The sort is by character code and does not fold case, so isVoluntarily comes before
   * is_doubled: uppercase letters sort ahead of the underscore.
   */
  public static final int isVoluntarily = 18;

  public static final int is_doubled = 19;

  public static final int is_sign = 20;

  public static final int listener = 21;

  public static final int mobile = 22;

  public static final int money = 23;

  public static final int multiple = 24;

  public static final int name = 25;

  public static final int okName = 26;

  public static final int openId = 27;

  public static final int package_name = 28;

  public static final int progress = 29;

  public static final int query = 30;

  public static final int redNumb = 31;

  public static final int redPacketBean = 32;

  public static final int remind = 33;

  public static final int score = 34;

  /**
   * For the same reason signBean comes before sign_body.
   */
  public static final int signBean = 35;

  public static final int sign_body = 36;

  public static final int sign_title = 37;

  public static final int status = 38;

  public static final int sum = 39;

  public static final int switchs = 40;

  public static final int titleName = 41;

  public static final int updataBean = 42;

  public static final int upgrade_info = 43;

  public static final int user = 44;

  public static final int userAccount = 45;

  public static final int userInfoBean = 46;

  public static final int userName = 47;

  public static final int version_code = 48;

  public static final int viewModel = 49;

  public static final int vm = 50;

  /**
   * withdrawBean holds the highest id, so the table covers 0 through 51 with no gaps.
   */
  public static final int withdrawBean = 51;
}
