/*
 * Renders withdrawal history rows from GradeWithdrawRecordBean: the amount, the application time,
 * and a status line whose text is the record's reason and whose color depends on its status.
 */
package com.obvadex.mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.mine.R;
import com.obvadex.mine.bean.GradeWithdrawRecordBean;

import java.util.List;

public class GradeWithdrawRecordAdapter extends BaseQuickAdapter {
    public GradeWithdrawRecordAdapter(List<GradeWithdrawRecordBean> list) {
        super(R.layout.cash_withdraw_record_item, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        GradeWithdrawRecordBean gradeWithdrawRecordBean = (GradeWithdrawRecordBean) obj;
        if (gradeWithdrawRecordBean != null) {
            baseViewHolder.setText(R.id.tv_withdraw_money, gradeWithdrawRecordBean.money);
            baseViewHolder.setText(R.id.tv_apply_time, gradeWithdrawRecordBean.date_time);
            TextView textView = baseViewHolder.getView(R.id.tv_status);
            // The color is reset on every bind so a reused row does not keep the status 1 color;
            // any status other than 1 keeps this red-orange tone.
            textView.setTextColor(Color.parseColor("#FF4125"));
            if (gradeWithdrawRecordBean.status == 1) {
                textView.setTextColor(Color.parseColor("#2F2F2F"));
            }
            textView.setText(gradeWithdrawRecordBean.reason);
        }
    }
}
