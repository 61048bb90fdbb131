/* Stand-in for the PagerBottomTabStrip library (not served): told when a tab is selected. */
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
