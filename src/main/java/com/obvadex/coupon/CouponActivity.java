/*
 * Hosts the coupon center screen. getLayoutId sets the status bar to the coupon theme colour
 * before returning the layout, and initView places one CouponFragment in the container.
 */
package com.obvadex.coupon;

import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.coupon.databinding.CouponActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 优惠券中心
 */
public class CouponActivity extends MvvmBaseLiveDataActivity<CouponActivityBinding, BaseLiveDataViewModel> {

    @Override
    public int getLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.coupon_theme).init();
        return R.layout.coupon_activity;
    }

    @Override
    public void initView() {
        // A recreated activity restores its fragments, so checking the container first keeps a
        // second CouponFragment from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new CouponFragment()).commitAllowingStateLoss();
        }
    }
}
