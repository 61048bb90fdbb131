/*
 * Robolectric tests of the whole app starting from its manifest application: the main screen's
 * pager and tabs, the double back press, a new user's reward flow through WeChat login, and the
 * timed red packet. One BackendServer serves the class. It is started in a static block, so its
 * address is already set as the backend property before any test starts the app. The new-user test
 * swaps in a fresh server and restores the shared address in finally. Tests poll with await or
 * advance the main looper's clock. The red-packet test compares gold against a baseline because
 * the shared server keeps its count across tests.
 */
package com.obvadex.main.ui;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.backend.BackendServer;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.dou.DouPainterActivity;
import com.obvadex.login.ui.LoginWeChatActivity;
import com.obvadex.main.R;
import com.obvadex.network.NetworkClient;
import com.obvadex.walk.MyApplication;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app as it starts: MyApplication from the manifest, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final BackendServer BACKEND = new BackendServer();
    private static String backendBase;

    static {
        try {
            backendBase = BACKEND.start();
            System.setProperty(NetworkClient.BACKEND_PROPERTY, backendBase);
        } catch (java.io.IOException e) {
            // A static initializer cannot throw the checked IOException, so a failed start fails
            // class initialization instead.
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        // Stops the shared server once, after every test in the class has run.
        BACKEND.stop();
    }

    @Test
    public void mainScreenStartsWithItsNavigationAndPager() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.cv_content_view);
        assertNotNull(pager.getAdapter());
        // The first child of the bottom bar is taken as the first tab, and its text is expected to
        // be 走路 (walk).
        TextView tab = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.bottom_view)).getChildAt(0);
        assertEquals("走路", tab.getText().toString());
    }

    @Test
    public void backTwiceFinishesAndOnceOnlyToasts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One press only shows the 再按一次退出！ toast (press again to exit) and leaves the screen open;
        // the second press finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewUserIsOfferedTheRewardLogsInWithWeChatAndIsPaidAfterTheVideo() throws Exception {
        // This test has a server of its own, so its token and gold are untouched by the other
        // tests in the class.
        BackendServer fresh = new BackendServer();
        System.setProperty(NetworkClient.BACKEND_PROPERTY, fresh.start());
        LoginHelp.getInstance().setUserInfoBean(null);
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> LoginHelp.getInstance().getUserInfoBean() != null);
            // Starting the app stores a user, but isLogin stays false, so the reward offer that
            // follows is for a user not yet logged in with WeChat.
            assertFalse("the start signs in without WeChat", LoginHelp.getInstance().isLogin());
            // The offer is checked for only after a pause and resume, once the sign-in above has
            // landed.
            main.pause().resume();
            Intent started = Shadows.shadowOf(main.get()).getNextStartedActivity();
            assertEquals(ReceiveAwardsActivity.class.getName(), started.getComponent().getClassName());
            ReceiveAwardsActivity awards = Robolectric.buildActivity(ReceiveAwardsActivity.class, started).setup().get();
            TextView amount = awards.findViewById(R.id.tv_bonus_num);
            // The bonus amount is filled in only when its answer arrives, so the test waits for
            // non-empty text.
            await(() -> amount.getText().length() > 0);

            // Opening the packet while not logged in with WeChat sends the user to the WeChat
            // login screen instead of paying.
            awards.findViewById(R.id.iv_new_user_glod_open).performClick();
            Intent login = Shadows.shadowOf(awards).getNextStartedActivity();
            assertEquals(LoginWeChatActivity.class.getName(), login.getComponent().getClassName());
            ActivityController<LoginWeChatActivity> loginController = Robolectric.buildActivity(LoginWeChatActivity.class, login).setup();
            LoginWeChatActivity loginScreen = loginController.get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the buttons ignore a tap in the first half second
            loginScreen.findViewById(com.obvadex.login.R.id.rl_wachat_login).performClick();
            // Without the agreement ticked, the tap only shows the login_agree_first toast.
            assertEquals(loginScreen.getString(com.obvadex.login.R.string.login_agree_first), ShadowToast.getTextOfLatestToast());
            loginScreen.findViewById(com.obvadex.login.R.id.select_image).performClick();
            // After ticking, the clock moves past the half-second guard again before the login
            // tap.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            loginScreen.findViewById(com.obvadex.login.R.id.rl_wachat_login).performClick();
            await(loginScreen::isFinishing);
            assertTrue(LoginHelp.getInstance().isLogin());
            assertEquals(fresh.getToken(), LoginHelp.getInstance().getUserInfoBean().getToken());
            // A successful login then starts DouPainterActivity from the login screen.
            assertEquals(DouPainterActivity.class.getName(), Shadows.shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
            loginController.pause().stop().destroy();
            Thread.sleep(5500); // the packet's opening timer runs in real time
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Back from login, the packet has not opened by itself: its closed view is still
            // showing after the real-time timer has run.
            assertEquals("still closed on return", View.VISIBLE, awards.findViewById(R.id.rl_new_user_glod).getVisibility());

            // Now logged in, the same tap shows a dialog. Pressing its close button is taken as
            // the end of the video, after which the opened view shows the bonus and the server's
            // gold equals it.
            awards.findViewById(R.id.iv_new_user_glod_open).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton) != null);
            ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
            await(() -> awards.findViewById(R.id.rl_new_user_open).getVisibility() == View.VISIBLE);
            assertEquals(String.valueOf(BackendServer.BONUS_GOLD), amount.getText().toString());
            assertEquals(BackendServer.BONUS_GOLD, fresh.getGold());
            main.pause().stop().destroy();

            // A second start of the main screen renews the token. After pause and resume no
            // activity is started, so the reward is not offered again.
            String token = fresh.getToken();
            ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> !token.equals(LoginHelp.getInstance().getUserInfoBean().getToken()));
            assertEquals(fresh.getToken(), LoginHelp.getInstance().getUserInfoBean().getToken());
            second.pause().resume();
            assertNull(Shadows.shadowOf(second.get()).getNextStartedActivity());
        } finally {
            // Restores the shared server's address for the tests that run after this one.
            System.setProperty(NetworkClient.BACKEND_PROPERTY, backendBase);
            fresh.stop();
        }
    }

    @Test
    public void theRedPacketComesUpOnAFreshStartPaysAfterAVideoAndWaitsWhilePaused() throws Exception {
        PublicHelp.getInstance().setPublicConfigBean(null); // no ad popup config before the start
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("redPacket") != null);
        Fragment packet = activity.getSupportFragmentManager().findFragmentByTag("redPacket");
        assertNotNull(packet);
        // This is the baseline gold, since the shared server keeps any gold paid in earlier tests.
        int gold = BACKEND.getGold();
        packet.getView().findViewById(com.obvadex.dialog.R.id.icon_red_bg).performClick();
        // The close button must exist and be enabled before the click below.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton) != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        // the app's answer to the draw, not only the server's count, before the screen moves on
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("goldRewardDialog") != null);
        assertEquals(gold + BackendServer.RED_PACKET_GOLD, BACKEND.getGold());

        // While paused, 120 simulated seconds pass and no packet fragment appears. After resuming,
        // 61 seconds bring one back, so the packet's timer waits while the screen is paused.
        controller.pause();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("redPacket"));
        controller.resume();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("redPacket"));
    }
}
