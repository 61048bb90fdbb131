/*
 * Follows the game from the main screen. openGame waits for the game tab's pager, presses its
 * start button, and builds GameActivity from the intent that click started. The tests then check
 * the account and level list, the pass reward and its doubling, a passed level's treasure box, and
 * play continuing when the level request fails. Server effects are read back from BackendServer's
 * gold counter. Its setup, such as setStage and failingPath, is applied before the screen is
 * opened.
 */
package com.obvadex.game;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.backend.BackendServer;
import com.obvadex.dou.widget.DouLevelView;
import com.obvadex.main.ui.MainActivity;
import com.obvadex.network.NetworkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The game from the main screen's game tab, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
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

    /** The main screen's game tab, its start button pressed: the game screen it opens. */
    private GameActivity openGame() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(com.obvadex.main.R.id.cv_content_view);
        // The start button can only be found once the pager has attached a child page.
        await(() -> pager.getChildCount() > 0);
        pager.findViewById(R.id.st_play).performClick();
        // The click may start the activity after some delay, so the test waits with peek, which
        // leaves the intent queued for getNextStartedActivity.
        await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    @Test
    public void theGameTabOpensTheGameWithTheAccountAndLevels() throws Exception {
        GameActivity game = openGame();
        TextView money = game.findViewById(R.id.tv_money);
        RecyclerView levels = game.findViewById(R.id.recycle_view);
        await(() -> levels.getAdapter().getItemCount() > 0 && money.getText().length() > 0);
        assertEquals("0.00元", money.getText().toString());
        // The coupon label starts at 0 alongside a balance of 0.00 and three levels.
        assertEquals("0张", ((TextView) game.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals(3, levels.getAdapter().getItemCount());
    }

    @Test
    public void aWonLevelPaysItsRewardAndAVideoDoublesIt() throws Exception {
        GameActivity game = openGame();
        RecyclerView levels = game.findViewById(R.id.recycle_view);
        await(() -> levels.getAdapter().getItemCount() > 0);
        ((View) game.findViewById(R.id.st_play).getParent()).performClick();
        ViewGroup unity = game.findViewById(R.id.fl_unity_3d);
        await(() -> unity.findViewWithTag("levelWon") != null && unity.isShown());
        unity.findViewWithTag("levelWon").performClick();
        // The pass dialog appearing and the gold being booked are awaited separately, since either
        // can happen first.
        await(() -> game.getSupportFragmentManager().findFragmentByTag("passSuccess") != null);
        await(() -> backend.getGold() > 0);
        // The first reward is kept so the doubled total can be checked against it: 110, then 2 ×
        // 110 = 220.
        int reward = backend.getGold();
        assertEquals(110, reward);

        Fragment dialog = game.getSupportFragmentManager().findFragmentByTag("passSuccess");
        dialog.getView().findViewById(R.id.fl_double_get).performClick();
        // The double button leads to a dialog whose close button must exist and be enabled before
        // a click counts. The wait checks all three conditions on the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton) != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        await(() -> backend.getGold() > reward);
        assertEquals(2 * reward, backend.getGold());
    }

    private static DouLevelView levelView(RecyclerView levels, int level) {
        // Scans only the rows currently laid out, two levels deep, with each RecyclerView child
        // treated as a row group of DouLevelView cells. It returns null when no bound cell has
        // that level, so callers wait on it rather than assert at once.
        for (int row = 0; row < levels.getChildCount(); row++) {
            ViewGroup views = (ViewGroup) levels.getChildAt(row);
            for (int i = 0; i < views.getChildCount(); i++) {
                DouLevelView view = (DouLevelView) views.getChildAt(i);
                // Cells without level data are skipped, so they never match.
                if (view.getLevelData() != null && view.getLevelData().levelId == level) {
                    return view;
                }
            }
        }
        return null;
    }

    @Test
    public void aPassedLevelsTreasureBoxIsOpenedForItsGold() throws Exception {
        // Stage 6 is set before opening, so level 5 is already passed and its box can be tapped.
        backend.setStage(6);
        GameActivity game = openGame();
        RecyclerView levels = game.findViewById(R.id.recycle_view);
        await(() -> levelView(levels, 5) != null);
        levelView(levels, 5).performClick();
        await(() -> game.getSupportFragmentManager().findFragmentByTag("luckyTreasure") != null);
        View tap = game.getSupportFragmentManager().findFragmentByTag("luckyTreasure").getView().findViewById(R.id.fl_double_get);
        // The same button is tapped nine times. Gold is only awaited afterwards, and the total
        // must come to 250.
        for (int i = 0; i < 9; i++) {
            tap.performClick();
        }
        await(() -> backend.getGold() > 0);
        assertEquals(250, backend.getGold());
        // The cell is looked up again because the list may rebind after the claim. isBox 0 marks
        // the box as taken.
        await(() -> levelView(levels, 5) != null && levelView(levels, 5).getLevelData().isBox == 0);
        assertEquals(0, levelView(levels, 5).getLevelData().isBox);
    }

    @Test
    public void aFailedLevelAnswerLeavesTheGamePlayable() throws Exception {
        // The server fails the stage request, so the level list must stay empty while the money
        // label still fills.
        backend.failingPath = "/spin/get_stage";
        GameActivity game = openGame();
        TextView money = game.findViewById(R.id.tv_money);
        await(() -> money.getText().length() > 0);
        assertEquals(0, ((RecyclerView) game.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        ((View) game.findViewById(R.id.st_play).getParent()).performClick();
        ViewGroup unity = game.findViewById(R.id.fl_unity_3d);
        // Besides the win control being shown, the wait requires iv_cloud1 to be GONE. This shows
        // the game view was reached despite the failed request.
        await(() -> unity.findViewWithTag("levelWon") != null && unity.isShown() && game.findViewById(R.id.iv_cloud1).getVisibility() == View.GONE);
        assertTrue(unity.isShown());
    }
}
