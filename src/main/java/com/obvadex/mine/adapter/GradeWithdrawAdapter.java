/*
 * Binds each withdrawal tier of a GradeWithdrawBean to a list row. The row shows the amount, an
 * already/target count with a matching progress bar, a caption built from the tier's step, and a
 * button whose text and background follow the tier's status code. BaseQuickAdapter inflates the
 * given layout and calls convert once for each bound row.
 */
package com.obvadex.mine.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.mine.R;
import com.obvadex.mine.bean.GradeWithdrawBean;

import java.util.List;

public class GradeWithdrawAdapter extends BaseQuickAdapter {
    public GradeWithdrawAdapter(List<GradeWithdrawBean.TaskBean> list) {
        super(R.layout.cash_item_grade_withdraw, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The adapter is raw-typed, so the item arrives as Object and must be a TaskBean; a null
        // item leaves the row unchanged.
        GradeWithdrawBean.TaskBean taskBean = (GradeWithdrawBean.TaskBean) obj;
        if (taskBean != null) {
            baseViewHolder.setText(R.id.tv_money, String.format("%s元", taskBean.money));
            baseViewHolder.setText(R.id.tv_coupon_num, taskBean.already + "/" + taskBean.target);
            baseViewHolder.setText(R.id.tv_desc, String.format("%d关红包自动解锁", Integer.valueOf(taskBean.step)));
            ProgressBar progressBar = baseViewHolder.getView(R.id.pro_btn);
            // Max is set before progress so the value is measured against the tier's range; target
            // 10 and already 3 give a bar at 3 of 10 beside "3/10".
            progressBar.setMax(taskBean.target);
            progressBar.setProgress(taskBean.already);
            TextView textView = baseViewHolder.getView(R.id.tv_get);
            // Hidden on every bind so that only status 1 rows show the overlay, even when a row
            // view is reused.
            baseViewHolder.setVisible(R.id.view_shape, false);
            int status = taskBean.status;
            if (status != 1) {
                if (status == 2) {
                    textView.setText("进行中");
                    textView.setBackgroundResource(R.drawable.cash_icon_btn_red);
                } else if (status == 3) {
                    textView.setText("提现");
                    textView.setBackgroundResource(R.drawable.cash_icon_btn_green);
                } else if (status == 4) {
                    textView.setText("已提现");
                    textView.setBackgroundResource(R.drawable.cash_icon_btn_gray);
                }
            } else {
                textView.setText("未解锁");
                textView.setBackgroundResource(R.drawable.cash_icon_btn_gray);
                baseViewHolder.setVisible(R.id.view_shape, true);
                // Locked tiers replace the count written above and hide the target, so already 3
                // shows "3/?".
                baseViewHolder.setText(R.id.tv_coupon_num, taskBean.already + "/?");
            }
        }
    }
}
