/*
 * Unlike the attach-based base screen, this one does not hand itself to the view model; the view
 * model lives in the activity's ViewModelStore and so survives configuration changes.
 */
package com.obvadex.base.activity;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obvadex.base.base.DataBindingConfig;
import com.obvadex.base.utils.GenericTypes;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;

/**
 * The view model comes from the class's second type argument, scoped to this activity; then
 * getLayoutId() is bound as the content view, the variables of geDataBindingVars() are set, and
 * initView() runs.
 */
public abstract class MvvmBaseLiveDataActivity<V extends ViewDataBinding, VM extends BaseLiveDataViewModel>
        extends AppCompatActivity {
    protected V mDataBinding;
    protected VM mViewModel;

    public abstract int getLayoutId();

    public abstract void initView();

    public DataBindingConfig geDataBindingVars() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no concrete ViewModel type argument is found; mViewModel then stays null.
        Class modelClass = GenericTypes.getViewModelClass(this);
        if (modelClass != null) {
            // ViewModelProvider returns the instance already created for this activity if there is
            // one, for example after a rotation.
            mViewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mDataBinding.setLifecycleOwner(this);
        DataBindingConfig vars = geDataBindingVars();
        if (vars != null) {
            SparseArray<Object> params = vars.bindingParams;
            // Each key is a binding variable id; setVariable returns false for ids the layout does
            // not declare, so such entries have no effect.
            for (int i = 0; i < params.size(); i++) {
                mDataBinding.setVariable(params.keyAt(i), params.valueAt(i));
            }
        }
        // Runs last, so subclasses see the binding and every configured variable already set.
        initView();
    }
}
