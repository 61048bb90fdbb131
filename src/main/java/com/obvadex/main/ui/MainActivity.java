/*
 * Runs the app's main screen: a view pager whose pages are router-built fragments, linked to a
 * bottom tab bar whose selection restyles the status bar. On create it adapts screen density and
 * builds the fragments and tabs. It starts a login or token refresh depending on a stored token
 * and requests ad popup config. For a user not yet invited, it posts an invite code read from the
 * installed APK's channel data. The activity is bound to the router while alive and unbound in
 * onDestroy. Exit needs two back presses, and each resume may open the new-user award screen.
 */
package com.obvadex.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.activity.MvvmBaseActivity;
import com.obvadex.base.base.ActivityStack;
import com.obvadex.base.base.AppStatus;
import com.obvadex.base.storage.KeyValueStore;
import com.obvadex.base.viewmodel.UiAttachable;
import com.obvadex.common.view.ScreenAdapter;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.common.updatedialog.UpdateManager;
import com.obvadex.integral.IntegralHelper;
import com.obvadex.main.R;
import com.obvadex.main.user.AdPopupCallback;
import com.obvadex.main.user.InviteCallback;
import com.obvadex.main.adapter.MainPageAdapter;
import com.obvadex.main.databinding.MainActivityMainBinding;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.request.ApiRequest;
import com.obvadex.network.request.PostRequest;
import com.obvadex.utilslibrary.analytics.Analytics;
import com.obvadex.utilslibrary.analysis.EventIds;
import com.obvadex.utilslibrary.analytics.EventReporter;
import com.obvadex.utilslibrary.base.AppContext;
import com.obvadex.utilslibrary.utils.MmkvUtils;
import com.obvadex.utilslibrary.utils.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.json.JSONObject;

public class MainActivity extends MvvmBaseActivity<MainActivityMainBinding, UiAttachable> {

    /**
     * Pages built in initFragment and copied into the adapter's own list.
     */
    private List<Fragment> fragments;
    private MainPageAdapter adapter;

    private NavigationController mNavigationController;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long mInterval = 0;

    /**
     * Writes false under the key "first" in the shared key-value store on every launch through
     * this method, then starts the activity.
     */
    public static void start(Context context) {
        KeyValueStore.SingletonHolder.getInstance().mmkv.encode("first", false);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_main;
    }

    /**
     * No view model is supplied; this screen works only through its view binding and static
     * helpers.
     */
    @Override
    public UiAttachable getViewModel() {
        return null;
    }

    /**
     * Pager index 2; the null checks make this a no-op if called before the binding exists.
     */
    public void onWelfareItemView() {
        if (viewDataBinding != null && viewDataBinding.cvContentView != null) {
            viewDataBinding.cvContentView.setCurrentItem(2);
        }
    }

    public void onChallengeItemView() {
        if (viewDataBinding != null && viewDataBinding.cvContentView != null) {
            viewDataBinding.cvContentView.setCurrentItem(1);
        }
    }

    public void onHomeItemView() {
        if (viewDataBinding != null && viewDataBinding.cvContentView != null) {
            viewDataBinding.cvContentView.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Density is adjusted before super.onCreate so any views created there are measured with
        // the adapted metrics.
        ScreenAdapter.applyDensity(this);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.common_them).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();

        // Must run before initView, which hands the adapter to the pager; in the other order the
        // pager would get a null adapter.
        initFragment();
        initView(0);
        // A missing or empty stored token routes to a full login; any non-empty token routes to a
        // refresh instead.
        String token = MmkvUtils.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            ARouteHelper.routeAccessServiceForResult("/service/login", "getLogin", null);
        } else {
            ARouteHelper.routeAccessServiceForResult("/service/login", "getRefreshToken", null);
        }
        ((ApiRequest) HttpClient.get("https://monetization.example/rule/v1/calculate/xzjm-adPopupConfig-prod" + TimeUtils.getCurrentDate())
                .cacheMode(CacheMode.NO_CACHE)).execute(new AdPopupCallback());

        // 邀请码
        UserInfoBean user = LoginHelp.getInstance().getUserInfoBean();
        // The invite-code step runs when there is no user info or the user is not yet invited.
        if (user == null || !user.isInvited()) {
            // Despite its name, channel holds the installed APK's file path; an empty path yields
            // no channel map.
            String channel = WalleChannelReader.getApkPath(AppContext.getContext());
            Map<String, String> channelMap;
            if (TextUtils.isEmpty(channel)) {
                channelMap = null;
            } else {
                channelMap = com.meituan.android.walle.ChannelReader.getMap(new File(channel));
            }
            // A missing map or key gives null, which is normalised to an empty string so only a
            // real code is posted.
            String view_code = channelMap == null ? null : channelMap.get("invite_code");
            if (TextUtils.isEmpty(view_code)) {
                view_code = "";
            }
            // 获取渠道包邀请码
            if (!TextUtils.isEmpty(view_code)) {
                // If building the JSON fails, json stays empty and the request still posts an
                // empty body.
                String json = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("invite_code", view_code);
                    json = jsonObject.toString();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                ((PostRequest) HttpClient.post("https://monetization.example/share/v1/code")
                        .upJson(json)
                        .cacheMode(CacheMode.NO_CACHE))
                        .execute(new InviteCallback(user));
            }
        }
        // Registers this instance under its class name so routed services can reach it until
        // unBind in onDestroy.
        ARouteHelper.bind("com.obvadex.main.ui.MainActivity", this);
        // 红包弹窗
        ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage", "redPacket", new Object[]{MainActivity.this});
        // Pre-caches a rewarded video ad at startup so it is ready before it is shown.
        AdLoadManager.getInstance().cacheRewardVideo(this, new RequestInfo("AD_POSITION_ID"), null);
        UpdateManager.getInstance().checkUpdate(this, false);
    }

    private void initView(int position) {
        // def is the checked tab color and white, despite its name, is the color for unchecked
        // tabs.
        int def = getResources().getColor(R.color.common_them);
        int white = getResources().getColor(R.color.common_AEAEAE);
        PageNavigationView pageBottomTabLayout = viewDataBinding.bottomView;
        PageNavigationView.MaterialBuilder builder = pageBottomTabLayout.new MaterialBuilder();
        // Only one tab item is added here, with the same drawable for its normal and checked
        // states.
        builder.items.add(newItem(R.drawable.main_home, R.drawable.main_home, "走路", def));
        builder.defaultColor = white;
        builder.animateLayoutChanges = true;
        mNavigationController = builder.build();
        mNavigationController.layoutTabs();
        // Keeps one page on each side of the current one alive in the pager.
        viewDataBinding.cvContentView.setOffscreenPageLimit(1);
        viewDataBinding.cvContentView.setAdapter(adapter);
        // Links the tab bar and pager so a tab tap changes the page and a swipe changes the
        // checked tab.
        mNavigationController.setupWithViewPager(viewDataBinding.cvContentView);
        //跳转到某个页面
        viewDataBinding.cvContentView.setCurrentItem(position);
        mNavigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                toggleStatusBar(index);
            }
        });
        // Sets the shared app state to 2 once the main UI is built; exit and onDestroy reset it to
        // -1.
        AppStatus.getInstance().state = 2;
    }

    /**
     * Index 0 also shows the integral dialog, index 1 logs a challenge-tab event, index 2 uses
     * light status-bar text, index 3 matches index 0 without the dialog, and any other index
     * changes nothing.
     */
    private void toggleStatusBar(int index) {
        switch (index) {
            case 0:
                ImmersionBar.with(this).statusBarColor(R.color.common_them).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
                IntegralHelper.SingletonHolder.instance().showIntegralDialog(this, null, true);
                break;
            case 1:
                Analytics.onEvent(this, EventIds.CHALLENGE_TAB);
                ImmersionBar.with(this).statusBarColor(R.color.change_top_color).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
                break;
            case 2:

                ImmersionBar.with(this).statusBarColor(R.color.coupon_theme).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(false).init();
                break;
            case 3:

                ImmersionBar.with(this).statusBarColor(R.color.common_them).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
                break;
            default:
                break;
        }
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // The fragment comes from the router by path and is cast to Fragment.
        Fragment fragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/game/gameHomeFragment").navigation();
        fragments.add(fragment);
        adapter = new MainPageAdapter(getSupportFragmentManager());
        // The adapter's list is created here when the constructor left it null, so addAll always
        // has a target.
        if (adapter.fragmentList == null) {
            adapter.fragmentList = new ArrayList<>();
        }
        adapter.fragmentList.addAll(fragments);
        // Tells the pager the page count changed after the fragments were appended.
        adapter.notifyDataSetChanged();
    }

    /**
     * Both drawables must resolve, or a NotFoundException names the hex id, e.g. 0x7f080123 gives
     * "Resource ID 7f080123".
     */
    private PageNavigationView.ItemData newItem(int normalResId, int selectedResId, String text, int color) {
        PageNavigationView.ItemData mainItem;
        Drawable normalDrawable = ContextCompat.getDrawable(viewDataBinding.bottomView.getContext(), normalResId);
        Drawable selectedDrawable = ContextCompat.getDrawable(viewDataBinding.bottomView.getContext(), selectedResId);
        if (normalDrawable == null) {
            throw new Resources.NotFoundException("Resource ID " + Integer.toHexString(normalResId));
        }
        if (selectedDrawable == null) {
            throw new Resources.NotFoundException("Resource ID " + Integer.toHexString(selectedResId));
        }
        mainItem = new PageNavigationView.ItemData();
        mainItem.drawable = me.majiajie.pagerbottomtabstrip.internal.Utils.newDrawable(normalDrawable);
        mainItem.checkedDrawable = me.majiajie.pagerbottomtabstrip.internal.Utils.newDrawable(selectedDrawable);
        mainItem.title = text;
        mainItem.checkedColor = color;
        return mainItem;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores mInterval; a second at 11500 (1500 apart) exits,
        // while one at 12500 (2500 apart) shows the toast again and restarts the window.
        if (System.currentTimeMillis() - mInterval < 2000) {
            AppStatus.getInstance().state = -1;
            EventReporter.trackEvent(this, "", EventIds.APP_EXIT);
            // The stack singleton is fetched before its static list is read.
            ActivityStack.getInstance();
            // 关闭所有已打开的页面
            try {
                // Size is read once, each entry that is not finishing is finished, and the list is
                // cleared both after the loop and on any exception, so no references stay behind.
                int size = ActivityStack.activities.size();
                for (int i = 0; i < size; i++) {
                    if (ActivityStack.activities.get(i) != null) {
                        Activity activity = ActivityStack.activities.get(i);
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
                ActivityStack.activities.clear();
            } catch (Exception e) {
                ActivityStack.activities.clear();
                e.printStackTrace();
            }
            // Finishes this activity too after the tracked stack is emptied.
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "再按一次退出！", Toast.LENGTH_SHORT).show();
            mInterval = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the red packet dialog service to pause along with this screen; onResume sends the
        // matching resume.
        ARouteHelper.routeAccessService("/dialog/dialogPage", "onRedPacketPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        ARouteHelper.routeAccessService("/dialog/dialogPage", "onRedPacketResume");
        // Runs on every resume, so the award screen can open again while the conditions still
        // hold.
        newcomerWelfare();
    }

    /**
     * 领取新人福利
     */
    public void newcomerWelfare() {
        // Opens the award screen only when the user is not logged in yet cached user info exists
        // and is flagged as new.
        if (!LoginHelp.getInstance().isLogin()) {
            //判断是否是新人
            UserInfoBean user = LoginHelp.getInstance().getUserInfoBean();
            if (user != null && user.isIsNew()) {
                startActivity(new Intent(this, ReceiveAwardsActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        ARouteHelper.unBind("com.obvadex.main.ui.MainActivity");
        ImmersionBar.destroy(this, null);
        AppStatus.getInstance().state = -1;
        super.onDestroy();
    }
}
