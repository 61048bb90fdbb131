/*
 * Concrete binding for dou_activity. It locates 26 views and tracks which variables changed with
 * bit flags: 0x1 userAccount, 0x2 vm, 0x4 clickProxy, 0x8 everything. Each setter ORs in its flag,
 * notifies and requests a rebind. executeBindings then takes and clears the flags under a lock and
 * applies only the groups whose masks match. Masks combine a variable's bit with 0x8: 0xa for vm,
 * 0x9 for userAccount, 0xc for clickProxy. userAccount is also observed, so its all-fields change
 * notifications mark it dirty without calling its setter again.
 */
package com.obvadex.dou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dou.BR;
import com.obvadex.dou.R;

public class DouActivityBindingImpl extends DouActivityBinding  {

    /**
     * No included layouts in this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to array slots 10–25. Slots 0–9 hold the
     * views that carry expressions and are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 10);
        sViewsWithIds.put(R.id.iv_bottom, 11);
        sViewsWithIds.put(R.id.st_play, 12);
        sViewsWithIds.put(R.id.iv_red_packet, 13);
        sViewsWithIds.put(R.id.iv_coupon, 14);
        sViewsWithIds.put(R.id.iv_light_draw_red_packet, 15);
        sViewsWithIds.put(R.id.iv_gif_draw_red_packet, 16);
        sViewsWithIds.put(R.id.iv_light_get_coupon_center, 17);
        sViewsWithIds.put(R.id.iv_gif_get_coupon_center, 18);
        sViewsWithIds.put(R.id.iv_light_withdraw, 19);
        sViewsWithIds.put(R.id.iv_gif_withdraw, 20);
        sViewsWithIds.put(R.id.fl_unity_3d, 21);
        sViewsWithIds.put(R.id.iv_cloud2, 22);
        sViewsWithIds.put(R.id.iv_cloud1, 23);
        sViewsWithIds.put(R.id.iv_cloud3, 24);
        sViewsWithIds.put(R.id.load_view, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1, the only view that receives the clickProxy listener.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Created once and reused across rebinds; only its target clickProxy is swapped.
     */
    private ProxyClickListener clickProxyListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 26-slot array, one slot per tagged or id-mapped view.
     */
    public DouActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parent constructor's parameter order. The 1 is the single observed
     * local field, userAccount.
     */
    private DouActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.obvadex.dou.widget.SourceLoadView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.obvadex.common.views.StrokeTextView) bindings[12]
            , (com.obvadex.common.views.StrokeTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to locate the bound views are cleared once mapping is done.
        this.flGifCouponCenter.setTag(null);
        this.flGifRedPacket.setTag(null);
        this.flGifWithdraw.setTag(null);
        this.ivGetCoupon.setTag(null);
        this.ivWithdraw.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.stSet.setTag(null);
        this.tvCoupon.setTag(null);
        this.tvMoney.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty to schedule the first full bind.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of ORing it, because 0x8 alone matches every group mask in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidation until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id, and an unknown id returns false. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.obvadex.dou.viewmodel.DouPainterViewModel) variable);
        }
        else if (BR.userAccount == variableId) {
            setUserAccount((com.obvadex.dou.bean.UserAccountBean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.obvadex.dou.DouPainterActivity.EmptyHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * vm is not registered for observation, so changes inside it appear only after setVm or
     * invalidateAll runs again.
     */
    public void setVm(@Nullable com.obvadex.dou.viewmodel.DouPainterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Registers userAccount as local field 0, so its change notifications reach onFieldChange.
     * Passing null drops that observation.
     */
    public void setUserAccount(@Nullable com.obvadex.dou.bean.UserAccountBean UserAccount) {
        updateRegistration(0, UserAccount);
        this.mUserAccount = UserAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userAccount);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.obvadex.dou.DouPainterActivity.EmptyHolder ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    /**
     * Only local field 0, userAccount, is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserAccount((com.obvadex.dou.bean.UserAccountBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks userAccount dirty. A notification for a single property
     * returns false and causes no rebind.
     */
    private boolean onChangeUserAccount(com.obvadex.dou.bean.UserAccountBean UserAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing under the lock means flags set while binding is in
        // progress start another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.dou.viewmodel.DouPainterViewModel vm = mVm;
        com.obvadex.dou.bean.UserAccountBean userAccount = mUserAccount;
        java.lang.String moneyAndYuan = null;
        int userAccountTicket = 0;
        java.lang.String userAccountTicketAndTicket = null;
        com.obvadex.dou.DouPainterActivity.EmptyHolder clickProxy = mClickProxy;
        android.view.View.OnClickListener vmViewClick = null;
        java.lang.String userAccountMoney = null;
        ProxyClickListener clickProxyViewOnClick = null;

        // 0xa is vm (0x2) or everything (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null vm, the listener stays null and null is what gets passed on.
                if (vm != null) {
                    // read vm.viewClick
                    vmViewClick = vm.viewClick;
                }
        }
        // 0x9 is userAccount (0x1) or everything (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null userAccount, ticket stays 0 and money stays null, giving the texts
                // "0张" and "null元" by string concatenation. With ticket 12 and money "3.5", they
                // become "12张" and "3.5元".
                if (userAccount != null) {
                    // read userAccount.ticket
                    userAccountTicket = userAccount.ticket;
                    // read userAccount.money
                    userAccountMoney = userAccount.money;
                }


                // read (userAccountTicket) + ("张")
                userAccountTicketAndTicket = (userAccountTicket) + ("张");
                // read (userAccountMoney) + ("元")
                moneyAndYuan = (userAccountMoney) + ("元");
        }
        // 0xc is clickProxy (0x4) or everything (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // The listener is handed out only for a non-null clickProxy. Otherwise null is
                // applied to slot 1.
                if (clickProxy != null) {
                    // read clickProxy::viewOnClick
                    if (clickProxyListener == null) {
                        clickProxyListener = new ProxyClickListener();
                    }
                    clickProxyListener.clickProxy = clickProxy;
                    clickProxyViewOnClick = clickProxyListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // All six views share the same vm.viewClick listener.
            com.obvadex.common.binding.CommonBindingAdapter.setOnClick(this.flGifCouponCenter, vmViewClick);
            com.obvadex.common.binding.CommonBindingAdapter.setOnClick(this.flGifRedPacket, vmViewClick);
            com.obvadex.common.binding.CommonBindingAdapter.setOnClick(this.flGifWithdraw, vmViewClick);
            com.obvadex.common.binding.CommonBindingAdapter.setOnClick(this.ivGetCoupon, vmViewClick);
            com.obvadex.common.binding.CommonBindingAdapter.setOnClick(this.ivWithdraw, vmViewClick);
            com.obvadex.common.binding.CommonBindingAdapter.setOnClick(this.stSet, vmViewClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.obvadex.common.binding.CommonBindingAdapter.setOnClick(this.mboundView1, clickProxyViewOnClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both texts are always set together, because they come from the same userAccount
            // flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupon, userAccountTicketAndTicket);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, moneyAndYuan);
        }
    }
    // Listener Stub Implementations
    public static class ProxyClickListener implements android.view.View.OnClickListener{
        /**
         * Set in executeBindings before the listener is handed to a view.
         */
        com.obvadex.dou.DouPainterActivity.EmptyHolder clickProxy;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the proxy's viewOnClick.
            this.clickProxy.viewOnClick(arg0);
        }
    }
}
