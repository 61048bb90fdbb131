/*
 * Abstract binding holding a RecyclerView and a BaseTitleBar, each set once from the concrete
 * subclass's arguments.
 */
package com.obvadex.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obvadex.common.views.BaseTitleBar;

/**
 * Binding for cash_withdraw_record_activity: the withdraw records.
 */
public abstract class CashWithdrawRecordActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final BaseTitleBar titleBar;

    /**
     * The two views have different types, so swapping them fails to compile; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected CashWithdrawRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycleView, BaseTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
        this.titleBar = titleBar;
    }
}
