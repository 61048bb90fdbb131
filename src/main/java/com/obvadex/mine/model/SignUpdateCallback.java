/*
 * Stores a loaded SignBean in UpdateHelper and sets remindEnabled when the sign title's remind
 * value is 1. It then publishes the bean; bindRemind fails until this has run.
 */
package com.obvadex.mine.model;

import com.obvadex.mine.bean.SignBean;

public final class SignUpdateCallback implements SignCallback {
    final UpdateHelper updateHelper;

    public SignUpdateCallback(UpdateHelper updateHelper) {
        this.updateHelper = updateHelper;
    }

    @Override // com.obvadex.mine.model.SignCallback
    public final void onSignLoaded(SignBean signBean) {
        this.updateHelper.signBean = signBean;
        UpdateHelper helper = this.updateHelper;
        helper.remindEnabled = helper.signBean.getSign_title().getRemind() == 1;
        this.updateHelper.postLoadSuccess(this.updateHelper.signBean);
    }
}
