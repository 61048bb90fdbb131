/*
 * Builds a vertical list of task rows from coupon-center task data, one inflated coupon_task_item
 * per entry, each with its title, an optional logo and a button whose background reflects the task
 * status. Each button click goes to onTaskClick. There, status 2 is refused with a toast.
 * Otherwise the task type picks the action: switching the main screen to home, opening the
 * red-packet route, or finishing the hosting activity.
 */
package com.obvadex.coupon.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.obvadex.base.utils.ToastUtils;
import com.obvadex.base.utils.image.GlideUtils;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.coupon.R;
import com.obvadex.coupon.bean.CouponCenterBean;

import java.util.List;

/**
 * 任务完成状态布局
 * 任务布局：该布局使用 {@link LinearLayout} 实现
 */
public class TaskLinearLayout extends LinearLayout {
    public TaskLinearLayout(Context context) {
        this(context, null);
    }

    public TaskLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is set in code so the rows stack vertically even when the XML leaves it out.
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setDataList(List<CouponCenterBean.TaskData.TaskInfo> datas) {
        // A null or empty list returns before removeAllViews, so rows shown earlier remain.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // 先清空掉所有的孩子，在进行过添加数据
        removeAllViews();
        int size = datas.size();

        for (int i = 0; i < size; i++) {
            CouponCenterBean.TaskData.TaskInfo taskInfo = datas.get(i);
            View inflate = LayoutInflater.from(
                    getContext()).inflate(R.layout.coupon_task_item, null);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            if (i > 0) {
                // Only rows after the first get the 7dp gap, so the list starts flush with the
                // top.
                layoutParams.topMargin = ScreenUtils.dp2px(7);
            }
            TextView taskTitleView = inflate.findViewById(R.id.tv_task_title);
            taskTitleView.setText(taskInfo.title);

            ImageView iconImageView = inflate.findViewById(R.id.iv_task_icon);
            // Without a logo, the icon keeps whatever the item layout defines.
            if (!TextUtils.isEmpty(taskInfo.logo)) {
                GlideUtils.loadImage(getContext(), taskInfo.logo, iconImageView);
            }

            TextView btnTextView = inflate.findViewById(R.id.tv_task_btn);

            // Status 1 gets the green button; every other status, including 2, gets gray.
            switch (taskInfo.status) {
                case 1:
                    btnTextView.setBackgroundResource(R.drawable.coupon_icon_btn_green);
                    break;
                default:
                    btnTextView.setBackgroundResource(R.drawable.coupon_icon_btn_gray);
                    break;
            }

            // The lambda captures this row's taskInfo, so each button acts on its own entry.
            btnTextView.setOnClickListener(v -> onTaskClick(taskInfo, v));

            inflate.setLayoutParams(layoutParams);

            addView(inflate);
        }
    }

    /**
     * 任务点击动作
     */
    private void onTaskClick(CouponCenterBean.TaskData.TaskInfo taskInfo, View view) {
        int status = taskInfo.status;
        // Status 2 returns before the type is read, so a capped task never navigates.
        if (status == 2) {
            ToastUtils.showToast(getContext(), "今日奖券领取已达上，请明日再来");
            return;
        }
        int type = taskInfo.type;
        switch (type) {
            case 1: // 切换到首页
                switchTabIndex();
                break;
            case 2: // 跳转红包页面
                ARouter.getInstance().build("/red/redPacket").navigation();
                break;
            case 5:
            case 6: // 关闭当前页面
                // This assumes the context is an Activity; if it is not, the exception is ignored
                // and nothing happens.
                try {
                    ((Activity) getContext()).finish();
                } catch (Exception e) {
                }
                break;
            case 4:
            case 7:
            // Types 4 and 7 and any unknown type do nothing.
            default:
                break;

        }
    }


    private void switchTabIndex() {
        // The main activity is reached by its class and method names as strings, so renaming
        // either one breaks this without a compile error.
        ARouteHelper.invoke("com.obvadex.main.ui.MainActivity", "onHomeItemView");
    }
}
