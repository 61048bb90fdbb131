package com.obvadex.main.ui;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.backend.BackendServer;
import com.obvadex.base.gson.GsonProvider;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.common.contract.UserInfoBean;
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

    static {
        try {
            System.setProperty(NetworkClient.BACKEND_PROPERTY, BACKEND.start());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        BACKEND.stop();
    }

    @Test
    public void mainScreenStartsWithItsNavigationAndPager() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.cv_content_view);
        assertNotNull(pager.getAdapter());
        TextView tab = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.bottom_view)).getChildAt(0);
        assertEquals("走路", tab.getText().toString());
    }

    @Test
    public void backTwiceFinishesAndOnceOnlyToasts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserOpensTheRewardScreenWithTheBonusFromTheServer() throws Exception {
        LoginHelp.getInstance().setUserInfoBean(GsonProvider.fromJson("{\"isNew\":true}", UserInfoBean.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveAwardsActivity.class.getName(), started.getComponent().getClassName());
        ReceiveAwardsActivity awards = Robolectric.buildActivity(ReceiveAwardsActivity.class, started).setup().get();
        TextView amount = awards.findViewById(R.id.tv_bonus_num);
        await(() -> amount.getText().length() > 0);
        assertEquals(String.valueOf(BackendServer.BONUS_GOLD), amount.getText().toString());
    }

    @Test
    public void theRedPacketComesUpWhileTheScreenIsInFrontAndPaysAfterAVideo() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        await(() -> PublicHelp.getInstance().getPublicConfigBean() != null);
        controller.pause();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("redPacket"));

        controller.resume();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Fragment packet = activity.getSupportFragmentManager().findFragmentByTag("redPacket");
        assertNotNull(packet);
        int gold = BACKEND.getGold();
        packet.getView().findViewById(com.obvadex.dialog.R.id.icon_red_bg).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton) != null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        await(() -> BACKEND.getGold() > gold);
        assertEquals(gold + BackendServer.RED_PACKET_GOLD, BACKEND.getGold());
    }
}
