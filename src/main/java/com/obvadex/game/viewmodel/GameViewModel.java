/*
 * Backs the game screen, and every data method returns a new MutableLiveData that is filled later.
 * User account and level data come from GET requests with caching off, whose callbacks get the
 * model and the LiveData. Rewards, treasure boxes, stage updates and coupons go through GameModel.
 * It also splits levels into pages of ten, finds the page of the current level, wraps a rewarded
 * video so it reports only a verified reward, and supplies the click listener the game fragment
 * binding puts on its buttons.
 */
package com.obvadex.game.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.game.R;
import com.obvadex.game.helper.RewardVideoLoader;
import com.obvadex.dou.bean.DouGetCouponBean;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.dou.bean.PassRewardBean;
import com.obvadex.dou.bean.UserAccountBean;
import com.obvadex.game.model.GameModel;
import com.obvadex.game.model.LevelCallback;
import com.obvadex.game.model.UserAccountCallback;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class GameViewModel extends BaseLiveDataViewModel<GameModel> {
    /**
     * Page size used by both getLevelList and getCurrentLevelPosition, so the two must stay in
     * step.
     */
    private final int PAGE_ITEM_NUM = 10;
    protected LifecycleOwner lifecycleOwner;

    @Override
    public GameModel createModel() {
        return new GameModel();
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /**
     * 获取用户账户信息
     */
    public MutableLiveData<UserAccountBean> getUserAccount() {
        GameModel model = mModel;
        // A fresh LiveData is made on each call, so callers must observe the one returned;
        // NO_CACHE sends each call to the network.
        MutableLiveData<UserAccountBean> data = new MutableLiveData<>();
        ((ApiRequest) HttpClient.get("https://award.api.example/wall/v2/getUserAttach")
                .cacheMode(CacheMode.NO_CACHE))
                .execute(new UserAccountCallback(model, data));
        return data;
    }


    /**
     * 获取关卡数据
     */

    public MutableLiveData<LevelBean> getLevelData() {
        GameModel model = mModel;
        MutableLiveData<LevelBean> data = new MutableLiveData<>();
        ((ApiRequest) HttpClient.get("https://game.api.example/spin/get_stage")
                .cacheMode(CacheMode.NO_CACHE))
                .execute(new LevelCallback(model, data));
        return data;
    }

    /**
     * 获取奖励
     */
    public MutableLiveData<PassRewardBean> getPassReward(int source) {
        return mModel.doubleGoldCoins(source);
    }

    /**
     * 开启宝箱
     */
    public MutableLiveData<Integer> openTreasure(int rid) {
        return mModel.openBox(rid);
    }

    /**
     * 更新关卡信息
     */
    public MutableLiveData<Integer> updateLevel(int level) {
        return mModel.updateStage(level);
    }


    /**
     * 对关卡数据进行分页.
     *
     * @param levels 原始数据
     * @return 经过分页后的数据
     */
    public MutableLiveData<List<List<LevelBean.LevelData>>> getLevelList(List<LevelBean.LevelData> levels) {
        MutableLiveData<List<List<LevelBean.LevelData>>> listData = new MutableLiveData<>();
        int levelCount;
        // The page count is the size rounded up: 23 levels give 3 pages, 20 give 2, and an empty
        // list gives 0 pages and an empty outer list.
        if (levels.size() % PAGE_ITEM_NUM == 0) {
            levelCount = (levels.size() / PAGE_ITEM_NUM);
        } else {
            levelCount = (levels.size() / PAGE_ITEM_NUM) + 1;
        }
        List<List<LevelBean.LevelData>> levelDataList = new ArrayList<>();
        for (int i = 0; i < levelCount; i++) {
            // Pages are built from the end backwards. With 23 levels, i=0 gives 20 to 23 (clamped
            // from 30), i=1 gives 10 to 20 and i=2 gives 0 to 10, so the last levels come first.
            int start = (levelCount - i - 1) * PAGE_ITEM_NUM;
            int end = start + PAGE_ITEM_NUM;
            if (end > levels.size()) {
                end = levels.size();
            }
            // subList returns views onto levels, so structural changes to that list afterwards
            // make these pages unusable.
            levelDataList.add(levels.subList(start, end));
        }
        // postValue hands the value over on the main thread later, so getValue on the returned
        // LiveData can still be null right after this returns.
        listData.postValue(levelDataList);
        return listData;
    }


    /**
     * 获取当前关卡在第几页
     */
    public int getCurrentLevelPosition(LevelBean levelInfo) {
        // Gives the one-based page of the level, counting from the front: level 20 gives 2, level
        // 21 gives 3 and level 0 gives 0.
        int level = levelInfo.currentLevel;
        if (level % PAGE_ITEM_NUM == 0) {
            return (level / PAGE_ITEM_NUM);
        } else {
            return (level / PAGE_ITEM_NUM) + 1;
        }
    }


    /**
     * 播放视频
     */
    public MutableLiveData<Boolean> loadVideo(FragmentActivity activity) {
        // Starts as false. Only a close after a verified reward posts true, so an ad error leaves
        // it false.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>(false);
        RewardVideoLoader.loadRewardVideo2(activity, new AdVideoListener() {
            // One flag per call, since each call makes its own listener.
            boolean rewardVerify = false;

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

                if (rewardVerify) {
                    liveData.postValue(true);
                }
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // The latest report wins, so a later false clears an earlier true.
                this.rewardVerify = rewardVerify;
            }
        });
        return liveData;
    }

    /**
     * 是否有优惠券
     */
    public void hasTicket(int id) {
        mModel.hasCoupon(id);
    }

    /**
     * 领取优惠券
     */
    public MutableLiveData<DouGetCouponBean> getRewardCoupon(int id) {
        return mModel.drawCoupon(id);
    }


    /**
     * Shared by the fragment's six bound views. A context that is not an Activity fails the cast,
     * is logged, and the click is dropped.
     */
    public View.OnClickListener viewClick = view -> {
        Activity context = null;
        try {
            context = (Activity) view.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context == null) {
            return;
        }
        int id = view.getId();
        // The red packet, coupon and withdraw screens open for a result with request code 101, and
        // settings opens without one; any other id does nothing.
        if (id == R.id.fl_gif_red_packet) {
            //红包
            ARouteHelper.routeSkipForResult(context, "/red/redPacket", null, 101);
        } else if (id == R.id.fl_gif_coupon_center || id == R.id.iv_get_coupon) {
            //优惠券
            ARouteHelper.routeSkipForResult(context, "/coupon/couponActivity", null, 101);
        } else if (id == R.id.fl_gif_withdraw || id == R.id.iv_withdraw) {
            //提现
            ARouteHelper.routeSkipForResult(context,"/cash/gradeWithdrawActivity",null,101);
        } else if (id == R.id.st_set) {
            //设置
            ARouteHelper.routeSkip("/set/Set");
        }

    };
}
