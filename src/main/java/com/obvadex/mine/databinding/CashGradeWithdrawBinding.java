/*
 * Abstract binding for the withdraw screen. It holds five views fixed at construction, among them
 * a RecyclerView, and one GradeWithdrawBean variable that the concrete subclass turns into the
 * money text.
 */
package com.obvadex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.mine.R;

/**
 * Binding for cash_grade_withdraw.
 */
public abstract class CashGradeWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvWithdrawRecord;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Null until setWithdrawBean runs. getWithdrawBean returns this field directly, so it gives
     * the last bean set even before the rebind has shown it.
     */
    protected com.obvadex.mine.bean.GradeWithdrawBean mWithdrawBean;

    /**
     * Views arrive by position; tvMoney, tvRule and tvWithdrawRecord share a type, so a swapped
     * argument still compiles and binds the wrong view.
     */
    protected CashGradeWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvMoney, TextView tvRule, TextView tvWithdrawRecord, RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvMoney = tvMoney;
        this.tvRule = tvRule;
        this.tvWithdrawRecord = tvWithdrawRecord;
        this.recycleView = recycleView;
    }

    /**
     * The subclass stores the bean, marks its dirty bit and schedules a rebind.
     */
    public abstract void setWithdrawBean(@Nullable com.obvadex.mine.bean.GradeWithdrawBean withdrawBean);

    @Nullable
    public com.obvadex.mine.bean.GradeWithdrawBean getWithdrawBean() {
        return mWithdrawBean;
    }

    @NonNull
    public static CashGradeWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cash_grade_withdraw, root, attachToRoot);
    }
}
