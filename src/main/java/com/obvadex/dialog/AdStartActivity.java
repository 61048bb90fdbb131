/*
 * Static entry points that show dialogs and load banner, interstitial and reward-video ads through
 * AdLoadManager, then route the results to other modules. Each reward-video request creates its
 * own listener with a rewardVerify flag. onRewardVerify sets that flag and onAdClose reads it, so
 * a reward is given only when a positive verification arrived before the close. Rewards are
 * dispatched through ARouteHelper.invoke using a class name, a method name and arguments, chosen
 * by an integer type code. Every close also posts a report, and when that report succeeds the
 * sign-in video count held by SignInHelp goes down by one.
 */
package com.obvadex.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.listener.IAdListener;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.common.contract.SignInHelp;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.dialog.manager.RedPacketManager;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.analytics.Analytics;
import com.obvadex.utilslibrary.utils.DeviceUtils;
import com.obvadex.utilslibrary.utils.Logger;
import com.obvadex.utilslibrary.utils.UniqueIdUtils;

import org.json.JSONObject;

/**
 * 功能描述：对话框启动页面的广告统一管理类
 */
public class AdStartActivity {

    public static final int START_ONE_RESULT = 1000;
    public static final int START_TWO_RESULT = 1001;
    public static final int START_OK_RESULT = 1003;
    public static final int START_CANCEL_RESULT = 1004;

    /**
     * 显示双按钮对话框
     */
    public static void onStartActivity(Activity activity, String content,
                                       int onlyOneButton, int resultType, int dialogType, String buttonOne, String buttonTwo) {
        // The cast throws ClassCastException unless the activity is a FragmentActivity, because
        // DoubleDialog is handed one.
        DoubleDialog.showDialog((FragmentActivity) activity,
                content, onlyOneButton, resultType, dialogType, buttonOne, buttonTwo);
    }

    public static void onStartTwoActivity(Activity activity, String content,
                                          int onlyOneButton, int resultType, int dialogType, String buttonOne, String buttonTwo) {
        // Makes the same call with the same arguments as onStartActivity, so the two methods
        // behave identically.
        DoubleDialog.showDialog((FragmentActivity) activity,
                content, onlyOneButton, resultType, dialogType, buttonOne, buttonTwo);
    }

    /**
     * 广告上报服务器，成功后减少签到视频次数
     */
    private static void onAdReport() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("unique_id", UniqueIdUtils.getUniqueId());
            jsonObject.put("event_name", "");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Caching is turned off so each report goes to the server. Only onSuccess changes any
        // state.
        HttpClient.post("https://xtasks.xg.service.example/xtasks/report/add_ad")
                .upJson("").cacheMode(CacheMode.NO_CACHE)
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        // The new count is derived from the current one, for example 3 becomes 2.
                        SignInHelp.getInstance().setSignVideoNumb(
                                SignInHelp.getInstance().getSignVideoNumb() - 1);
                    }

                    // A failed report leaves the sign-in video count unchanged.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * banner---> ViewGroup
     */
    public static void onRequestBanner(Activity activity, ViewGroup adContentView) {
        // The ad width is the full screen width converted from pixels to dp, and the height is
        // fixed at 300.
        final float width = ScreenUtils.pxToDp(activity, DeviceUtils.getScreenWidth(activity));
        // adContentView travels in the request as the container for the banner. The listener only
        // logs.
        AdLoadManager.getInstance().loadBanner(activity,
                new RequestInfo("3333", width, 300.0F, adContentView),
                new IAdListener() {
                    @Override
                    public void onError(String msg) {
                        Logger.logDebug("banner出错了" + msg);
                    }

                    @Override
                    public void onShow() {
                        Logger.logDebug("banner展示了");
                    }

                    @Override
                    public void onClose() {
                        Logger.logDebug("banner关闭了");
                    }
                });
    }

    /**
     * 插屏广告
     */
    public static void onRequestInterstitial(Activity activity) {
        // Uses the same width calculation as the banner, but the request carries no container
        // view.
        final float width = ScreenUtils.pxToDp(activity, DeviceUtils.getScreenWidth(activity));
        AdLoadManager.getInstance().loadInterstitial(activity,
                new RequestInfo("54427", width, 300.0F),
                new IAdListener() {
                    @Override
                    public void onError(String msg) {
                        Logger.logDebug("插屏出错了" + msg);
                    }

                    @Override
                    public void onShow() {
                        Logger.logDebug("插屏展示了");
                    }

                    @Override
                    public void onClose() {
                        Logger.logDebug("插屏关闭了");
                        // Closing is the only interstitial event with an effect beyond logging: it
                        // asks RedPacketManager to update.
                        RedPacketManager.getInstance().update();
                    }
                });
    }

    /**
     * 激励视频
     */
    public static void onRequestVideo(Activity baseActivity, int adType, int gold,
                                      int taskId, String eventName) {
        AdLoadManager.getInstance().loadRewardVideo(
                (FragmentActivity) baseActivity,
                new RequestInfo("54421"),
                new AdVideoListener() {
                    // Because each request gets its own listener, this flag belongs to one video
                    // only. It starts false, so a close with no verify callback gives no reward.
                    boolean rewardVerify = false;

                    @Override
                    public void onError(int i, String s) {
                        Logger.logDebug("广告出错啦" + s);
                    }

                    @Override
                    public void onAdShow() {
                        Logger.logDebug("广告展示了");
                        if (!TextUtils.isEmpty(eventName)) {
                            // For eventName "sign" this sends "sign_video". A null or empty
                            // eventName sends nothing.
                            Analytics.onEvent(baseActivity, String.format("%s_video", eventName));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logDebug("广告关闭了");
                        // Every close reports and logs the finish event. The reward is dispatched
                        // only once it has been verified.
                        AdStartActivity.onAdReport();
                        if (rewardVerify) {
                            AdStartActivity.onVideoFinish(baseActivity, adType, taskId, gold, eventName);
                        }
                        if (!TextUtils.isEmpty(eventName)) {
                            Analytics.onEvent(baseActivity, String.format("%s_video_finish", eventName));
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        // Keeps the latest verification result, so the last call before the close
                        // decides the reward.
                        this.rewardVerify = rewardVerify;
                    }
                });
    }

    /**
     * 根据不同的状态值区分使用那个方法
     */
    private static void onVideoFinish(Activity baseActivity, int adType, int taskId, int gold, String eventName) {
        // Dispatches by adType. 13 and 18 both go to the lottery module, but 13 passes gold then
        // taskId while 18 passes taskId then gold. 16 and 17 pass adType itself so the walk module
        // can tell them apart. Any other value does nothing.
        Logger.logDebug("adType=" + adType);
        if (adType == 13) {
            ARouteHelper.invoke("com.obvadex.lottery.viewModel.LotteryViewModel", "videoFinished", gold, taskId);
        } else if (adType == 14) {
            ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel", "getDrawStepGold");
            // Only type 14 also finishes the activity after requesting the step gold.
            baseActivity.finish();
        } else if (adType == 15) { //人工心脏领取
            // Type 15 calls RedPacketManager directly instead of going through the router.
            RedPacketManager.getInstance().onHeartDraw();
        } else if (adType == 19) {
            ARouteHelper.invoke("com.belvalix.packet.viewmodel.WifiRedPacketViewModel",
                    "getReceiveRedPacket", taskId);
        } else if (adType == 16 || adType == 17) {
            ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel", "getStepExchangeAward", adType);
        } else if (adType == 18) {
            //福运
            ARouteHelper.invoke("com.obvadex.lottery.viewModel.LotteryViewModel", "videoFuFinished", taskId, gold);
        }

    }

    /**
     * Overload for the gold-doubling flow. The two false flags go to loadRewardVideo, and their
     * meaning is set by AdLoadManager.
     */
    public static void onRequestVideo(FragmentActivity baseActivity, String content,
                                      int nums, int taskId, int goldType,
                                      String ritualEventName) {
        AdLoadManager.getInstance().loadRewardVideo(
                baseActivity,
                false,
                false,
                new RequestInfo("54421"),
                new AdVideoListener() {
                    // As in the other overload, this verification flag is scoped to a single
                    // request.
                    boolean rewardVerify = false;

                    /**
                     * 展示广告
                     */
                    @Override
                    public void onAdShow() {
                        if (!TextUtils.isEmpty(ritualEventName)) {
                            // 活动埋点
                            Analytics.onEvent(baseActivity, String.format("%s_video", ritualEventName));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logDebug("广告关闭了");
                        // The report and the finish event run on every close. Only the doubling
                        // depends on verification.
                        AdStartActivity.onAdReport();
                        if (!TextUtils.isEmpty(ritualEventName)) {
                            // 活动埋点
                            Analytics.onEvent(baseActivity, String.format("%s_video_finish", ritualEventName));
                        }
                        Log.i("AdStartActivity", "onAdClose: " + rewardVerify);
                        if (rewardVerify) {

                            // goldType 11 doubles through the walk module and 19 through the WiFi
                            // red-packet module, both keyed by taskId. Any other goldType gets no
                            // doubling even when verified.
                            if (goldType == 11) {
                                ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel",
                                        "goldDouble", taskId);
                            } else if (goldType == 19) {
                                ARouteHelper.invoke("com.belvalix.packet.viewmodel.WifiRedPacketViewModel",
                                        "goldDouble", taskId);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.logDebug("广告出错啦" + s);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        this.rewardVerify = rewardVerify;
                    }
                });

    }

    /**
     * 放弃翻倍
     */
    public static void giveUpDouble(FragmentActivity baseActivity, String content,
                                    int nums, int taskId, int goldType, String s) {
        // Only goldType 11 has a give-up action, which asks the walk module to refresh. Other
        // types do nothing here, including 19, which does support doubling.
        if (goldType == 11) {
            ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel", "giveUpRefresh");
        }


    }
}
