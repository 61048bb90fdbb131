/*
 * Fragment base that inflates a data-binding layout once and gets its view model from
 * ViewModelProvider, using the class GenericTypes finds for this instance. It copies the variables
 * from getVariableHolder into the binding and calls onLazyLoad once. onResume and onHiddenChanged
 * share firstResume, so the load happens on whichever comes first: the first resume while shown,
 * or the first un-hide while resumed.
 */
package com.obvadex.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.obvadex.base.base.DataBindingConfig;
import com.obvadex.base.utils.GenericTypes;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 第一次可见时（首次onResume且未隐藏）回调onLazyLoad进行懒加载
 */
public abstract class
MvvmLazyLiveDataFragment<V extends ViewDataBinding, VM extends BaseLiveDataViewModel>
        extends Fragment {
    protected String tag = getClass().getSimpleName();
    protected View rootView = null;
    // 是否第一次加载
    protected boolean firstResume = true;
    public V binding;
    public VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root survives onDestroyView, so a re-created view keeps the same binding, and
        // onViewCreated applies the variables to it again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Class modelClass = GenericTypes.getViewModelClass(this);
        if (modelClass != null) {
            // ViewModelProvider(this) scopes the model to the fragment, so view re-creation gets
            // the same instance back. A null class leaves viewModel unset.
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
        DataBindingConfig variableHolder = getVariableHolder();
        if (variableHolder != null) {
            SparseArray<Object> valueArray = variableHolder.bindingParams;
            for (int i = 0, size = valueArray.size(); i < size; i++) {
                // keyAt(i) is passed as the binding variable id, and valueAt(i) as its value, in
                // index order.
                binding.setVariable(valueArray.keyAt(i), valueArray.valueAt(i));
            }
        }
    }

    /**
     * Does nothing by default. Subclasses override it to start their first load.
     */
    protected void onLazyLoad() {
    }

    /**
     * Returning null sets no binding variables.
     */
    public DataBindingConfig getVariableHolder() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // firstResume is cleared only after onLazyLoad runs while not hidden. A fragment first
        // resumed hidden therefore loads when it is shown, or on a later resume while it is shown.
        if (firstResume && !isHidden()) {
            onLazyLoad();
            firstResume = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isResumed check leaves an un-hide that comes before resume to onResume. For example,
        // showing a not-yet-resumed fragment does not load here; its first resume does.
        if (firstResume && !hidden && isResumed()) {
            onLazyLoad();
            firstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

}
