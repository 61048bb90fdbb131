package com.obvadex.dialog.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.obvadex.common.contract.PublicConfigBean;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.dialog.GoldRewardDialog;
import com.obvadex.dialog.RedPacketDialog;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

/**
 * The red packet over the main screen: while the screen is in front it comes up every interval
 * seconds of the ad popup config (PublicHelp), when that config enables it. Opening it plays a
 * reward video, after which its gold is drawn.
 */
public final class RedPacketManager {
    private static final RedPacketManager INSTANCE = new RedPacketManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable show = this::show;
    private FragmentActivity activity;
    private boolean paused;

    public static RedPacketManager getInstance() {
        return INSTANCE;
    }

    /** Starts counting down to the red packet on this screen. */
    public void start(FragmentActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && this.activity == source) {
                this.activity = null;
                handler.removeCallbacks(show);
            }
        });
        paused = false;
        update();
    }

    /** Counts down again to the next red packet. */
    public void update() {
        handler.removeCallbacks(show);
        PublicConfigBean config = PublicHelp.getInstance().getPublicConfigBean();
        if (activity == null || paused || config == null || !config.enable) {
            return;
        }
        handler.postDelayed(show, config.interval * 1000L);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(show);
    }

    public void resume() {
        paused = false;
        update();
    }

    private void show() {
        if (activity != null && !activity.isFinishing()) {
            RedPacketDialog.showRedPacketDialog(activity);
        }
    }

    /** The packet is opened by a reward video. */
    public void onHeartList(ISRedPacketCallBack callBack) {
        callBack.onRequestVideo();
    }

    /** After the video: the packet's gold, shown, then the countdown to the next packet. */
    public void onHeartDraw() {
        HttpClient.post("https://award.api.example/wall/v2/redPacket/draw")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ApiCallback<RedPacketReward>() {
                    @Override
                    public void onSuccess(RedPacketReward reward) {
                        if (reward != null && activity != null) {
                            GoldRewardDialog.showDialog(activity, reward.gold);
                        }
                        update();
                    }

                    @Override
                    public void onError(ApiException e) {
                        update();
                    }
                });
    }

    /** The draw answer. */
    public static final class RedPacketReward {
        public int gold;
    }
}
