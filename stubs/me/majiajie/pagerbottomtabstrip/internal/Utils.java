/* Stand-in for the PagerBottomTabStrip library's drawable helper: newDrawable() gives the tab's own copy of an icon. */
package me.majiajie.pagerbottomtabstrip.internal;

import android.graphics.drawable.Drawable;

public final class Utils {
    private Utils() {
    }

    public static Drawable newDrawable(Drawable drawable) {
        return drawable.mutate();
    }
}
