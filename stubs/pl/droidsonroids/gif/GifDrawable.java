/*
 * Stand-in for android-gif-drawable (its decoder is native code, which can't run here): shows
 * the resource as a still picture and ends its loops one second after it is made.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class GifDrawable extends DrawableWrapper {
    private static final long LOOP_MILLIS = 1000;
    private int loopCount;

    public GifDrawable(Resources resources, int id) throws IOException {
        super(resources.getDrawable(id, null));
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> listener.onAnimationCompleted(Math.max(0, loopCount - 1)), LOOP_MILLIS);
    }
}
