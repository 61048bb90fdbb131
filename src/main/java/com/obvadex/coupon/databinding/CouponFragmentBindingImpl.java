/*
 * Connects coupon_fragment's views to a CouponViewModel and a CouponCenterBean using a bit mask of
 * dirty flags. Setters and field-change callbacks set bits and request a rebind; executeBindings
 * later takes the mask, clears it, and recomputes only the views whose inputs changed. The bean
 * and its video and app parts are observed in slots 2, 0 and 1, so a whole-object change event on
 * any of them marks its own bit. Withdraw and integral-dialog click listeners are reused objects
 * pointing at the current view model.
 */
package com.obvadex.coupon.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.common.view.ViewUtils;
import com.obvadex.coupon.CouponBindingIds;
import com.obvadex.coupon.R;
import com.obvadex.coupon.bean.CouponCenterBean;
import com.obvadex.coupon.viewmodel.CouponViewModel;

public class CouponFragmentBindingImpl extends CouponFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings fills, for views without expressions; views
     * that carry expressions sit in slots 0 to 10 and are found through the layout's binding tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.rl_withdraw, 12);
        sViewsWithIds.put(R.id.tv_current_can_withdraw, 13);
        sViewsWithIds.put(R.id.iv_icon_gift, 14);
        sViewsWithIds.put(R.id.tv_get_gift_coupon_title, 15);
        sViewsWithIds.put(R.id.tv_hint1, 16);
        sViewsWithIds.put(R.id.tv_gift_coupon_num, 17);
        sViewsWithIds.put(R.id.tv_get_gift_coupon, 18);
        sViewsWithIds.put(R.id.cl_integral, 19);
        sViewsWithIds.put(R.id.tv_taste_title, 20);
        sViewsWithIds.put(R.id.rl_app_logo, 21);
        sViewsWithIds.put(R.id.tv_taste_complete_title, 22);
        sViewsWithIds.put(R.id.iv_video, 23);
        sViewsWithIds.put(R.id.tv_look_video_hint, 24);
        sViewsWithIds.put(R.id.tv_look_video_coupon_num, 25);
        sViewsWithIds.put(R.id.ll_task, 26);
    }

    /**
     * Slot 0, the layout root.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 1, shows the withdrawable money text.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Slot 6, shows the text formatted from the bean's already count.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Bits: 0x1 video, 0x2 app, 0x4 bean, 0x8 view model, 0x10 full rebind; -1 marks everything
     * until invalidateAll replaces it, and every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private GoIntegralDialogListener mVmGoIntegralDialogAndroidViewViewOnClickListener;
    @Nullable
    private GoWithdrawListener mVmGoWithdrawAndroidViewViewOnClickListener;

    public CouponFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 27-slot array using the binding tags and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private CouponFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 video, 1 app, 2 bean, matching onFieldChange. Each cast depends
        // on the layout placing that view type in that slot.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[23]
                , (com.obvadex.coupon.widget.TaskLinearLayout) bindings[26]
                , (android.widget.ProgressBar) bindings[4]
                , (com.obvadex.coupon.widget.FoldIconView) bindings[21]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags that mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.proCoupon.setTag(null);
        this.tvGetWithdrawCoupon.setTag(null);
        this.tvGoTaste.setTag(null);
        this.tvLookVideoGetCoupon.setTag(null);
        this.tvLookVideoTitle.setTag(null);
        this.tvNeedExpendCoupon.setTag(null);
        this.tvTasteCouponNum.setTag(null);
        this.tvWithdrawCouponProgress.setTag(null);
        // Stores this binding on the root view so binding lookups on the same view can find it.
        setRootTag(root);
        // Triggers the first full bind through flag 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR is enough because every branch in executeBindings also
            // tests 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including ones from field-change events, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // PRIMARY_ID selects the view model and IS_OK the bean; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (CouponBindingIds.PRIMARY_ID == variableId) {
            setVm((CouponViewModel) variable);
        } else if (CouponBindingIds.IS_OK == variableId) {
            setCouponBean((CouponCenterBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable CouponViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x8 only refreshes the click listeners; the view model itself is not observed
            // for changes.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(CouponBindingIds.PRIMARY_ID);
        super.requestRebind();
    }

    @Override
    public void setCouponBean(@Nullable CouponCenterBean CouponBean) {
        // Moves observation of slot 2 to the new bean, so later whole-object events from it mark
        // 0x4.
        updateRegistration(2, CouponBean);
        this.mCouponBean = CouponBean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CouponBindingIds.IS_OK);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeCouponBeanVideo((com.obvadex.coupon.bean.CouponCenterBean.DataVideo) object, fieldId);
            case 1:
                return onChangeCouponBeanApp((com.obvadex.coupon.bean.CouponCenterBean.DataApp) object, fieldId);
            case 2:
                return onChangeCouponBean((CouponCenterBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCouponBeanVideo(com.obvadex.coupon.bean.CouponCenterBean.DataVideo CouponBeanVideo, int fieldId) {
        // Only a whole-object change (ALL) marks the video bit; any other field id is ignored and
        // returns false.
        if (fieldId == CouponBindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponBeanApp(com.obvadex.coupon.bean.CouponCenterBean.DataApp CouponBeanApp, int fieldId) {
        if (fieldId == CouponBindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponBean(CouponCenterBean CouponBean, int fieldId) {
        if (fieldId == CouponBindingIds.ALL) {
            synchronized (this) {
                // Same bit as setCouponBean, so a bean-wide event recomputes every bean-derived
                // view, including re-reading video and app.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change arriving while views update sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the bean or its parts are null: numbers 0, strings and listeners
        // null.
        int videoNeed = 0;
        int videoAlready = 0;
        int CouponBeanTarget = 0;
        java.lang.String moneyText = null;
        com.obvadex.coupon.bean.CouponCenterBean.DataVideo CouponBeanVideo = null;
        com.obvadex.coupon.viewmodel.CouponViewModel Vm = mVm;
        java.lang.String appTicket = null;
        java.lang.String CouponBeanMyCoupon = null;
        com.obvadex.coupon.bean.CouponCenterBean CouponBean = mCouponBean;
        int videoStatus = 0;
        java.lang.String videoLookVideo = null;
        com.obvadex.coupon.bean.CouponCenterBean.DataApp CouponBeanApp = null;
        Drawable VmGetDrawableFromResourceMTvLookVideoGetCouponAndroidDrawableCouponBtnGreenCouponMoneyAndROIdDrawableCouponBtnGrayId = null;
        java.lang.String money = null;
        int CouponBeanAlready = 0;
        int appTicketInt = 0;
        java.lang.String CouponBeanWithdrawProgress = null;
        GoWithdrawListener VmGoWithdrawAndroidViewViewOnClickListener = null;
        GoIntegralDialogListener VmGoIntegralDialogAndroidViewViewOnClickListener = null;
        java.lang.String CouponBeanNeedExpendCoupon = null;
        boolean MoneyTextUtilsIsEmptyCouponBeanMoney = false;
        boolean videoStatusOne = false;
        java.lang.String CouponBeanMoney = null;

        // 0x18: the view model changed or a full rebind is due.
        if ((dirtyFlags & 0x18L) != 0) {


                // If Vm is null the local listener stays null and null is handed to the views
                // below.
                if (Vm != null) {
                    // read Vm::goWithdraw
                    if (mVmGoWithdrawAndroidViewViewOnClickListener == null) {
                        mVmGoWithdrawAndroidViewViewOnClickListener = new GoWithdrawListener();
                    }
                    mVmGoWithdrawAndroidViewViewOnClickListener.value = Vm;
                    VmGoWithdrawAndroidViewViewOnClickListener = mVmGoWithdrawAndroidViewViewOnClickListener;
                }


                if (Vm != null) {
                    // read Vm::goIntegralDialog
                    if (mVmGoIntegralDialogAndroidViewViewOnClickListener == null) {
                        mVmGoIntegralDialogAndroidViewViewOnClickListener = new GoIntegralDialogListener();
                    }
                    mVmGoIntegralDialogAndroidViewViewOnClickListener.value = Vm;
                    VmGoIntegralDialogAndroidViewViewOnClickListener = mVmGoIntegralDialogAndroidViewViewOnClickListener;
                }
        }
        // 0x17 covers any bean-related bit or a full rebind; the inner checks narrow it per group
        // of views.
        if ((dirtyFlags & 0x17L) != 0) {





                // With a null bean, target and already stay 0 and money stays null; e.g. already
                // 30 and target 100 format the progress text with 30 and 100.
                if ((dirtyFlags & 0x14L) != 0) {

                        if (CouponBean != null) {
                            // read CouponBean.target
                            CouponBeanTarget = CouponBean.target;
                            // read CouponBean.money
                            money = CouponBean.money;
                            // read CouponBean.already
                            CouponBeanAlready = CouponBean.already;
                        }


                        // read @string/coupon_str_withdraw_need_spend
                        CouponBeanNeedExpendCoupon = tvNeedExpendCoupon.getResources().getString(R.string.coupon_str_withdraw_need_spend, CouponBeanTarget);
                        // read @string/coupon_str_yuan
                        moneyText = mboundView1.getResources().getString(R.string.coupon_str_yuan, money);
                        // read TextUtils.isEmpty(CouponBean.money)
                        MoneyTextUtilsIsEmptyCouponBeanMoney = android.text.TextUtils.isEmpty(money);
                        // read @string/coupon_str_my_coupon
                        CouponBeanMyCoupon = mboundView6.getResources().getString(R.string.coupon_str_my_coupon, CouponBeanAlready);
                        // read @string/coupon_str_withdraw_progress
                        CouponBeanWithdrawProgress = tvWithdrawCouponProgress.getResources().getString(R.string.coupon_str_withdraw_progress, CouponBeanAlready, CouponBeanTarget);
                    if ((dirtyFlags & 0x14L) != 0) {
                        if (MoneyTextUtilsIsEmptyCouponBeanMoney) {
                            dirtyFlags |= 0x40L;
                        } else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                }

                // Video is re-read when only the bean changed too, so a replaced video object gets
                // registered in slot 0.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (CouponBean != null) {
                            // read CouponBean.video
                            CouponBeanVideo = CouponBean.video;
                    }
                    // Passing null stops observing the previous video object.
                    updateRegistration(0, CouponBeanVideo);


                        if (CouponBeanVideo != null) {
                            // read CouponBean.video.already
                            videoAlready = CouponBeanVideo.already;
                            // read CouponBean.video.status
                            videoStatus = CouponBeanVideo.status;
                            // read CouponBean.video.need
                            videoNeed = CouponBeanVideo.need;
                        }


                        // read @string/coupon_str_look_video
                        videoLookVideo = tvLookVideoTitle.getResources().getString(R.string.coupon_str_look_video, videoAlready, videoNeed);
                        // read CouponBean.video.status == 1
                        videoStatusOne = videoStatus == 1;
                    if ((dirtyFlags & 0x15L) != 0) {
                        if (videoStatusOne) {
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }

                    // read videoStatusOne ? @drawable/coupon_icon_btn_green : @drawable/coupon_icon_btn_gray
                    VmGetDrawableFromResourceMTvLookVideoGetCouponAndroidDrawableCouponBtnGreenCouponMoneyAndROIdDrawableCouponBtnGrayId = getDrawableFromResource(tvLookVideoGetCoupon, videoStatusOne ? R.drawable.coupon_icon_btn_green : R.drawable.coupon_icon_btn_gray);
                }

                if ((dirtyFlags & 0x16L) != 0) {

                        if (CouponBean != null) {
                            // read CouponBean.app
                            CouponBeanApp = CouponBean.app;
                    }
                    // Same pattern as the video: re-registers slot 1 to the current app object, or
                    // none when it is null.
                    updateRegistration(1, CouponBeanApp);


                        if (CouponBeanApp != null) {
                            // read CouponBean.app.ticket
                            appTicketInt = CouponBeanApp.ticket;
                        }


                        // read CouponBean.app.ticket + "+"
                        appTicket = java.lang.String.valueOf(appTicketInt) + "+";
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    // read MoneyTextUtilsIsEmptyCouponBeanMoney ? "--元" : moneyText
                    CouponBeanMoney = MoneyTextUtilsIsEmptyCouponBeanMoney ? "--元": moneyText;
                }
        }
        // Apply phase: each block writes views only when its bits are dirty, reusing the values
        // computed above.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, CouponBeanMoney);
            TextViewBindingAdapter.setText(this.mboundView6, CouponBeanMyCoupon);
            // setMax before setProgress so the new progress is clamped against the new maximum
            // rather than the old one.
            this.proCoupon.setMax(CouponBeanTarget);
            this.proCoupon.setProgress(CouponBeanAlready);
            TextViewBindingAdapter.setText(this.tvNeedExpendCoupon, CouponBeanNeedExpendCoupon);
            TextViewBindingAdapter.setText(this.tvWithdrawCouponProgress, CouponBeanWithdrawProgress);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Clicks go through ViewUtils' debounced listener rather than setOnClickListener
            // directly.
            ViewUtils.setDebouncedClickListener(this.tvGetWithdrawCoupon, VmGoWithdrawAndroidViewViewOnClickListener);
            ViewUtils.setDebouncedClickListener(this.tvGoTaste, VmGoIntegralDialogAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLookVideoGetCoupon, VmGetDrawableFromResourceMTvLookVideoGetCouponAndroidDrawableCouponBtnGreenCouponMoneyAndROIdDrawableCouponBtnGrayId);
            // Enabled state follows the same status == 1 test as the background.
            this.tvLookVideoGetCoupon.setEnabled(videoStatusOne);
            TextViewBindingAdapter.setText(this.tvLookVideoTitle, videoLookVideo);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Rewritten when the app or bean changes, or on a full rebind.
            TextViewBindingAdapter.setText(this.tvTasteCouponNum, appTicket);
        }
    }

    /**
     * Forwards clicks to the view model held in value, which executeBindings assigns each time it
     * hands this listener to a view.
     */
    public static final class GoWithdrawListener implements android.view.View.OnClickListener {
        com.obvadex.coupon.viewmodel.CouponViewModel value;
        @Override
        public final void onClick(android.view.View view) {
            value.goWithdraw(view);
        }
    }
    /**
     * Same forwarding pattern, calling goIntegralDialog on the current view model.
     */
    public static final class GoIntegralDialogListener implements android.view.View.OnClickListener {
        com.obvadex.coupon.viewmodel.CouponViewModel value;
        @Override
        public final void onClick(android.view.View view) {
            value.goIntegralDialog(view);
        }
    }
}
