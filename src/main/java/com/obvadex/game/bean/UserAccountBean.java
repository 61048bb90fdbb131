/*
 * Account holder with gold and ticket counts as ints and money kept as a string.
 */
package com.obvadex.game.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

public class UserAccountBean extends BaseCustomViewModel {

	public int gold;
	public int ticket;
	public String money;

}
