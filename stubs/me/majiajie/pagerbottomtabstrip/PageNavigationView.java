/*
 * Stand-in for the PagerBottomTabStrip library (not served): the bottom navigation bar. Its
 * MaterialBuilder takes the items, the colour of unselected tabs and whether layout changes are
 * animated, and builds the controller.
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

    public class MaterialBuilder {
        public final List<ItemData> items = new ArrayList<>();
        public int defaultColor;
        public boolean animateLayoutChanges;

        public NavigationController build() {
            return new NavigationController(PageNavigationView.this, items, defaultColor);
        }
    }

    /** One tab: its icon, selected icon, title and selected colour. */
    public static class ItemData {
        public Drawable drawable;
        public Drawable checkedDrawable;
        public String title;
        public int checkedColor;
    }
}
