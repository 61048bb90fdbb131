/*
 * Level-cleared dialog. It shows the gold earned, an optional coupon icon, a label built from
 * desc, and a random "surpassed" percentage with the number highlighted. The "next" text stays
 * hidden for 3 seconds, then closes the dialog through the cancel listener. Taps on flDoubleGet
 * are throttled, each accepted tap loads a rewarded video, and only a close after a verified
 * reward calls DoubleButtonListener.onclick(true).
 */
package com.obvadex.game.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.game.R;
import com.obvadex.game.helper.RewardVideoLoader;
import com.obvadex.game.databinding.GameDialogPassSuccessBinding;
import com.obvadex.utilslibrary.base.AppContext;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class PassSuccessDialog extends AbstractFragmentDialog<GameDialogPassSuccessBinding> {

    private AbstractFragmentDialog.CancelListener cancelListener;
    DoubleButtonListener listener;

    private int gold;
    private boolean showCoupon;
    private String desc;

    public PassSuccessDialog() {
        super(false, false);
    }

    /**
     * 展示闯关成功弹窗
     *
     * @param gold           该关卡获得的金币数
     * @param showCoupon     是否需要展示优惠券
     * @param cancelListener 取消监听
     */
    public static PassSuccessDialog show(FragmentActivity activity,
                                         int gold, boolean showCoupon, String desc, DoubleButtonListener listener,
                                         CancelListener cancelListener) {
        // Returns null when the activity is finishing, so callers must check the result before
        // using it.
        if (activity.isFinishing()) {
            return null;
        }
        PassSuccessDialog dialog = new PassSuccessDialog();
        dialog.gold = gold;
        dialog.showCoupon = showCoupon;
        dialog.desc = desc;
        dialog.cancelListener = cancelListener;
        dialog.listener = listener;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "passSuccess")
                .commitAllowingStateLoss();
        // The transaction is only scheduled, so the views are not bound yet when this returns;
        // initView runs later.
        return dialog;
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_dialog_pass_success;
    }

    /**
     * desc is inserted as given, so a null desc prints as null.
     */
    @Override
    public void initView() {
        //领取格式不作限制, 只做展示
        dataBinding.tvDoubleDesc.setText(String.format("领取%s倍奖励", desc));

        //设置随机已超越%
        String numeric = new Random().nextInt(22) + 75 + "%";
        // numeric is 75 to 96 followed by %, so it is never empty and this branch always runs.
        if (!TextUtils.isEmpty(numeric)) {
            String content = String.format("你超越全国%s的玩家", numeric);
            // Example: with 85% the text is 你超越全国85%的玩家, startLen is 5, and the three spans cover
            // characters 5 to 8.
            int startLen = content.indexOf(numeric);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5901")), startLen,
                    startLen + numeric.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 18 is converted by ScreenUtils.toPixels and passed with dip false, so the span
            // treats it as pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(
                            ScreenUtils.toPixels(AppContext.getContext(), 18F), false), startLen,
                    startLen + numeric.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startLen,
                    startLen + numeric.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.tvBlindHint.setText(spannableString);
        }

        //初绘制
        dataBinding.tvNext.setVisibility(View.INVISIBLE);
        dataBinding.tvNext.setOnClickListener(this::onCancelClick);
        dataBinding.tvGold.setText(String.format("×%s", gold));
        dataBinding.ivCoupon.setVisibility(showCoupon ? View.VISIBLE : View.GONE);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);

        // Posted on tvNext, so it runs on the main thread once 3000 ms have passed.
        dataBinding.tvNext.postDelayed(this::showNext, 3000);
        //双击限制
        RxView.clicks(dataBinding.flDoubleGet)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onDoubleGetDebounced);
    }

    /**
     * Attached to tvNext: it notifies the cancel listener, if any, then dismisses.
     */
    private void onCancelClick(View view) {
        if (null != cancelListener) {
            cancelListener.onCancel();
        }
        disMissDialog();
    }

    private void onDoubleGetClick(View view) {
        if (sureListener != null) {
            sureListener.onSure();
        }
    }

    private void showNext() {
        dataBinding.tvNext.setVisibility(View.VISIBLE);
    }

    /**
     * 领取双倍奖励的视频点击事件
     */
    private void onDoubleGetDebounced(Unit unit) throws Throwable {
        // Runs for the first tap in each 2000 ms throttleFirst window, and each run starts a fresh
        // ad load with its own rewardVerify flag. The throws clause matches the Rx consumer method
        // it is passed as.
        RewardVideoLoader.loadRewardVideo2(getActivity(), new AdVideoListener() {
            boolean rewardVerify = false;

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                // Only closing the ad after a verified reward reports true. An ad error or a
                // missing listener reports nothing.
                if (rewardVerify && listener != null) listener.onclick(true);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // The latest report wins, as read by onAdClose.
                this.rewardVerify = rewardVerify;
            }
        });
    }

    /**
     * Receives true only after a verified reward closes; this class never calls it with false.
     */
    public interface DoubleButtonListener {
        void onclick(boolean isGet);
    }
}
