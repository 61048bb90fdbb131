/*
 * Fragment base that inflates a data-binding layout once, attaches a view model, and merges
 * visible hints, hidden changes and resume/pause into one visible/invisible state.
 * dispatchUserVisibleHint is the only place userVisible changes. It drops repeated transitions,
 * refuses to turn visible under an invisible MvvmLazyFragment parent, and passes each transition
 * on to qualifying children. onFragmentFirstVisible runs once, and onFragmentResume or
 * onFragmentPause runs on each transition. The view model is attached in onViewCreated and
 * detached in onDestroy.
 */
package com.obvadex.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.obvadex.base.activity.FailureView;
import com.obvadex.base.viewmodel.UiAttachable;

import java.util.List;

/**
 * 只有当Fragment的View显示时，才开始加载
 */
@Deprecated
public abstract class
MvvmLazyFragment<V extends ViewDataBinding, VM extends UiAttachable>
        extends Fragment implements FailureView {
    /**
     * Simple name of the runtime subclass, used as the tag for every log line.
     */
    protected String tag = getClass().getSimpleName();
    /**
     * Survives onDestroyView, so a re-created view reuses the same root and binding instead of
     * inflating again.
     */
    protected View rootView = null;
    /**
     * Until this is true, setUserVisibleHint only records the hint. onViewCreated then dispatches
     * it.
     */
    protected boolean viewCreated = false;
    //Fragment的View是否显示
    protected boolean userVisible = false;
    // 是否第一次加载
    protected boolean firstVisible = true;

    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, " : onCreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(tag, " : onAttach");
    }


    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            rootView = binding.getRoot();
        }
        viewCreated = true;
        Log.d(tag, " : onCreateView");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(tag, " : onViewCreated");
        // Runs on every onViewCreated, so a re-created view gets a fresh view model and a new
        // attachUi call.
        viewModel = createViewModel();
        if (viewModel != null) {
            viewModel.attachUi(this);
        }
        // Delivers a visible hint that arrived before the view existed.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    protected abstract VM createViewModel();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(tag, "setUserVisibleHint: " + isVisibleToUser);
        if (viewCreated) {
            // Only real changes dispatch. For example, a repeated true while already visible does
            // nothing.
            if (isVisibleToUser && !userVisible) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && userVisible) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(tag, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        // On showing, visible is dispatched whatever getUserVisibleHint returns.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 分发可见状态变化，并同步给可见的子Fragment
     */
    private void dispatchUserVisibleHint(boolean userVisible) {
        Log.d(tag, "dispatchUserVisibleHint: " + userVisible);
        // A child under an invisible parent stays invisible. When the parent turns visible,
        // dispatchChildVisibleState re-sends true to the child.
        if (userVisible && isParentHidden()) {
            return;
        }
        // Prevents double callbacks. For example, onViewCreated and setUserVisibleHint(true) both
        // reporting visible give a single onFragmentResume.
        if (this.userVisible == userVisible) {
            return;
        }
        this.userVisible = userVisible;
        if (userVisible) {
            if (firstVisible) {
                // Cleared before the callback, so onFragmentFirstVisible runs at most once per
                // instance, even across view re-creation.
                firstVisible = false;
                onFragmentFirstVisible();
            }
            // On showing, the order is first-visible, then resume, then children. On hiding, this
            // fragment pauses before its children.
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            onFragmentPause();
            dispatchChildVisibleState(false);
        }
    }

    private void dispatchChildVisibleState(boolean visible) {
        Log.d(tag, "dispatchChildVisibleState " + visible);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment childFragment : fragments) {
                if (childFragment instanceof MvvmLazyFragment) {
                    // Only children that are not hidden and have a visible hint are notified.
                    // Other children follow their own lifecycle.
                    if (!childFragment.isHidden() && childFragment.getUserVisibleHint()) {
                        ((MvvmLazyFragment) childFragment).dispatchUserVisibleHint(visible);
                    }
                }
            }
        }
    }

    /**
     * 第一次显示
     */
    protected void onFragmentFirstVisible() {
        Log.d(tag, "onFragmentFirstVisible  \u7b2c\u4e00\u6b21\u53ef\u89c1");
    }

    /**
     * 用户可见
     */
    @CallSuper
    protected void onFragmentResume() {
        Log.d(tag, "onFragmentResume \u771f\u6b63\u7684Resume \u5f00\u59cb\u76f8\u5173\u64cd\u4f5c\u8017\u65f6");
    }

    /**
     * 用户不可见
     */
    private void onFragmentPause() {
        Log.d(tag, "onFragmentPause  \u771f\u6b63\u7684Pause \u7ed3\u675f\u76f8\u5173\u64cd\u4f5c\u8017\u65f6");
    }

    /**
     * @return 父Fragment是否不可见
     */
    private boolean isParentHidden() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MvvmLazyFragment) {
            // A parent that is not a MvvmLazyFragment, or no parent at all, never blocks
            // visibility.
            return !((MvvmLazyFragment) fragment).userVisible;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Before the first visible dispatch, onResume does nothing. The first visibility comes
        // from onViewCreated or a hint.
        if (!firstVisible) {
            if (!isHidden() && !userVisible && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A fragment already made invisible through onHiddenChanged has userVisible false, so it
        // is not paused again.
        if (userVisible && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that hints arriving while there is no view are only recorded.
        viewCreated = false;
        Log.d(tag, "onDestroyView");
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only if still attached, so the view model is never detached twice here.
        if (viewModel != null && viewModel.isUiAttach()) {
            viewModel.detachUi();
        }
        Log.d(tag, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(tag, "onDetach");
    }

    /**
     * Ignores failureMsg.
     */
    @Override
    public void showFailure(String failureMsg) {

    }
}
