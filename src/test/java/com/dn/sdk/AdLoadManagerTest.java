/*
 * Robolectric tests of the ad layer, through AdLoadManager and ObvaDexAdNative, against a local
 * BackendServer. The server's setAdWaterfall fixes, per position id, the list of network codes and
 * ad ids to try. Each test records callback names in order and checks that order, so the exact
 * sequence each network reports is part of what is tested. closeVideo presses the close button of
 * the newest dialog, which is how the full-screen reward and interstitial ads end here. Network 0
 * is the app's own network.
 */
package com.dn.sdk;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.listener.IAdListener;
import com.dn.sdk.lib.reward.BaseRewardLoader;
import com.dn.sdk.manager.AdStateManager;
import com.obvadex.backend.BackendServer;
import com.obvadex.base.init.BaseInitializer;
import com.obvadex.common.init.CommonInitializer;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.network.NetworkClient;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.zkad.managers.ZKAdNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadManagerTest {
    /**
     * JUnit builds a new test instance for each method, so each test starts its own server.
     */
    private final BackendServer backend = new BackendServer();
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        // Set before the initializers run, so everything they start talks to this server.
        System.setProperty(NetworkClient.BACKEND_PROPERTY, backend.start());
        Application app = RuntimeEnvironment.getApplication();
        BaseInitializer.getInstance().init(app);
        CommonInitializer.init(app);
        AdLoadManager.getInstance().init(app, false);
        AdStateManager.getInstance().removeVideoNative(); // one preloaded by another test's screen
        // Hosts the dialogs and views that the loads below create.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty(NetworkClient.BACKEND_PROPERTY);
        backend.stop();
    }

    /**
     * Keeps the four overridden callbacks as strings, in arrival order; other AdVideoListener
     * callbacks are not recorded.
     */
    static final class Events extends AdVideoListener {
        final List<String> seen = new ArrayList<>();

        public void onAdShow() {
            seen.add("show");
        }

        public void onAdClose() {
            seen.add("close");
        }

        public void onError(int code, String message) {
            // Only the error prefix is checked below.
            seen.add("error " + code);
        }

        public void onRewardVerify(boolean rewardVerify) {
            seen.add("reward " + rewardVerify);
        }
    }

    /**
     * Fails the test if no dialog was shown. performClick runs the button's listener, which for
     * ZKAdNative's dialogs dismisses the dialog and reports the close.
     */
    private static void closeVideo() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(android.R.id.closeButton).performClick();
    }

    @Test
    public void rewardVideoThroughTheWaterfallIsVerifiedAndClosed() throws Exception {
        // Waits until the config answer has been read, so the load runs with it.
        await(() -> AdConfigManager.getInstance().getConfig() != null);
        Events events = new Events();
        AdLoadManager.getInstance().loadRewardVideo(activity, new RequestInfo("54421"), events);
        // The reward comes VIDEO_MILLIS after show; closing any earlier would put close before
        // reward true in the list.
        await(() -> events.seen.contains("reward true"));
        closeVideo();
        assertEquals(List.of("show", "reward true", "close"), events.seen);
        await(() -> !backend.rewardReports.isEmpty());
        // Exactly one report, so a single video is paid once.
        assertEquals(1, backend.rewardReports.size());
    }

    @Test
    public void everyNetworkOfTheAnswerVerifiesTheReward() throws Exception {
        // ad_from: 3 Pangle, 5 GDT, 11 and 12 the OPT SDK, 16 Kuaishou, 18 Sigmob, 19 Mintegral
        for (int adFrom : new int[]{3, 5, 11, 12, 16, 18, 19}) {
            // Each network gets an id of 100 plus its code, for example 103 for code 3.
            backend.setAdWaterfall("54421", adFrom, String.valueOf(100 + adFrom));
            Events events = new Events();
            AdLoadManager.getInstance().loadRewardVideo(activity, new RequestInfo("54421"), events);
            // No close is pressed here; the test expects each of these networks to report close on
            // its own.
            await(() -> events.seen.contains("close"));
            // The message names the failing network code and what it recorded.
            assertTrue(adFrom + " " + events.seen, events.seen.contains("reward true"));
        }
    }

    @Test
    public void aFailingEntryMovesTheWaterfallToTheNext() throws Exception {
        // A single entry with an empty id, which is expected to fail, so the first callback is an
        // error.
        backend.setAdWaterfall("54421", 0, "");
        Events alone = new Events();
        AdLoadManager.getInstance().loadRewardVideo(activity, new RequestInfo("54421"), alone);
        await(() -> !alone.seen.isEmpty());
        assertTrue(alone.seen.toString(), alone.seen.get(0).startsWith("error"));

        // Arguments come in pairs of code and id; the empty first entry fails, and the load moves
        // on to p2.
        backend.setAdWaterfall("54421", 0, "", 0, "p2");
        Events events = new Events();
        AdLoadManager.getInstance().loadRewardVideo(activity, new RequestInfo("54421"), events);
        await(() -> events.seen.contains("reward true"));
        assertTrue(events.seen.toString(), events.seen.contains("show"));
    }

    @Test
    public void aPreloadedVideoIsShownLater() throws Exception {
        await(() -> AdConfigManager.getInstance().getConfig() != null);
        // The same networks plus 0, each one preloaded first and played later.
        for (int adFrom : new int[]{0, 3, 5, 11, 12, 16, 18, 19}) {
            backend.setAdWaterfall("54421", adFrom, String.valueOf(100 + adFrom));
            // With a null listener nothing reports the preload, so the test watches cacheValid
            // instead.
            AdLoadManager.getInstance().cacheRewardVideo(activity, new RequestInfo("54421"), null);
            // The cached loader is kept under this class-name key.
            BaseRewardLoader cached = AdStateManager.getInstance().rewardAds.get("com.dn.sdk.lib.ad.VideoNative");
            await(() -> cached.cacheValid);
            // a new load would now find no ad: only the preloaded video can play
            backend.setAdWaterfall("54421", adFrom, "");
            Events events = new Events();
            AdLoadManager.getInstance().loadRewardVideo(activity, new RequestInfo("54421"), events);
            // Awaited before closing, so the recorded order matches the list asserted below.
            await(() -> events.seen.contains("reward true"));
            closeVideo();
            await(() -> events.seen.contains("close"));
            assertEquals(adFrom + "", List.of("show", "reward true", "close"), events.seen);
        }
    }

    /**
     * Records cached, show, close, reward and error; the other callbacks are left empty.
     */
    static final class CacheEvents implements ObvaDexAdNative.RewardVideoAdCacheListener {
        final List<String> seen = new ArrayList<>();

        public void onADLoad() {
        }

        public void onVideoCached() {
            seen.add("cached");
        }

        public void onAdShow() {
            seen.add("show");
        }

        public void onAdVideoBarClick() {
        }

        public void onAdClose() {
            seen.add("close");
        }

        public void onVideoComplete() {
        }

        public void onRewardVerify(boolean rewardVerify) {
            seen.add("reward " + rewardVerify);
        }

        public void onError(int code, String message) {
            seen.add("error " + code);
        }
    }

    @Test
    public void twoSigmobVideosPreloadedTogetherEachAnswerTheirOwnListener() throws Exception {
        await(() -> AdConfigManager.getInstance().getConfig() != null);
        // Two positions on network 18 with different ids, each preloaded by its own
        // ObvaDexAdNative.
        backend.setAdWaterfall("54421", 18, "118");
        backend.setAdWaterfall("54422", 18, "218");
        ObvaDexAdNative first = new ObvaDexAdNative(activity);
        ObvaDexAdNative second = new ObvaDexAdNative(activity);
        CacheEvents firstEvents = new CacheEvents();
        CacheEvents secondEvents = new CacheEvents();
        first.preloadRewardAd(new ObvaDexAD.Builder().setPositionid("54421").build(), firstEvents);
        second.preloadRewardAd(new ObvaDexAD.Builder().setPositionid("54422").build(), secondEvents);
        // Both must be ready before one is shown, so both preloads are live at the same time.
        await(() -> first.isLoadReady() && second.isLoadReady());
        first.showRewardAd();
        await(() -> firstEvents.seen.contains("close"));
        assertEquals(List.of("cached", "show", "reward true", "close"), firstEvents.seen);
        // The second listener saw only its own cache event and none of the first video's show,
        // reward or close.
        assertEquals(List.of("cached"), secondEvents.seen);
    }

    @Test
    public void aTemplateRequestForSeveralAdsThatFindsNoneFailsOnce() throws Exception {
        // One failing entry while asking for two ads.
        backend.setAdWaterfall("54410", 0, "");
        List<String> seen = new ArrayList<>();
        ObvaDexAD ad = new ObvaDexAD.Builder().setPositionid("54410").setAdCount(2).build();
        new ObvaDexAdNative(activity).loadExpressTemplateAd(ad, new ObvaDexAdNative.ObvaDexExpressTemplateListener() {
            public void onADLoaded(List<ObvaDexNativeExpressAd> ads) {
                seen.add("loaded");
            }

            public void onAdError(String error) {
                seen.add("error");
            }
        });
        await(() -> !seen.isEmpty());
        // One error for the whole request, not one per ad asked for.
        assertEquals(List.of("error"), seen);
    }

    @Test
    public void bannerIsPlacedInItsContainer() throws Exception {
        // 0 the own network, 3 Pangle, 5 GDT, 15 JD
        for (int adFrom : new int[]{0, 3, 5, 15}) {
            backend.setAdWaterfall("3333", adFrom, String.valueOf(100 + adFrom));
            FrameLayout container = new FrameLayout(activity);
            // A one-slot array lets the anonymous listener set a flag, since a captured local must
            // stay effectively final.
            boolean[] shown = new boolean[1];
            // The request carries a size of 320 by 50 and the container the banner goes into.
            AdLoadManager.getInstance().loadBanner(activity, new RequestInfo("3333", 320, 50, container), new IAdListener() {
                public void onError(String reason) {
                }

                public void onShow() {
                    shown[0] = true;
                }

                public void onClose() {
                }
            });
            await(() -> shown[0]);
            // Exactly one child, so the banner view was added once.
            assertEquals(adFrom + "", 1, container.getChildCount());
        }
    }

    @Test
    public void outsideNetworksShowInterstitialsAndFeedTemplates() throws Exception {
        // interstitials: 3 Pangle, 5 GDT, 15 JD
        for (int adFrom : new int[]{3, 5, 15}) {
            backend.setAdWaterfall("54427", adFrom, String.valueOf(100 + adFrom));
            List<String> seen = new ArrayList<>();
            AdLoadManager.getInstance().loadInterstitial(activity, new RequestInfo("54427"), new IAdListener() {
                public void onError(String reason) {
                    seen.add("error");
                }

                public void onShow() {
                    seen.add("show");
                }

                public void onClose() {
                    seen.add("close");
                }
            });
            await(() -> seen.contains("show"));
            // Interstitials end through the same dialog close button as the videos.
            closeVideo();
            await(() -> seen.contains("close"));
            // No error between show and close.
            assertEquals(adFrom + "", List.of("show", "close"), seen);
        }

        // feed templates: 3 Pangle, 5 GDT, 15 JD, 16 Kuaishou
        for (int adFrom : new int[]{3, 5, 15, 16}) {
            backend.setAdWaterfall("54410", adFrom, String.valueOf(100 + adFrom));
            FrameLayout container = new FrameLayout(activity);
            // A 320 by 200 template request; the test reads the result only from the container.
            AdLoadManager.getInstance().loadNewsFeedTemplate(activity, new RequestInfo("54410", 320, 200, container), new IAdListener() {
                public void onError(String reason) {
                }

                public void onShow() {
                }

                public void onClose() {
                }
            });
            // No callback is awaited here; the ad landing in the container is the signal.
            await(() -> container.getChildCount() > 0);
            assertEquals(adFrom + "", 1, container.getChildCount());
        }
    }

    @Test
    public void nativeAdsAnswerTheCountAsked() throws Exception {
        // 15 JD brings one ad a request and answers the rest as missing; 5 GDT and 16 Kuaishou bring them all
        for (int adFrom : new int[]{5, 15, 16}) {
            backend.setAdWaterfall("54410", adFrom, String.valueOf(100 + adFrom));
            List<Integer> loaded = new ArrayList<>();
            ObvaDexAD ad = new ObvaDexAD.Builder().setPositionid("54410").setAdCount(2).build();
            new ObvaDexAdNative(activity).loadNativeAd(ad, new ObvaDexAdNative.ObvaDexNativesListener() {
                public void Success(List<ObvaDexAdNativeData> ads) {
                    loaded.add(ads.size());
                }

                public void OnFailed(String error) {
                    loaded.add(-1);
                }
            });
            await(() -> !loaded.isEmpty());
            // Asking for 2, network 15 answers 1 and the others 2; a failure would record -1 and
            // fail the check.
            assertEquals(adFrom + "", List.of(adFrom == 15 ? 1 : 2), loaded);
        }
    }

    @Test
    public void splashFillsItsContainerUntilSkipped() throws Exception {
        // 0 the own network, 3 Pangle, 5 GDT, 11 and 12 the OPT SDK, 15 JD, 16 Kuaishou, 18 Sigmob, 19 Mintegral
        for (int adFrom : new int[]{0, 3, 5, 11, 12, 15, 16, 18, 19}) {
            backend.setAdWaterfall("54400", adFrom, String.valueOf(100 + adFrom));
            FrameLayout container = new FrameLayout(activity);
            List<String> seen = new ArrayList<>();
            // setView hands over the container the splash fills.
            ObvaDexAD ad = new ObvaDexAD.Builder().setPositionid("54400").setView(container).build();
            new ObvaDexAdNative(activity).loadSplashAd(ad, new ObvaDexAdNative.SplashListener() {
                public void onNoAD(String error) {
                    seen.add("error");
                }

                public void onClicked() {
                }

                public void onShow() {
                }

                public void onPresent() {
                    seen.add("present");
                }

                public void onADDismissed() {
                    seen.add("dismissed");
                }

                public void extendExtra(String extra) {
                }
            });
            // The first callback, present or error, means loading has ended.
            await(() -> !seen.isEmpty());
            // Each splash exposes its skip control under android.R.id.closeButton, as ZKAdNative's
            // does; if none does, findViewById returns null and the click throws.
            container.findViewById(android.R.id.closeButton).performClick();
            await(() -> seen.contains("dismissed"));
            // An error reported first would show up here as a different list.
            assertEquals(adFrom + "", List.of("present", "dismissed"), seen);
        }
    }

    @Test
    public void adConfigIsReadFromTheConfigAnswer() throws Exception {
        await(() -> AdConfigManager.getInstance().getConfig() != null);
        // The first video entry of the config is position 54421, the one the reward tests load.
        assertEquals("54421", AdConfigManager.getInstance().getConfig().video.get(0).id);
        assertTrue(AdConfigManager.getInstance().isUsePreload());
    }
}
