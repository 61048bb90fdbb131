/*
 * A dialog that reminds the user about withdrawing. show skips a finishing activity and adds the
 * fragment with commitAllowingStateLoss. Close runs the cancel listener and then dismisses, while
 * confirm opens the withdraw page and dismisses without calling the listener.
 */
package com.obvadex.dou.widget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dou.R;
import com.obvadex.dou.databinding.DouDialogWithdrawNotifyBinding;

/**
 * DESC: 提现提醒弹框
 */
public class DouWithdrawNotifyDialog extends AbstractFragmentDialog<DouDialogWithdrawNotifyBinding> {

    private CancelListener cancelListener;

    public static void show(FragmentActivity activity, CancelListener cancelListener){
        if(activity.isFinishing()){
            return;
        }

        DouWithdrawNotifyDialog dialog = new DouWithdrawNotifyDialog();
        // Set before the transaction commits, so the listener is in place by the time the buttons
        // are wired in initView.
        dialog.cancelListener = cancelListener;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog,"douWithdrawNotifyDialog")
                .commitAllowingStateLoss();
    }

    public DouWithdrawNotifyDialog() {
        super(false,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dou_dialog_withdraw_notify;
    }

    @Override
    public void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCloseClick);
        dataBinding.tvBtn.setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }

        disMissDialog();
    }

    /**
     * The cancel listener is deliberately not called here, so callers only hear about the close
     * path.
     */
    private void onConfirmClick(View view) {
        ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
        disMissDialog();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

}
