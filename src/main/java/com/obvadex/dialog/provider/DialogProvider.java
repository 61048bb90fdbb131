/*
 * Lets other modules drive the red packet and two ad screens through ARouter. Each method forwards
 * at once, either to the single RedPacketManager or to static AdStartActivity methods. pause,
 * resume and update post nothing until redPacket has given the manager an activity.
 */
package com.obvadex.dialog.provider;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obvadex.dialog.AdStartActivity;
import com.obvadex.dialog.manager.RedPacketManager;

/**
 * The dialog service (/dialog/dialogPage): the main screen's red packet, reward videos asked for
 * by other modules, and the double-reward dialog. The bodies are in AdStartActivity.
 */
public class DialogProvider implements IProvider {

    @Override
    public void init(Context context) {
    }

    public void redPacket(Activity activity) {
        // The activity must be a FragmentActivity or the cast throws. The manager drops it again
        // at ON_DESTROY.
        RedPacketManager.getInstance().start((FragmentActivity) activity);
    }

    public void onRedPacketPause() {
        RedPacketManager.getInstance().pause();
    }

    public void onRedPacketResume() {
        RedPacketManager.getInstance().resume();
    }

    public void onRedPacketUpdate() {
        // Restarts the countdown from zero: with a config interval of 30, the packet shows 30000
        // ms after this call.
        RedPacketManager.getInstance().update();
    }

    public void onRequestAdVideo(Activity activity, int adType, int gold, int taskId, String eventName) {
        AdStartActivity.onRequestVideo(activity, adType, gold, taskId, eventName);
    }

    public void getPageFragmentTwo(int type, Activity activity, String money, int couponNum, int taskId,
                                   String multiple, String title) {
        // The arguments are reordered here: type moves from first place to fifth, after taskId.
        AdStartActivity.onStartTwoActivity(activity, money, couponNum, taskId, type, multiple, title);
    }
}
