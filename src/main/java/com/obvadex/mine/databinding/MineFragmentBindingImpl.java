/*
 * Binds the mine fragment layout to three inputs, a MineViewModel listener, a QueryBean and a
 * UserInfoBean, and pushes their values into 35 mapped views. Setters and change notifications set
 * bits in mDirtyFlags under the object lock and request a rebind: 0x1 query, 0x2 whole user, 0x4
 * listener, 0x8 headImg, 0x10 userName, 0x20 inviteCode and 0x40 full invalidate. executeBindings
 * snapshots and clears those bits, derives branch bits from user.isLogin and user.isHeadImageNull,
 * then updates only the views whose masks intersect the snapshot. Clicks reach the view model two
 * ways: three cached stub listeners reattached when the listener changes, and six fixed callbacks
 * that read mListener at click time.
 */
package com.obvadex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.mine.BR;
import com.obvadex.mine.R;

public class MineFragmentBindingImpl extends MineFragmentBinding implements com.obvadex.mine.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids 17 to 34 fill their slots by id. Slot 0 is the root RelativeLayout, and slots 1 to
        // 16 are the views whose tags the constructor resets, for 35 slots in all.
        sViewsWithIds.put(R.id.iv_center_email, 17);
        sViewsWithIds.put(R.id.iv_center_setting, 18);
        sViewsWithIds.put(R.id.rl_user_content, 19);
        sViewsWithIds.put(R.id.ll_glod_count, 20);
        sViewsWithIds.put(R.id.gold_mine_view, 21);
        sViewsWithIds.put(R.id.tv_glod_text, 22);
        sViewsWithIds.put(R.id.rl_glod_count_money_a, 23);
        sViewsWithIds.put(R.id.tv_glod_text_money, 24);
        sViewsWithIds.put(R.id.my_ad_container, 25);
        sViewsWithIds.put(R.id.iv_yaoqing_logo, 26);
        sViewsWithIds.put(R.id.tv_yaoqing_friends, 27);
        sViewsWithIds.put(R.id.iv_yaoqing_friends_arrow, 28);
        sViewsWithIds.put(R.id.iv_center_my_service_logo, 29);
        sViewsWithIds.put(R.id.tv_center_my_service, 30);
        sViewsWithIds.put(R.id.iv_center_my_service, 31);
        sViewsWithIds.put(R.id.iv_center_run_record, 32);
        sViewsWithIds.put(R.id.tv_run_record, 33);
        sViewsWithIds.put(R.id.iv_rightcenter_run_record, 34);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickInfoLoginAndroidViewViewOnClickListener mListenerOnClickInfoLoginAndroidViewViewOnClickListener;
    /**
     * Each stub is created on first need in executeBindings and then kept, so a new listener only
     * replaces its value field.
     */
    private OnClickRunViewAndroidViewViewOnClickListener mListenerOnClickRunViewAndroidViewViewOnClickListener;
    private OnInvitationCodeAndroidViewViewOnClickListener mListenerOnInvitationCodeAndroidViewViewOnClickListener;

    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the highest slot index in use (34) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable objects this binding registers: slot 0 for the query
        // and slot 1 for the user, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[34]
            , (com.obvadex.common.views.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            );
        // Resets to null the tag of every view taken from slots 1 to 16 and of the root once
        // mapping is done; the id-only views keep their tags.
        this.acceptInfoHint.setTag(null);
        this.btnCopy.setTag(null);
        this.btnYaoqingcode.setTag(null);
        this.ivUserLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlCenterInfo.setTag(null);
        this.rlCenterMyService.setTag(null);
        this.rlGlodCount.setTag(null);
        this.rlGlodCountMoney.setTag(null);
        this.rlRunRecord.setTag(null);
        this.rlYaoqingFrends.setTag(null);
        this.tvApplyMoney.setTag(null);
        this.tvCash.setTag(null);
        this.tvGlodCount.setTag(null);
        this.tvGlodCountMoney.setTag(null);
        this.tvUserinfoName.setTag(null);
        this.tvUserinfoYaoqingCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.obvadex.mine.generated.callback.OnClickListener(this, 6);
        // Each callback carries its own id from 1 to 6 and reports back to
        // _internalCallbackOnClick with that id, so one switch serves all six views.
        mCallback2 = new com.obvadex.mine.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.obvadex.mine.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.obvadex.mine.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.obvadex.mine.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.obvadex.mine.generated.callback.OnClickListener(this, 3);
        // Starting with only the 0x40 bit makes the first pass compute every text and attach every
        // listener, including the fixed callbacks that no other bit reattaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every input mask tested in executeBindings, so it alone
                // refreshes every view. Assigning it therefore loses no pending work.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than listener, query or user returns false. A matching id is cast directly,
        // so an object of the wrong type throws ClassCastException.
        if (BR.listener == variableId) {
            setListener((com.obvadex.mine.viewModel.MineViewModel) variable);
        }
        else if (BR.query == variableId) {
            setQuery((com.obvadex.mine.bean.QueryBean) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.obvadex.common.contract.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.obvadex.mine.viewModel.MineViewModel Listener) {
        // The listener is stored but not registered for notifications; its 0x4 bit only drives the
        // three stub click listeners.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setQuery(@Nullable com.obvadex.mine.bean.QueryBean Query) {
        // Registers the new query in slot 0, replacing whatever was observed there, so its
        // notifications arrive in onFieldChange case 0.
        updateRegistration(0, Query);
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.query);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.obvadex.common.contract.UserInfoBean User) {
        // Same pattern in slot 1, so user notifications arrive in onFieldChange case 1 and can set
        // the finer bits 0x8, 0x10 and 0x20.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result means the change
        // dirtied something and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeQuery((com.obvadex.mine.bean.QueryBean) object, fieldId);
            case 1 :
                return onChangeUser((com.obvadex.common.contract.UserInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuery(com.obvadex.mine.bean.QueryBean Query, int fieldId) {
        // Only a whole-object notification on the query sets a bit. A notification naming a single
        // query property returns false and marks nothing dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(com.obvadex.common.contract.UserInfoBean User, int fieldId) {
        // A whole-object notification marks the entire user dirty. headImg, userName and
        // inviteCode notifications each set their own bit instead.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            // 0x10 falls only in masks 0x52 and 0x73 (and the 0x7b guard), so the name view is
            // refreshed without reloading the avatar.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.inviteCode) {
            synchronized(this) {
                    // 0x20 falls in masks 0x62 and 0x73, so only the invite-code text is
                    // recomputed.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.headImg) {
            synchronized(this) {
                    // 0x8 falls only in 0x4a (and the 0x7b guard), so only the avatar is reloaded.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter running during this pass
        // then sets fresh bits for another pass instead of having them wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.mine.viewModel.MineViewModel listener = mListener;
        com.obvadex.mine.bean.QueryBean query = mQuery;
        com.obvadex.common.contract.UserInfoBean user = mUser;
        // These defaults remain when a branch is skipped or an input is null: texts null, login
        // and head-null false, money 0.0.
        java.lang.String userUserName = null;
        java.lang.String userInviteCodeText = null;
        double queryMoney = 0.0;
        java.lang.Object userHeadImage = null;
        java.lang.String goldCountText = null;
        java.lang.String queryMoneyText = null;
        java.lang.String userNameText = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerMViewModelOnClickRunViewAndroidViewView = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerMViewModelOnClickInfoLoginAndroidViewView = null;
        int userIsLoginViewVisibleViewGone = 0;
        boolean userIsHeadImageNull = false;
        boolean userIsLogin = false;
        android.view.View.OnClickListener androidViewViewOnClickListenerMViewModelOnInvitationCodeAndroidViewView = null;
        java.lang.String queryCurrentScore = null;

        // 0x44 means the listener changed or a full invalidate. With a null listener the three
        // locals stay null, and null is what the 0x44 block below passes to
        // setDebouncedClickListener.
        if ((dirtyFlags & 0x44L) != 0) {
                if (listener != null) {
                    // read listener::onClickRunView(android.view.View)
                    if (mListenerOnClickRunViewAndroidViewViewOnClickListener == null) {
                        mListenerOnClickRunViewAndroidViewViewOnClickListener = new OnClickRunViewAndroidViewViewOnClickListener();
                    }
                    // Reusing the cached stub and swapping its value keeps one listener object per
                    // view across listener changes.
                    mListenerOnClickRunViewAndroidViewViewOnClickListener.value = listener;
                    androidViewViewOnClickListenerMViewModelOnClickRunViewAndroidViewView = mListenerOnClickRunViewAndroidViewViewOnClickListener;
                    // read listener::onClickInfoLogin(android.view.View)
                    if (mListenerOnClickInfoLoginAndroidViewViewOnClickListener == null) {
                        mListenerOnClickInfoLoginAndroidViewViewOnClickListener = new OnClickInfoLoginAndroidViewViewOnClickListener();
                    }
                    mListenerOnClickInfoLoginAndroidViewViewOnClickListener.value = listener;
                    androidViewViewOnClickListenerMViewModelOnClickInfoLoginAndroidViewView = mListenerOnClickInfoLoginAndroidViewViewOnClickListener;
                    // read listener::onInvitationCode(android.view.View)
                    if (mListenerOnInvitationCodeAndroidViewViewOnClickListener == null) {
                        mListenerOnInvitationCodeAndroidViewViewOnClickListener = new OnInvitationCodeAndroidViewViewOnClickListener();
                    }
                    mListenerOnInvitationCodeAndroidViewViewOnClickListener.value = listener;
                    androidViewViewOnClickListenerMViewModelOnInvitationCodeAndroidViewView = mListenerOnInvitationCodeAndroidViewViewOnClickListener;
                }
        }
        // 0x7b is every input bit except the listener. The nested blocks read user state once and
        // record each view's branch as extra bits above 0x40.
        if ((dirtyFlags & 0x7bL) != 0) {
                if ((dirtyFlags & 0x4aL) != 0) {
                    // read user.isHeadImageNull
                    if (user != null) {
                        // With a null user this stays false, so the 0x80 branch is chosen and
                        // userHeadImage later stays null.
                        userIsHeadImageNull = user.isHeadImageNull();
                    }
                    if((dirtyFlags & 0x4aL) != 0) {
                        // 0x100 marks the placeholder branch and 0x80 the headImg branch. Only
                        // 0x80 is tested later; the placeholder case re-tests userIsHeadImageNull
                        // under 0x4a.
                        if(userIsHeadImageNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                if ((dirtyFlags & 0x73L) != 0) {
                    // read user.isLogin
                    if (user != null) {
                        // A null user counts as logged out, so each text falls back to its
                        // resource string and the hint, copy button and cash views are hidden.
                        userIsLogin = user.isLogin();
                    }
                    // Logged in, this sets 0x400 (money) and 0x4000 (score) so both are read from
                    // the query; logged out, 0x200 and 0x2000 are set but never tested. Example: a
                    // query change alone (0x1) passes 0x7b, 0x73 and 0x43 but not 0x4a, 0x62 or
                    // 0x52, so only the two gold texts are recomputed.
                    if((dirtyFlags & 0x43L) != 0) {
                        if(userIsLogin) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // The same pattern picks branches for the invite code (0x1000 when logged in),
                    // visibility (0x10000 or 0x8000, never tested) and the user name (0x40000 when
                    // logged in).
                    if((dirtyFlags & 0x62L) != 0) {
                        if(userIsLogin) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x42L) != 0) {
                        if(userIsLogin) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x52L) != 0) {
                        if(userIsLogin) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // This is computed whenever 0x42 is set, which is also the only mask that
                    // applies it to the views.
                    if((dirtyFlags & 0x42L) != 0) {
                        // read user.isLogin ? android.view.View.VISIBLE : android.view.View.GONE
                        userIsLoginViewVisibleViewGone = (userIsLogin) ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
                }
        }
        // Query values are read only on logged-in branches. With a null query, the score is
        // formatted from 0 and the money from 0.0, giving "0.0".
        if ((dirtyFlags & 0x4400L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                // read String.valueOf(query.currentScore)
                queryCurrentScore = java.lang.String.valueOf((query != null) ? query.getCurrentScore() : 0);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // read String.valueOf(query.money)
                queryMoneyText = java.lang.String.valueOf((query != null) ? query.getMoney() : queryMoney);
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (user != null) {
                // read user.userName
                userUserName = user.getUserName();
            }
        }
        // 0x1000 is set only when logged in under mask 0x62. The text is the mine_user_code string
        // followed by the user's code.
        if ((dirtyFlags & 0x1000L) != 0) {
            java.lang.String userInviteCode = null;
            if (user != null) {
                // read user.inviteCode
                userInviteCode = user.getInviteCode();
            }
            // read @string/mine_user_code + user.inviteCode
            userInviteCodeText = tvUserinfoYaoqingCode.getResources().getString(R.string.mine_user_code) + userInviteCode;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (user != null) {
                // read user.headImg
                userHeadImage = user.getHeadImg();
            }
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // When the user reports no head image, the user_logo drawable replaces the headImg
            // value.
            if (userIsHeadImageNull) {
                userHeadImage = getDrawableFromResource(ivUserLogo, R.drawable.user_logo);
            }
        }
        // Logged out, both gold views show mine_user_gold. Logged in, tvGlodCountMoney keeps the
        // money text from the 0x400 branch and tvGlodCount shows the score from 0x4000.
        if ((dirtyFlags & 0x43L) != 0) {
            if (!userIsLogin) {
                queryMoneyText = tvGlodCountMoney.getResources().getString(R.string.mine_user_gold);
            }
            goldCountText = (userIsLogin) ? queryCurrentScore : tvGlodCount.getResources().getString(R.string.mine_user_gold);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (!userIsLogin) {
                userInviteCodeText = tvUserinfoYaoqingCode.getResources().getString(R.string.mine_user_login_hint);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // userUserName is filled only when 0x52 set 0x40000 above for a logged-in user;
            // otherwise the mine_user_login_tv string is shown.
            userNameText = (userIsLogin) ? userUserName : tvUserinfoName.getResources().getString(R.string.mine_user_login_tv);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // userHeadImage is the bean's headImg, the placeholder drawable, or null when there is
            // no user; loadImage receives it unchanged.
            com.obvadex.common.view.ViewUtils.loadImage(this.ivUserLogo, userHeadImage);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.acceptInfoHint.setVisibility(userIsLoginViewVisibleViewGone);
            this.btnCopy.setVisibility(userIsLoginViewVisibleViewGone);
            this.tvCash.setVisibility(userIsLoginViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGlodCount, goldCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGlodCountMoney, queryMoneyText);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserinfoName, userNameText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserinfoYaoqingCode, userInviteCodeText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Reattached on every listener change, so a null listener passes null and a non-null
            // one passes the cached stubs with their updated value.
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.btnYaoqingcode, androidViewViewOnClickListenerMViewModelOnInvitationCodeAndroidViewView);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.rlCenterInfo, androidViewViewOnClickListenerMViewModelOnClickInfoLoginAndroidViewView);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.rlRunRecord, androidViewViewOnClickListenerMViewModelOnClickRunViewAndroidViewView);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The six fixed callbacks are attached only on a full invalidate. They read mListener
            // when clicked, so setListener needs no rebind for them.
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.btnCopy, mCallback1);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.rlCenterMyService, mCallback6);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.rlGlodCount, mCallback2);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.rlGlodCountMoney, mCallback3);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.rlYaoqingFrends, mCallback5);
            com.obvadex.common.view.ViewUtils.setDebouncedClickListener(this.tvApplyMoney, mCallback4);
        }
    }
    // Listener Stub Implementations
    public static final class OnClickInfoLoginAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * Set in executeBindings before the stub is attached to any view. onClick forwards the
         * clicked view to onClickInfoLogin.
         */
        com.obvadex.mine.viewModel.MineViewModel value;
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.onClickInfoLogin(arg0); 
        }
    }
    public static final class OnInvitationCodeAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * Set before attachment like the other stubs; onClick forwards the clicked view to
         * onInvitationCode.
         */
        com.obvadex.mine.viewModel.MineViewModel value;
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.onInvitationCode(arg0); 
        }
    }
    public static final class OnClickRunViewAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * Set before attachment like the other stubs; onClick forwards the clicked view to
         * onClickRunView.
         */
        com.obvadex.mine.viewModel.MineViewModel value;
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.onClickRunView(arg0); 
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Kept as fields so the same instances are attached again on each full invalidate.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given in the constructor: 1 btnCopy, 2 rlGlodCount, 3
        // rlGlodCountMoney, 4 tvApplyMoney, 5 rlYaoqingFrends, 6 rlCenterMyService. Each case
        // reads mListener at click time and does nothing when it is null.
        switch(sourceId) {
            case 6: {
                // listener
                com.obvadex.mine.viewModel.MineViewModel listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = ((listener) != (null));
                // The title and url strings are read from the clicked view's resources on each
                // click and passed as a pair to onClickView. Cases 2 and 5 follow the same shape
                // with their own string pair.
                if (listenerJavaLangObjectNull) {
                    // read rlCenterMyService.getResources().getString(R.string.mine_my_service)
                    java.lang.String rlCenterMyServiceGetResourcesGetStringRStringMineMyService = rlCenterMyService.getResources().getString(R.string.mine_my_service);
                    // read rlCenterMyService.getResources().getString(R.string.mine_my_service_url)
                    java.lang.String rlCenterMyServiceGetResourcesGetStringRStringMineMyServiceUrl = rlCenterMyService.getResources().getString(R.string.mine_my_service_url);

                    listener.onClickView(rlCenterMyServiceGetResourcesGetStringRStringMineMyService, rlCenterMyServiceGetResourcesGetStringRStringMineMyServiceUrl);
                }
                break;
            }
            case 2: {
                // listener
                com.obvadex.mine.viewModel.MineViewModel listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = ((listener) != (null));
                if (listenerJavaLangObjectNull) {
                    // read rlGlodCount.getResources().getString(R.string.mine_can_money_my)
                    java.lang.String rlGlodCountGetResourcesGetStringRStringMineCanMoneyMy = rlGlodCount.getResources().getString(R.string.mine_can_money_my);
                    // read rlGlodCount.getResources().getString(R.string.mine_can_my_money_url)
                    java.lang.String rlGlodCountGetResourcesGetStringRStringMineCanMyMoneyUrl = rlGlodCount.getResources().getString(R.string.mine_can_my_money_url);

                    listener.onClickView(rlGlodCountGetResourcesGetStringRStringMineCanMoneyMy, rlGlodCountGetResourcesGetStringRStringMineCanMyMoneyUrl);
                }
                break;
            }
            case 5: {
                // listener
                com.obvadex.mine.viewModel.MineViewModel listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = ((listener) != (null));
                if (listenerJavaLangObjectNull) {
                    // read rlYaoqingFrends.getResources().getString(R.string.mine_invitation_tv)
                    java.lang.String rlYaoqingFrendsGetResourcesGetStringRStringMineInvitationTv = rlYaoqingFrends.getResources().getString(R.string.mine_invitation_tv);
                    // read rlYaoqingFrends.getResources().getString(R.string.mine_invitation_tv_url)
                    java.lang.String rlYaoqingFrendsGetResourcesGetStringRStringMineInvitationTvUrl = rlYaoqingFrends.getResources().getString(R.string.mine_invitation_tv_url);

                    listener.onClickView(rlYaoqingFrendsGetResourcesGetStringRStringMineInvitationTv, rlYaoqingFrendsGetResourcesGetStringRStringMineInvitationTvUrl);
                }
                break;
            }
            case 1: {
                // listener
                com.obvadex.mine.viewModel.MineViewModel listener = mListener;
                // userInfoBean
                com.obvadex.common.contract.UserInfoBean userInfoBean = mUser;
                // userInfoBean != null
                boolean userInfoBeanJavaLangObjectNull = ((userInfoBean) != (null));
                // listener != null
                boolean listenerJavaLangObjectNull = ((listener) != (null));
                // Copy needs both a listener and a user, because the invite code is read from the
                // user at click time rather than from the text shown.
                if ((listenerJavaLangObjectNull) && (userInfoBeanJavaLangObjectNull)) {
                    listener.onClickCopy(userInfoBean.getInviteCode());
                }
                break;
            }
            case 4: {
                // listener
                com.obvadex.mine.viewModel.MineViewModel listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = ((listener) != (null));
                if (listenerJavaLangObjectNull) {
                    // Cases 3 and 4 both call goWithdraw, so rlGlodCountMoney and tvApplyMoney
                    // trigger the same action.
                    listener.goWithdraw();
                }
                break;
            }
            case 3: {
                // listener
                com.obvadex.mine.viewModel.MineViewModel listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = ((listener) != (null));
                if (listenerJavaLangObjectNull) {
                    listener.goWithdraw();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
