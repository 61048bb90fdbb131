/*
 * A hint dialog whose close button only dismisses it, with no listener or result.
 */
package com.obvadex.dou.widget;

import android.view.View;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dou.R;
import com.obvadex.dou.databinding.DouDialogSweetHintBinding;

/**
 * DESC: 甜蜜提示弹框
 */
public class SweetHintDialog extends AbstractFragmentDialog<DouDialogSweetHintBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.dou_dialog_sweet_hint;
    }

    @Override
    public void initView() {
        dataBinding.ivClose.setOnClickListener(SweetHintDialog.this::onCloseClick);
    }

    private void onCloseClick(View view) {
        disMissDialog();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

}
