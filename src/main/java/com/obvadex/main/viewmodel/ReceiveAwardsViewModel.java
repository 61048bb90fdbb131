/*
 * Drives a bonus screen. initModel makes a BonusModel, registers this object as its listener and
 * loads a sound into the SoundPlayer singleton. setDataBinding wires the buttons, and bonus
 * requests the amount. onLoadFinish keeps the returned BonusBean and sets bonusStatus. The
 * one-second timer started by openRedEnvelopeClick reads bonusStatus to decide whether to swap the
 * closed view for the open one. Both close buttons finish the hosting Activity and then stop the
 * sound.
 */
package com.obvadex.main.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.dn.drouter.helper.MainLooper;
import com.obvadex.base.activity.FailureView;
import com.obvadex.base.model.AsyncDataModel;
import com.obvadex.base.model.IModelListener;
import com.obvadex.base.viewmodel.MvmBaseViewModel;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.main.MainConstants;
import com.obvadex.main.data.BonusCallback;
import com.obvadex.main.data.BonusModel;
import com.obvadex.main.bean.BonusBean;
import com.obvadex.main.databinding.MainActivityReceiveAwardsBinding;
import com.obvadex.main.player.SoundPlayer;
import com.obvadex.main.views.FlipAnimation;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.request.ApiRequest;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ReceiveAwardsViewModel extends MvmBaseViewModel<FailureView, BonusModel> implements IModelListener {


    private MainActivityReceiveAwardsBinding viewDataBinding;
    private Context context;
    /**
     * Set to true only when onLoadFinish receives a BonusBean, and back to false when the bonus
     * URL fails. The timer reads it once, on its fifth tick.
     */
    private boolean bonusStatus=false;

    @Override
    public void initModel( Context context) {
        this.context=context;
        model = new BonusModel();
        // This registration is what routes onLoadFinish and onLoadFail calls to this object.
        model.addListener(this);
        SoundPlayer SoundPlayManage=SoundPlayer.getInstance();
        SoundPlayManage.context = context;
        // If openFd throws an IOException, only the stack trace is printed. The MediaPlayer and
        // AssetManager are already set, but assetFileDescriptor keeps whatever value it had
        // before.
        try {
            SoundPlayManage.mediaPlayer = new MediaPlayer();
            SoundPlayManage.assetManager = context.getResources().getAssets();
            SoundPlayManage.assetFileDescriptor = SoundPlayManage.assetManager.openFd("sound.mp3");

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run before openRedEnvelopeClick or onLoadFinish, because both of them use
     * viewDataBinding.
     */
    public void setDataBinding(MainActivityReceiveAwardsBinding viewDataBinding) {
        this.viewDataBinding = viewDataBinding;

        viewDataBinding.ivNewUserGlodOpen.setOnClickListener(v -> {
            openRedEnvelopeClick();

        });
        // The cast assumes that the context given to initModel is an Activity. Any other Context
        // throws a ClassCastException on click.
        viewDataBinding.openFinishView.setOnClickListener(v -> {
              ((Activity)context).finish();
             SoundPlayer.getInstance().stop();
        });
        viewDataBinding.shutDownFinishView.setOnClickListener(v -> {
            ((Activity)context).finish();
              SoundPlayer.getInstance().stop();
        });

    }

    private BonusBean bonusBean;

    /**
     * The steps run in this order: request the ad, start the flip, start the one-second timer,
     * then play the sound. A user sent to log in first finds the packet still closed on return.
     */
    public void openRedEnvelopeClick() {
        if (requestVideoAd()) {
            return;
        }
        // 启动由图像到图像的动画切换
        FlipAnimation rotation = new FlipAnimation();
        viewDataBinding.ivNewUserGlodOpen.startAnimation(rotation);
        //开启定时器
        Timer currentTimer = new Timer();
        timer = currentTimer;
        // The task runs at once and then every 1000 ms. time reaches 5 on the fifth run, about
        // four seconds after the click. At that point the view swap is posted and this timer is
        // cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time++;
                if (time >=5) {
                    // Views may only be changed on the main thread, so the swap is posted there
                    // from the Timer thread. If the bonus has not loaded by then, nothing changes.
                    // No later tick retries, since the timer stops.
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(bonusStatus) {
                                viewDataBinding.rlNewUserGlod.setVisibility(View.GONE);
                                viewDataBinding.rlNewUserOpen.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    currentTimer.cancel();
                }
            }
        }, 0L, 1000L);
        SoundPlayer.getInstance().play();

    }


    /**
     * 请求视频广告
     */

    private boolean requestVideoAd() {
        // A true result from goLogin returns here, before any ad request is made.
        boolean push = goLogin();
        if (push) {
            return true;
        }
        // The ad route is called only once a BonusBean has arrived and asks for video. Without a
        // bean, the flip and sound go ahead with no ad.
        if (bonusBean != null && bonusBean.isPlayVideo()) {
            ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage", "onRequestAdVideo",
                    new Object[]{context, 8, 0, 0, ""});
        }
        return false;
    }


    /**
     * When LoginHelp reports the user is not logged in, this opens the login route and returns
     * true, and requestVideoAd then stops.
     */
    public boolean goLogin() {
        boolean isLogin = LoginHelp.getInstance().isLogin();
        if (!isLogin) {
            ARouter.getInstance().build("/login/Login").navigation();
            return true;
        }
        return false;
    }

    private int time;
    private Timer timer;


    /**
     *  onLoadFinish 获取金额
     *
     * @param asyncDataModel 数据模型。
     * @param data           返回数据
     */
    @Override
    public void onLoadFinish(AsyncDataModel asyncDataModel, Object data) {
        // Data of any other type is ignored, so bonusBean and bonusStatus keep their earlier
        // values.
        if (data instanceof BonusBean) {
            bonusBean=(BonusBean)data;
            viewDataBinding.setVariable(MainConstants.STATE_LOADING, data);
            bonusStatus=true;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoadFail(AsyncDataModel asyncDataModel, String url) {

        // Only a failure of the same URL that bonus requests clears the flag. Failures of other
        // URLs leave it as it was.
        if ("https://api.example/award/v1/get/bonus".equals(url)) {
            bonusStatus=false;
        }

    }


    public void bonus() {
        // The request skips the cache, so each call goes to the network. onLoadFail compares
        // against this same URL to reset bonusStatus.
        BonusModel model = this.model;
        ((ApiRequest) HttpClient.get("https://api.example/award/v1/get/bonus")
                .cacheMode(CacheMode.NO_CACHE)).execute(new BonusCallback(model));
    }

}
