package com.obvadex.mine.model;

import com.obvadex.mine.bean.SignBean;

public interface SignCallback {

    /**
     * Sign load success call.
     *
     * @param signBean the sign bean
     */
    void onSignLoaded(SignBean signBean);
}
