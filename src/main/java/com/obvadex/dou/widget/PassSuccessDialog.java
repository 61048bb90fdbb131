/*
 * A level-passed dialog showing the gold won, an optional coupon, the reward multiplier and a
 * random "ahead of players" percentage. The skip button appears after three seconds and runs the
 * cancel listener. Clicks on the double button are throttled to one per two seconds and start a
 * reward video, and only a verified reward reaches doubleButtonListener. show returns null for a
 * finishing activity, so callers must check the result.
 */
package com.obvadex.dou.widget;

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
import com.obvadex.common.utils.DensityUtils;
import com.obvadex.dou.R;
import com.obvadex.dou.databinding.DouDialogPassSuccessBinding;
import com.obvadex.game.helper.RewardVideoLoader;
import com.obvadex.utilslibrary.base.AppContext;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * DESC: 恭喜闯关弹框
 */
public class PassSuccessDialog extends AbstractFragmentDialog<DouDialogPassSuccessBinding> {

    public interface DoubleButtonListener{
        /**
         * In the shown code it is only ever called with true, after a verified reward video.
         */
        void onclick(boolean doubleGet);
    }

    DoubleButtonListener doubleButtonListener;

    private CancelListener cancelListener;

    private int gold = 0;
    private boolean showCoupon = false;
    private String multipleText;

    /**
     * All settings are plain fields set before the transaction, so initView reads them when the
     * view is built.
     */
    public static PassSuccessDialog show(FragmentActivity activity, int gold, boolean showCoupon, String multipleText, DoubleButtonListener doubleButtonListener, CancelListener cancelListener){
        if(activity.isFinishing()){
            return null;
        }

        PassSuccessDialog dialog = new PassSuccessDialog();
        dialog.gold = gold;
        dialog.showCoupon = showCoupon;
        dialog.multipleText = multipleText;
        dialog.cancelListener = cancelListener;
        dialog.doubleButtonListener = doubleButtonListener;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog,"passSuccess")
                .commitAllowingStateLoss();
        return dialog;
    }

    public PassSuccessDialog() {
        super(false,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dou_dialog_pass_success;
    }

    @Override
    public void initView() {
        // multipleText is inserted as-is, so a null value shows as "null".
        dataBinding.tvDoubleDesc.setText(String.format("领取%s倍奖励",multipleText));

        // nextInt(22) gives 0 to 21, so the shown figure ranges from 75% to 96%.
        int rand = new Random().nextInt(22);
        String ranStr = (75+rand) + "%";
        if(!TextUtils.isEmpty(ranStr)){
            String str = String.format("你超越全国%s的玩家",ranStr);
            // indexOf locates the percentage inside the formatted sentence, so the three spans
            // cover only those characters, for example the 3 characters of "80%".
            int i = str.indexOf(ranStr);
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5901")),i,i+ranStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The false flag makes AbsoluteSizeSpan treat the size as pixels, which is why 18dp is
            // converted with dp2px first.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(AppContext.getContext(),18),false),i,i+ranStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),i,i+ranStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.tvBlindHint.setText(spannableString);
        }

        // INVISIBLE keeps the button's space in the layout until showNextButton runs 3000 ms
        // later.
        dataBinding.tvNext.setVisibility(View.INVISIBLE);
        dataBinding.tvNext.setOnClickListener(this::onCancelClick);
        dataBinding.tvGold.setText(String.format("×%s",gold));
        dataBinding.ivCoupon.setVisibility(showCoupon ? View.VISIBLE : View.GONE);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleButtonClick);

        dataBinding.tvNext.postDelayed(this::showNextButton,3000);
        // throttleFirst lets the first click through and drops any more within 2000 ms, so a quick
        // double tap starts only one ad load.
        RxView.clicks(dataBinding.flDoubleGet).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(this::onDoubleGetAdRequested);
    }

    /**
     * The listener runs before the dismiss, so it can still act while the dialog is attached.
     */
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        disMissDialog();
    }

    private void onDoubleButtonClick(View view) {
        if(sureListener != null){
            sureListener.onSure();
        }
    }

    private void showNextButton(){
        dataBinding.tvNext.setVisibility(View.VISIBLE);
    }

    /**
     * The doubled reward is reported only from onAdClose after a verified reward, with true. Show
     * and error do nothing, so a failed ad grants nothing and leaves the dialog open.
     */
    private void onDoubleGetAdRequested(Unit rVoid) throws Throwable {
        RewardVideoLoader.loadRewardVideo2(getActivity(), new AdVideoListener() {
            boolean rewardVerify = false;

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                // Even on a verified reward the dialog does not dismiss itself, so closing it is
                // left to the listener.
                if(rewardVerify && doubleButtonListener != null){
                    doubleButtonListener.onclick(true);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                this.rewardVerify = rewardVerify;
            }
        });
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

}
