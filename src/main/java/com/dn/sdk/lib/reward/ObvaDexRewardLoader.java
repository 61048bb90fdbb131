/*
 * BaseRewardLoader subclass that adds nothing; its bindAd override just calls the base version.
 */
package com.dn.sdk.lib.reward;

import com.dn.sdk.lib.SDKType;
import com.obvadex.sdk.main.ObvaDexAdNative;

public final class ObvaDexRewardLoader extends BaseRewardLoader {

    @Override
    public final void bindAd(ObvaDexAdNative adNative, SDKType sdkType) {
        super.bindAd(adNative, sdkType);
    }
}
