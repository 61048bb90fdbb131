/*
 * Screen that lists the user's withdrawal records. initView styles the title bar with a colour, a
 * white bold title and a back icon, then builds the adapter over beanList and calls loadData once.
 * The observer adds each non-null result to that shared list and refreshes the adapter. Because
 * the adapter holds the same list object, the list is only changed in place.
 */
package com.obvadex.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.mine.R;
import com.obvadex.mine.adapter.GradeWithdrawRecordAdapter;
import com.obvadex.mine.bean.GradeWithdrawRecordBean;
import com.obvadex.mine.databinding.CashWithdrawRecordActivityBinding;
import com.obvadex.mine.viewModel.GradeWithdrawRecordViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends MvvmBaseLiveDataActivity<CashWithdrawRecordActivityBinding, GradeWithdrawRecordViewModel> {

    private GradeWithdrawRecordAdapter mAdapter;
    private List<GradeWithdrawRecordBean> beanList = new ArrayList<>();


    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.cash_grade_withdraw_color).init();
        return R.layout.cash_withdraw_record_activity;
    }

    @Override
    public void initView() {
        mDataBinding.titleBar.setTitle("提现记录");
        mDataBinding.titleBar.getBackGroundView().setBackgroundColor(Color.parseColor("#FDB12E"));
        mDataBinding.titleBar.getTitleView().setTextColor(Color.parseColor("#FFFFFF"));
        mDataBinding.titleBar.getTitleView().getPaint().setFakeBoldText(true);
        mDataBinding.titleBar.setBackImageView(R.drawable.cash_icon_back);
        mAdapter = new GradeWithdrawRecordAdapter(beanList);
        mDataBinding.recycleView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        mViewModel.getWithdrawRecord().observe(this, withdrawRecordBeans -> {
            if (withdrawRecordBeans != null) {
                // Results are appended rather than replacing old rows, so if the LiveData emits
                // again, the earlier records stay and the new ones are added after them.
                beanList.addAll(withdrawRecordBeans);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
