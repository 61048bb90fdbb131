/*
 * Decides when to show the app-wall reward dialog, using state shared through InstallBeans.
 * showIntegralDialog refreshes the app list and the coupon flag and stops when the enabled flag is
 * off. Otherwise it shows the dialog directly or hands over to checkDownloadComplete, fetching the
 * app list first if none is stored. checkDownloadComplete scans the stored apps and shows the
 * dialog for the first one already installed or downloaded. It also starts a download for the
 * first app that is neither, updating the shared loading flag along the way.
 */
package com.obvadex.integral;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dn.sdk.util.PackageUtils;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.download.DownloadHelper;
import com.obvadex.common.download.DownloadListener;
import com.obvadex.integral.api.IntegralApi;
import com.obvadex.integral.install.InstallBeans;
import com.obvadex.integral.install.InstallDownloader;
import com.obvadex.integral.bean.IntegralBean;
import com.obvadex.integral.util.IntegralLog;
import com.obvadex.integral.widget.IntegralGetGiftDialog;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

import java.util.List;

public final class IntegralHelper {
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised; instance() returns this same object
         * every time.
         */
        private static final IntegralHelper INSTANCE = new IntegralHelper();

        public static IntegralHelper instance() {
            return INSTANCE;
        }
    }

    public boolean busy = false;

    /**
     * 弹出积分弹窗
     *
     * @param activity   当前activity
     * @param listener   dialog关闭监听
     * @param showObject 是否直接弹出领奖弹窗
     */
    public final void showIntegralDialog(FragmentActivity activity, AbstractFragmentDialog.CancelListener listener, boolean showObject) {
        // A missing or finishing activity cannot host the dialog, so nothing is requested.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Both calls refresh InstallBeans. The null callback means this list fetch only updates
        // the stored apps.
        IntegralApi.getAppList(null);
        IntegralApi.queryHasCoupon();
        // 开关是否开启
        if (!InstallBeans.InstanceHolder.getInstance().enabled) {
            return;
        }
        if (InstallBeans.InstanceHolder.getInstance().dataBeans == null) {
            // IntegralApi calls this callback only when the fetched list is non-empty, so an empty
            // list or an error shows no dialog.
            IntegralApi.getAppList(new ApiCallback() {
                @Override
                public void onSuccess(Object model) {
                    if (showObject) {
                        showGetGiftDialog(activity, listener);
                    } else {
                        checkDownloadComplete(activity);
                    }
                }

                @Override
                public void onError(ApiException e) {
                }
            });
        } else {
            if (showObject) {
                IntegralLog.log("integralLog", " judge showAll  " + showObject);
                showGetGiftDialog(activity, listener);
            } else {
                checkDownloadComplete(activity);
            }
        }
    }

    /**
     * 下载完成的时候，弹窗
     * @param activity 弹窗所在
     */
    final void checkDownloadComplete(final FragmentActivity activity) {
        IntegralLog.log("integralLog", " checkDownLoadComplete ");
        // A null or empty list does nothing.
        List<IntegralBean.DataBean> dataBeans = InstallBeans.InstanceHolder.getInstance().dataBeans;
        if (dataBeans != null && dataBeans.size() > 0) {
            boolean showOnComplete = true;
            boolean startDownLoad = true;
            for (final IntegralBean.DataBean dataBean : dataBeans) {
                // 已安装或已下载完成
                if (PackageUtils.isInstalled(dataBean.pkg) || DownloadHelper.isDownloadComplete(dataBean.downloadUrl)) {
                    InstallBeans.InstanceHolder.getInstance().loading = true;
                    if (showOnComplete) {
                        showGetGiftDialog(activity, null);
                        showOnComplete = false;
                    }
                    showOnComplete = false;
                }
                // 下载未完成，且未安装
                if ((!PackageUtils.isInstalled(dataBean.pkg)) && (!DownloadHelper.isDownloadComplete(dataBean.downloadUrl))) {
                    // loading is set to false only while no earlier app has been found complete.
                    if (showOnComplete) {
                        InstallBeans.InstanceHolder.getInstance().loading = false;
                    }
                    // 只为第一个未完成的应用开始下载
                    if (startDownLoad) {
                        startDownLoad = false;
                        IntegralLog.log("integralLog", "-- startDownLoad  ");
                        // Captured at this point, so the completion handler reflects only the apps
                        // checked before this one.
                        final boolean finalShowOnComplete = showOnComplete;
                        InstallDownloader downloader = new InstallDownloader();
                        downloader.startDownloadWithListener(dataBean, new DownloadListener() {
                            @Override
                            public void downloadComplete(String mActivityUrl, String savePath) {
                                IntegralLog.log("integralLog", "-- downloadComplete  ");
                                // Completion marks loading true even when the dialog is not shown.
                                InstallBeans.InstanceHolder.getInstance().loading = true;
                                if (finalShowOnComplete) {
                                    showGetGiftDialog(activity, null);
                                }
                            }

                            @Override
                            public void downloadError(String mActivityUrl) {

                            }

                            @Override
                            public void updateProgress(int progress) {

                            }
                        }, false);
                    }
                }
            }
        }
    }


    /**
     * 显示领取奖励弹框
     *
     * @param activity 所在activity
     * @param listener dialog关闭的监听
     */
    static void showGetGiftDialog(FragmentActivity activity, AbstractFragmentDialog.CancelListener listener) {
        IntegralGetGiftDialog card = new IntegralGetGiftDialog();
        card.cancelListener = listener;
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction mTransaction = manager.beginTransaction();
        mTransaction.add(card, "integralDialog");
        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // where commit would throw. In that case the dialog may be lost on restore.
        mTransaction.commitAllowingStateLoss();
    }
}
