/*
 * Measures the app's cache size as text, toggles the sign-in reminder on the server and in the
 * device calendar, checks for an app update and downloads the update package. The reminder path
 * relies on signBean and remindEnabled, which SignUpdateCallback fills in; bindRemind then flips
 * them and publishes the bean through the AsyncDataModel load callbacks. checkUpdate and
 * downloadApk report to a given model, or to a HomeViewModel through ARouteHelper when the model
 * is null.
 */
package com.obvadex.mine.model;

import android.content.Context;
import android.os.Environment;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.model.AsyncDataModel;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.common.download.DownloadListener;
import com.obvadex.common.download.DownloadManager;
import com.obvadex.mine.bean.CacheBean;
import com.obvadex.mine.bean.SignBean;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.network.request.ApiRequest;
import com.obvadex.network.request.PostRequest;
import com.obvadex.utilslibrary.utils.CalendarReminderUtils;
import com.obvadex.utilslibrary.utils.DeviceUtils;
import com.obvadex.utilslibrary.utils.FileUtils;
import com.obvadex.utilslibrary.utils.Logger;

import java.math.BigDecimal;

import io.reactivex.disposables.Disposable;

public final class UpdateHelper extends AsyncDataModel {
    /**
     * The Cache bean.
     */
    public final CacheBean cacheBean = new CacheBean();
    /**
     * The Context.
     */
    private Context context;
    /**
     * The Remind disposable.
     */
    private Disposable remindDisposable;
    /**
     * The Remind.
     */
    boolean remindEnabled = false;
    /**
     * The Sign bean.
     */
    SignBean signBean;

    /**
     * Sums the internal cache directory and, when the external storage state is "mounted", the
     * external cache directory. It then divides by 1024 until the value is below 1 of the next
     * unit.
     */
    public static String getCacheSize(Context context) {
        String cacheSize;
        try {
            long size = FileUtils.getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals("mounted")) {
                size += FileUtils.getFolderSize(context.getExternalCacheDir());
            }
            double bytes = (double) size;
            double kiloBytes = bytes / 1024.0d;
            // Below 1 KB the byte count is printed unrounded, so 512 bytes give "512.0B".
            if (kiloBytes < 1.0d) {
                StringBuilder builder = new StringBuilder();
                builder.append(kiloBytes * 1024.0d);
                builder.append("B");
                return builder.toString();
            }
            double megaBytes = kiloBytes / 1024.0d;
            if (megaBytes < 1.0d) {
                // Converting through Double.toString keeps the decimal as printed; setScale(2, 4)
                // rounds half-up to two places, so 1536 bytes give 1.5 KB and "1.50KB".
                BigDecimal kiloDecimal = new BigDecimal(Double.toString(kiloBytes));
                StringBuilder kiloBuilder = new StringBuilder();
                kiloBuilder.append(kiloDecimal.setScale(2, 4).toPlainString());
                kiloBuilder.append("KB");
                cacheSize = kiloBuilder.toString();
            } else {
                double gigaBytes = megaBytes / 1024.0d;
                if (gigaBytes < 1.0d) {
                    BigDecimal megaDecimal = new BigDecimal(Double.toString(megaBytes));
                    StringBuilder megaBuilder = new StringBuilder();
                    megaBuilder.append(megaDecimal.setScale(2, 4).toPlainString());
                    megaBuilder.append("MB");
                    cacheSize = megaBuilder.toString();
                } else {
                    double teraBytes = gigaBytes / 1024.0d;
                    if (teraBytes < 1.0d) {
                        BigDecimal gigaDecimal = new BigDecimal(Double.toString(gigaBytes));
                        StringBuilder gigaBuilder = new StringBuilder();
                        gigaBuilder.append(gigaDecimal.setScale(2, 4).toPlainString());
                        gigaBuilder.append("GB");
                        cacheSize = gigaBuilder.toString();
                    } else {
                        BigDecimal teraDecimal = new BigDecimal(teraBytes);
                        StringBuilder teraBuilder = new StringBuilder();
                        teraBuilder.append(teraDecimal.setScale(2, 4).toPlainString());
                        teraBuilder.append("TB");
                        cacheSize = teraBuilder.toString();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while measuring or formatting returns the fixed failure text instead
            // of propagating.
            e.printStackTrace();
            cacheSize = "获取失败";
        }
        return cacheSize;
    }

    /**
     * With a stored signBean, this sends the new remind value (0 when isSwitchs() is true, else 1)
     * and writes it into the bean. It publishes the bean without waiting for the request, flips
     * remindEnabled and rewrites the calendar events to match. Without a bean it posts a load
     * failure.
     */
    public final void bindRemind(Context context) {
        this.context = context;
        SignBean bean = this.signBean;
        if (bean != null) {
            String remindJson = SignJsonBuilder.buildRemindJson(bean.isSwitchs() ? 0 : 1);
            // The disposable is kept so clearDisposable can cancel the request; its errors are
            // only logged, and the local changes below happen regardless.
            this.remindDisposable = ((PostRequest) HttpClient.post("https://xtasks.api.example/xtasks/sign/remind").upJson(remindJson)
                    .cacheMode(CacheMode.NO_CACHE)).execute(new ApiCallback() {
                @Override
                public final void onSuccess(Object obj) {
                }

                @Override
                public final void onCompleted() {
                    super.onCompleted();
                    UpdateHelper.this.postComplete();
                }

                @Override // com.obvadex.network.callback.ApiCallback
                public final void onError(ApiException apiException) {
                    Logger.logInfo(apiException.getCode() + apiException.getMessage());
                }
            });
            this.signBean.getSign_title().setRemind(this.signBean.isSwitchs() ? 0 : 1);
            postLoadSuccess(this.signBean);
            // The flip starts from the remind value that SignUpdateCallback read and does not look
            // at the value just sent.
            boolean enabled = !this.remindEnabled;
            this.remindEnabled = enabled;
            if (enabled) {
                // Events with the reminder title are removed first so that enabling again does not
                // stack duplicates; 14 events are then added, two for each i from 0 to 6.
                deleteReminderEvents(context);
                // Add a morning and an evening reminder for each of the next 7 days
                for (int i = 0; i < 7; i++) {
                    long timeAfterDays = CalendarReminderUtils.getTimeAfterDays(i, 8);
                    CalendarReminderUtils.getTimeAfterDays(i, 10);
                    CalendarReminderUtils.addCalendarEvent(context, "充电游戏领福利啦", "领福利啦", timeAfterDays);
                    long eveningTimeAfterDays = CalendarReminderUtils.getTimeAfterDays(i, 20);
                    CalendarReminderUtils.getTimeAfterDays(i, 21);
                    CalendarReminderUtils.addCalendarEvent(context, "充电游戏领福利啦", "领福利啦", eveningTimeAfterDays);
                }
                return;
            }
            deleteReminderEvents(context);
            return;
        }
        // Reached when bindRemind runs before SignUpdateCallback has stored a bean.
        postLoadFailure("签到提醒，数据初始化失败！");
    }

    private static void deleteReminderEvents(Context context) {
        CalendarReminderUtils.deleteCalendarEvents(context, "充电游戏领福利啦");
        CalendarReminderUtils.deleteCalendarEvents(context, "充电游戏领福利啦");
    }

    /**
     * Fetches update info for this package and channel without cache, and returns the disposable
     * so the caller can cancel it. With a model, results go to its load callbacks. With a null
     * model, a success goes to HomeViewModel's updateLogic, and an error is only logged.
     */
    public static Disposable checkUpdate(final AsyncDataModel model) {
        return ((ApiRequest) HttpClient
                .get("https://xtasks.api.example/xtasks/apk/info").params("package_name", DeviceUtils.getPackageName2())
                .params("channel", DeviceUtils.getChannel()).cacheMode(CacheMode.NO_CACHE)).
                execute(new ApiCallback<ApplyUpdataBean>() {
                    @Override
                    public final void onSuccess(ApplyUpdataBean obj) {
                        ApplyUpdataBean applyUpdataBean = (ApplyUpdataBean) obj;

                        if (model != null) {
                            model.postLoadSuccess(applyUpdataBean);
                            return;
                        }

                        // The target is given only as strings, so the compiler does not check that
                        // this class and method exist.
                        ARouteHelper.invoke(
                                "com.obvadex.home.viewModel.HomeViewModel",
                                "updateLogic",
                                applyUpdataBean);
                    }

                    @Override
                    public final void onError(ApiException apiException) {
                        Logger.logInfo(apiException.getCode() + apiException.getMessage());

                        if (model != null) {
                            model.postLoadFailure("" + apiException.getMessage());
                        }
                    }
                });
    }

    /**
     * Downloads the APK from the bean's URL and records progress on the bean itself. Completion or
     * failure goes to the model when one is given, and otherwise to HomeViewModel's downLoadEnd
     * with a status text.
     */
    public static void downloadApk(Context context, final ApplyUpdataBean updateBean, final AsyncDataModel model) {
        DownloadManager downloadManager =
                new DownloadManager(
                        context,
                        context.getPackageName(),
                        updateBean.getApk_url(),
                        new DownloadListener() {
                            @Override // com.obvadex.common.download.DownloadListener
                            public final void updateProgress(int i) {
                                // Progress is stored on the shared bean rather than posted, so any
                                // display must read it from there.
                                updateBean.setProgress(i);
                            }

                            @Override // com.obvadex.common.download.DownloadListener
                            public final void downloadComplete(String str, String str2) {
                                // Sets 100 so the bean reads complete even if the last reported
                                // progress was lower.
                                updateBean.setProgress(100);

                                if (model != null) {
                                    model.postComplete();
                                    return;
                                }

                                ARouteHelper.invoke(
                                        "com.obvadex.home.viewModel.HomeViewModel",
                                        "downLoadEnd",
                                        "下载完成");
                            }

                            @Override // com.obvadex.common.download.DownloadListener
                            public final void downloadError(String str) {
                                if (model != null) {
                                    model.postLoadFailure("下载失败");
                                    return;
                                }

                                ARouteHelper.invoke(
                                        "com.obvadex.home.viewModel.HomeViewModel",
                                        "downLoadEnd", "下载失败");
                            }
                        });

        downloadManager.setImmInstall(true);
        downloadManager.start();
    }

    @Override
    public final void clearDisposable() {
        // The base class clears its own disposables first, then the pending reminder request from
        // bindRemind is cancelled.
        super.clearDisposable();
        HttpClient.cancelSubscription(this.remindDisposable);
    }
}
