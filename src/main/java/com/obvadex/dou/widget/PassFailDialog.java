/*
 * A pass-fail dialog whose only wired button, tv_next, dismisses it without notifying anyone.
 */
package com.obvadex.dou.widget;

import android.view.View;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dou.R;
import com.obvadex.dou.databinding.DouDialogPassFailBinding;

/**
 * DESC: 闯关失败
 */
public class PassFailDialog extends AbstractFragmentDialog<DouDialogPassFailBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.dou_dialog_pass_fail;
    }

    @Override
    public void initView() {
        dataBinding.tvNext.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {
        disMissDialog();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }
}
