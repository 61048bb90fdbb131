/*
 * Robolectric tests that call the login service by route name through ARouteHelper, then wait on
 * the main looper until LoginHelp holds the outcome, with a new BackendServer for each test. Setup
 * starts the server, puts its address in the backend property, runs the initializers and ARouter,
 * and clears the stored user, in that order. Teardown unbinds the WeChat screen's routes and drops
 * the property. The third test reads the agreement text's spans and follows the started intent
 * into the web screen.
 */
package com.obvadex.login;

import static com.obvadex.backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.obvadex.backend.BackendServer;
import com.obvadex.base.init.BaseInitializer;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.init.CommonInitializer;
import com.obvadex.login.ui.LoginWeChatActivity;
import com.obvadex.network.NetworkClient;
import com.obvadex.web.WebActivity;
import com.obvadex.web.widget.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        // The address is in place before the initializers run, so anything they set up that reads
        // the property already sees this test's server.
        System.setProperty(NetworkClient.BACKEND_PROPERTY, backend.start());
        Application app = RuntimeEnvironment.getApplication();
        BaseInitializer.getInstance().init(app);
        CommonInitializer.init(app);
        ARouter.init(app);
        // Each test starts signed out; the bind test relies on this when it expects no user after
        // a refusal.
        LoginHelp.getInstance().setUserInfoBean(null);
    }

    @After
    public void stop() {
        ARouteHelper.unBind(LoginWeChatActivity.class.getName()); // a screen left open binds its routes
        System.clearProperty(NetworkClient.BACKEND_PROPERTY);
        backend.stop();
    }

    @Test
    public void refreshTokenRenewsTheStoredToken() throws Exception {
        ARouteHelper.routeAccessServiceForResult("/service/login", "getLogin");
        // The user appears only once the call's answer has been handled, so the test polls for it.
        await(() -> LoginHelp.getInstance().getUserInfoBean() != null);
        String first = LoginHelp.getInstance().getUserInfoBean().getToken();
        ARouteHelper.routeAccessServiceForResult("/service/login", "getRefreshToken");
        await(() -> !first.equals(LoginHelp.getInstance().getUserInfoBean().getToken()));
        assertEquals(backend.getToken(), LoginHelp.getInstance().getUserInfoBean().getToken());
        // Together with the line above, this shows that the stored token is the server's newest
        // one and not the first token kept.
        assertFalse(first.equals(backend.getToken()));
    }

    @Test
    public void refusedWeChatBindShowsTheFailureDialog() throws Exception {
        LoginWeChatActivity activity = Robolectric.buildActivity(LoginWeChatActivity.class).setup().get();
        // The refusal flag is set only for this call; the dialog is then looked for in the
        // fragment manager of the screen that is already open.
        backend.weChatBoundElsewhere = true;
        ARouteHelper.routeAccessServiceForResult("/service/login", "weChatBind");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("bindWxFail") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bindWxFail"));
        assertNull(LoginHelp.getInstance().getUserInfoBean());
    }

    @Test
    public void anAgreementLinkOpensTheWebScreenWithItsUrl() {
        LoginWeChatActivity activity = Robolectric.buildActivity(LoginWeChatActivity.class).setup().get();
        TextView agreement = activity.findViewById(R.id.login_tv_xie);
        // These are all ClickableSpans across the whole agreement text; index 1 is the second
        // link, which the checks below expect to be the privacy agreement (隐私协议).
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.getText().length(), ClickableSpan.class);
        links[1].onClick(agreement);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // The web screen is built from the captured intent, so the title and URL it shows come
        // from what the link put into that intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私协议", web.getTitle().toString());
        X5WebView page = web.findViewById(com.obvadex.web.R.id.web_view);
        assertEquals("https://agreements.example/index.html#/privacy", page.getUrl());
    }
}
