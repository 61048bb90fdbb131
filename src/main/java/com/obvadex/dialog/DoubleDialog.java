/*
 * Shows the reward-doubling dialog: the gold amount, an optional coupon count, a feed ad, a button
 * offering a multiplied reward, and a give-up link that stays hidden and disabled for three
 * seconds. showDialog fills the fields through the chained setters and adds the fragment. initView
 * then formats the texts and calls loadFeedTemplate, which requests the ad, wires both click
 * handlers, enlarges the multiple in the button text and starts the countdown. Both handlers
 * forward the stored money, coupon count, task, type and event name to AdStartActivity, and
 * onDestroyView cancels the timer.
 */
package com.obvadex.dialog;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.dialog.databinding.CommonDoubleDialogBinding;
import com.obvadex.utilslibrary.base.AppContext;
import com.obvadex.utilslibrary.utils.DeviceUtils;

public class DoubleDialog extends AbstractFragmentDialog<CommonDoubleDialogBinding> {


    /**
     * 优惠券数量
     */
    private int couponNum;
    /**
     * 金币
     */
    private String money;

    /**
     * 对应奖励的id
     */
    private int taskId;
    /**
     * 类型
     */
    private int type;
    /**
     * 倍数
     */
    private String multiple;
    /**
     * 事件名称
     */
    private String eventName;

    public static void showDialog(FragmentActivity activity, String money, int couponNum, int taskId, int type, String multiple, String title) {
        // A null or finishing activity returns without showing anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The title argument is stored as eventName and later passed to AdStartActivity by both
        // click handlers.
        DoubleDialog doubleDialog = new DoubleDialog()
                .setCouponNum(couponNum)
                .setMoney(money)
                .setTaskId(taskId)
                .setType(type)
                .setMultiple(multiple)
                .setEventName(title);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        fragmentTransaction.add(doubleDialog, "doubleDialog").commitAllowingStateLoss();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_double_dialog;
    }

    @Override
    public void initView() {
        // A count of 0 hides both coupon views; otherwise, for example, 5 is shown as "+5".
        if (couponNum == 0) {
            dataBinding.tvCouponNum.setVisibility(View.GONE);
            dataBinding.ivIconCoupon.setVisibility(View.GONE);
        } else {
            dataBinding.tvCouponNum.setText(String.format("+%s", couponNum));
        }
        // money is inserted as given, so "100" shows "+100金币".
        dataBinding.tvMoney.setText(String.format("+%s金币", money));
        loadFeedTemplate();
    }


    private void loadFeedTemplate() {
        // The screen width in pixels is converted to dp and 60 dp is subtracted for the ad width,
        // so a 360 dp screen asks for a 300 dp template.
        float screenWidth = ScreenUtils.px2dp(AppContext.getContext(), DeviceUtils.getScreenWidth(getActivity()));
        float spacing = screenWidth - 60;
        RequestInfo requestInfo = new RequestInfo("54410", spacing, 0, dataBinding.adRelativeLayout);
        AdLoadManager.getInstance().loadNewsFeedTemplate(getActivity(), requestInfo, null);
        // Give-up starts disabled and is enabled only by the countdown's onFinish, so it cannot be
        // tapped during the first three seconds.
        dataBinding.tvGiveUp.setEnabled(false);
        dataBinding.tvGiveUp.setOnClickListener((v) -> {
            AdStartActivity.giveUpDouble(getActivity(), money, couponNum, taskId, type, eventName);
            disMissDialog();
        });
        dataBinding.clDouble.setOnClickListener((v) -> {
            disMissDialog();
            AdStartActivity.onRequestVideo(getActivity(), money, couponNum, taskId, type, eventName);
        });
        setSpanMultiple();
        startCountDown();
    }

    /**
     * 放大显示倍数文字
     */
    private void setSpanMultiple() {
        // Without a multiple, tvAnswerDouble keeps the text set in the layout.
        if (multiple == null) {
            return;
        }
        // Example: multiple "3" gives "领取3倍奖励"; indexOf returns 2, so only the character at index
        // 2 gets the larger size.
        String formatMultiple = String.format("领取%s倍奖励", multiple);
        int multipleIndex = formatMultiple.indexOf(multiple);
        SpannableString spannableString = new SpannableString(formatMultiple);
        // AbsoluteSizeSpan with dip false takes pixels, hence the dp2px conversion of 21 dp.
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(getContext(), 21), false), multipleIndex, multipleIndex + multiple.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataBinding.tvAnswerDouble.setText(spannableString);
    }

    public DoubleDialog setCouponNum(int couponNum) {
        this.couponNum = couponNum;
        return this;
    }

    public DoubleDialog setMoney(String money) {
        this.money = money;
        return this;
    }

    public DoubleDialog setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public DoubleDialog setType(int type) {
        this.type = type;
        return this;
    }

    public DoubleDialog setMultiple(String multiple) {
        this.multiple = multiple;
        return this;
    }

    public DoubleDialog setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    private CountDownTimer countDownTimer;

    private void startCountDown() {
        // The timer ticks about once a second for three seconds. Each tick, including the one
        // fired right at start, keeps give-up invisible, and the null check skips ticks once the
        // binding is gone.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (dataBinding == null) {
                    return;
                }
                dataBinding.tvGiveUp.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinish() {
                dataBinding.tvGiveUp.setVisibility(View.VISIBLE);
                dataBinding.tvGiveUp.setText("放弃");
                dataBinding.tvGiveUp.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super runs keeps onFinish from reaching a binding whose view has been
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
