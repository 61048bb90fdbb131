/*
 * Shows a dialog that tells the user the coupons now allow a withdrawal. It closes from the close
 * image, or from the button after routing to the cash withdrawal screen. show adds it through the
 * activity's fragment manager. initView wires the clicks on the dataBinding that the base dialog
 * holds for the withdraw-notify layout.
 */
package com.obvadex.integral.widget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.integral.R;
import com.obvadex.integral.databinding.IntegralDialogWithdrawNotifyBinding;

/**
 * Tells that the coupons now allow a withdrawal; confirm opens cash-out.
 */
public class IntegralWithdrawNotifyDialog extends AbstractFragmentDialog<IntegralDialogWithdrawNotifyBinding> {

    public IntegralWithdrawNotifyDialog() {
        super(false, false);
    }

    public static void show(FragmentActivity activity) {
        // A null or finishing activity cannot host the fragment, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, but then
        // the dialog may not come back after a restore.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new IntegralWithdrawNotifyDialog(), "integralWithdrawNotifyDialog").commitAllowingStateLoss();
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.integral_dialog_withdraw_notify;
    }

    @Override
    protected void initView() {
        // Closing skips the route; only the button leads to cash-out.
        dataBinding.ivClose.setOnClickListener(v -> disMissDialog());
        dataBinding.tvBtn.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // The route starts before the dialog dismisses itself.
        ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
        disMissDialog();
    }
}
