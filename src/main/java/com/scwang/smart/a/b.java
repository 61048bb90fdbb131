package com.scwang.smart.a;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

/**
 * 旋转花瓣
 */

public final class b extends a implements ValueAnimator.AnimatorUpdateListener, Animatable {

    protected int b = 0;
    protected int c = 0;
    protected int d = 0;
    protected Path f = new Path();
    protected ValueAnimator e;

    public b() {
        // Counts from 30 to 3600 over 10 seconds, about ten full turns, then starts over.
        e = ValueAnimator.ofInt(360 / 12,360 * 10);
        e.setDuration(1000 * 10);
        // A null interpolator makes the animation linear.
        e.setInterpolator(null);
        e.setRepeatCount(ValueAnimator.INFINITE);
        e.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Snaps to multiples of 30 so the petals jump one step at a time. For example, 47 becomes
        // 30 and 65 becomes 60.
        d = (Integer) valueAnimator.getAnimatedValue() / (360 / 12) * (360 / 12);
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float circleR = Math.max(1, width / 22f);

        // The petal path is rebuilt only when the bounds size changes; b and c cache the last
        // size.
        if (b != width || c != height) {
            f.reset();
            f.addCircle(width - circleR, height / 2f, circleR, Path.Direction.CW);
            f.addRect(width - circleR * 5, height / 2f - circleR, width - circleR, height / 2f + circleR, Path.Direction.CW);
            f.addCircle(width - circleR * 5, height / 2f, circleR, Path.Direction.CW);
            b = width;
            c = height;
        }

        canvas.save();
        canvas.rotate(d, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Each petal's alpha rises by 17, starting at 85 for the first.
            a.setAlpha((i + 5) * 17 );
            // Rotating before each draw spaces the 12 petals 30 degrees apart, a full circle.
            canvas.rotate(360 / 12, width / 2f, height / 2f);
            canvas.drawPath(f, a);
        }
        canvas.restore();
    }

    @Override
    public final void start() {
        // The listener is added only on a real start and removed in stop, so repeated start calls
        // never register it twice.
        if (!e.isRunning()) {
            e.addUpdateListener(this);
            e.start();
        }
    }

    @Override
    public final void stop() {
        if (e.isRunning()) {
            e.removeAllListeners();
            e.removeAllUpdateListeners();
            e.cancel();
        }
    }

    @Override
    public final boolean isRunning() {
        return e.isRunning();
    }
}
