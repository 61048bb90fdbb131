/*
 * Shows a one-button dialog built from the login_dialog_bind_wx_fail layout. The static show
 * method adds it through the activity's fragment manager, the base class inflates the layout with
 * data binding, and initView wires tvKnow to close the dialog.
 */
package com.obvadex.login.view;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.login.R;
import com.obvadex.login.databinding.LoginDialogBindWxFailBinding;

/**
 * Tells that the WeChat account could not be bound.
 */
public class BindWXFailDialog extends AbstractFragmentDialog<LoginDialogBindWxFailBinding> {

    public static void show(FragmentActivity activity) {
        // A finishing activity gets no dialog.
        if (activity.isFinishing()) {
            return;
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw; the dialog may then be dropped on restore.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new BindWXFailDialog(), "bindWxFail").commitAllowingStateLoss();
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_dialog_bind_wx_fail;
    }

    @Override
    protected void initView() {
        dataBinding.tvKnow.setOnClickListener(v -> disMissDialog());
    }
}
