/*
 * Fetches the user account and level data over the network, without cache, and passes reward,
 * treasure, stage and coupon calls to GameModel. Each fetch creates a fresh MutableLiveData, hands
 * it to a callback together with the model, and returns it, so callers get a new holder per call
 * and must observe it for the value. The level list is split into pages of ten, built from the
 * last page down, and getCurrentLevelPosition counts pages of the same size. loadVideo wraps a
 * reward video in a LiveData, and viewClick routes taps on known view ids to other screens.
 */
package com.obvadex.dou.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.dou.R;
import com.obvadex.dou.bean.DouGetCouponBean;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.dou.bean.PassRewardBean;
import com.obvadex.dou.bean.UserAccountBean;
import com.obvadex.game.helper.RewardVideoLoader;
import com.obvadex.game.model.GameModel;
import com.obvadex.game.model.LevelCallback;
import com.obvadex.game.model.UserAccountCallback;
import com.obvadex.network.NetworkClient;
import com.obvadex.network.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC: 画页面ViewModel
 */
public class DouPainterViewModel extends BaseLiveDataViewModel<GameModel> {
    //每页item数量
    private final int PAGE_ITEM_NUM = 10;
    protected LifecycleOwner lifecycleOwner;

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner ){
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public GameModel createModel() {
        return new GameModel();
    }

    /**
     * The value is set by UserAccountCallback when the response arrives, so the holder returned
     * here may still be empty when the caller first looks at it.
     */
    public MutableLiveData<UserAccountBean> getUserAccount() {
        MutableLiveData<UserAccountBean> result = new MutableLiveData<>();
        // NO_CACHE makes every call go to the network and never serve a stored response.
        NetworkClient.get("https://account.example/wall/v2/getUserAttach")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new UserAccountCallback(mModel, result));
        return result;
    }

    public MutableLiveData<LevelBean> getLevelData(){
        MutableLiveData<LevelBean> levelDataMutableLiveData = new MutableLiveData<>();
        NetworkClient.get("https://level.example/spin/get_stage")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new LevelCallback(mModel, levelDataMutableLiveData));
        return levelDataMutableLiveData;
    }


    /**
     * These delegate to the model and return the model's own LiveData, so their timing and failure
     * handling come from GameModel.
     */
    public MutableLiveData<PassRewardBean> getPassReward(int currentLevel){
        return mModel.doubleGoldCoins(currentLevel);
    }

    public MutableLiveData<Integer> openTreasure(int totalAmount){
        return mModel.openBox(totalAmount);
    }

    public MutableLiveData<Integer> updateLevel(int currentLevel){
        return mModel.updateStage(currentLevel);
    }


    /**
     * 处理关卡数据
     *
     * @param levelData 原始数据
     * @return 关卡列表
     */
    public MutableLiveData<List<List<LevelBean.LevelData>>> getLevelList(List<LevelBean.LevelData> levelData) {
        MutableLiveData<List<List<LevelBean.LevelData>>> mutableLiveData = new MutableLiveData<>();
        // Rounds the item count up to whole pages: 25 items give 25 % 10 = 5, so 2 + 1 = 3 pages,
        // and 20 items give exactly 2. An empty list gives 0 pages and an empty result.
        int dataSize = levelData.size();
        int levelPageCount;
        if (dataSize % PAGE_ITEM_NUM == 0) {
            levelPageCount = dataSize / PAGE_ITEM_NUM;
        } else {
            levelPageCount = dataSize / PAGE_ITEM_NUM + 1;
        }

        List<List<LevelBean.LevelData>> resulList = new ArrayList<>();
        for(int i=0; i<levelPageCount; ++i){
            // Pages are filled in reverse, so page 0 holds the highest items. With 25 items, i = 0
            // takes 20..25 after clipping, i = 1 takes 10..20 and i = 2 takes 0..10.
            int startId = (levelPageCount - i - 1) * PAGE_ITEM_NUM;
            int endId = startId + PAGE_ITEM_NUM;
            if (endId > levelData.size()) {
                endId = levelData.size();
            }

            // subList returns a view backed by levelData, so structural changes to that list later
            // invalidate these pages.
            List<LevelBean.LevelData> dataList = levelData.subList(startId, endId);
            resulList.add(dataList);
        }

        // postValue hands the list to observers on the main thread, so it is not readable through
        // getValue right after this returns.
        mutableLiveData.postValue(resulList);
        return mutableLiveData;
    }

    /**
     * 获取当前关卡的位置
     *
     * @return 返回当前关卡的位置
     */
    public int getCurrentLevelPosition(LevelBean levelBean) {
        // Ceiling of currentLevel divided by 10: level 10 gives 1, level 11 gives 2 and level 0
        // gives 0.
        return levelBean.currentLevel % PAGE_ITEM_NUM == 0 ? levelBean.currentLevel / PAGE_ITEM_NUM : levelBean.currentLevel / PAGE_ITEM_NUM + 1;
    }

    public MutableLiveData<Boolean> loadVideo(FragmentActivity activity) {
        // Starts false and turns true only when the ad is closed after a verified reward. Show and error
        // leave it false.
        MutableLiveData<Boolean> data = new MutableLiveData<>(false);
        RewardVideoLoader.loadRewardVideo2(activity, new AdVideoListener() {
            // Kept per listener. onRewardVerify has to arrive before onAdClose for the close to
            // post true.
            boolean rewardVerify = false;

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                if (rewardVerify) {
                    data.postValue(true);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                this.rewardVerify = rewardVerify;
            }
        });
        return data;
    }

    public void hasTicket(int id) {
        mModel.hasCoupon(id);
    }

    public MutableLiveData<DouGetCouponBean> getRewardCoupon(int id) {
        return mModel.drawCoupon(id);
    }

    public View.OnClickListener viewClick = v -> {
        Activity activity;
        try {
            // A view whose context is not an Activity, such as a wrapped context, makes the cast
            // throw. The exception is caught and the click is ignored.
            activity = (Activity) v.getContext();
        } catch (Exception e) {
            e.printStackTrace();
            activity = null;
        }

        if (activity == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.fl_gif_red_packet) {
            // The three result routes share request code 101, so the caller's result handler
            // cannot tell them apart by code. The settings route opens without a result, and any
            // other id does nothing.
            ARouteHelper.routeSkipForResult(activity,"/red/redPacket",null,101);

        } else if (i == R.id.fl_gif_coupon_center || i == R.id.iv_get_coupon) {
            ARouteHelper.routeSkipForResult(activity, "/coupon/couponActivity", null, 101);

        } else if (i == R.id.fl_gif_withdraw || i == R.id.iv_withdraw) {
            ARouteHelper.routeSkipForResult(activity, "/cash/gradeWithdrawActivity", null, 101);
        } else if (i == R.id.st_set) {
            ARouteHelper.routeSkip("/set/Set");
        }
    };
}
