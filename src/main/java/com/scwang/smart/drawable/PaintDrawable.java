package com.scwang.smart.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 基本Paint图案
 */

public abstract class PaintDrawable extends Drawable {

    protected Paint mPaint;

    protected PaintDrawable() {
        // Until setColor(int) changes it, the paint is a filled, anti-aliased, opaque gray.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xffaaaaaa);
    }

    public final void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override public void setAlpha(int alpha) { mPaint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter colorFilter) { mPaint.setColorFilter(colorFilter); }
    /**
     * Always reported as translucent because the alpha can be changed.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

}
