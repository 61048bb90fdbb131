/*
 * A tap-to-fill treasure game. A main-looper handler lowers progress by 3 every 200 ms and
 * re-posts itself, while each tap on flDoubleGet adds 12, and the bar shows the value. Reaching
 * 100 calls the sure listener and dismisses, and onDestroy stops the loop.
 */
package com.obvadex.game.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogLuckyTreasureBinding;

/**
 * 宝箱抽奖
 */
public class LuckTreasureDialog extends AbstractFragmentDialog<GameDialogLuckyTreasureBinding> {

    private int progress = 0;
    /**
     * Used as the what code of the decay message, not as a level.
     */
    private final int initialLevel = 1;
    private final int intervalMillis = 200;

    private SureListener sureListener;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Decay is 15 per second, so taps must come faster than 1.25 per second to gain
            // ground; the value never drops below 0.
            progress -= 3;
            if (progress <= 0) {
                progress = 0;
            }
            refreshProgress();
            handler.sendEmptyMessageDelayed(initialLevel, intervalMillis);
        }
    };

    /**
     * 展示宝箱抽奖弹窗
     */
    public static void show(FragmentActivity activity, SureListener sureListener) {
        if (activity.isFinishing()) {
            return;
        }
        LuckTreasureDialog dialog = new LuckTreasureDialog();
        dialog.sureListener = sureListener;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "luckyTreasure")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_dialog_lucky_treasure;
    }

    @Override
    public void initView() {
        handler.sendEmptyMessageDelayed(initialLevel, intervalMillis);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);
    }

    private void onDoubleGetClick(View view) {
        // Example: from 92, one tap gives 104, which is clamped to 100. Without a sure listener
        // the dialog stays open and decay pulls the bar back down.
        progress += 12;
        if (progress >= 100) {
            progress = 100;
            if (null != sureListener) {
                sureListener.onSure();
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
        if (null != handler) {
            // Removing the pending decay message and dropping the handler stops the self-posting
            // loop from running after the view is gone.
            if (handler.hasMessages(initialLevel)) {
                handler.removeMessages(initialLevel);
            }
            handler = null;
        }
    }
}
