/*
 * Shows the cash red-packet dialog, keeping the given activity so it can be handed to
 * AdStartActivity for the reward video and the bottom banner. Tapping the packet passes a callback
 * to RedPacketManager.onHeartList. When that callback's onRequestVideo runs, a video is requested
 * with fixed arguments and the dialog closes. The close icon dismisses the dialog first and then
 * calls RedPacketManager.update.
 */
package com.obvadex.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dialog.databinding.CommonRedDialogLayoutBinding;
import com.obvadex.dialog.manager.ISRedPacketCallBack;
import com.obvadex.dialog.manager.RedPacketManager;

/**
 * 描述 现金红包
 */
public class RedPacketDialog extends AbstractFragmentDialog<CommonRedDialogLayoutBinding> {

    /**
     * 显示现金红包
     */
    public static void showRedPacketDialog(FragmentActivity  activity) {
        // activity must be non-null, because getSupportFragmentManager is called on it without a
        // check.
        RedPacketDialog redPacketDialog = new RedPacketDialog()
                .setActivity(activity);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        supportFragmentManager.beginTransaction().add(redPacketDialog, "redPacket").commitAllowingStateLoss();
    }

    FragmentActivity activity;

    public RedPacketDialog setActivity( FragmentActivity  activity) {
        this.activity = activity;
        return this;
    }

    public RedPacketDialog() {
        // Passes false for both base-class flags.
        super(false, false);
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_red_dialog_layout;
    }



    @Override
    public void initView() {
        dataBinding.iconRedBg.setOnClickListener((v)->{
            RedPacketManager.getInstance().onHeartList(new ISRedPacketCallBack() {
                @Override
                public void onRequestVideo() {
                    // The arguments are fixed: 15, 0, 0 and an empty event name, independent of
                    // any state of this dialog.
                    AdStartActivity.onRequestVideo(activity,15,0,0, "");
                    disMissDialog();
                }
            });
        });
        dataBinding.iconCloseImage.setOnClickListener((v)->{
            disMissDialog();
            RedPacketManager.getInstance().update();
        });
        // The banner request is made during initView, so it is placed into bottomRedLayout as soon
        // as the dialog's view is set up.
        AdStartActivity.onRequestBanner(activity,dataBinding.bottomRedLayout);
    }

    @Override
    public void onBackPressDismissBefore() {

    }

    @Override
    public void disMissDialog() {
        super.disMissDialog();
    }
}
