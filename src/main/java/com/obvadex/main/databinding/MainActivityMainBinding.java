/*
 * Declares the binding for the main_activity_main layout, which holds the content ViewPager and
 * the bottom PageNavigationView as fields. inflate hands the layout to DataBindingUtil, which
 * returns the Impl subclass.
 */
package com.obvadex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.main.R;

/**
 * Binding for main_activity_main.
 */
public abstract class MainActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager cvContentView;

    @NonNull
    public final PageNavigationView bottomView;

    /**
     * Both views arrive already looked up, so the fields are fixed at construction and never
     * reassigned.
     */
    protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager cvContentView, PageNavigationView bottomView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvContentView = cvContentView;
        this.bottomView = bottomView;
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_activity_main, root, attachToRoot);
    }
}
