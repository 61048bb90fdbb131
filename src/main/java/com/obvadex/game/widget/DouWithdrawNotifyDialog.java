/*
 * Shows a withdrawal notice as a dialog fragment with two actions. The close icon calls the
 * optional cancel listener and then dismisses. The main button opens the withdraw screen and
 * dismisses without calling the listener.
 */
package com.obvadex.game.widget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogWithdrawNotifyBinding;

public class DouWithdrawNotifyDialog extends AbstractFragmentDialog<GameDialogWithdrawNotifyBinding> {

    private CancelListener cancelListener;

    public DouWithdrawNotifyDialog() {
        super(false, false);
    }

    /**
     * 展示豆转提现提示弹窗
     */
    public static void show(FragmentActivity activity, CancelListener cancelListener) {
        if (activity.isFinishing()) {
            return;
        }
        DouWithdrawNotifyDialog dialog = new DouWithdrawNotifyDialog();
        // The listener lives only in a field, not in the fragment arguments, so a copy the system
        // recreates has it null; onCancelClick checks for that.
        dialog.cancelListener = cancelListener;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "douWithdrawNotifyDialog")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_dialog_withdraw_notify;
    }

    @Override
    public void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCancelClick);
        dataBinding.tvBtn.setOnClickListener(this::onWithdrawClick);
    }

    private void onCancelClick(View view) {
        if (null != cancelListener) {
            cancelListener.onCancel();
        }
        disMissDialog();
    }

    private void onWithdrawClick(View view) {
        ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
        disMissDialog();
    }

}
