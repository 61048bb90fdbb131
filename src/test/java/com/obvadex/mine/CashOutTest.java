/*
 * Robolectric tests of cash-out against a fresh BackendServer for each test. Each test opens
 * GradeWithdrawActivity the way a user would, from GameActivity's withdraw link, waits for its
 * three amount rows, and taps a row to read the withdrawNotifyDialog that answers. The server's
 * account and stage are set before each tap to choose which answer comes back, and its gold and
 * ticket counts are checked afterwards.
 */
package com.obvadex.mine;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.drouter.ARouteHelper;
import com.obvadex.backend.BackendServer;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.game.GameActivity;
import com.obvadex.mine.ui.GradeWithdrawActivity;
import com.obvadex.mine.ui.WithdrawRecordActivity;
import com.obvadex.network.NetworkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Cash-out, opened from the game home's withdraw link, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CashOutTest {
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

    /**
     * A withdraw needs this sign-in to pay; without it the first tap goes to binding WeChat, as
     * the refusal test shows.
     */
    private void signIn() throws InterruptedException {
        ARouteHelper.routeAccessServiceForResult("/service/login", "weChatLogin");
        await(() -> LoginHelp.getInstance().isLogin());
    }

    private GradeWithdrawActivity openCashOut() throws InterruptedException {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(com.obvadex.game.R.id.fl_gif_withdraw).performClick();
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(GradeWithdrawActivity.class.getName(), intent.getComponent().getClassName());
        GradeWithdrawActivity cash = Robolectric.buildActivity(GradeWithdrawActivity.class, intent).setup().get();
        RecyclerView amounts = cash.findViewById(R.id.recycle_view);
        // The rows load from the server, and three are expected before any row index is used.
        await(() -> amounts.getChildCount() == 3);
        return cash;
    }

    /**
     * This is written by withdraw as a side effect; it is null when the dialog has no tv_btn view.
     */
    private static String button;

    /** Taps an amount and returns the text of the dialog that answers; its button's word stays in button. */
    private static String withdraw(GradeWithdrawActivity cash, int row) throws InterruptedException {
        RecyclerView amounts = cash.findViewById(R.id.recycle_view);
        amounts.getChildAt(row).performClick();
        await(() -> cash.getSupportFragmentManager().findFragmentByTag("withdrawNotifyDialog") != null);
        Fragment dialog = cash.getSupportFragmentManager().findFragmentByTag("withdrawNotifyDialog");
        assertNotNull(dialog);
        String text = ((TextView) dialog.getView().findViewById(R.id.tv_desc)).getText().toString();
        TextView word = dialog.getView().findViewById(R.id.tv_btn);
        button = word == null ? null : word.getText().toString();
        // The dialog is removed at once with commitNow, so the next withdraw's wait finds its own
        // dialog and not this one under the same tag.
        cash.getSupportFragmentManager().beginTransaction().remove(dialog).commitNow();
        return text;
    }

    @Test
    public void aWithdrawPaysFromTheBalanceAndIsRecorded() throws Exception {
        signIn();
        backend.setAccount(5000, 1);
        GradeWithdrawActivity cash = openCashOut();
        // 5000 gold shows as 0.50元.
        assertEquals("0.50元", ((TextView) cash.findViewById(R.id.tv_money)).getText().toString());
        // Row 0 costs 3000 gold and the one ticket: 5000 gold leaves 2000 and the ticket count
        // drops to 0, and the record below lists 0.3元.
        withdraw(cash, 0);
        assertEquals(2000, backend.getGold());
        assertEquals(0, backend.getTicket());

        cash.findViewById(R.id.tv_withdraw_record).performClick();
        Intent intent = Shadows.shadowOf(cash).getNextStartedActivity();
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle_view);
        await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("0.3元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_withdraw_money)).getText().toString());
    }

    @Test
    public void refusedWithdrawsShowTheirMessages() throws Exception {
        // While signed out, the first tap on row 0 goes to the login service to bind WeChat, which
        // stores a user.
        LoginHelp.getInstance().setUserInfoBean(null);
        backend.setStage(10);
        backend.setAccount(1000, 10);
        GradeWithdrawActivity cash = openCashOut();
        // no WeChat account yet: the login service binds one
        ((RecyclerView) cash.findViewById(R.id.recycle_view)).getChildAt(0).performClick();
        await(() -> LoginHelp.getInstance().getUserInfoBean() != null);
        assertNotNull(LoginHelp.getInstance().getUserInfoBean());

        signIn();
        // 1000 gold is too little for row 0, so the answer is the not-enough-gold message.
        assertEquals("当前金币不足，请参与更多活动\n赚取金币", withdraw(cash, 0));
        backend.setStage(1);
        // With stage 1, row 1 is refused for too few levels, and its button shows cash_ok.
        assertEquals("关卡不足", withdraw(cash, 1));
        assertEquals(cash.getString(R.string.cash_ok), button); // not the coupon centre's "赚取提现券"
        backend.setStage(10);
        backend.setAccount(200000, 10);
        // With 200000 gold and stage 10, row 2 goes to review, and the next try at row 0 hits the
        // daily limit.
        assertEquals("提现审核中，预计\n1-3个工作日到账", withdraw(cash, 2));
        assertEquals("日提现次数已用完，\n请明日再来", withdraw(cash, 0));
    }
}
