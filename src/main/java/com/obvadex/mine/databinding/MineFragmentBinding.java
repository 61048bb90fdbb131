/*
 * Abstract binding for the user-centre layout: it fixes 34 views once from the concrete subclass's
 * constructor arguments and declares three variables, a MineViewModel listener, a QueryBean and a
 * UserInfoBean. MineViewModel drives it: setDataBinding passes itself through setListener,
 * getNetData supplies the user through setUser, and onLoadFinish passes the query result through
 * setQuery. Each setter is abstract, so storing the value and scheduling a rebind happen in the
 * subclass.
 */
package com.obvadex.mine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.common.views.CircleImageView;
import com.obvadex.mine.bean.QueryBean;
import com.obvadex.mine.viewModel.MineViewModel;

/**
 * Binding for mine_fragment: the user centre.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView acceptInfoHint;

    @NonNull
    public final TextView btnCopy;

    @NonNull
    public final Button btnYaoqingcode;

    @NonNull
    public final RelativeLayout goldMineView;

    @NonNull
    public final ImageView ivCenterEmail;

    @NonNull
    public final ImageView ivCenterMyService;

    @NonNull
    public final ImageView ivCenterMyServiceLogo;

    @NonNull
    public final ImageView ivCenterRunRecord;

    @NonNull
    public final ImageView ivCenterSetting;

    @NonNull
    public final ImageView ivRightcenterRunRecord;

    @NonNull
    public final CircleImageView ivUserLogo;

    @NonNull
    public final ImageView ivYaoqingFriendsArrow;

    @NonNull
    public final ImageView ivYaoqingLogo;

    @NonNull
    public final LinearLayout llGlodCount;

    @NonNull
    public final RelativeLayout myAdContainer;

    @NonNull
    public final RelativeLayout rlCenterInfo;

    @NonNull
    public final RelativeLayout rlCenterMyService;

    @NonNull
    public final RelativeLayout rlGlodCount;

    @NonNull
    public final RelativeLayout rlGlodCountMoney;

    @NonNull
    public final RelativeLayout rlGlodCountMoneyA;

    @NonNull
    public final RelativeLayout rlRunRecord;

    @NonNull
    public final RelativeLayout rlUserContent;

    @NonNull
    public final RelativeLayout rlYaoqingFrends;

    @NonNull
    public final TextView tvApplyMoney;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvCenterMyService;

    @NonNull
    public final TextView tvGlodCount;

    @NonNull
    public final TextView tvGlodCountMoney;

    @NonNull
    public final TextView tvGlodText;

    @NonNull
    public final TextView tvGlodTextMoney;

    @NonNull
    public final TextView tvRunRecord;

    @NonNull
    public final TextView tvUserinfoName;

    @NonNull
    public final TextView tvUserinfoYaoqingCode;

    @NonNull
    public final TextView tvYaoqingFriends;

    /**
     * Null until setListener runs; MineViewModel.setDataBinding is where the view model passes
     * itself in.
     */
    @Nullable
    protected MineViewModel mListener;

    /**
     * Null until setQuery runs; MineViewModel.onLoadFinish sets it with each QueryBean the query
     * model delivers.
     */
    @Nullable
    protected QueryBean mQuery;

    /**
     * Null until setUser runs. MineViewModel.getNetData fills it from LoginHelp, whose user info
     * can be null, as the check in onInvitationCode allows.
     */
    @Nullable
    protected UserInfoBean mUser;

    /**
     * All 34 views are positional. Long runs of one type, such as the nine RelativeLayout
     * arguments from myAdContainer to rlYaoqingFrends or the eleven TextView arguments from
     * tvApplyMoney on, mean a shifted argument still compiles and binds the wrong view to a field.
     */
    protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView acceptInfoHint, TextView btnCopy, Button btnYaoqingcode, RelativeLayout goldMineView, ImageView ivCenterEmail, ImageView ivCenterMyService, ImageView ivCenterMyServiceLogo, ImageView ivCenterRunRecord, ImageView ivCenterSetting, ImageView ivRightcenterRunRecord, CircleImageView ivUserLogo, ImageView ivYaoqingFriendsArrow, ImageView ivYaoqingLogo, LinearLayout llGlodCount, RelativeLayout myAdContainer, RelativeLayout rlCenterInfo, RelativeLayout rlCenterMyService, RelativeLayout rlGlodCount, RelativeLayout rlGlodCountMoney, RelativeLayout rlGlodCountMoneyA, RelativeLayout rlRunRecord, RelativeLayout rlUserContent, RelativeLayout rlYaoqingFrends, TextView tvApplyMoney, TextView tvCash, TextView tvCenterMyService, TextView tvGlodCount, TextView tvGlodCountMoney, TextView tvGlodText, TextView tvGlodTextMoney, TextView tvRunRecord, TextView tvUserinfoName, TextView tvUserinfoYaoqingCode, TextView tvYaoqingFriends) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // it is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptInfoHint = acceptInfoHint;
        this.btnCopy = btnCopy;
        this.btnYaoqingcode = btnYaoqingcode;
        this.goldMineView = goldMineView;
        this.ivCenterEmail = ivCenterEmail;
        this.ivCenterMyService = ivCenterMyService;
        this.ivCenterMyServiceLogo = ivCenterMyServiceLogo;
        this.ivCenterRunRecord = ivCenterRunRecord;
        this.ivCenterSetting = ivCenterSetting;
        this.ivRightcenterRunRecord = ivRightcenterRunRecord;
        this.ivUserLogo = ivUserLogo;
        this.ivYaoqingFriendsArrow = ivYaoqingFriendsArrow;
        this.ivYaoqingLogo = ivYaoqingLogo;
        this.llGlodCount = llGlodCount;
        this.myAdContainer = myAdContainer;
        this.rlCenterInfo = rlCenterInfo;
        this.rlCenterMyService = rlCenterMyService;
        this.rlGlodCount = rlGlodCount;
        this.rlGlodCountMoney = rlGlodCountMoney;
        this.rlGlodCountMoneyA = rlGlodCountMoneyA;
        this.rlRunRecord = rlRunRecord;
        this.rlUserContent = rlUserContent;
        this.rlYaoqingFrends = rlYaoqingFrends;
        this.tvApplyMoney = tvApplyMoney;
        this.tvCash = tvCash;
        this.tvCenterMyService = tvCenterMyService;
        this.tvGlodCount = tvGlodCount;
        this.tvGlodCountMoney = tvGlodCountMoney;
        this.tvGlodText = tvGlodText;
        this.tvGlodTextMoney = tvGlodTextMoney;
        this.tvRunRecord = tvRunRecord;
        this.tvUserinfoName = tvUserinfoName;
        this.tvUserinfoYaoqingCode = tvUserinfoYaoqingCode;
        this.tvYaoqingFriends = tvYaoqingFriends;
    }

    /**
     * MineViewModel.setDataBinding calls this with itself right after storing the binding.
     */
    public abstract void setListener(@Nullable MineViewModel listener);

    public abstract void setQuery(@Nullable QueryBean query);

    /**
     * Receives whatever LoginHelp's getUserInfoBean returns in getNetData, null included.
     */
    public abstract void setUser(@Nullable UserInfoBean user);
}
