/*
 * Feeds the main ViewPager from fragmentList and skips null entries. getItem and getCount each
 * rebuild the filtered list on every call, so positions count only non-null fragments.
 */
package com.obvadex.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages; a page whose route has no fragment is left out.
 */
public class MainPageAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragmentList = new ArrayList<>();

    public MainPageAdapter(FragmentManager fm) {
        // With this mode only the page on screen is resumed; the others stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    private List<Fragment> pages() {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                pages.add(fragment);
            }
        }
        return pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Example: with [A, null, B], position 1 yields B and getCount is 2.
        return pages().get(position);
    }

    @Override
    public int getCount() {
        return pages().size();
    }
}
