/*
 * Shows the coupon center and keeps it current. Each resume and each dialog close re-observes the
 * view model's center data. updateCouponCenter then fills the binding, shows or hides the integral
 * panel, and sets up the video button. The video button plays a rewarded ad, requests a coupon
 * when the reward is valid, and then reloads the center data. A main-looper Handler counts the
 * shared countdown field down once a second with message 4, shows the remaining time, and turns
 * the button green again at zero. onPause removes pending ticks.
 */
package com.obvadex.coupon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.base.base.DataBindingConfig;
import com.obvadex.base.fragment.MvvmLazyLiveDataFragment;
import com.obvadex.base.utils.ToastUtils;
import com.obvadex.coupon.bean.CouponCenterBean;
import com.obvadex.dou.bean.DouGetCouponBean;
import com.obvadex.coupon.databinding.CouponFragmentBinding;
import com.obvadex.coupon.viewmodel.CouponViewModel;
import com.obvadex.coupon.widget.CouponToastPopup;
import com.obvadex.integral.install.InstallBeans;
import com.obvadex.utilslibrary.utils.DateUtils;

/**
 * 优惠券中心
 */
public class CouponFragment extends MvvmLazyLiveDataFragment<CouponFragmentBinding, CouponViewModel> {

    /**
     * The last video section received. Before data arrives it is null, and the click handler
     * treats null the same as the daily limit being reached.
     */
    private CouponCenterBean.DataVideo videoData;
    /**
     * Seconds left before the video button turns usable. Each data update resets it from the
     * server's value, and countdownHandler decrements it.
     */
    private int countdown = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.coupon_fragment;
    }

    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();

        //立即获取按钮
        binding.tvGetGiftCoupon.setOnClickListener(this::showGiftCouponPopup);
        //看视频领取奖励按钮
        binding.tvLookVideoGetCoupon.setOnClickListener(this::onLookVideoClick);
        //返回按钮
        binding.ivBack.setOnClickListener(this::onBackClick);
        //弹窗关闭后刷新数据
        viewModel.dialogCloseLiveData.observe(this, this::onDialogClose);

        viewModel.goIntegralDialog(binding.clIntegral);
    }


    /**
     * 居中显示弹窗
     */
    private void showGiftCouponPopup(View view) {
        CouponToastPopup couponToastPopup = new CouponToastPopup(getContext());
        couponToastPopup.popupWindow.showAtLocation(binding.tvGetGiftCoupon, Gravity.CENTER, 0, 0);
    }

    /**
     * 看视频领取奖励
     */
    private void onLookVideoClick(View v) {
        // Status 2 is the state in which updateCouponCenter greys out the button. In that case, or
        // with no data yet, only the limit toast shows and no ad is loaded.
        if (videoData == null || videoData.status == 2) {
            //今日领取次数已达上限
            ToastUtils.showToast(getContext(), "今日奖券领取已达上限，请明日再来");
            return;
        }
        AdLoadManager.getInstance().loadRewardVideo(getActivity(), true, true, new RequestInfo("54421"), new AdVideoListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(getContext(), "视频加载失败");
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }


            // The reward is requested only when this callback reports a valid reward.
            @Override
            public void onRewardVerify(boolean isRewardValid) {
                if (!isRewardValid) {
                    return;
                }
                // Each valid reward adds an observer for the reward request. Its result shows a
                // toast when non-null and reloads the center data.
                viewModel.getCouponReward().observe(CouponFragment.this, CouponFragment.this::onCouponGet);
            }
        });
    }

    /**
     * 返回按钮
     */
    private void onBackClick(View v) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 弹窗关闭__重新获取优惠券中心数据
     */
    private void onDialogClose(Integer num) {
        observeCouponCenter();
    }

    @Override
    public final DataBindingConfig getVariableHolder() {
        return new DataBindingConfig().addBindingParam(CouponBindingIds.PRIMARY_ID, viewModel);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing queued ticks freezes the countdown while paused. onResume reloads the data,
        // which restarts the countdown from the server's seconds.
        if (countdownHandler != null && countdownHandler.hasMessages(4)) {
            countdownHandler.removeMessages(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        observeCouponCenter();
    }

    /**
     * 监听优惠券中心数据
     */
    private void observeCouponCenter() {
        // Observes whatever LiveData getCouponCenterData returns, bound to this fragment's
        // lifecycle, and every emission goes to updateCouponCenter.
        viewModel.getCouponCenterData().observe(this, this::updateCouponCenter);
    }


    private void updateCouponCenter(CouponCenterBean bean) {
        // A null binding or a null bean leaves the screen exactly as it was.
        if (binding == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        binding.setCouponBean(bean);
        if (bean.app != null) {
            binding.rlAppLogo.setData(bean.app.appLogos);
            // The panel is shown only when app logos exist. The install check below can still hide
            // it, so any failing check leaves it GONE.
            binding.clIntegral.setVisibility(View.VISIBLE);
            if (bean.app.appLogos == null || bean.app.appLogos.size() == 0) {
                binding.clIntegral.setVisibility(View.GONE);
            }
        } else {
            binding.clIntegral.setVisibility(View.GONE);
        }
        if (!InstallBeans.InstanceHolder.getInstance().enabled) {
            binding.clIntegral.setVisibility(View.GONE);
        }
        if (bean.task != null) {
            binding.llTask.setDataList(bean.task.list);
        }
        //根据后台返回的视频状态设置按钮
        videoData = bean.video;
        if (bean.video != null) {
            if (bean.video.status == 2) {
                binding.tvLookVideoGetCoupon.setEnabled(false);
                binding.tvLookVideoGetCoupon.setBackgroundResource(R.drawable.coupon_icon_btn_gray);
            } else {
                binding.tvLookVideoGetCoupon.setEnabled(true);
                //如果倒计时不为0
                countdown = bean.video.second;
                // A zero countdown gives the green button right away. Otherwise any queued tick is
                // replaced by a single one a second from now, so repeated updates never run two
                // countdowns at once.
                if (countdown == 0 || countdownHandler == null) {
                    binding.tvLookVideoGetCoupon.setText("领取");
                    binding.tvLookVideoGetCoupon.setBackgroundResource(R.drawable.coupon_icon_btn_green);
                } else {
                    if (countdownHandler.hasMessages(4)) {
                        countdownHandler.removeMessages(4);
                    }
                    // Example with second = 3: ticks at 1 s, 2 s and 3 s bring countdown to 2, 1
                    // and 0. The first two show the formatted time on a grey, disabled button, and
                    // the third restores the green button.
                    countdownHandler.sendEmptyMessageDelayed(4, 1000);
                }
            }
        }
    }

    /**
     * 视频回调处理__成功获取一个提现券
     */
    private void onCouponGet(DouGetCouponBean bean) {
        // A null result shows no toast, but the center data is still reloaded.
        if (bean != null) {
            ToastUtils.showToast(getContext(), "获得一个提现券");
        }
        observeCouponCenter();
    }

    /**
     * Runs on the main thread, so it can update views. Each message decrements countdown and then
     * either schedules the next tick or re-enables the button.
     */
    Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown > 0) {
                countdownHandler.sendEmptyMessageDelayed(4, 1000);
                if (binding != null) {
                    binding.tvLookVideoGetCoupon.setEnabled(false);
                    binding.tvLookVideoGetCoupon.setBackgroundResource(R.drawable.coupon_icon_btn_gray);
                    binding.tvLookVideoGetCoupon.setText(DateUtils.formatMinutes(countdown));
                }
            } else {
                if (binding != null) {
                    binding.tvLookVideoGetCoupon.setText("领取");
                    binding.tvLookVideoGetCoupon.setBackgroundResource(R.drawable.coupon_icon_btn_green);
                    binding.tvLookVideoGetCoupon.setEnabled(true);
                }
            }
        }
    };

}
