/*
 * Sends the package name and channel to the version endpoint, then compares the answer's version
 * code with the installed one. A newer version adds an UpdateActivityDialog to the activity.
 * Otherwise, or on failure, a toast appears only when showLatest is true.
 */
package com.obvadex.common.updatedialog;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.utils.ToastUtils;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.DeviceUtils;

/**
 * Asks the server for the newest version; a newer one than this app is offered in the update
 * dialog.
 */
public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * showLatest: say so when this app is the newest.
     */
    public void checkUpdate(final FragmentActivity activity, final boolean showLatest) {
        HttpClient.get("https://xtasks.api.example/xtasks/apk/info")
                .params("package_name", activity.getPackageName())
                .params("channel", DeviceUtils.getChannel())
                .execute(new ApiCallback<ApplyUpdataBean>() {
                    @Override
                    public void onSuccess(ApplyUpdataBean bean) {
                        // The answer can arrive after the user has left; a finishing activity gets
                        // no dialog and no toast.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The check is strictly greater: server 12 against installed 11 shows the
                        // dialog, while 11 against 11, or a null bean, counts as up to date.
                        if (bean != null && bean.getVersion_code() > DeviceUtils.getVersionCode()) {
                            UpdateActivityDialog dialog = new UpdateActivityDialog();
                            dialog.updataBean = bean;
                            // commitAllowingStateLoss avoids the exception a plain commit throws
                            // once the activity has saved its state.
                            activity.getSupportFragmentManager().beginTransaction()
                                    .add(dialog, "update").commitAllowingStateLoss();
                        } else if (showLatest) {
                            ToastUtils.showToast(activity, "已是最新版本");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (showLatest && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "检查更新失败");
                        }
                    }
                });
    }
}
