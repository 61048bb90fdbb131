/*
 * Sets up a data-bound screen in onCreate in a fixed order: fetch and attach the view model,
 * inflate and bind the layout, hand the view model to the binding if a variable id is given, then
 * flush bindings. onDestroy detaches the view model if it still holds this screen.
 */
package com.obvadex.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.base.viewmodel.UiAttachable;

/**
 * Binds getLayoutId() as the content view and attaches the view model from getViewModel() to this
 * screen; getBindingVariable() above 0 sets the view model into that binding variable.
 */
public abstract class MvvmBaseActivity<V extends ViewDataBinding, VM extends UiAttachable>
        extends AppCompatActivity implements FailureView {
    protected V viewDataBinding;
    protected VM viewModel;

    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    protected abstract VM getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is attached before the layout exists, so code reached from attachUi still
        // sees viewDataBinding as null.
        viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.attachUi(this);
        }
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        viewDataBinding.setLifecycleOwner(this);
        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
        }
        // Flushes bindings at once so the first frame shows bound values instead of waiting for
        // the next scheduled pass.
        viewDataBinding.executePendingBindings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null && viewModel.isUiAttach()) {
            viewModel.detachUi();
        }
    }

    @Override
    public void showFailure(String failureMsg) {
    }
}
