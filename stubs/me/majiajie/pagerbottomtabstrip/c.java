/*
 * Stand-in for the PagerBottomTabStrip library (shrunk name of its navigation controller):
 * a() lays out the tabs, a(ViewPager) keeps the tabs and the pager's page in step,
 * a(listener) is told of each selection.
 */
package me.majiajie.pagerbottomtabstrip;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final PageNavigationView view;
    private final List<PageNavigationView.c> items;
    private final List<SimpleTabItemSelectedListener> listeners = new ArrayList<>();
    private final int defaultColor;
    private int selected = -1;

    c(PageNavigationView view, List<PageNavigationView.c> items, int defaultColor) {
        this.view = view;
        this.items = items;
        this.defaultColor = defaultColor;
    }

    /** Lays out one tab per item, the first selected. */
    public void a() {
        view.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            PageNavigationView.c item = items.get(i);
            TextView tab = new TextView(view.getContext());
            tab.setText(item.c);
            tab.setGravity(android.view.Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> select(index));
            view.addView(tab, new android.widget.LinearLayout.LayoutParams(0, -1, 1f));
        }
        select(0);
    }

    public void a(final ViewPager pager) {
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

    public void a(SimpleTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelected() {
        return selected;
    }

    private void select(int index) {
        if (index == selected || index < 0 || index >= items.size()) {
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < view.getChildCount(); i++) {
            PageNavigationView.c item = items.get(i);
            TextView tab = (TextView) view.getChildAt(i);
            boolean on = i == index;
            tab.setTextColor(on ? item.d : defaultColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, on ? item.b : item.a, null, null);
        }
        for (SimpleTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelected(index, old);
        }
    }
}
