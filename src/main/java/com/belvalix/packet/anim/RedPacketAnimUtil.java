/*
 * Plays three animators together on one view for 300 ms: both scales go 1, 1.2, 1, and alpha goes
 * from 1 to 0.5, where it stays.
 */
package com.belvalix.packet.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The opened packet springs up and fades half out.
 */
public final class RedPacketAnimUtil {
    private RedPacketAnimUtil() {
    }

    public static void startOpenAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f));
        // The end alpha of 0.5 matches what the item binding gives an open packet.
        set.setDuration(300);
        set.start();
    }
}
