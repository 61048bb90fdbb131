/*
 * Concrete binding for the user-center screen, built around a 64-bit dirty-flag word. The
 * constructor locates every view into a 14-slot array, hands them to the parent, and then
 * invalidates everything so the first pass fills all views. Setting the bean, or a property change
 * reported by the bean or by its wechatExtra object, ORs bits into mDirtyFlags under
 * synchronized(this) and schedules a rebind. executeBindings takes a snapshot of the flags and
 * clears them. It then evaluates only the expressions whose input bits are set and writes the
 * results into the matching views. The flag-mapping note at the end lists what each bit means.
 */
package com.obvadex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.common.contract.WeChatBean;
import com.obvadex.mine.BR;
import com.obvadex.mine.R;

public class MineUserCenterBindingImpl extends MineUserCenterBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but carry no expression are mapped to array slots 8 to 13. Slots 0
        // to 7, the root and the views with expressions, are found by mapBindings through their
        // tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_userinfo_logo, 8);
        sViewsWithIds.put(R.id.rl_userinfo_name, 9);
        sViewsWithIds.put(R.id.rl_userinfo_mobile, 10);
        sViewsWithIds.put(R.id.tv_invitation_code, 11);
        sViewsWithIds.put(R.id.rl_line_view, 12);
        sViewsWithIds.put(R.id.title_bar, 13);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MineUserCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each index from 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MineUserCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the UserInfoBean and slot 1 holds
        // its WeChatBean, matching onFieldChange. The casts must follow the parent constructor's
        // parameter order, for example bindings[12] becomes rlLineView.
        super(bindingComponent, root, 2
            , (com.obvadex.common.views.CircleImageView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.obvadex.common.views.BaseTitleBar) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.ivUserinfoLogo.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlUserinfoWachat.setTag(null);
        this.rlUserinfoYaoqingCode.setTag(null);
        this.tvUserinfoMobile.setTag(null);
        this.tvUserinfoName.setTag(null);
        this.tvUserinfoWachat.setTag(null);
        this.tvUserinfoYaoqingCode.setTag(null);
        // Stores this binding on the root view so a later bind() or DataBindingUtil lookup on that
        // view finds it.
        setRootTag(root);
        // Without this call the views would show layout defaults until a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is included in every mask executeBindings tests (0x21, 0x23, 0x25, 0x29
                // and 0x31), so one pass recomputes every view. Plain assignment is enough because
                // that pass covers whatever the other bits would have asked for.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userInfoBean variable id is recognised; any other id leaves the binding
        // unchanged and returns false.
        if (BR.userInfoBean == variableId) {
            setUserInfoBean((UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfoBean(@Nullable UserInfoBean UserInfoBean) {
        // Moves the slot-0 listener from the previous bean to this one, so later property
        // notifications come from the new object.
        updateRegistration(0, UserInfoBean);
        this.mUserInfoBean = UserInfoBean;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new bean refreshes all bean-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfoBean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot numbers here are the ones passed to updateRegistration; returning true asks
            // the library to schedule executeBindings.
            case 0 :
                return onChangeUserInfoBean((UserInfoBean) object, fieldId);
            case 1 :
                return onChangeUserInfoBeanGetWechatExtra((WeChatBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfoBean(UserInfoBean UserInfoBean, int fieldId) {
        // A whole-object notification is treated like setting a new bean. Named properties set
        // narrower bits that only one view group's mask includes: headImageNull 0x4 goes to the
        // logo (0x25), userName 0x8 to the name (0x29), and inviteCode 0x10 to the invite code
        // (0x31). Any other property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.headImageNull) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.inviteCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserInfoBeanGetWechatExtra(WeChatBean UserInfoBeanGetWechatExtra, int fieldId) {
        // Bit 0x2 appears only in mask 0x23, so a WeChatBean change refreshes just the WeChat
        // row's text and clickability.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags inside the lock means a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoBeanUserName = null;
        com.obvadex.common.contract.UserInfoBean userInfoBean = mUserInfoBean;
        java.lang.String tvUserinfoWachatText = null;
        boolean userInfoBeanIsHeadImageNull = false;
        java.lang.String tvUserinfoMobileText = null;
        java.lang.String userInfoBeanInviteCode = null;
        java.lang.Object userInfoBeanHeadImg = null;
        com.obvadex.common.contract.WeChatBean userInfoBeanGetWechatExtra = null;
        boolean userInfoBeanGetWechatExtraOpenIdEmpty = false;
        java.lang.String userInfoBeanGetWechatExtraOpenId = null;
        boolean userInfoBeanGetWechatExtraNotNull = false;
        boolean userInfoBeanMobileEmpty = false;
        java.lang.String userInfoBeanMobile = null;
        // userInfoBean.headImageNull ? userInfoBean.headImg : @drawable/user_logo
        java.lang.Object ivUserinfoLogoImage = null;

        // 0x3f covers the input bits 0 to 5. Bits 6 to 13 are only ORed into the local copy to
        // record which way each condition went. Example: after a userName notification, dirtyFlags
        // is 0x8, so only the 0x29 test passes and only tvUserinfoName is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (userInfoBean != null) {
                        // read userInfoBean.inviteCode
                        userInfoBeanInviteCode = userInfoBean.getInviteCode();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (userInfoBean != null) {
                        // read userInfoBean.userName
                        userInfoBeanUserName = userInfoBean.getUserName();
                    }
            }
            // With a null bean the mobile stays null, TextUtils.isEmpty returns true, and the
            // must-bind string is chosen.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (userInfoBean != null) {
                        // read userInfoBean.mobile
                        userInfoBeanMobile = userInfoBean.getMobile();
                    }


                    // read android.text.TextUtils.isEmpty(userInfoBean.mobile)
                    userInfoBeanMobileEmpty = android.text.TextUtils.isEmpty(userInfoBeanMobile);
                if((dirtyFlags & 0x21L) != 0) {
                    if(userInfoBeanMobileEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read android.text.TextUtils.isEmpty(userInfoBean.mobile) ? @string/mine_must_bind : @string/mine_bind_tv
                tvUserinfoMobileText = ((userInfoBeanMobileEmpty) ? (tvUserinfoMobile.getResources().getString(R.string.mine_must_bind)) : (tvUserinfoMobile.getResources().getString(R.string.mine_bind_tv)));
            }
            if ((dirtyFlags & 0x23L) != 0) {
                    if (userInfoBean != null) {
                        // read userInfoBean.wechatExtra
                        userInfoBeanGetWechatExtra = userInfoBean.getWechatExtra();
                    }
                    // Re-registers slot 1 on every pass that touches wechatExtra. Replacing the
                    // bean therefore moves the listener to the new bean's WeChatBean, and a null
                    // wechatExtra leaves slot 1 with nothing to watch.
                    updateRegistration(1, userInfoBeanGetWechatExtra);


                    // read userInfoBean.wechatExtra != null
                    userInfoBeanGetWechatExtraNotNull = userInfoBeanGetWechatExtra != null;
                if((dirtyFlags & 0x23L) != 0) {
                    // Bit 0x200 is tested below to decide whether openId may be read.
                    if(userInfoBeanGetWechatExtraNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (userInfoBean != null) {
                        // read userInfoBean.headImageNull
                        userInfoBeanIsHeadImageNull = userInfoBean.isHeadImageNull();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    // Bit 0x80 is tested below to decide whether headImg is read; when it is
                    // clear, headImg stays null.
                    if(userInfoBeanIsHeadImageNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (userInfoBean != null) {
                    // read userInfoBean.headImg
                    userInfoBeanHeadImg = userInfoBean.getHeadImg();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                if (userInfoBeanGetWechatExtra != null) {
                    // read userInfoBean.wechatExtra.openId
                    userInfoBeanGetWechatExtraOpenId = userInfoBeanGetWechatExtra.getOpenId();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
                // When isHeadImageNull() is true the bean's headImg object is passed on; otherwise
                // the R.drawable.user_logo drawable is used.
                ivUserinfoLogoImage = ((userInfoBeanIsHeadImageNull) ? (userInfoBeanHeadImg) : (getDrawableFromResource(ivUserinfoLogo, R.drawable.user_logo)));
        }
        if ((dirtyFlags & 0x23L) != 0) {
                // read android.text.TextUtils.isEmpty(userInfoBean.wechatExtra.openId)
                userInfoBeanGetWechatExtraOpenIdEmpty = android.text.TextUtils.isEmpty(userInfoBeanGetWechatExtraNotNull ? userInfoBeanGetWechatExtraOpenId : null);
            if((dirtyFlags & 0x23L) != 0) {
                if(userInfoBeanGetWechatExtraOpenIdEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // read android.text.TextUtils.isEmpty(userInfoBean.wechatExtra.openId) ? @string/mine_must_bind : @string/mine_bind_tv
            tvUserinfoWachatText = ((userInfoBeanGetWechatExtraOpenIdEmpty) ? (tvUserinfoWachat.getResources().getString(R.string.mine_must_bind)) : (tvUserinfoWachat.getResources().getString(R.string.mine_bind_tv)));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // All reads above finish before any view is written, and each write group is gated by
            // the same mask as the values it uses.
            com.obvadex.common.view.ViewUtils.loadImage(this.ivUserinfoLogo, ivUserinfoLogoImage);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The WeChat row accepts clicks only while openId is empty.
            this.rlUserinfoWachat.setClickable(userInfoBeanGetWechatExtraOpenIdEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserinfoWachat, tvUserinfoWachatText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // rlUserinfoYaoqingCode is made clickable exactly when the mobile is empty, using the
            // same test that picks tvUserinfoMobile's text.
            this.rlUserinfoYaoqingCode.setClickable(userInfoBeanMobileEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserinfoMobile, tvUserinfoMobileText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserinfoName, userInfoBeanUserName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserinfoYaoqingCode, userInfoBeanInviteCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfoBean
        flag 1 (0x2L): userInfoBean.wechatExtra
        flag 2 (0x4L): userInfoBean.headImageNull
        flag 3 (0x8L): userInfoBean.userName
        flag 4 (0x10L): userInfoBean.inviteCode
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): userInfoBean.headImageNull is false
        flag 7 (0x80L): userInfoBean.headImageNull is true
        flag 8 (0x100L): userInfoBean.wechatExtra == null
        flag 9 (0x200L): userInfoBean.wechatExtra != null
        flag 10 (0x400L): userInfoBean.mobile is empty
        flag 11 (0x800L): userInfoBean.mobile is not empty
        flag 12 (0x1000L): userInfoBean.wechatExtra.openId is empty
        flag 13 (0x2000L): userInfoBean.wechatExtra.openId is not empty
    flag mapping end*/
}
