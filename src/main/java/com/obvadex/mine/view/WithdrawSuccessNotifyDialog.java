/*
 * Shows a withdrawal success dialog that renders the amount highlighted and enlarged inside a
 * congratulation line, with close, left and right buttons. show sets the amount on a new instance
 * before adding it, and initView reads it once to build the styled text. Close and left only
 * dismiss the dialog; right opens the coupon route and finishes the host activity.
 */
package com.obvadex.mine.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.mine.R;
import com.obvadex.mine.databinding.CashDialogWithdrawSucessNotifyBinding;
import com.obvadex.utilslibrary.base.AppContext;

/**
 * @des 提现成功提示窗
 */
public class WithdrawSuccessNotifyDialog extends AbstractFragmentDialog<CashDialogWithdrawSucessNotifyBinding> {

    private String amount;

    public WithdrawSuccessNotifyDialog() {
        super(false, false);
    }

    /**
     * Uses the same fragment tag as WithdrawNotifyDialog; a finishing activity gets no dialog.
     */
    public static void show(FragmentActivity activity, String amount) {
        if (activity.isFinishing()) {
            return;
        }
        WithdrawSuccessNotifyDialog dialog = new WithdrawSuccessNotifyDialog();
        dialog.amount = amount;
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialog, "withdrawNotifyDialog")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cash_dialog_withdraw_sucess_notify;
    }

    @Override
    public void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCloseClicked);
        dataBinding.tvBtnLeft.setOnClickListener(this::onLeftClicked);
        dataBinding.tvBtnRight.setOnClickListener(this::onRightClicked);
        //金额部分高亮并放大
        if (!TextUtils.isEmpty(amount)) {
            // With a null or empty amount, tvDesc keeps its layout text. Example: amount "0.3"
            // gives "恭喜获得0.3元", start is 4, so both spans cover indices 4 to 7, end exclusive.
            String content = String.format("恭喜获得%s元", amount);
            int start = content.indexOf(amount);
            if (start != -1) {
                SpannableString spannableString = new SpannableString(content);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5639"));
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the amount from
                // taking the colour.
                spannableString.setSpan(foregroundColorSpan, start, start + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The false flag means the size is in pixels, so 36dp is converted with dp2px
                // first.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.dp2px(AppContext.getContext(), 36.0F), false);
                spannableString.setSpan(sizeSpan, start, start + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dataBinding.tvDesc.setText(spannableString);
            }
        }
    }

    private void onCloseClicked(View view) {
        disMissDialog();
    }

    /**
     * The activity is captured before routing and then finished, so the user leaves this screen
     * for the coupon page.
     */
    private void onRightClicked(View view) {
        Activity activity = getActivity();
        ARouteHelper.routeSkip("/coupon/couponActivity");
        if (activity != null) {
            activity.finish();
        }
    }

    private void onLeftClicked(View view) {
        disMissDialog();
    }
}
