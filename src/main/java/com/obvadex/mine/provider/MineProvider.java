/*
 * ARouter provider that lets other modules trigger an update check and an APK download, each
 * forwarded to UpdateHelper with a null last argument; init does nothing.
 */
package com.obvadex.mine.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.mine.model.UpdateHelper;

public class MineProvider implements IProvider {

    @Override
    public void init(Context context) {

    }

    public void getUpdateData() {
        UpdateHelper.checkUpdate(null);
    }

    public void downloadApk(Context context, ApplyUpdataBean applyUpdata) {
        UpdateHelper.downloadApk(context, applyUpdata,null);
    }
}
