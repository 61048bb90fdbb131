/*
 * Concrete binding for game_activity. It maps the inflated views into fields and tracks which of
 * its three variables changed in a dirty-flag word. When executeBindings runs, it applies only the
 * bindings that match those flags. Each setter records its variable, sets its flag and requests a
 * rebind. executeBindings copies and clears the flags under the lock. It then recomputes the
 * coupon and money texts, the view-model click listeners on six views, and a reusable listener on
 * the play container. The user account is registered as an observable, so a whole-object change
 * marks it dirty again.
 */
package com.obvadex.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.game.BR;
import com.obvadex.game.R;

public class GameActivityBindingImpl extends GameActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * Created lazily in executeBindings and reused afterwards, so a rebind swaps its handler
     * instead of allocating a new listener.
     */
    private ClickProxyListener clickProxyListener;

    public GameActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the total number of binding slots, one per mapped view, indices 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private GameActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields. It matches the single id that
        // updateRegistration uses for the user account.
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
            , (com.obvadex.game.widget.SourceLoadView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.obvadex.common.views.StrokeTextView) bindings[12]
            , (com.obvadex.common.views.StrokeTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The tagged views at slots 0 to 9 have their binding tags cleared once they are mapped.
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
        setRootTag(root);
        // Forces a first full bind. invalidateAll replaces the all-ones initial value of
        // mDirtyFlags with 0x8, and every mask in executeBindings includes 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: flag 3 on its own already selects every block
                // in executeBindings, so earlier flags need not be kept.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserAccount((com.obvadex.dou.bean.UserAccountBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserAccount(com.obvadex.dou.bean.UserAccountBean UserAccount, int fieldId) {
        // Only a whole-object notification marks the account dirty. A change reported for a single
        // property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.obvadex.game.viewmodel.GameViewModel) variable);
        }
        else if (BR.userAccount == variableId) {
            setUserAccount((com.obvadex.dou.bean.UserAccountBean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.obvadex.game.GameActivity.BindingHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvadex.game.viewmodel.GameViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setUserAccount(@Nullable com.obvadex.dou.bean.UserAccountBean UserAccount) {
        // updateRegistration moves the observer to the new account before it is stored, so changes
        // on the previous object stop marking this binding dirty.
        updateRegistration(0, UserAccount);
        this.mUserAccount = UserAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userAccount);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable com.obvadex.game.GameActivity.BindingHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset inside the lock. A setter that runs meanwhile sets fresh
        // flags for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAccountTicketJavaLangStringTicketJavaLangStringSpace = null;
        android.view.View.OnClickListener vmViewClick = null;
        com.obvadex.dou.bean.UserAccountBean userAccount = mUserAccount;
        com.obvadex.game.viewmodel.GameViewModel vm = mVm;
        com.obvadex.game.GameActivity.BindingHandler clickProxy = mClickProxy;
        android.view.View.OnClickListener clickProxyActivityLoadUnity3DAndroidViewViewOnClickListener = null;
        int userAccountTicket1 = 0;
        java.lang.String userAccountMoneyJavaLangStringYuan = null;
        java.lang.String userAccountMoney = null;

        // 0x9 means the account changed or everything was invalidated. Example: setVm alone sets
        // 0x2, so only the 0xa blocks run and the account texts are left as they are.
        if ((dirtyFlags & 0x9L) != 0) {


                // With no account, ticket stays 0 and money stays null. String concatenation then
                // writes 0 and the literal text null in front of each unit suffix.
                if (userAccount != null) {
                    // read userAccount.ticket
                    userAccountTicket1 = userAccount.ticket;
                    // read userAccount.money
                    userAccountMoney = userAccount.money;
                }


                // read userAccount.ticket + "张"
                userAccountTicketJavaLangStringTicketJavaLangStringSpace = userAccountTicket1 + "张";
                // read userAccount.money + "元"
                userAccountMoneyJavaLangStringYuan = userAccountMoney + "元";
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (vm != null) {
                    // read vm.viewClick
                    vmViewClick = vm.viewClick;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // With no handler, the listener variable stays null, so the play container's click
                // listener is set to null below.
                if (clickProxy != null) {
                    // read clickProxy::loadUnity3D
                    clickProxyActivityLoadUnity3DAndroidViewViewOnClickListener = (((clickProxyListener == null) ? (clickProxyListener = new ClickProxyListener()) : clickProxyListener).setValue(clickProxy));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.flGifCouponCenter, vmViewClick);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.flGifRedPacket, vmViewClick);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.flGifWithdraw, vmViewClick);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener((android.view.View) this.ivGetCoupon, vmViewClick);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener((android.view.View) this.ivWithdraw, vmViewClick);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.stSet, vmViewClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // mboundView1 is the FrameLayout at binding slot 1, and it receives the Unity 3D load
            // listener.
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.mboundView1, (android.view.View.OnClickListener)clickProxyActivityLoadUnity3DAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupon, userAccountTicketJavaLangStringTicketJavaLangStringSpace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, userAccountMoneyJavaLangStringYuan);
        }
    }
    // Listener Stub Implementations
    public static final class ClickProxyListener implements android.view.View.OnClickListener{
        private com.obvadex.game.GameActivity.BindingHandler value;
        /**
         * Returning null for a null handler lets executeBindings install no listener at all,
         * rather than one holding no handler.
         */
        public ClickProxyListener setValue(com.obvadex.game.GameActivity.BindingHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the handler's activity field at click time, so a click always follows the
            // latest setValue.
            this.value.activity.loadUnity3D();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAccount
        flag 1 (0x2L): vm
        flag 2 (0x4L): clickProxy
        flag 3 (0x8L): null
    flag mapping end*/
}
