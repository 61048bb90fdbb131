/*
 * Shows the reward dialog for one app entry, whose rewardData must be set before the view is
 * built. A one-shot GIF plays first, and its end reveals the reward panel with a spinning light. A
 * coupon request goes out as soon as the view is built, and again in onResume after the open
 * button launched the app and the entry's status became 5. The close and get buttons both call
 * cancelListener before dismissing, and get may also show the withdraw notice first.
 */
package com.obvadex.integral.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.base.utils.image.GlideUtils;
import com.obvadex.common.download.DownloadHelper;
import com.obvadex.integral.IntegralHelper;
import com.obvadex.integral.R;
import com.obvadex.integral.api.IntegralApi;
import com.obvadex.integral.bean.GetCouponBean;
import com.obvadex.integral.bean.IntegralBean;
import com.obvadex.integral.databinding.IntegralDialogCouponRewardBinding;
import com.obvadex.integral.install.InstallDownloader;
import com.obvadex.integral.utils.AppLauncher;

import java.io.IOException;

public class IntegralCouponRewardDialog extends AbstractFragmentDialog<IntegralDialogCouponRewardBinding> {

    /**
     * Read directly in initView without a null check, so the caller must assign it before showing
     * the dialog; its status is also changed here to 5 when the app is opened.
     */
    IntegralBean.DataBean rewardData;
    AbstractFragmentDialog.CancelListener cancelListener;
    /**
     * Set only by the open button on an installed app, and cleared in onResume, so the refresh on
     * return runs once per launch.
     */
    private boolean appOpened = false;
    /**
     * Becomes true only when a coupon response has matchWithDraw while the entry's status is 5;
     * the get button reads it.
     */
    public boolean withdrawMatched = false;

    public IntegralCouponRewardDialog() {
        super(false, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.integral_dialog_coupon_reward;
    }

    @Override
    public void initView() {

        dataBinding.ivClose.setOnClickListener(this::onCloseClicked);
        dataBinding.ivClose.setVisibility(View.GONE);
        dataBinding.ivIconGet.setVisibility(View.GONE);
        dataBinding.rlData.setVisibility(View.GONE);
        dataBinding.clOpenApp.setVisibility(View.GONE);
        // Entries with status up to 4 show ×3 and any higher status shows ×1; for example, status
        // 2 gives "×3" and status 5 gives "×1".
        dataBinding.tvCouponNum.setText(String.format("×%d", rewardData.status <= 4 ? 3 : 1));

        observeCoupon(rewardData);

        if (!TextUtils.isEmpty(rewardData.appIcon)) {
            GlideUtils.loadImage(getContext(), rewardData.appIcon, dataBinding.ivAppLogo);
        }
        dataBinding.tvAppName.setText(rewardData.name);
        dataBinding.ivIconOpenTaste.setOnClickListener(this::onOpenClicked);
        dataBinding.ivIconGet.setOnClickListener(this::onGetClicked);

        // The close button stays hidden for the first 3000 ms, so it cannot be tapped while the
        // GIF is starting.
        dataBinding.ivClose.postDelayed(this::showCloseButton, 3000);
        try {
            // The GIF loops once and its listener reveals the panel at the end. If loading throws,
            // the exception is only printed, startRewardAnimation never runs and rlData stays
            // hidden.
            pl.droidsonroids.gif.GifDrawable gifDrawable = new pl.droidsonroids.gif.GifDrawable(getResources(), R.drawable.integral_gif_three);
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(this::startRewardAnimation);
            dataBinding.ivGifBg.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    private void onCloseClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        disMissDialog();
    }

    private void onOpenClicked(View view) {
        IntegralBean.DataBean bean = rewardData;
        // An installed app is opened by deep link if there is one, or else by package, and only
        // the package branch reports status 5. Both branches still mark appOpened and set status
        // 5.
        if (AppLauncher.isAppInstalled(bean.pkg)) {
            if (!TextUtils.isEmpty(bean.deepLink)) {
                AppLauncher.openDeepLink(bean.deepLink);
            } else {
                if (!TextUtils.isEmpty(bean.pkg)) {
                    AppLauncher.launchApp(bean.pkg);
                    IntegralApi.reportAppInfo(bean.pkg, bean.name, bean.downloadUrl, bean.deepLink, bean.appIcon, 5, bean.type, bean.text, bean.desc);
                }
            }
            appOpened = true;
            bean.status = 5;
        } else {
            // When the app is not installed, an APK that has finished downloading is installed and
            // anything else starts a download; appOpened is left unchanged here.
            if (DownloadHelper.isDownloadComplete(bean.downloadUrl)) {
                if (DownloadHelper.isDownloadComplete(bean.downloadUrl)) {
                    String apkPath = DownloadHelper.getDownloadCompletePath(bean.downloadUrl);
                    DownloadHelper.installApp(getContext(), apkPath);
                }
            } else {
                new InstallDownloader().startDownload(bean);
            }
        }
    }

    private void onGetClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        if (withdrawMatched) {
            IntegralWithdrawNotifyDialog.show(getActivity());
        }
        disMissDialog();
    }

    private void showCloseButton() {
        dataBinding.ivClose.setVisibility(View.VISIBLE);
    }

    /**
     * The loop argument is unused. The light turns 0→360° around its centre every 5000 ms at a
     * linear rate, repeating forever.
     */
    private void startRewardAnimation(int loop) {
        dataBinding.rlData.setVisibility(View.VISIBLE);
        final View light = dataBinding.ivLight;
        Animation animation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(5000);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setAnimationListener(null);
        light.startAnimation(animation);
        // Status up to 4 shows the open panel and status 5 shows the get button; any status above
        // 5 shows neither.
        if (rewardData.status <= 4) {
            dataBinding.clOpenApp.setVisibility(View.VISIBLE);
        }
        if (rewardData.status == 5) {
            dataBinding.ivIconGet.setVisibility(View.VISIBLE);
        }
    }

    private void observeCoupon(IntegralBean.DataBean bean) {
        IntegralApi.getCoupon(bean.pkg, bean.status).observe(this, response -> onCouponResult(bean, response));
    }

    private void onCouponResult(IntegralBean.DataBean bean, GetCouponBean data) {
        // The refresh calls below run for every response, null included; only the withdraw flag
        // depends on the data.
        if (data != null && data.matchWithDraw && bean.status == 5) {
            withdrawMatched = true;
        }
        IntegralHelper.SingletonHolder.instance();
        IntegralApi.getAppList(null);
        IntegralApi.queryHasCoupon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning after the app was opened, the open panel is swapped for the get button
        // and the count becomes 1. The coupon is requested again with status 5, which can set
        // withdrawMatched.
        if (appOpened && rewardData.status == 5) {
            appOpened = false;
            dataBinding.clOpenApp.setVisibility(View.GONE);
            dataBinding.ivIconGet.setVisibility(View.VISIBLE);
            dataBinding.tvCouponNum.setText(String.valueOf(1));
            observeCoupon(rewardData);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
