/*
 * Exercises the common module: login state in LoginHelp, event reporting, date-stamped URL
 * suffixes, the APK download and install hand-off, and the update dialog's progress binding. Each
 * test starts from CommonInitializer.init on the Robolectric application. The download test serves
 * bytes from a real HttpServer on a loopback port chosen by the OS. It waits on a latch while
 * idling the main looper, so that callbacks posted to the main thread can run.
 */
package com.obvadex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.gson.GsonProvider;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.common.databinding.CommonUpdateDialogBinding;
import com.obvadex.common.download.DownloadHelper;
import com.obvadex.common.download.DownloadListener;
import com.obvadex.common.download.DownloadManager;
import com.obvadex.common.init.CommonInitializer;
import com.obvadex.common.updatedialog.UpdateActivityDialog;
import com.obvadex.utilslibrary.analytics.EventReporter;
import com.obvadex.utilslibrary.utils.MmkvUtils;
import com.obvadex.utilslibrary.utils.TimeUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonModuleTest {
    @Before
    public void init() {
        // Runs before every test, because Robolectric hands each test a fresh application.
        CommonInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginStateFollowsTheStoredUser() {
        LoginHelp help = LoginHelp.getInstance();
        // Clearing both the user bean and the stored news_user key gives a logged-out, new-user
        // start, whatever earlier tests left behind.
        help.setUserInfoBean(null);
        MmkvUtils.remove("news_user"); // the store outlives each test's app
        assertFalse(help.isLogin());
        assertTrue(help.isNewsUser());
        // A parsed user whose JSON carries a token and isLogin true must make isLogin report true.
        // The news-user flag is set separately and flips on its own.
        help.setUserInfoBean(GsonProvider.fromJson("{\"userName\":\"a\",\"token\":\"t1\",\"isLogin\":true}", UserInfoBean.class));
        help.setNewsUser(false);
        assertTrue(help.isLogin());
        assertFalse(help.isNewsUser());
        assertEquals("a", help.getUserInfoBean().getUserName());
    }

    @Test
    public void eventsReachTheAnalyticsSdk() {
        // The shadow log is cleared first, so only output from this call is matched. The event
        // name, passed with an empty second argument, must appear as the message "event app_exit"
        // under that log tag.
        ShadowLog.clear();
        EventReporter.trackEvent(RuntimeEnvironment.getApplication(), "", "app_exit");
        assertTrue(ShadowLog.getLogsForTag("Umeng").stream().anyMatch(l -> l.msg.equals("event app_exit")));
    }

    @Test
    public void configUrlsCarryTodaysDate() {
        // Today's date is formatted with Locale.US, so the digits match whatever the code under
        // test produces. A run that crosses midnight between the two calls would see different
        // dates.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        assertEquals("?date=" + today, TimeUtils.getCurrentDate());
        // Only the prefix is checked, since the version value that follows is not fixed here.
        assertTrue(TimeUtils.getUrlSuffix().startsWith("?date=" + today + "&version="));
    }

    @Test
    public void downloadWritesTheFileFromALoopbackServer() throws Exception {
        // The body is 20000 zero bytes with only the last one set to 7. Reading back index 19999
        // as 7 shows the whole body was written, not just a prefix.
        byte[] apk = new byte[20000];
        apk[19999] = 7;
        // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // Passing the exact length makes the server send a fixed Content-Length instead of a
            // chunked body.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            CountDownLatch done = new CountDownLatch(1);
            // This is a one-slot array because the anonymous listener can only capture effectively
            // final locals, yet it must hand back the path.
            String[] path = new String[1];
            new DownloadManager(RuntimeEnvironment.getApplication(), "com.x", url, new DownloadListener() {
                public void updateProgress(int progress) {
                }

                public void downloadComplete(String pkg, String filePath) {
                    path[0] = filePath;
                    done.countDown();
                }

                public void downloadError(String msg) {
                    // An error also releases the latch so the wait ends early. The asserts below
                    // then fail at once instead of after the full loop.
                    done.countDown();
                }
            }).start();
            // The loop polls at most 100 times with 50 ms sleeps, about 5 s in all. It idles the
            // main looper on each pass so that callbacks queued there get delivered.
            for (int i = 0; i < 100 && done.getCount() > 0; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // The helper must mark the URL as complete and map it to the same path the listener
            // was given.
            assertTrue(DownloadHelper.isDownloadComplete(url));
            assertEquals(DownloadHelper.getDownloadCompletePath(url), path[0]);
            assertEquals(7, Files.readAllBytes(new File(path[0]).toPath())[19999]);
            // the installer is handed a content URI, not a file one; FileProvider keeps the roots
            // it first read, and each test has its own files folder
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
            // Installing must start an activity whose data URI uses the content scheme. The intent
            // is read back from the application's shadow because Robolectric records started
            // activities instead of launching them.
            DownloadHelper.installApp(RuntimeEnvironment.getApplication(), path[0]);
            Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("content", install.getData().getScheme());
        } finally {
            // Stopping with a zero delay frees the port even when an assertion above has failed.
            server.stop(0);
        }
    }

    @Test
    public void updateDialogShowsTheProgressAsItChanges() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateActivityDialog dialog = new UpdateActivityDialog();
        // force_upgrade 1 is expected to hide the No button. The bean is assigned before show, so
        // the dialog binds from it when its view is created.
        dialog.updataBean = GsonProvider.fromJson("{\"upgrade_info\":\"new\",\"force_upgrade\":1}", ApplyUpdataBean.class);
        dialog.show(activity.getSupportFragmentManager(), "update");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CommonUpdateDialogBinding binding = DataBindingUtil.getBinding(dialog.getView());
        assertEquals("new", binding.tvUpdateDialogTextA.getText().toString());
        assertEquals(android.view.View.GONE, binding.btnUpdateNo.getVisibility());
        // Changing the bound bean's progress and then idling must update both the percent text (40
        // becomes "40%") and the horizontal bar. This shows the layout observes the bean.
        dialog.updataBean.setProgress(40);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", binding.tvProgress.getText().toString());
        assertEquals(40, binding.progressBarH.getProgress());
    }
}
