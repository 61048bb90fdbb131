/*
 * Shows a brief gold-reward dialog with the amount, which closes itself 1.5 seconds after its view
 * is set up.
 */
package com.obvadex.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dialog.databinding.CommonDialogRewardGoldBinding;

/**
 * 奖励金币dialog
 */
public class GoldRewardDialog extends AbstractFragmentDialog<CommonDialogRewardGoldBinding> {

    public static void showDialog(FragmentActivity activity, int goldNum) {
        // A null or finishing activity returns without showing anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        GoldRewardDialog goldRewardDialog = new GoldRewardDialog()
                .setGoldNum(goldNum);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(goldRewardDialog, "goldRewardDialog").commitAllowingStateLoss();
    }

    private int goldNum;


    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_reward_gold;
    }

    public GoldRewardDialog() {
        // Passes both base-class flags as true, then sets the inherited backgroundDim field to
        // false.
        super(true, true);
        backgroundDim = false;
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public void initView() {
        // The dismissal is posted on tvReward, so it runs on the UI thread 1500 ms after initView,
        // with no user action needed.
        dataBinding.tvReward.postDelayed(() -> disMissDialog(), 1500);
        // Example: goldNum 50 shows "50金币".
        dataBinding.tvReward.setText(goldNum + "金币");
    }


    public GoldRewardDialog setGoldNum(int goldNum) {
        this.goldNum = goldNum;
        return this;
    }
}
