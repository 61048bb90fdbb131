/*
 * Robolectric tests that send requests through HttpClient to a fresh BackendServer and collect the
 * outcome in Result callbacks. They check parsed bodies, the effect of a JSON body, and a server
 * error code. await idles the main looper while it polls, so callbacks posted there get to run.
 */
package com.obvadex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import com.obvadex.backend.BackendServer;
import com.obvadex.common.init.CommonInitializer;
import com.obvadex.dou.bean.DouGetCouponBean;
import com.obvadex.dou.bean.UserAccountBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
    private final BackendServer backend = new BackendServer();

    /**
     * Records what each callback delivered; done is set only in onCompleted, and await stops on
     * that flag.
     */
    static class Result<T> extends ApiCallback<T> {
        T data;
        ApiException error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
        }

        @Override
        public void onCompleted() {
            done = true;
        }
    }

    @Before
    public void start() throws Exception {
        CommonInitializer.init(RuntimeEnvironment.getApplication());
        System.setProperty(NetworkClient.BACKEND_PROPERTY, backend.start());
    }

    @After
    public void stop() {
        System.clearProperty(NetworkClient.BACKEND_PROPERTY);
        backend.stop();
    }

    /**
     * Polls up to 200 times at 20 ms each, about 4 seconds. After that it returns the result
     * unfinished, with data still null.
     */
    private static <T> Result<T> await(Result<T> result) throws InterruptedException {
        for (int i = 0; i < 200 && !result.done; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static Result<DouGetCouponBean> draw(int type) throws InterruptedException {
        // The empty braces make an anonymous subclass whose generic superclass keeps
        // DouGetCouponBean, which reflection can read at run time; a plain new Result would lose
        // that type.
        Result<DouGetCouponBean> result = new Result<DouGetCouponBean>() {
        };
        HttpClient.post("https://coupon-api.example/wall/v2/drawTicket").jsonBody("{\"type\":" + type + "}").execute(result);
        return await(result);
    }

    @Test
    public void typedCallbackGetsTheParsedAnswer() throws Exception {
        draw(1);
        Result<UserAccountBean> account = new Result<UserAccountBean>() {
        };
        HttpClient.get("https://award.api.example/wall/v2/getUserAttach").execute(account);
        assertEquals(1, await(account).data.ticket);
    }

    @Test
    public void jsonBodyValuesChangeTheAnswer() throws Exception {
        // Here the answered ticket equals the type sent, and the server adds the tickets up: 1 + 2
        // = 3.
        assertEquals(1, draw(1).data.ticket);
        assertEquals(2, draw(2).data.ticket);
        assertEquals(3, backend.getTicket());
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        // DAILY_TICKETS draws are allowed; the draw after them comes back through onError with
        // DAILY_LIMIT and no data.
        for (int i = 0; i < BackendServer.DAILY_TICKETS; i++) {
            draw(1);
        }
        Result<DouGetCouponBean> refused = draw(1);
        assertNull(refused.data);
        assertEquals(BackendServer.DAILY_LIMIT, refused.error.getCode());
    }
}
