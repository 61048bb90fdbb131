/*
 * Hosts a scrolling level map and a Unity player in one screen, and moves between them. initView
 * builds the player and the level adapter, and loadData observes the view model's level and
 * account data, which swapLevelData turns into the list, currentLevel and currentLevelData. A tap
 * on the current level, or the bound click proxy, runs loadUnity3D: clouds cover the screen,
 * showUnity3D attaches the player and sends GotoLevel, and the clouds lift once unityStart has
 * marked the player loaded. levelWon, revive and onUnityQuit are entry points for the game side.
 * levelWon closes the game, advances the level, shows reward dialogs and then picks the next step.
 * Lifecycle, key and touch events are forwarded to the same player.
 */
package com.obvadex.dou;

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
import com.obvadex.common.helper.ActivityHelper;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.dou.adapter.DouPainterLevelAdapter;
import com.obvadex.dou.bean.CouponEnum;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.dou.bean.PassRewardBean;
import com.obvadex.dou.databinding.DouActivityBinding;
import com.obvadex.dou.viewmodel.DouPainterViewModel;
import com.obvadex.dou.widget.DouWithdrawNotifyDialog;
import com.obvadex.dou.widget.LuckTreasureDialog;
import com.obvadex.dou.widget.OpenTreasureObtainDialog;
import com.obvadex.dou.widget.PassSuccessDialog;
import com.obvadex.game.helper.CouponStatus;
import com.obvadex.game.util.AnimationListener;
import com.obvadex.game.util.AnimationUtil;
import com.obvadex.integral.data.config.IntegralConfigManager;
import com.obvadex.integral.IntegralHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class DouPainterActivity extends MvvmBaseLiveDataActivity<DouActivityBinding, DouPainterViewModel>
    implements IUnityPlayerLifecycleEvents {

  /**
   * Minimum gap in milliseconds between two accepted level taps.
   */
  private static final long CASUAL_CLICK_TIME_INTERVAL = 1500L;

  /**
   * Receiver name for every UnitySendMessage call in this class.
   */
  private final String GAME_OBJECT_NAME = "GameC";
  private UnityPlayer mUnityPlayer;
  private DouPainterLevelAdapter mAdapter;
  private ImageView ivCloud1;
  private ImageView ivCloud2;
  private ImageView ivCloud3;
  public static void start(Context context) {
    Intent intent = new Intent(context, DouPainterActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    // Besides returning the layout, this registers the activity with ActivityHelper and
    // initialises the immersion bar, so both happen whenever the layout id is requested.
    ActivityHelper.setup(this);
    ImmersionBar
        .with(this)
        .init();
    return R.layout.dou_activity;
  }

  @Override
  public DataBindingConfig geDataBindingVars() {
    // vm exposes the view model to the layout, and clickProxy routes viewOnClick to loadUnity3D.
    return new DataBindingConfig()
        .addBindingParam(BR.vm, mViewModel)
        .addBindingParam(BR.clickProxy, new EmptyHolder());
  }

  @Override
  public void initView() {
    ivCloud1 = mDataBinding.ivCloud1;
    ivCloud2 = mDataBinding.ivCloud2;
    ivCloud3 = mDataBinding.ivCloud3;
    RequestInfo requestInfo = new RequestInfo("54410");
    AdLoadManager.getInstance()
        .loadNewsFeedTemplate(this, requestInfo, null);
    // The activity is both the context and the lifecycle listener, so onUnityPlayerUnloaded and
    // onUnityPlayerQuitted arrive here.
    mUnityPlayer = new UnityPlayer(this, this);
    mUnityPlayer.requestFocus();

    // The adapter is built from the list field, which swapLevelData later clears, refills and
    // announces with notifyDataSetChanged.
    mAdapter = new DouPainterLevelAdapter(list);
    mDataBinding.recycleView.setAdapter(mAdapter);
    // The GIFs are loaded 500 ms after initView through the recycler view's message queue.
    mDataBinding.recycleView.postDelayed(this::loadGif, 500);
    mViewModel.setLifecycleOwner(this);
    // Taps closer together than 1500 ms are dropped. For example, taps at 1000 ms and 2000 ms
    // differ by 1000, so the second is ignored. upClickTime is updated before the null check, so a
    // tap on a null level still starts a new gap. Earlier levels open cash-out or a box, and taps
    // on later levels do nothing.
    mAdapter.levelListener = (v, level, currentLevel) -> {
      if ((System.currentTimeMillis() - upClickTime) < CASUAL_CLICK_TIME_INTERVAL) {
        return;
      }
      upClickTime = System.currentTimeMillis();
      if (level == null) return;
      //当前关卡
      if (level.levelId == currentLevel) {
        loadUnity3D();
      } else if (level.levelId < currentLevel){
        if (level.isCashOut == 1) {
          ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
        } else if (level.isBox == 1){
          showLuckTreasure(level);
        }
      }
    };
    loadData();
    // Runs after the adapter and observers are set up and attaches the player early. The 5-second
    // timer inside may detach it again.
    proLoadUnity3D();
    // When the loading view reports its progress is done, the newcomer welfare check runs.
    mDataBinding.loadView.setProgressListener(()->{
      newcomerWelfare();
    });
  }

  private void loadData(){
    mViewModel.hasTicket(CouponEnum.PASS_LEVEL.VALUE);
    mViewModel.getLevelData().observe(this, levelBean -> {
      if (levelBean != null && levelBean.levelDataList != null) {
        swapLevelData(levelBean);
      }
    });
    mViewModel.getUserAccount().observe(this, userAccountBean -> {
      mDataBinding.setUserAccount(userAccountBean);
    });
  }

  private void swapLevelData(LevelBean levelBean) {
    // The current level number is concatenated into a string for the play button text.
    mDataBinding.stPlay.setText("" + levelBean.currentLevel);
    currentLevel = levelBean.currentLevel;
    // Levels count from 1 and the list from 0, e.g. currentLevel 3 reads index 2. The read happens
    // only while the list holds an entry for currentLevel, otherwise currentLevelData keeps its
    // earlier value.
    if (levelBean.levelDataList.size() >= levelBean.currentLevel) {
      currentLevelData = levelBean.levelDataList.get(levelBean.currentLevel - 1);
    }
    //data to show level list
    mViewModel.getLevelList(levelBean.levelDataList)
        .observe(this, levels -> {
          // The shared list is refilled in place and the adapter is then told to redraw
          // everything.
          list.clear();
          list.addAll(levels);
          mDataBinding.recycleView
              .scrollToPosition(list.size());
          mAdapter.currentLevel = currentLevel;
          mAdapter.notifyDataSetChanged();
          //计算当前关卡位置
          int position = mViewModel.getCurrentLevelPosition(levelBean);
          scrollToPosition(position);
        });
  }

  private void scrollToPosition(int position) {
    // Runs 300 ms later with the layout stacked from the end, so rows count back from the bottom.
    // For example, with 10 rows and position 3 the target index is 7.
    mDataBinding.recycleView.postDelayed(() -> {
      LinearLayoutManager manager = (LinearLayoutManager) mDataBinding.recycleView
          .getLayoutManager();
      if (manager != null) {
        manager.setStackFromEnd(true);
      }
      manager.scrollToPosition(list.size() - position);

    }, 300);
  }

  private void hideCloud() {
    // cloudHasHide blocks a second fade while one is running, and the animation-end listener
    // clears it again.
    if (cloudHasHide) return;
    cloudHasHide = true;
    View iv1 = this.ivCloud1;
    View iv2 = this.ivCloud2;
    View iv3 = this.ivCloud3;
    AnimationListener animatorListener = new AnimationListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        mDataBinding.ivCloud1.setVisibility(View.GONE);
        mDataBinding.ivCloud2.setVisibility(View.GONE);
        mDataBinding.ivCloud3.setVisibility(View.GONE);
        cloudHasHide = false;
      }
    };
    // The clouds are made visible first, then over 1500 ms they fade out while the first slides
    // left and the other two slide right, each by its own width.
    iv1.setVisibility(View.VISIBLE);
    iv2.setVisibility(View.VISIBLE);
    iv3.setVisibility(View.VISIBLE);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(1500);
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(iv1, "alpha", 1.0f, 0.0f),
        ObjectAnimator.ofFloat(iv1, "translationX", 0, -iv1.getWidth()),
        ObjectAnimator.ofFloat(iv2, "alpha", 1.0f, 0.0f),
        ObjectAnimator.ofFloat(iv2, "translationX", 0, iv2.getWidth()),
        ObjectAnimator.ofFloat(iv3, "alpha", 1.0f, 0.0f),
        ObjectAnimator.ofFloat(iv3, "translationX", 0, iv3.getWidth())
    );
    animatorSet.addListener(animatorListener);
    animatorSet.start();
  }

  public final void loadUnity3D() {
    // Once the entrance animation ends, the game is shown and one observer is attached to
    // unityLoaded, with old ones removed so repeated calls don't stack. Because LiveData hands its
    // current value to a new observer, a player that has already called unityStart clears the
    // clouds at once.
    AnimationUtil.playEntrance(ivCloud1, ivCloud2, ivCloud3, new AnimationListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        showUnity3D();
        unityLoaded.removeObservers(DouPainterActivity.this);
        unityLoaded.observe(DouPainterActivity.this, this::hideCloudIfLoaded);
      }

      private void hideCloudIfLoaded(Boolean loaded) {
        if (loaded) {
          hideCloud();
        }
      }
    });
  }

  /**
   * Attaches and resumes the player during initView, then pauses and detaches it through
   * exitUnity3D 5000 ms later unless a game is running by then.
   */
  private void proLoadUnity3D() {
    mDataBinding.flUnity3d.setVisibility(View.VISIBLE);
    mUnityPlayer.resume();
    mDataBinding.flUnity3d.addView(mUnityPlayer);
    // gameRunning is read when the 5-second delay ends. If showUnity3D ran within that time, the
    // player stays attached.
    mDataBinding.flUnity3d.postDelayed(() -> {
      if (!gameRunning) {
        exitUnity3D();
      }
    }, 5000);
  }

  /**
   * Starts false, and only unityStart sets it, to true, through postValue, so the call may come
   * from any thread.
   */
  private volatile MutableLiveData<Boolean> unityLoaded = new MutableLiveData<>(false);
  public void showUnity3D() {
    // The container is emptied before addView, because the player may still be attached from
    // proLoadUnity3D, and adding a view that already has a parent throws.
    mDataBinding.flUnity3d.removeAllViews();
    mDataBinding.flUnity3d.setVisibility(View.VISIBLE);
    mUnityPlayer.resume();
    mDataBinding.flUnity3d.addView(mUnityPlayer);
    // The level is sent to the game as a decimal string. For example, currentLevel 7 sends "7".
    UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "GotoLevel",
        String.valueOf(currentLevel)
    );//GameObject, Function, StringMessage
    gameRunning = true;
  }

  /**
   * Read by the back key handler and the proLoadUnity3D timer to decide whether a game is on
   * screen.
   */
  private boolean gameRunning = false;

  public void exitUnity3D() {
    // Pauses the player and detaches it, which clears the flag that back-key handling checks.
    mUnityPlayer.pause();
    mDataBinding.flUnity3d.removeAllViews();
    mDataBinding.flUnity3d.setVisibility(View.GONE);
    gameRunning = false;
  }

  public void unityStart() {
    unityLoaded.postValue(true);
  }

  long upClickTime = 0;

  /**
   * GameRevive is sent only when the video LiveData emits true.
   */
  public void revive() {
    mViewModel.loadVideo(this).observe(this, aBoolean -> {
      if (aBoolean) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "GameRevive", "");
      }
    });
  }

  /**
   * Set in swapLevelData. levelWon does nothing while it is still null.
   */
  private LevelBean.LevelData currentLevelData;

  public void onUnityQuit() {
    // exitUnity3D changes views, so it is posted to the UI thread.
    runOnUiThread(this::exitUnity3D);
  }

  PassSuccessDialog passSuccessDialog;

  public void levelWon() {
    // The level data is copied to a local before posting, so a later swapLevelData can't change
    // which level the rewards and the next step use.
    LevelBean.LevelData data = currentLevelData;
    if (data == null) {
      return;
    }
    mViewModel.getPassReward(data.levelId);
    runOnUiThread(() -> {
      exitUnity3D();
      // The level is advanced by one, for example from 3 to 4, and the data is reloaded once the
      // view model reports back.
      mViewModel.updateLevel(currentLevel + 1).observe(this, integer -> {
        loadData();
      });
      passSuccessDialog = PassSuccessDialog.show(
          this, data.passReward, CouponStatus.InstanceHolder.getInstance().ticketPassLevel, data.passMultiple, isDone -> {
            // When the dialog reports done, the reward is fetched again and its amount shown, the
            // next step follows 1000 ms later, the pass-level coupon is requested, and the dialog
            // is dismissed. The second callback moves on at once.
            if (isDone) {
              mViewModel.getPassReward(data.levelId)
                  .observe(this, passRewardBean -> {
                    showDoubleRewardDialog(passRewardBean);
                    mDataBinding.loadView.postDelayed(
                        () -> nextLevel(data), 1000);
                  });
              ARouteHelper.build("com.obvadex.integral.provider.IntegralProvider.getCoupon")
                  .invoke(CouponEnum.PASS_LEVEL.VALUE);
              if (passSuccessDialog != null) {
                passSuccessDialog.disMissDialog();
              }
            }
          }, () -> nextLevel(data));
    });
  }

  private void nextLevel(LevelBean.LevelData data) {
    // A box takes priority over cash-out when both flags are 1. With neither flag,
    // autoShowIntegral chooses between the integral dialog and reopening the game.
    if (data.isBox == 1) {
      showLuckTreasure(data);
    } else if (data.isCashOut == 1) {
      DouWithdrawNotifyDialog.show(this, this::showIntegralDialog);
    } else {
      boolean showIntegral = IntegralConfigManager.getInstance().autoShowIntegral;
      if (showIntegral) {
        showIntegralDialog();
      } else {
        nextLevel();
      }
    }
  }

  private void showIntegralDialog() {
    IntegralHelper.SingletonHolder.instance().showIntegralDialog(this, null, false);
  }

  private void showDoubleRewardDialog(PassRewardBean passRewardBean) {
    ARouteHelper.build("com.obvadex.integral.provider.IntegralProvider.showGoldRewardDialog").invoke(this,
        passRewardBean.amount);
  }

  private void nextLevel() {
    // The game reopens at whatever currentLevel holds at this moment, which the reload in levelWon
    // may already have raised.
    showUnity3D();
  }

  private void loadGif() {
    // One exception skips all remaining GIFs and light rotations with no report.
    try {
      // 从资源中加载 GifDrawable
      GifDrawable red_packet = new GifDrawable(getResources(), R.mipmap.dou_gif_draw_red_packet);
      mDataBinding.ivGifDrawRedPacket.setImageDrawable(red_packet);
      AnimationUtil.startRotation(mDataBinding.ivLightDrawRedPacket);

      GifDrawable withdraw = new GifDrawable(getResources(), R.mipmap.dou_gif_withdraw);
      mDataBinding.ivGifWithdraw.setImageDrawable(withdraw);
      AnimationUtil.startRotation(mDataBinding.ivLightWithdraw);

      GifDrawable centerWelfare = new GifDrawable(getResources(), R.mipmap.dou_gif_coupon_center);
      mDataBinding.ivGifGetCouponCenter.setImageDrawable(centerWelfare);
      AnimationUtil.startRotation(mDataBinding.ivLightGetCouponCenter);

    } catch (Exception e) {
    }
  }

  /**
   * Holds one inner list per adapter item, and the adapter reads this same object.
   */
  List<List<LevelBean.LevelData>> list = new ArrayList<>();

  private void showLuckTreasure(LevelBean.LevelData data) {
    LuckTreasureDialog.show(this, () -> openLuckTreasure(data));
  }

  /**
   * Starts at 1 until swapLevelData sets the loaded value.
   */
  private int currentLevel = 1;

  /**
   * Clears the box flag on the opened level and redraws at once. The obtain dialog shows without
   * waiting for openTreasure, whose result only triggers a reload.
   */
  private void openLuckTreasure(LevelBean.LevelData data) {
    data.isBox = 0;
    mAdapter.notifyDataSetChanged();
    mViewModel.openTreasure(data.levelId).observe(this, i -> {
      loadData();
    });
    OpenTreasureObtainDialog.show(this, data.boxType, data.treasureReward);
  }

  @Override
  public void onUnityPlayerUnloaded() {
    // When the player unloads, the whole task moves to the background instead of the activity
    // finishing.
    moveTaskToBack(true);
  }

  /**
   * Written inside animation callbacks and read in hideCloud, and marked volatile.
   */
  volatile private boolean cloudHasHide = false;

  @Override
  public void onUnityPlayerQuitted() {
  }

  /**
   * 自动领取
   */
  public void newcomerWelfare() {
    if (!LoginHelp.getInstance().isLogin()) {
      //未登录的新用户才自动领取
      if (LoginHelp.getInstance().isNewsUser()) {
        ARouteHelper.routeSkip("/newbie/first");
        // The new-user flag is cleared right after routing, so the welfare screen opens only once.
        LoginHelp.getInstance().setNewsUser(false);
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    // The new intent is stored and passed to the player before the base class handles it.
    setIntent(intent);
    mUnityPlayer.newIntent(intent);
    super.onNewIntent(intent);
  }

  @Override
  public void onDestroy() {
    // The player is destroyed before the base class tears down the activity.
    mUnityPlayer.destroy();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    mUnityPlayer.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume restarts the player and reloads the level and account data.
    mUnityPlayer.resume();
    loadData();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mUnityPlayer.lowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Only the critical trim level is passed on as low memory, and milder levels are ignored.
    if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
      mUnityPlayer.lowMemory();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mUnityPlayer.configurationChanged(newConfig);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    mUnityPlayer.windowFocusChanged(hasFocus);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only ACTION_MULTIPLE events go to the player, and all others take the normal dispatch path.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
      return mUnityPlayer.injectEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Every key release goes to the player, and its result is returned unchanged.
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed. It closes a running game, otherwise it finishes the activity. Other
    // key presses go to the player.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (gameRunning) {
        exitUnity3D();
      } else {
        finish();
      }
      return true;

    }
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches that reach the activity are all passed to the player.
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The integral dialog shows after every result, whatever the request or result code.
    showIntegralDialog();
  }

  /**
   * Bound as clickProxy, so a layout click handler can start the game.
   */
  public final class EmptyHolder {
    public void viewOnClick(View view) {
      loadUnity3D();
    }
  }
}
