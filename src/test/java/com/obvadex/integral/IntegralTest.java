/*
 * Tests the integral module's gift dialog, which lists apps whose install pays coupons, and its
 * gold reward dialog reached by a route name. Setup points the network at a fresh BackendServer,
 * runs the base and common initializers, stores a token, initialises ARouter and binds the
 * integral provider. It then builds a plain FragmentActivity host and keeps its controller, so
 * tests can pause and resume it. An install is signalled with a package-added broadcast, and the
 * server's app status and ticket count show the payout.
 */
package com.obvadex.integral;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.obvadex.backend.BackendServer;
import com.obvadex.base.init.BaseInitializer;
import com.obvadex.common.init.CommonInitializer;
import com.obvadex.network.NetworkClient;
import com.obvadex.utilslibrary.utils.MmkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegralTest {
    private final BackendServer backend = new BackendServer();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        System.setProperty(NetworkClient.BACKEND_PROPERTY, backend.start());
        Application app = RuntimeEnvironment.getApplication();
        BaseInitializer.getInstance().init(app);
        CommonInitializer.init(app);
        // A token is put in the store before any request is made.
        MmkvUtils.put("token", "t0");
        ARouter.init(app);
        // The provider is bound under its route before the host activity is built.
        ARouteHelper.bindRouteProvider("/provide/integral");
        // FileProvider keeps the roots it first read, and each test has its own files folder
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The controller is kept because the install tests pause and resume this host to simulate
        // coming back to the dialog.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        System.clearProperty(NetworkClient.BACKEND_PROPERTY);
        backend.stop();
    }

    private LinearLayout openGiftDialog() throws InterruptedException {
        IntegralHelper.SingletonHolder.instance().showIntegralDialog(activity, null, true);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("integralDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("integralDialog");
        LinearLayout rows = dialog.getView().findViewById(R.id.ll_data);
        // The dialog is only used once it has one row per BackendServer.APP_PKGS entry, so the
        // list is complete.
        await(() -> rows.getChildCount() == BackendServer.APP_PKGS.length);
        return rows;
    }

    @Test
    public void giftDialogListsTheOfferedApps() throws Exception {
        LinearLayout rows = openGiftDialog();
        assertEquals(3, rows.getChildCount());
        assertEquals("alpha", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        // The first row shows the first app's name and its coupon count written with a
        // multiplication sign, here ×3.
        assertEquals("×3", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_coupon_num)).getText().toString());
    }

    /** The app is installed; back on the dialog, its reward dialog draws the app's coupons. */
    private void installedPaysItsCoupons(String pkg) throws InterruptedException {
        // This sends ACTION_PACKAGE_ADDED with a package: URI for the app. The test then waits
        // until the server's status for that package reaches at least 4.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        await(() -> backend.appStatusOf(pkg) >= 4);
        // The pause and resume stand for returning to the dialog. The ticket wait that follows
        // depends on this step.
        controller.pause().resume();
        await(() -> backend.getTicket() > 0);
        // The ticket count must equal INSTALL_TICKETS exactly, which rules out a double payout.
        assertEquals(BackendServer.INSTALL_TICKETS, backend.getTicket());
    }

    @Test
    public void installingAListedAppDrawsItsCoupons() throws Exception {
        LinearLayout rows = openGiftDialog();
        View install = rows.getChildAt(0).findViewById(R.id.tv_btn);
        install.performClick();
        installedPaysItsCoupons(BackendServer.APP_PKGS[0]);
    }

    @Test
    public void aGiftDialogOpenedAgainDrawsTheCouponsOfARowTappedInBoth() throws Exception {
        // The second row is tapped in a dialog that is then dismissed. It is tapped again in a
        // fresh dialog, and the install must still pay the coupons exactly once.
        openGiftDialog().getChildAt(1).findViewById(R.id.tv_btn).performClick();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("integralDialog")).dismiss();
        // The old fragment has to be gone before reopening, or the next lookup by tag could return
        // the dismissed dialog.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("integralDialog") == null);
        openGiftDialog().getChildAt(1).findViewById(R.id.tv_btn).performClick();
        installedPaysItsCoupons(BackendServer.APP_PKGS[1]);
    }

    @Test
    public void goldRewardDialogThroughItsRouteShowsTheAmount() throws Exception {
        // The route string names a provider method, and invoke passes the host activity and an
        // amount of 120.
        ARouteHelper.build("com.obvadex.integral.provider.IntegralProvider.showGoldRewardDialog").invoke(activity, 120);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This assumes the reward dialog is the host's only fragment, at index 0.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(dialog.getView());
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_reward)).getText().toString().contains("120"));
    }
}
