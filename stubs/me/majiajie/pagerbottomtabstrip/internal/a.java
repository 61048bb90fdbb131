/* Stand-in for the PagerBottomTabStrip library (shrunk name of its drawable helper): a() gives the tab's own copy of an icon. */
package me.majiajie.pagerbottomtabstrip.internal;

import android.graphics.drawable.Drawable;

public final class a {
    private a() {
    }

    public static Drawable a(Drawable drawable) {
        return drawable.mutate();
    }
}
