/*
 * Shows a level map list and an embedded Unity player, and switches between them as the user
 * starts, wins or leaves a level. Level and account data arrive through GameViewModel LiveData;
 * loadData observes it, and swapLevelData turns it into adapter rows and a scroll position.
 * Tapping the current level plays the cloud entrance, then showUnity3D attaches the player and
 * sends GotoLevel, and the clouds fade once unityStart sets unityLoaded. levelWon exits the
 * player, saves the next level and chains the reward dialogs into nextLevel. Most lifecycle, key,
 * touch and memory events are also passed to the player.
 */
package com.obvadex.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.base.base.DataBindingConfig;
import com.obvadex.common.view.ScreenAdapter;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.game.helper.CouponStatus;
import com.obvadex.game.adapter.GameLevelAdapter;
import com.obvadex.dou.bean.CouponEnum;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.dou.bean.PassRewardBean;
import com.obvadex.game.databinding.GameActivityBinding;
import com.obvadex.game.util.AnimationListener;
import com.obvadex.game.util.AnimationUtil;
import com.obvadex.game.viewmodel.GameViewModel;
import com.obvadex.game.widget.DouWithdrawNotifyDialog;
import com.obvadex.game.widget.LuckTreasureDialog;
import com.obvadex.game.widget.OpenTreasureObtainDialog;
import com.obvadex.game.widget.PassSuccessDialog;
import com.obvadex.integral.IntegralHelper;
import com.obvadex.integral.install.InstallBeans;
import com.gyf.immersionbar.ImmersionBar;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GameActivity extends MvvmBaseLiveDataActivity<GameActivityBinding, GameViewModel> implements IUnityPlayerLifecycleEvents {
    /**
     * Name of the Unity game object that receives the GotoLevel and GameRevive messages.
     */
    private final String GAME_OBJECT_NAME = "GameC";

    /**
     * Minimum gap in milliseconds between accepted level taps, so a second tap 1000 ms after the
     * first is dropped.
     */
    private static final long CASUAL_CLICK_TIME_INTERVAL = 1500L;

    private GameLevelAdapter mAdapter;
    /**
     * Rows for the level adapter, shared by reference with mAdapter. swapLevelData clears and
     * refills this list in place so the adapter sees the new contents.
     */
    List<List<LevelBean.LevelData>> list = new ArrayList<>();

    private UnityPlayer mUnityPlayer;
    private ImageView ivCloud1;
    private ImageView ivCloud2;
    private ImageView ivCloud3;

    /**
     * True while the player is shown for a level. onKeyDown uses it to decide whether back leaves
     * the game or finishes the activity.
     */
    private boolean gameRunning = false;
    /**
     * Starts false and is set to true by unityStart. Because LiveData keeps its last value, an
     * observer added after unityStart has run receives true at once and hides the clouds
     * immediately.
     */
    private volatile MutableLiveData<Boolean> unityLoaded = new MutableLiveData<>(false);

    /**
     * Held in one field so showUnity3D can cancel the exact Runnable that proLoadUnity3D posted.
     */
    private final Runnable preloadExit = this::exitUnity3D;

    public static void start(Context context) {
        Intent intent = new Intent(context, GameActivity.class);
        context.startActivity(intent);
    }

    /**
     * The 1-based level sent to the game in GotoLevel. levelWon asks to save currentLevel + 1.
     */
    private int currentLevel = 1;
    private LevelBean.LevelData currentLevelData;

    @Override
    public int getLayoutId() {
        // Density and immersive status-bar setup run here as a side effect of supplying the layout
        // id.
        ScreenAdapter.applyDensity(this);
        ImmersionBar.with(this)
                .init();
        return R.layout.game_activity;
    }

    @Override
    public void initView() {
        ivCloud1 = mDataBinding.ivCloud1;
        ivCloud2 = mDataBinding.ivCloud2;
        ivCloud3 = mDataBinding.ivCloud3;

        RequestInfo requestInfo = new RequestInfo("54410");
        AdLoadManager.getInstance().loadNewsFeedTemplate(this, requestInfo, null);

        // One player instance is created per activity. proLoadUnity3D, showUnity3D and exitUnity3D
        // reuse it, and onDestroy destroys it.
        mUnityPlayer = new UnityPlayer(this, this);
        mUnityPlayer.requestFocus();

        mAdapter = new GameLevelAdapter(list);
        mDataBinding.recycleView.setAdapter(mAdapter);
        // GIF decoding is put off until 500 ms after setup.
        mDataBinding.recycleView.postDelayed(GameActivity.this::loadGif, 500L);

        mViewModel.setLifecycleOwner(GameActivity.this);
        // A tap within 1500 ms of the last accepted tap is ignored. The selected level starts the
        // game, and an earlier level opens cash-out or an unopened box. Example: with
        // selectedLevel 5, levelId 3 and isBox 1 the treasure dialog opens, while levelId 6 does
        // nothing.
        mAdapter.levelListener = (levelView, levelData, selectedLevel) -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - upClickTime < CASUAL_CLICK_TIME_INTERVAL) {
                return;
            }
            // The time is stored before the null check, so even a tap on an empty slot starts a
            // new 1500 ms window.
            upClickTime = currentTimeMillis;
            if (levelData == null) {
                return;
            }
            if (levelData.levelId == selectedLevel) {
                loadUnity3D();
            } else if (levelData.levelId < selectedLevel) {
                // Cash-out wins over a box when both flags are 1.
                if (levelData.isCashOut == 1) {
                    ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
                } else if (levelData.isBox == 1) {
                    showLuckTreasure(levelData);
                }
            }
        };
        loadData();
        // Attaches and resumes the player early so it can start loading behind the map.
        proLoadUnity3D();

        // The load view's progress listener triggers the newcomer check.
        mDataBinding.loadView.setProgressListener(this::newcomerWelfare);
    }

    /**
     * Asks for the pass-level ticket status and subscribes to level and account data. It runs from
     * initView, onResume, after a level win and after a box opens, and each run calls observe
     * again.
     */
    private void loadData() {
        int ticketType = CouponEnum.PASS_LEVEL.VALUE;
        mViewModel.hasTicket(ticketType);

        mViewModel.getLevelData().observe(this, levelBean -> {
            // A missing bean or level list leaves the current map unchanged.
            if (levelBean == null || levelBean.levelDataList == null) {
                return;
            }
            swapLevelData(levelBean);
        });

        mViewModel.getUserAccount()
                .observe(this, bean->{
                    ((GameActivityBinding)mDataBinding).setUserAccount(bean);
                });
    }

    /**
     * currentLevel is 1-based, so level 3 reads index 2. currentLevelData is updated only when the
     * list has at least currentLevel entries.
     */
    private void swapLevelData(LevelBean levelBean) {
        mDataBinding.stPlay.setText(String.valueOf(levelBean.currentLevel));
        currentLevel = levelBean.currentLevel;
        if (levelBean.levelDataList.size() >= levelBean.currentLevel) {
            currentLevelData = levelBean.levelDataList.get(levelBean.currentLevel - 1);
        }
        // getLevelList turns the flat list into rows. Each time rows arrive, the list contents are
        // replaced, the adapter gets the current level, and the map scrolls to the row from
        // getCurrentLevelPosition.
        mViewModel.getLevelList(levelBean.levelDataList).observe(this, levelData -> {
            list.clear();
            list.addAll(levelData);
            // This jumps to the end first, and scrollToPosition then adjusts the view after its
            // 300 ms delay.
            mDataBinding.recycleView.scrollToPosition(list.size());
            mAdapter.currentLevel = currentLevel;
            mAdapter.notifyDataSetChanged();
            int pos = mViewModel.getCurrentLevelPosition(levelBean);
            scrollToPosition(pos);
        });
    }

    /**
     * Waits 300 ms, sets stackFromEnd and scrolls to list.size() - pos, so positions count back
     * from the end. With 10 rows and pos 3, the target is index 7.
     */
    private void scrollToPosition(int pos) {
        mDataBinding.recycleView.postDelayed(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDataBinding.recycleView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setStackFromEnd(true);
            }
            layoutManager.scrollToPosition(list.size() - pos);
        }, 300L);
    }

    /**
     * Stops hideCloud from starting a second fade while one is running. It is reset to false when
     * the fade ends.
     */
    private volatile boolean cloudHasHide = false;

    /**
     * Over 1500 ms, fades all three clouds and slides cloud1 left and cloud2 and cloud3 right,
     * each by its own width, then sets them to GONE.
     */
    private void hideCloud() {
        if (cloudHasHide) {
            return;
        }
        cloudHasHide = true;

        AnimationListener animationEndListener = new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDataBinding.ivCloud1.setVisibility(View.GONE);
                mDataBinding.ivCloud2.setVisibility(View.GONE);
                mDataBinding.ivCloud3.setVisibility(View.GONE);
                cloudHasHide = false;
            }
        };

        View cloud1 = ivCloud1;
        View cloud2 = ivCloud2;
        View cloud3 = ivCloud3;

        // The clouds are made visible first so the fade starts from a shown state.
        cloud1.setVisibility(View.VISIBLE);
        cloud2.setVisibility(View.VISIBLE);
        cloud3.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(1500L);
        set.playTogether(
                ObjectAnimator.ofFloat(cloud1, "alpha", 1F, 0F),
                ObjectAnimator.ofFloat(cloud1, "translationX", 0f, -cloud1.getWidth()),

                ObjectAnimator.ofFloat(cloud2, "alpha", 1F, 0F),
                ObjectAnimator.ofFloat(cloud2, "translationX", 0f, cloud2.getWidth()),

                ObjectAnimator.ofFloat(cloud3, "alpha", 1F, 0F),
                ObjectAnimator.ofFloat(cloud3, "translationX", 0f, cloud3.getWidth())
        );
        set.addListener(animationEndListener);
        set.start();
    }

    /**
     * Time of the last accepted level tap, compared against in the adapter listener.
     */
    long upClickTime = 0L;

    /**
     * Plays the cloud entrance, then shows the player. The fade-out waits until unityLoaded is
     * true.
     */
    public final void loadUnity3D() {
        View cloud1 = ivCloud1;
        View cloud2 = ivCloud2;
        View cloud3 = ivCloud3;

        AnimationListener animatorListener = new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showUnity3D();
                // Observers from an earlier start are removed first, so repeated starts leave only
                // one observer on unityLoaded.
                unityLoaded.removeObservers(GameActivity.this);
                unityLoaded.observe(GameActivity.this, this::onUnityLoaded);
            }

            private void onUnityLoaded(Boolean isLoaded) {
                if (isLoaded) {
                    hideCloud();
                }
            }
        };

        AnimationUtil.playEntrance(cloud1, cloud2, cloud3, animatorListener);
    }

    /**
     * Shows and resumes the player behind the level map, then exitUnity3D removes it after 5 s
     * unless a level is shown first.
     */
    private void proLoadUnity3D() {
        UnityPlayer player = mUnityPlayer;
        mDataBinding.flUnity3d.setVisibility(View.VISIBLE);
        player.resume();
        mDataBinding.flUnity3d.addView(player);
        mDataBinding.flUnity3d.postDelayed(preloadExit, 5000L);
    }

    /**
     * Cancels the pending preload exit, attaches the player to an emptied container and tells the
     * game object to go to currentLevel.
     */
    public void showUnity3D() {
        // Without this, the 5 s preload timer could pause and remove the player after a level has
        // started.
        mDataBinding.flUnity3d.removeCallbacks(preloadExit);
        // The player may still be a child from the preload, and addView throws if the view already
        // has a parent.
        mDataBinding.flUnity3d.removeAllViews();
        mDataBinding.flUnity3d.setVisibility(View.VISIBLE);
        UnityPlayer mUnityPlayer = this.mUnityPlayer;
        mUnityPlayer.resume();
        mDataBinding.flUnity3d.addView(mUnityPlayer);
        UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "GotoLevel", String.valueOf(currentLevel));
        gameRunning = true;
    }

    /**
     * Pauses and detaches the player and hides its container. It is called by the preload timer,
     * the back key, onUnityQuit and levelWon.
     */
    public void exitUnity3D() {
        UnityPlayer player = mUnityPlayer;
        player.pause();
        mDataBinding.flUnity3d.removeAllViews();
        mDataBinding.flUnity3d.setVisibility(View.GONE);
        gameRunning = false;
    }

    @SuppressWarnings("unused")
    public void unityStart() {
        // postValue allows a call from any thread, and observers still receive the value on the
        // main thread.
        unityLoaded.postValue(true);
    }

    @SuppressWarnings("unused")
    public void revive() {
        // Sends GameRevive only when loadVideo reports true. A false result leaves the game as it
        // is.
        mViewModel.loadVideo(this).observe(this, isSeeVideo -> {
            if (isSeeVideo) {
                UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "GameRevive", "");
            }
        });
    }

    @SuppressWarnings("unused")
    public void onUnityQuit() {
        // exitUnity3D changes views, so it is posted to the UI thread.
        runOnUiThread(this::exitUnity3D);
    }

    /**
     * Works on the level data captured on entry, and returns without doing anything if
     * swapLevelData has not set it. The view work is wrapped in runOnUiThread so the method can be
     * called from any thread.
     */
    @SuppressWarnings("unused")
    public void levelWon() {
        LevelBean.LevelData data = currentLevelData;
        if (data == null) {
            return;
        }
        // The pass reward is requested before any dialog is shown.
        mViewModel.getPassReward(data.levelId);
        runOnUiThread(() -> {
            exitUnity3D();
            // Saves the next level, then reloads the map when the update result arrives.
            mViewModel.updateLevel(currentLevel + 1).observe(GameActivity.this, integer -> {
                loadData();
            });
            // The dialog handle is kept in a field so the double-reward callback can dismiss it.
            passSuccessDialog = PassSuccessDialog.show(GameActivity.this,
                    data.passReward,
                    CouponStatus.InstanceHolder.getInstance().ticketPassLevel,
                    data.passMultiple,
                    doubleHasClick -> {
                        // When the double option is chosen, the reward is fetched again and shown
                        // as a gold dialog, and nextLevel runs 1 s later. The pass-level coupon is
                        // also claimed and the dialog is closed.
                        if (doubleHasClick) {
                            mViewModel.getPassReward(data.levelId)
                                    .observe(GameActivity.this, passRewardBean -> {
                                        showDoubleRewardDialog(passRewardBean);
                                        mDataBinding.loadView.postDelayed(() -> nextLevel(data),1000L);
                                    });
                            ARouteHelper.build("com.obvadex.integral.provider.IntegralProvider.getCoupon").invoke(CouponEnum.PASS_LEVEL.VALUE);
                            if (passSuccessDialog != null) {
                                passSuccessDialog.disMissDialog();
                            }
                        }
                    },
                    () -> nextLevel(data)
            );
        });
    }

    PassSuccessDialog passSuccessDialog;

    /**
     * Chooses what follows a won level, in this order: the box dialog, then the cash-out notice
     * that leads into the integral dialog, then the integral dialog while installs are loading,
     * and otherwise the next level starts. A level with both isBox and isCashOut set shows only
     * the box.
     */
    private void nextLevel(LevelBean.LevelData data) {
        if (data.isBox == 1) {
            showLuckTreasure(data);
        } else if (data.isCashOut == 1) {
            DouWithdrawNotifyDialog.show(
                    GameActivity.this,
                    this::showIntegralDialog
            );
        } else if (InstallBeans.InstanceHolder.getInstance().loading) {
            showIntegralDialog();
        } else {
            nextLevel();
        }
    }

    private void showDoubleRewardDialog(PassRewardBean bean) {
        ARouteHelper.build("com.obvadex.integral.provider.IntegralProvider.showGoldRewardDialog").invoke(this,bean.amount);
    }

    /**
     * Sends GotoLevel with whatever value currentLevel holds at the time of the call.
     */
    private void nextLevel() {
        showUnity3D();
    }

    /**
     * Decodes three GIFs into their views and starts the rotating light behind each one. A decode
     * failure skips the remaining GIFs and is ignored.
     */
    private void loadGif() {
        try {
            GifDrawable redPacketDrawable = new GifDrawable(getResources(), R.mipmap.game_gif_draw_red_packet);
            mDataBinding.ivGifDrawRedPacket.setImageDrawable(redPacketDrawable);
            AnimationUtil.startRotation(mDataBinding.ivLightDrawRedPacket);

            GifDrawable withdrawDrawable = new GifDrawable(getResources(), R.mipmap.game_gif_withdraw);
            mDataBinding.ivGifWithdraw.setImageDrawable(withdrawDrawable);
            AnimationUtil.startRotation(mDataBinding.ivLightWithdraw);

            GifDrawable couponCenterDrawable = new GifDrawable(getResources(), R.mipmap.game_gif_coupon_center);
            mDataBinding.ivGifGetCouponCenter.setImageDrawable(couponCenterDrawable);
            AnimationUtil.startRotation(mDataBinding.ivLightGetCouponCenter);
        } catch (Exception ignore) {

        }
    }

    private void showLuckTreasure(LevelBean.LevelData data) {
        // The box opens only after the user confirms in LuckTreasureDialog.
        LuckTreasureDialog.show(this, () -> openLuckTreasure(data));
    }

    private void openLuckTreasure(LevelBean.LevelData data) {
        // The box flag is cleared locally so the map stops offering the box before the server
        // answers. The map reloads when openTreasure returns.
        data.isBox = 0;
        mAdapter.notifyDataSetChanged();
        mViewModel.openTreasure(data.levelId).observe(this, coinNum -> {
            loadData();
        });
        // The reward dialog shows right away from local level data, not from the openTreasure
        // result.
        OpenTreasureObtainDialog.show(GameActivity.this, data.boxType, data.treasureReward);
    }

    @SuppressWarnings("unused")
    @Override
    public void onUnityPlayerUnloaded() {
        // When the player unloads, the task moves to the background and the activity is not
        // finished.
        moveTaskToBack(true);
    }

    @SuppressWarnings("unused")
    @Override
    public void onUnityPlayerQuitted() {
    }

    /**
     * Sends a logged-out new user to the newbie page, then clears the new-user flag so later calls
     * skip it.
     */
    public void newcomerWelfare() {
        if (!LoginHelp.getInstance().isLogin() && LoginHelp.getInstance().isNewsUser()) {
            ARouteHelper.routeSkip("/newbie/first");
            LoginHelp.getInstance().setNewsUser(false);
        }
    }

    private void showIntegralDialog() {
        IntegralHelper.SingletonHolder.instance().showIntegralDialog(GameActivity.this, null, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.setIntent(intent);
        // The new intent is passed on to the player as well.
        this.mUnityPlayer.newIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before the activity's own teardown.
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns, the player resumes and the level data reloads.
        this.mUnityPlayer.resume();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it closes a running game or finishes the activity. Other keys
        // go to the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gameRunning) {
                exitUnity3D();
            } else {
                finish();
            }
            return true;
        }
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed to the player as low memory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-character key events go straight to the player.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result opens the integral dialog, whatever its request or result code.
        showIntegralDialog();
    }

    @Override
    public DataBindingConfig geDataBindingVars() {
        return new DataBindingConfig()
                .addBindingParam(BindingIds.viewModel, mViewModel)
                .addBindingParam(BindingIds.listener, new BindingHandler());
    }

    /**
     * Gives the layout a reference to the activity through the listener variable.
     */
    public final class BindingHandler {
        public final GameActivity activity = GameActivity.this;
    }
}
