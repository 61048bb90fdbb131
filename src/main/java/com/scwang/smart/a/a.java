package com.scwang.smart.a;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 基本Paint图案
 */

public abstract class a extends Drawable {

    protected Paint a;

    protected a() {
        // Until a(int) changes it, the paint is a filled, anti-aliased, opaque gray.
        a = new Paint();
        a.setStyle(Paint.Style.FILL);
        a.setAntiAlias(true);
        a.setColor(0xffaaaaaa);
    }

    public final void a(int color) {
        a.setColor(color);
    }

    @Override public void setAlpha(int alpha) { a.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter colorFilter) { a.setColorFilter(colorFilter); }
    /**
     * Always reported as translucent because the alpha can be changed.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

}
