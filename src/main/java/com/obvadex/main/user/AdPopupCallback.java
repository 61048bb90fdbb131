/*
 * On success, logs the public config, stores it in the PublicHelp singleton and only then routes
 * onRedPacketUpdate to the dialog service, so the stored config is in place first. On error, only
 * the code and message are logged and any earlier config stays.
 */
package com.obvadex.main.user;

import com.dn.drouter.ARouteHelper;
import com.obvadex.common.contract.PublicConfigBean;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.Logger;

public final class AdPopupCallback extends ApiCallback<PublicConfigBean> {
	@Override
	public final void onSuccess(PublicConfigBean obj) {
		PublicConfigBean publicConfigBean = (PublicConfigBean)obj;
		Logger.logDebug(publicConfigBean.toString());
		PublicHelp.getInstance().setPublicConfigBean(publicConfigBean);
		// The main screen's red packet counts down from the config's arrival (paused stays paused).
		ARouteHelper.routeAccessService("/dialog/dialogPage", "onRedPacketUpdate");
	}

	@Override
	public final void onError(ApiException apiException) {
		Logger.logDebug(apiException.getCode() + apiException.getMessage());
	}
}
