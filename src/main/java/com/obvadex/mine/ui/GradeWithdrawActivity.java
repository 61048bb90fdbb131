/*
 * Screen that lists grade-based withdrawal tasks and lets the user withdraw from a task whose
 * status is 3. initView wires the back, rule and record buttons, builds the adapter over the
 * shared taskBeans list and calls loadData. The observer in loadData refills that list in place
 * and re-binds the header bean. A tap goes through adapterClick to withdraw, which shows a loading
 * dialog, sets withdrawRequesting and observes the view model's result code. Code 0 reloads the
 * data and shows a success dialog; the other handled codes show a notice or open the WeChat
 * binding route. The flag blocks repeat requests until a result arrives, the data reloads, or five
 * seconds pass.
 */
package com.obvadex.mine.ui;

import android.graphics.Color;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.base.fragmentdialog.LoadingHintDialog;
import com.obvadex.mine.R;
import com.obvadex.mine.adapter.GradeWithdrawAdapter;
import com.obvadex.mine.bean.GradeWithdrawBean;
import com.obvadex.mine.databinding.CashGradeWithdrawBinding;
import com.obvadex.mine.view.WithdrawNotifyDialog;
import com.obvadex.mine.view.WithdrawSuccessNotifyDialog;
import com.obvadex.mine.viewModel.GradeWithdrawViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GradeWithdrawActivity extends MvvmBaseLiveDataActivity<CashGradeWithdrawBinding, GradeWithdrawViewModel> {

    private GradeWithdrawAdapter mAdapter;
    private List<GradeWithdrawBean.TaskBean> taskBeans = new ArrayList<>();
    private LoadingHintDialog loadingHintDialog;
    /**
     * 正在请求提现
     */
    private volatile boolean withdrawRequesting = false;

    @Override
    public int getLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.cash_grade_withdraw_color).init();
        return R.layout.cash_grade_withdraw;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.tvRule.setOnClickListener(v -> RuleActivity.start(this));
        mDataBinding.tvWithdrawRecord.setOnClickListener(v -> WithdrawRecordActivity.start(this));
        mAdapter = new GradeWithdrawAdapter(taskBeans);
        mDataBinding.recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes taskBeans because the adapter was built over that same list, so the
            // list is only ever changed in place.
            adapterClick(taskBeans.get(position));
        });
        loadData();
    }

    private void adapterClick(GradeWithdrawBean.TaskBean task) {
        if (task == null) {
            return;
        }
        // Only status 3 starts a withdrawal; taps on rows with any other status are ignored.
        if (task.status == 3) {
            withdraw(task);
        }
    }

    private void withdraw(GradeWithdrawBean.TaskBean task) {
        // Taps that arrive while a request is in flight are dropped, so one task is not withdrawn
        // twice.
        if (withdrawRequesting) {
            return;
        }
        LoadingHintDialog dialog = new LoadingHintDialog();
        dialog.style.backgroundColor = Color.parseColor("#C6000000");
        loadingHintDialog = dialog.disableBackgroundDim();
        loadingHintDialog.message = "提现中...";
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().add(loadingHintDialog, "loading").commitAllowingStateLoss();
        withdrawRequesting = true;
        // The observer dismisses the dialog and clears the flag for every code, including codes
        // the switch does not handle.
        mViewModel.withdraw(task.id, task.money).observe(this, code -> {
            loadingHintDialog.disMissDialog();
            withdrawRequesting = false;
            switch (code) {
                case 0:
                    loadData();
                    WithdrawSuccessNotifyDialog.show(this, task.money);
                    break;
                case 201:
                    showWithdrawNotifyDialog(201, "提现券不足");
                    break;
                case 202:
                    showWithdrawNotifyDialog(202, "关卡不足");
                    break;
                case 101:
                    // Code 101 routes to the login service's WeChat binding instead of showing a
                    // notice.
                    ARouteHelper.routeAccessServiceForResult("/service/login", "weChatBind", null);
                    break;
                case 102:
                    //提现审核中
                    showWithdrawNotifyDialog(102, "提现审核中，预计\n1-3个工作日到账");
                    break;
                case 104:
                    //余额不足
                    showWithdrawNotifyDialog(104, "当前金币不足，请参与更多活动\n赚取金币");
                    break;
                // Codes 112, 113 and 106 share one daily-limit message, but each passes its own
                // code to the dialog.
                case 112:
                case 113:
                case 106:
                    //提现次数不足
                    showWithdrawNotifyDialog(code, "日提现次数已用完，\n请明日再来");
                    break;
            }
        });
        // Fallback that clears the flag after 5000 ms, so a result that never arrives cannot lock
        // withdrawals; the loading dialog is not dismissed here.
        mDataBinding.tvWithdrawRecord.postDelayed(() -> withdrawRequesting = false, 5000);
    }

    private void showWithdrawNotifyDialog(int code, String msg) {
        WithdrawNotifyDialog.show(this, code, msg);
    }

    private void loadData() {
        mViewModel.getGradeWithdraw().observe(this, bean -> {
            // Fresh data also ends any pending withdrawal lock.
            withdrawRequesting = false;
            mDataBinding.setWithdrawBean(bean);
            // The header is bound even when bean is null, but the list keeps its old rows unless a
            // task list is present.
            if (bean != null && bean.task != null) {
                taskBeans.clear();
                taskBeans.addAll(bean.task);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

}
