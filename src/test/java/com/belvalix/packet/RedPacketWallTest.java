/*
 * Drives the red-packet wall in Robolectric against a local BackendServer. A click on the game
 * home's link starts WifiRedPacketActivity, whose nine packets load. Opening one credits 10 gold,
 * lowers the count to eight and shows the double dialog. The dialog's double button plays a reward
 * video, and closing that video brings the gold to 20 and adds one ticket.
 */
package com.belvalix.packet;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

/** The red-packet wall, opened from the game home's red-packet link, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketWallTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        // start returns the address that goes under BACKEND_PROPERTY; it is set before any
        // activity is built, so the app's requests reach this server.
        System.setProperty(NetworkClient.BACKEND_PROPERTY, backend.start());
    }

    @After
    public void stop() {
        // Cleared first so that a later test never inherits this server's address.
        System.clearProperty(NetworkClient.BACKEND_PROPERTY);
        backend.stop();
    }

    @Test
    public void aPacketOpensForItsGoldAndAVideoDoublesIt() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(com.obvadex.game.R.id.fl_gif_red_packet).performClick();
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(WifiRedPacketActivity.class.getName(), intent.getComponent().getClassName());
        WifiRedPacketActivity wall = Robolectric.buildActivity(WifiRedPacketActivity.class, intent).setup().get();
        RecyclerView packets = wall.findViewById(R.id.wifi_red_packet_recyclerView);
        TextView left = wall.findViewById(R.id.wifi_left_num_tv);
        // The packets load asynchronously; await polls until nine children exist.
        await(() -> packets.getChildCount() == 9);
        assertEquals("剩余红包：9个", left.getText().toString());

        packets.getChildAt(0).performClick();
        // Both the credit and the dialog must be present before the dialog is read below.
        await(() -> backend.getGold() > 0 && wall.getSupportFragmentManager().findFragmentByTag("doubleDialog") != null);
        assertEquals(10, backend.getGold());
        await(() -> left.getText().toString().equals("剩余红包：8个"));
        assertEquals("剩余红包：8个", left.getText().toString());

        Fragment dialog = wall.getSupportFragmentManager().findFragmentByTag("doubleDialog");
        dialog.getView().findViewById(com.obvadex.dialog.R.id.cl_double).performClick();
        await(() -> !backend.rewardReports.isEmpty()); // the video has paid its reward
        // Closes the reward video's full-screen dialog; the doubled gold is awaited only after
        // this close, going from 10 to 20.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        await(() -> backend.getGold() > 10);
        assertEquals(20, backend.getGold());
        // The ticket is checked separately, since it may arrive after the gold.
        await(() -> backend.getTicket() > 0);
        assertEquals(1, backend.getTicket());
    }
}
