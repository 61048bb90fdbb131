/*
 * Stand-in for BaseRecyclerViewAdapterHelper's item animation (not served): animators(view) gives
 * the animators that bring a row in.
 */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] animators(View view);
}
