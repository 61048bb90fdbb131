/*
 * A dialog that shows a won amount with a gold or withdraw-coupon icon and loads a feed template
 * ad into its container. The amount and type are plain fields set by show before the transaction.
 * The close and double-get buttons both only dismiss the dialog.
 */
package com.obvadex.dou.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dou.R;
import com.obvadex.dou.databinding.DouDialogCongratulationObtainBinding;

/**
 * DESC: 开宝箱获得弹框
 */
public class OpenTreasureObtainDialog extends AbstractFragmentDialog<DouDialogCongratulationObtainBinding> {

    private int rewardType;
    private int rewardAmount;

    public static void show(FragmentActivity activity, int type, int amount) {
        if (activity.isFinishing()) {
            return;
        }

        OpenTreasureObtainDialog dialog = new OpenTreasureObtainDialog();
        // These are plain fields rather than arguments, so a dialog recreated by the system comes
        // back with 0 for both.
        dialog.rewardAmount = amount;
        dialog.rewardType = type;

        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog,"congratulationObtain")
                .commitAllowingStateLoss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dou_dialog_congratulation_obtain;
    }

    @Override
    public void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCloseClick);
        dataBinding.tvReward.setText(String.valueOf(rewardAmount));

        // Any type other than 2, including 0, falls back to the gold icon.
        int iconResId = R.mipmap.dou_icon_gold;
        // 类型2为提现券
        if(rewardType == 2) {
            iconResId = R.mipmap.dou_icon_withdraw_coupon;
        }

        Drawable drawable= getResources().getDrawable(iconResId);
        // setCompoundDrawables draws using the drawable's own bounds. Without setBounds the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        dataBinding.tvReward.setCompoundDrawables(drawable,null,null,null);

        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);

        //加载信息流模板广告
        RequestInfo requestInfo = new RequestInfo("54410");
        requestInfo.container = dataBinding.flContainer;
        // The ad is loaded into flContainer with no listener, so load failures are not reported to
        // this dialog.
        AdLoadManager.getInstance().loadNewsFeedTemplate(getActivity(), requestInfo, null);
    }

    private void onCloseClick(View view) {
        disMissDialog();
    }

    /**
     * Tapping the double button dismisses the dialog the same way as close.
     */
    private void onDoubleGetClick(View view) {
        disMissDialog();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

}
