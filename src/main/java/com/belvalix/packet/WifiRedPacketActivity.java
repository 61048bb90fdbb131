package com.belvalix.packet;

import com.belvalix.packet.databinding.ActivityWifiRedpackageBinding;
import com.belvalix.packet.viewmodel.WifiRedPacketViewModel;
import com.dn.drouter.ARouteHelper;
import com.obvadex.base.activity.MvvmBaseLiveDataActivity;

/**
 * 红包墙（/red/redPacket）：the view model lists the packets, opens them and doubles them after a
 * video; the dialog service reaches it by its class name.
 */
public class WifiRedPacketActivity extends MvvmBaseLiveDataActivity<ActivityWifiRedpackageBinding, WifiRedPacketViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_redpackage;
    }

    @Override
    public void initView() {
        mDataBinding.titleBar.setTitle("拆红包");
        mViewModel.mDataBinding = mDataBinding;
        mViewModel.setLifecycleOwner(this);
        mViewModel.setActivity(this);
        ARouteHelper.bind(WifiRedPacketViewModel.class.getName(), mViewModel);
        mViewModel.initData();
    }

    @Override
    protected void onDestroy() {
        mViewModel.cancel();
        ARouteHelper.unBind(WifiRedPacketViewModel.class.getName());
        super.onDestroy();
    }
}
