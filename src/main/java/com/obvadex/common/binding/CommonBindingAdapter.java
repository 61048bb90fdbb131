/*
 * Sets a view's click listener through the debounced setter in ViewUtils.
 */
package com.obvadex.common.binding;

import android.view.View;

import com.obvadex.common.view.ViewUtils;

public final class CommonBindingAdapter {
    private CommonBindingAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        ViewUtils.setDebouncedClickListener(view, listener);
    }
}
