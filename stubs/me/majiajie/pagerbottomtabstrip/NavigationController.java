/*
 * Stand-in for the PagerBottomTabStrip library's navigation controller: layoutTabs() lays out the
 * tabs, setupWithViewPager keeps the tabs and the pager's page in step, and a listener added by
 * addSimpleTabItemSelectedListener is told of each selection.
 */
package me.majiajie.pagerbottomtabstrip;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are plain TextViews that exist only after layoutTabs(); until then getSelected() returns -1
 * and pager changes colour nothing.
 */
public class NavigationController {
    private final PageNavigationView view;
    private final List<PageNavigationView.ItemData> items;
    private final List<SimpleTabItemSelectedListener> listeners = new ArrayList<>();
    private final int defaultColor;
    private int selected = -1;

    NavigationController(PageNavigationView view, List<PageNavigationView.ItemData> items, int defaultColor) {
        this.view = view;
        this.items = items;
        this.defaultColor = defaultColor;
    }

    /** Lays out one tab per item, the first selected. */
    public void layoutTabs() {
        view.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            PageNavigationView.ItemData item = items.get(i);
            TextView tab = new TextView(view.getContext());
            tab.setText(item.title);
            tab.setGravity(android.view.Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> select(index));
            view.addView(tab, new android.widget.LinearLayout.LayoutParams(0, -1, 1f));
        }
        select(0);
    }

    public void setupWithViewPager(final ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        listeners.add((index, old) -> {
            if (pager.getCurrentItem() != index) {
                pager.setCurrentItem(index);
            }
        });
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelected() {
        return selected;
    }

    private void select(int index) {
        // Reselecting the current tab returns early here, so no listener is told of a repeat.
        if (index == selected || index < 0 || index >= items.size()) {
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < view.getChildCount(); i++) {
            PageNavigationView.ItemData item = items.get(i);
            TextView tab = (TextView) view.getChildAt(i);
            boolean on = i == index;
            tab.setTextColor(on ? item.checkedColor : defaultColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, on ? item.checkedDrawable : item.drawable, null, null);
        }
        for (SimpleTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelected(index, old);
        }
    }
}
