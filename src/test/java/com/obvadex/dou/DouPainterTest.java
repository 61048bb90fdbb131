/*
 * Opens the painter screen through its router path, then checks that the account balance, the
 * level list and a won level's gold come from BackendServer. openPainter fires the route, takes
 * the started intent from the application's shadow and builds the activity from it.
 * winCurrentLevel is shared by both tests, and the gold it waits for is compared against per-stage
 * amounts.
 */
package com.obvadex.dou;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dn.drouter.ARouteHelper;
import com.obvadex.backend.BackendServer;
import com.obvadex.network.NetworkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The painter screen, opened by its route as after a login, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DouPainterTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        System.setProperty(NetworkClient.BACKEND_PROPERTY, backend.start());
    }

    @After
    public void stop() {
        System.clearProperty(NetworkClient.BACKEND_PROPERTY);
        backend.stop();
    }

    private static DouPainterActivity openPainter() {
        // The route starts the activity from the application, so the intent is read from the
        // application's shadow rather than from an activity's.
        ARouteHelper.routeSkip("/dou/douActivity");
        return Robolectric.buildActivity(DouPainterActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Plays the current level, wins it and waits for the pass dialog and its gold. */
    private void winCurrentLevel(DouPainterActivity painter) throws InterruptedException {
        ((View) painter.findViewById(R.id.st_play).getParent()).performClick();
        // The win control is found by its tag inside the play container. isShown also requires
        // every ancestor to be visible, so the click only happens once the game is actually
        // showing.
        ViewGroup unity = painter.findViewById(R.id.fl_unity_3d);
        await(() -> unity.findViewWithTag("levelWon") != null && unity.isShown());
        unity.findViewWithTag("levelWon").performClick();
        await(() -> painter.getSupportFragmentManager().findFragmentByTag("passSuccess") != null && backend.getGold() > 0);
    }

    @Test
    public void theRouteOpensThePainterWithTheAccountAndLevelsAndAWonLevelPays() throws Exception {
        DouPainterActivity painter = openPainter();
        TextView money = painter.findViewById(R.id.tv_money);
        RecyclerView levels = painter.findViewById(R.id.recycle_view);
        // The wait covers both the level list and the money label, since either may fill in first.
        await(() -> levels.getAdapter().getItemCount() > 0 && money.getText().length() > 0);
        assertEquals("0.00元", money.getText().toString());
        assertEquals(3, levels.getAdapter().getItemCount());

        winCurrentLevel(painter);
        // Winning the starting level must credit 110 gold on the server.
        assertEquals(110, backend.getGold());
    }

    @Test
    public void theLastLevelOfTheListPaysToo() throws Exception {
        backend.setStage(30); // the stand-in's last stage, the list's last entry
        DouPainterActivity painter = openPainter();
        TextView play = painter.findViewById(R.id.st_play);
        // The wait lasts until the play button shows stage 30, so the win is booked for that
        // stage. It must pay 400.
        await(() -> "30".contentEquals(play.getText()));
        winCurrentLevel(painter);
        assertEquals(400, backend.getGold());
    }
}
