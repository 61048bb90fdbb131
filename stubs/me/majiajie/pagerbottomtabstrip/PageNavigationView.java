/*
 * Stand-in for the PagerBottomTabStrip library (not served; called under its shrunk names): the
 * bottom navigation bar. Its builder b takes the items (a_4), the colour of unselected tabs (b)
 * and a flag (c), and builds the controller.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {
    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public class b {
        public final List<c> a_4 = new ArrayList<>();
        public int b;
        public boolean c;

        public me.majiajie.pagerbottomtabstrip.c a() {
            return new me.majiajie.pagerbottomtabstrip.c(PageNavigationView.this, a_4, b);
        }
    }

    /** One tab: its icon (a), selected icon (b), text (c) and selected colour (d). */
    public static class c {
        public Drawable a;
        public Drawable b;
        public String c;
        public int d;

        public c(byte flags) {
        }
    }
}
