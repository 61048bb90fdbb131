/*
 * Drives the coupon centre end to end. The game screen is built, its coupon link is clicked, and
 * the started intent is launched by hand. The centre's task rows and coupon count are then read
 * once the backend has answered. Each test points NetworkClient at a fresh BackendServer through a
 * system property and clears that property afterwards. Replies are awaited by idling the main
 * looper until a condition holds.
 */
package com.obvadex.coupon;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.backend.BackendServer;
import com.obvadex.game.GameActivity;
import com.obvadex.network.NetworkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The coupon centre, opened from the game home's coupon link, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        // start() returns the address the client reads from this property. It is set before any
        // activity is built, so their requests reach this server.
        System.setProperty(NetworkClient.BACKEND_PROPERTY, backend.start());
    }

    @After
    public void stop() {
        // Clearing the property keeps the next test from inheriting this server's address.
        System.clearProperty(NetworkClient.BACKEND_PROPERTY);
        backend.stop();
    }

    private CouponActivity openCentre() throws InterruptedException {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(com.obvadex.game.R.id.fl_gif_coupon_center).performClick();
        // Robolectric records started activities but does not launch them, so the intent is taken
        // from the shadow, checked, and built explicitly.
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        CouponActivity centre = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        ViewGroup tasks = centre.findViewById(R.id.ll_task);
        // The centre counts as open once at least one task row has been added from the server's
        // reply.
        await(() -> tasks.getChildCount() > 0);
        return centre;
    }

    @Test
    public void theCentreListsItsTasksAndAVideoDrawsACoupon() throws Exception {
        CouponActivity centre = openCentre();
        ViewGroup tasks = centre.findViewById(R.id.ll_task);
        // Three task rows are expected, and the first row's title must match that fixed text. The
        // label then shows a count of 0.
        assertEquals(3, tasks.getChildCount());
        assertEquals("闯关领券", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_task_title)).getText().toString());
        TextView mine = centre.findViewById(R.id.tv_my_coupon);
        assertEquals("我的提现券：0张", mine.getText().toString());

        // The video button must end with a count of 2 both in the label and on the server. The
        // wait polls the label text for that value.
        centre.findViewById(R.id.tv_look_video_get_coupon).performClick();
        await(() -> mine.getText().toString().equals("我的提现券：2张"));
        assertEquals("我的提现券：2张", mine.getText().toString());
        assertEquals(2, backend.getTicket());
    }

    @Test
    public void aBackToTheGameTaskClosesTheCentre() throws Exception {
        CouponActivity centre = openCentre();
        ViewGroup tasks = centre.findViewById(R.id.ll_task);
        // The third task's button leads back to the game, and its effect shows as the centre
        // finishing.
        tasks.getChildAt(2).findViewById(R.id.tv_task_btn).performClick();
        assertTrue(centre.isFinishing());
    }
}
