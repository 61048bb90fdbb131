/*
 * Marks the user as invited in onCompleteOk, after the base completion logic. A null user is
 * skipped, and onSuccess and onError do nothing.
 */
package com.obvadex.main.user;

import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class InviteCallback extends ApiCallback<Object> {
	final UserInfoBean userInfo;

	public InviteCallback(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final void onCompleteOk() {
		super.onCompleteOk();
		if (null != userInfo) {
			userInfo.setInvited(true);
		}
	}

	@Override
	public final void onSuccess(Object obj) {
	}

	@Override
	public final void onError(ApiException apiException) {
	}
}
