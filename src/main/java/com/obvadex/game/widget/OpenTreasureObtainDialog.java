/*
 * Congratulation dialog shown after a treasure opens. It shows the reward count with a coin icon,
 * or with a withdraw-coupon icon when type is 2, and loads a feed template ad into flContainer.
 * The close icon and the flDoubleGet button both only dismiss it.
 */
package com.obvadex.game.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogCongratulationObtainBinding;

public class OpenTreasureObtainDialog extends AbstractFragmentDialog<GameDialogCongratulationObtainBinding> {

    private int type;
    private int reward;

    /**
     * 展示恭喜获得弹窗
     *
     * @param activity
     * @param type     2-提现券；其他-金币
     * @param reward   奖励数量
     */
    public static void show(FragmentActivity activity, int type, int reward) {
        if (activity.isFinishing()) {
            return;
        }
        OpenTreasureObtainDialog dialog = new OpenTreasureObtainDialog();
        // The fields are set before the fragment is added because initView reads them. They are
        // not in the arguments, so a recreated dialog shows 0 with the coin icon.
        dialog.reward = reward;
        dialog.type = type;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "congratulationObtain")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isUseDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_dialog_congratulation_obtain;
    }

    @Override
    public void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCloseClick);
        dataBinding.tvReward.setText(String.valueOf(reward));
        int icon = R.mipmap.game_icon_gold;
        if (2 == type) {
            icon = R.mipmap.game_icon_withdraw_coupon;
        }
        Drawable drawable = getResources().getDrawable(icon);
        // setCompoundDrawables draws the icon only if its bounds are set, so the drawable's own
        // minimum size is used; the icon sits left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        dataBinding.tvReward.setCompoundDrawables(drawable, null, null, null);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);
        RequestInfo requestInfo = new RequestInfo("54410");
        // The ad is placed inside the dialog's container, and no listener is passed, so load
        // results are not reported here.
        requestInfo.container = dataBinding.flContainer;
        AdLoadManager.getInstance().loadNewsFeedTemplate(getActivity(), requestInfo, null);
    }

    private void onCloseClick(View view) {
        disMissDialog();
    }

    private void onDoubleGetClick(View view) {
        disMissDialog();
    }
}
