package com.scwang.smart.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

/**
 * 旋转花瓣
 */

public final class ProgressDrawable extends PaintDrawable implements ValueAnimator.AnimatorUpdateListener, Animatable {

    protected int mWidth = 0;
    protected int mHeight = 0;
    protected int mProgressDegree = 0;
    protected Path mPath = new Path();
    protected ValueAnimator mValueAnimator;

    public ProgressDrawable() {
        // Counts from 30 to 3600 over 10 seconds, about ten full turns, then starts over.
        mValueAnimator = ValueAnimator.ofInt(360 / 12,360 * 10);
        mValueAnimator.setDuration(1000 * 10);
        // A null interpolator makes the animation linear.
        mValueAnimator.setInterpolator(null);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Snaps to multiples of 30 so the petals jump one step at a time. For example, 47 becomes
        // 30 and 65 becomes 60.
        mProgressDegree = (Integer) valueAnimator.getAnimatedValue() / (360 / 12) * (360 / 12);
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float circleR = Math.max(1, width / 22f);

        // The petal path is rebuilt only when the bounds size changes; mWidth and mHeight cache
        // the last size.
        if (mWidth != width || mHeight != height) {
            mPath.reset();
            mPath.addCircle(width - circleR, height / 2f, circleR, Path.Direction.CW);
            mPath.addRect(width - circleR * 5, height / 2f - circleR, width - circleR, height / 2f + circleR, Path.Direction.CW);
            mPath.addCircle(width - circleR * 5, height / 2f, circleR, Path.Direction.CW);
            mWidth = width;
            mHeight = height;
        }

        canvas.save();
        canvas.rotate(mProgressDegree, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Each petal's alpha rises by 17, starting at 85 for the first.
            mPaint.setAlpha((i + 5) * 17 );
            // Rotating before each draw spaces the 12 petals 30 degrees apart, a full circle.
            canvas.rotate(360 / 12, width / 2f, height / 2f);
            canvas.drawPath(mPath, mPaint);
        }
        canvas.restore();
    }

    @Override
    public final void start() {
        // The listener is added only on a real start and removed in stop, so repeated start calls
        // never register it twice.
        if (!mValueAnimator.isRunning()) {
            mValueAnimator.addUpdateListener(this);
            mValueAnimator.start();
        }
    }

    @Override
    public final void stop() {
        if (mValueAnimator.isRunning()) {
            mValueAnimator.removeAllListeners();
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
        }
    }

    @Override
    public final boolean isRunning() {
        return mValueAnimator.isRunning();
    }
}
