/*
 * Shows a brief coin-reward dialog. The static show method creates it, stores the amount and adds
 * it through the activity's fragment manager. initView then writes the amount and schedules the
 * dialog to close itself one second later.
 */
package com.obvadex.integral.widget;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.integral.R;
import com.obvadex.integral.databinding.IntegralDialogRewardGoldBinding;

public class IntegralGoldRewardDialog extends AbstractFragmentDialog<IntegralDialogRewardGoldBinding> {
    private int reward;


    /**
     * Does nothing for a null or finishing activity. commitAllowingStateLoss lets the add go
     * through even after the activity has saved its state.
     */
    public static void show(FragmentActivity activity, int coin) {
        if (activity != null && !activity.isFinishing()) {
            IntegralGoldRewardDialog dialog = new IntegralGoldRewardDialog();
            dialog.reward = coin;
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction().add(dialog, "goldRewardDialog").commitAllowingStateLoss();
        }
    }

    public IntegralGoldRewardDialog() {
        super(false, false);
        backgroundDim = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.integral_dialog_reward_gold;
    }

    @Override
    public void initView() {
        // Posted on the reward text view, so the close runs on the UI thread about 1000 ms after
        // setup.
        dataBinding.tvReward.postDelayed(() -> {
            dismissSelf();
        }, 1000L);
        // The amount is concatenated into the format string and %s takes the suffix, so a reward
        // of 50 reads "50金币".
        dataBinding.tvReward.setText(String.format(reward+"%s", "金币"));
    }


    private void dismissSelf() {
        disMissDialog();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }
}
