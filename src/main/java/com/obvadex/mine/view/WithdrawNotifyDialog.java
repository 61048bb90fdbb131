/*
 * Shows a notice dialog with a message and one action button whose label and behaviour depend on
 * an integer type code. show sets type and message on a new instance before adding it, and
 * initView reads both to fill the views. The action button finishes the host activity instead of
 * only dismissing, and type 201 also opens the coupon route.
 */
package com.obvadex.mine.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.mine.R;
import com.obvadex.mine.databinding.CashDialogWithdrawNotifyBinding;

/**
 * @des 提现提示窗
 */
public class WithdrawNotifyDialog extends AbstractFragmentDialog<CashDialogWithdrawNotifyBinding> {

    private int type;
    private String message;

    public WithdrawNotifyDialog() {
        super(false, false);
    }

    /**
     * Returns without showing anything when the activity is already finishing;
     * commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    public static void show(FragmentActivity activity, int type, String message) {
        if (activity.isFinishing()) {
            return;
        }
        WithdrawNotifyDialog dialog = new WithdrawNotifyDialog();
        dialog.type = type;
        dialog.message = message;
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
        return R.layout.cash_dialog_withdraw_notify;
    }

    @Override
    public void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCloseClicked);
        dataBinding.tvDesc.setText(message);
        // Only 104 and 201 change the label; any other type keeps the button text from the layout.
        switch (type) {
            case 104:
                dataBinding.tvBtn.setText("赚更多");
                break;
            case 201:
                dataBinding.tvBtn.setText("赚取提现券");
                break;
        }
        dataBinding.tvBtn.setOnClickListener(this::onConfirmClicked);
    }

    private void onCloseClicked(View view) {
        disMissDialog();
    }

    /**
     * Finishing the host activity also takes this dialog away; type 201 routes to the coupon page
     * first.
     */
    private void onConfirmClicked(View view) {
        if (type == 201) {
            ARouteHelper.routeSkip("/coupon/couponActivity");
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
