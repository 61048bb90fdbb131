/*
 * A lucky-treasure dialog where taps fill a progress bar that keeps draining. Each tap adds 12,
 * and a main-thread handler takes away 3 every 200 ms, down to a floor of 0. Reaching 100 calls
 * the listener and dismisses the dialog. The handler loop starts in initView and is stopped in
 * onDestroy.
 */
package com.obvadex.dou.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dou.R;
import com.obvadex.dou.databinding.DouDialogLuckyTreasureBinding;

/**
 * DESC: 幸运宝箱弹框
 */
public class LuckTreasureDialog extends AbstractFragmentDialog<DouDialogLuckyTreasureBinding> {
    private final int tickMessage = 1;
    private final int tickDelay = 200;
    /**
     * Shared by the tap handler and the drain loop. Both run on the main thread, so they never
     * race.
     */
    private int progress = 0;
    private SureListener treasureListener;

    public static void show(FragmentActivity activity, SureListener treasureListener) {
        if (activity.isFinishing()) {
            return;
        }
        LuckTreasureDialog dialog = new LuckTreasureDialog();
        dialog.treasureListener = treasureListener;
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "luckyTreasure").commitAllowingStateLoss();
    }

    private Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The drain is 3 every 200 ms, which is 15 per second. Taps must come faster than 1.25
            // per second to gain, and nine taps with no drain between them give 108, clamped to
            // 100.
            progress = progress - 3;
            if (progress <= 0) {
                progress = 0;
            }

            refreshProgress();
            // Re-posts itself every time, so the loop runs until onDestroy removes the pending
            // message. It refreshes even when progress is already 0.
            tickHandler.sendEmptyMessageDelayed(tickMessage, tickDelay);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.dou_dialog_lucky_treasure;
    }

    @Override
    public void initView() {
        tickHandler.sendEmptyMessageDelayed(tickMessage, tickDelay);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);
    }

    private void onDoubleGetClick(View view) {
        progress += 12;
        if (progress >= 100) {
            progress = 100;
            // Without a listener the bar stays at 100 and the dialog stays open. Later taps keep
            // it at 100 until the drain lowers it.
            if (treasureListener != null) {
                treasureListener.onSure();
                disMissDialog();
            }
        }
        refreshProgress();
    }

    private void refreshProgress() {
        dataBinding.progressBar.setProgress(progress);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(tickHandler != null){
            // Removing the pending tick stops the self-rescheduling loop. Otherwise it would keep
            // touching the binding after the dialog is gone.
            if(tickHandler.hasMessages(tickMessage)){
                tickHandler.removeMessages(tickMessage);
            }
            tickHandler = null;
        }
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

}
