/*
 * Shows a loading dialog whose rounded background, optional message and looping spinner animation
 * are set up in initView from the public style and message fields. Callers set those fields before
 * the view is built. The two chainable setters change flags inherited from the base dialog class
 * and return the same instance.
 */
package com.obvadex.base.fragmentdialog;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.obvadex.base.R;
import com.obvadex.base.databinding.BaseLoadingDialogBinding;

/**
 * 加载提示弹框
 */

public class LoadingHintDialog extends AbstractFragmentDialog<BaseLoadingDialogBinding> {

    public DialogStyle style = new DialogStyle();
    public String message;

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_loading_dialog;
    }

    @Override
    protected void initView() {
        LinearLayout llBackground = dataBinding.llBackground;
        GradientDrawable backgroundDrawable = new GradientDrawable();
        DialogStyle theme = style;
        theme.context = getContext();
        backgroundDrawable.setCornerRadius(theme.cornerRadius);
        // A backgroundColor of 0, the int default when unset, falls back to opaque dark gray
        // 0xFF333333, so fully transparent black cannot be chosen.
        int backgroundColor = theme.backgroundColor == 0 ? 0xFF333333 : theme.backgroundColor;
        backgroundDrawable.setColor(backgroundColor);
        llBackground.setBackground(backgroundDrawable);
        // A null or empty message keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(message)) {
            dataBinding.tvLoadingMsg.setText(message);
        }
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.base_dialog_loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // Linear interpolation keeps the spinner turning at a constant speed.
        hyperspaceJumpAnimation.setInterpolator(lin);
        dataBinding.loading.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * 设置背景对话框透明样式
     *
     * @return LoadingHintDialog
     */
    public final LoadingHintDialog disableBackgroundDim() {
        this.backgroundDim = false;
        return this;
    }

    /**
     * 启动back键取消操作
     *
     * @return LoadingHintDialog
     */
    public final LoadingHintDialog enableBackPressDismiss() {
        this.dismissOnBackPressed = true;
        return this;
    }

}
