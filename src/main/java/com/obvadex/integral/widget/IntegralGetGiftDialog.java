/*
 * Shows the gift dialog that lists the shared app entries from InstallBeans, one row per entry
 * with a button and a coupon count, plus a summed total. A GIF, picked by entry count, plays once
 * and then reveals the list and hints. Tapping a row registers an InstallListener in
 * PendingInstalls under the package, then opens, installs or downloads the app. When that listener
 * marks the app installed or opened, onResume shows an IntegralCouponRewardDialog for the tapped
 * entry. When that dialog cancels, this one dismisses and passes the cancel on to its own
 * cancelListener.
 */
package com.obvadex.integral.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.base.utils.ToastUtils;
import com.obvadex.base.utils.image.GlideUtils;
import com.obvadex.common.download.DownloadHelper;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.common.views.StrokeTextView;
import com.obvadex.integral.R;
import com.obvadex.integral.api.IntegralApi;
import com.obvadex.integral.bean.IntegralBean;
import com.obvadex.integral.databinding.IntegralDialogGiftBinding;
import com.obvadex.integral.install.InstallBeans;
import com.obvadex.integral.install.InstallDownloader;
import com.obvadex.integral.install.PendingInstalls;
import com.obvadex.integral.listener.InstallListener;
import com.obvadex.integral.utils.AppLauncher;
import com.obvadex.integral.util.IntegralLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IntegralGetGiftDialog extends AbstractFragmentDialog<IntegralDialogGiftBinding> {

    public AbstractFragmentDialog.CancelListener cancelListener;
    /**
     * The most recently tapped entry, handed to the reward dialog in onResume.
     */
    IntegralBean.DataBean pendingBean;
    /**
     * initView replaces this with the singleton's list object, so status changes made here land on
     * the shared entries.
     */
    private List<IntegralBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * The last reward dialog shown, kept so onResume does not open another while it is visible.
     */
    private IntegralCouponRewardDialog rewardDialog;

    public IntegralGetGiftDialog() {
        super(false, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.integral_dialog_gift;
    }

    @Override
    public void initView() {
        dataBeans = InstallBeans.InstanceHolder.getInstance().dataBeans;
        // A null list dismisses at once and skips everything else. An empty list continues with no
        // rows, the one-entry GIF and a total of ×0.
        if (dataBeans == null) {
            disMissDialog();
            return;
        }

        dataBinding.ivClose.setOnClickListener(this::onCloseClicked);
        dataBinding.ivClose.setVisibility(View.GONE);
        dataBinding.llData.setVisibility(View.GONE);
        dataBinding.tvAllowHint.setVisibility(View.GONE);
        dataBinding.llCompleteHint.setVisibility(View.GONE);
        // The hint is formatted with this app's own name from resources.
        dataBinding.tvAllowHint.setText(String.format("请务必允许\"%s\"安装应用", getString(R.string.app_name)));

        dataBinding.ivClose.postDelayed(this::showCloseButton, 3000);
        try {
            // Counts 0 or 1 pick the one-entry GIF, 2 picks the two-entry GIF, and 3 or more pick
            // the three-entry GIF.
            int gifRes = R.drawable.integral_gif_one;
            if (dataBeans.size() == 2) {
                gifRes = R.drawable.integral_gif_two;
            } else if (dataBeans.size() >= 3) {
                gifRes = R.drawable.integral_gif_three;
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtils.dp2px(65.0F);
            params.rightMargin = ScreenUtils.dp2px(70.0F);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            dataBinding.llData.setPadding(0, 0, 0, ScreenUtils.dp2px(10.0F));
            dataBinding.llData.setLayoutParams(params);

            // The GIF plays once and its end calls showContent. If loading throws, the list and
            // hints stay hidden, but the rows are still built below because buildItems is outside
            // the try.
            pl.droidsonroids.gif.GifDrawable gifDrawable = new pl.droidsonroids.gif.GifDrawable(getResources(), gifRes);
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(this::showContent);
            dataBinding.ivGifBg.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        dataBinding.llData.removeAllViews();
        buildItems();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    private void onCloseClicked(View view) {
        disMissDialog();
    }

    private void showCloseButton() {
        dataBinding.ivClose.setVisibility(View.VISIBLE);
    }

    private void showContent(int loop) {
        dataBinding.llData.setVisibility(View.VISIBLE);
        dataBinding.tvAllowHint.setVisibility(View.VISIBLE);
        dataBinding.llCompleteHint.setVisibility(View.VISIBLE);
    }

    /**
     * A running total; buildItems adds to it without clearing it first.
     */
    private int couponCount;

    private void buildItems() {
        for (int i = 0; i < dataBeans.size(); i++) {
            IntegralBean.DataBean bean = dataBeans.get(i);
            // The row is inflated with no parent, so its layout params are set by hand. Every row
            // after the first gets a 10 dp top gap.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.integral_dialog_gift_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.topMargin = ScreenUtils.dp2px(10.0F);
            }
            view.setLayoutParams(params);
            ImageView ivLogo = view.findViewById(R.id.iv_app_logo);
            if (!TextUtils.isEmpty(bean.appIcon)) {
                GlideUtils.loadImage(getContext(), bean.appIcon, ivLogo);
            }
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(bean.name);
            StrokeTextView tvBtn = view.findViewById(R.id.tv_btn);
            // The label depends on status, but an app that is already installed always gets the
            // second label.
            tvBtn.setText(bean.status <= 4 ? "安装并体验" : "立即体验");
            if (AppLauncher.isAppInstalled(bean.pkg)) {
                tvBtn.setText("立即体验");
            }
            tvBtn.setOnClickListener(v -> this.onItemClicked(bean, v));
            TextView tvCouponNum = view.findViewById(R.id.tv_coupon_num);
            // For example, entries with statuses 3, 5 and 1 add 3 + 1 + 3, so the total shows ×7.
            if (bean.status == 5) {
                tvCouponNum.setText(String.format("×%d", 1));
                couponCount += 1;
            } else {
                tvCouponNum.setText(String.format("×%d", 3));
                couponCount += 3;
            }
            dataBinding.llData.addView(view);
        }
        dataBinding.tvTotalCouponNum.setText(String.format("×%d", couponCount));
    }

    /**
     * Set by either listener callback or by opening an installed app, and never cleared in this
     * class.
     */
    boolean appInstalled = false;

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity fragment = getActivity();
        // Nothing is shown if there is no activity or it is finishing, since the reward dialog
        // needs its fragment manager.
        if (fragment == null
                || fragment.isFinishing()) {
            return;
        }
        // A reward dialog opens only after a tapped app was installed or opened, and only if none
        // was shown yet or the last one is hidden.
        if (appInstalled && pendingBean != null
                && (rewardDialog == null || rewardDialog.isHidden())) {
            IntegralCouponRewardDialog rewardDialog = new IntegralCouponRewardDialog();
            rewardDialog.rewardData = pendingBean;
            // Cancelling the reward dialog closes this one too, through dismissWithCallback.
            rewardDialog.cancelListener = this::dismissWithCallback;
            this.rewardDialog = rewardDialog;
            rewardDialog.show(fragment.getSupportFragmentManager(), null);
        }
    }

    private void dismissWithCallback() {
        disMissDialog();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Records the entry as pending before anything else, so onResume can find it even if the
     * listener fires later.
     */
    private void onItemClicked(IntegralBean.DataBean bean, View v) {
        this.pendingBean = bean;

        PendingInstalls pendingInstalls = PendingInstalls.InstanceHolder.getInstance();
        String pkg = bean.pkg;
        // onInstalled raises any status up to 4 to exactly 4, leaves 5 as is, and reports 4.
        // onOpened always sets and reports 5, then reports activation.
        InstallListener installListener = new InstallListener() {
            @Override
            public void onInstalled() {
                IntegralLog.log("integralLog", "  AppMonitor installComplete ");
                appInstalled = true;
                if (bean.status <= 4) {
                    bean.status = 4;
                }
                IntegralApi.reportAppInfo(bean.pkg, bean.name, bean.downloadUrl, bean.deepLink, bean.appIcon, 4, bean.type, bean.text, bean.desc);
                pendingBean = bean;
            }

            @Override
            public void onOpened() {
                pendingBean = bean;
                appInstalled = true;
                bean.status = 5;
                IntegralApi.reportAppInfo(bean.pkg, bean.name, bean.downloadUrl, bean.deepLink, bean.appIcon, 5, bean.type, bean.text, bean.desc);
                InstallBeans.InstanceHolder.getInstance().reportActivate(bean);
            }
        };
        // The last tapped dialog's listener replaces an earlier one for the package
        pendingInstalls.listeners.put(pkg, installListener);
        // For an installed app, the launch path matches the reward dialog's open button, and
        // activation is reported whichever way it was launched.
        if (AppLauncher.isAppInstalled(bean.pkg)) {
            if (!TextUtils.isEmpty(bean.deepLink)) {
                AppLauncher.openDeepLink(bean.deepLink);
            } else {
                if (!TextUtils.isEmpty(bean.pkg)) {
                    AppLauncher.launchApp(bean.pkg);
                    IntegralApi.reportAppInfo(bean.pkg, bean.name, bean.downloadUrl, bean.deepLink, bean.appIcon, 5, bean.type, bean.text, bean.desc);
                }
            }
            appInstalled = true;
            InstallBeans.InstanceHolder.getInstance().reportActivate(bean);
        } else {
            // When the app is not installed, a finished APK is installed right away; otherwise a
            // toast is shown and a download-and-install starts, and completion reaches the
            // listener registered above.
            if (DownloadHelper.isDownloadComplete(bean.downloadUrl)) {
                if (DownloadHelper.isDownloadComplete(bean.downloadUrl)) {
                    String apkPath = DownloadHelper.getDownloadCompletePath(bean.downloadUrl);
                    DownloadHelper.installApp(getContext(), apkPath);
                }
            } else {
                ToastUtils.show(getContext(), "下载中...");
                new InstallDownloader().startDownloadInstall(bean);
            }
        }
    }
}
