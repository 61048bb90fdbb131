/*
 * Shows the red-packet dialog with the same flow as RedPacketDialog, but built on the shield
 * layout. Tapping the packet passes a lambda to RedPacketManager.onHeartList. When that lambda
 * runs, it requests a video through AdStartActivity with fixed arguments and closes the dialog.
 * The close icon dismisses the dialog and then calls RedPacketManager.update, and a banner is
 * loaded into the bottom container.
 */
package com.obvadex.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dialog.databinding.CommonRedShieldLayoutBinding;
import com.obvadex.dialog.manager.RedPacketManager;

/**
 * 红包弹窗
 */
public class RedPacketShieldDialog extends AbstractFragmentDialog<CommonRedShieldLayoutBinding> {
    private FragmentActivity activity;

    /**
     * 显示红包弹窗
     */
    public static void showRedPacketDialog(FragmentActivity activity) {
        // activity must be non-null, because getSupportFragmentManager is called on it without a
        // check.
        RedPacketShieldDialog redPacketDialog = new RedPacketShieldDialog()
                .setActivity(activity);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        supportFragmentManager.beginTransaction().add(redPacketDialog, "redPacketShield").commitAllowingStateLoss();
    }

    public RedPacketShieldDialog setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public RedPacketShieldDialog() {
        // Passes false for both base-class flags.
        super(false, false);
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_red_shield_layout;
    }


    @Override
    public void initView() {
        dataBinding.iconRedBg.setOnClickListener((v) -> {
            RedPacketManager.getInstance().onHeartList(() -> {
                // The arguments are fixed: 15, 0, 0 and an empty event name; the stored activity
                // is the one set by showRedPacketDialog.
                AdStartActivity.onRequestVideo(activity, 15, 0, 0,"");
                disMissDialog();
            });
        });

        dataBinding.iconCloseImage.setOnClickListener((v) -> {
            // Dismisses first, then calls update on the manager.
            disMissDialog();
            RedPacketManager.getInstance().update();
        });
        AdStartActivity.onRequestBanner(activity, dataBinding.bottomRedLayout);
    }
}
