package com.obvadex.main.data;

import com.obvadex.base.model.AsyncDataModel;
import com.obvadex.main.bean.BonusBean;

/**
 * The new-user bonus request's results, for its listeners.
 */
public class BonusModel extends AsyncDataModel<BonusBean> {
}
