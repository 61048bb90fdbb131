/*
 * Stand-in for BaseRecyclerViewAdapterHelper's item animation (not served), under its shrunk name:
 * a(view) gives the animators that bring a row in.
 */
package com.chad.library.adapter.base.a;

import android.animation.Animator;
import android.view.View;

public interface b {
    Animator[] a(View view);
}
