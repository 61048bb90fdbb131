package com.obvadex.mine.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * The size of the app's caches, as shown to the user.
 */
public class CacheBean extends BaseCustomViewModel {
}
