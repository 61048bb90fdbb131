/*
 * Robolectric tests of ARouteHelper over ARouter. Before each test, three paths are written
 * straight into ARouter's routes map. The tests then open an activity with bundle extras, build a
 * fragment, and call a provider method by name. They also call methods of bound objects by name or
 * by method route, and check that unknown paths or names give null or start nothing.
 */
package com.dn.drouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.annotation.DNMethodRoute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ARouteHelperTest {
    public static class PageActivity extends FragmentActivity {
    }

    public static class PageFragment extends Fragment {
    }

    /**
     * add adds 100 for each init call, so its result shows how often the router has initialised
     * this provider.
     */
    public static class SumService implements IProvider {
        int inits;

        @Override
        public void init(Context context) {
            inits++;
        }

        public int add(int a, int b) {
            return a + b + inits * 100;
        }
    }

    public static class Counter {
        int count;

        public void count(int by) {
            count += by;
        }

        /**
         * ARouteHelper.build with this path reaches the method through the annotation, not through
         * its name.
         */
        @DNMethodRoute("/test/countTwice")
        public void countTwice(int by) {
            count += 2 * by;
        }
    }

    @Before
    @SuppressWarnings("unchecked")
    public void routes() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        // routes is private, so reflection is used to map each test path directly to its class.
        Field field = ARouter.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Class<?>> routes = (Map<String, Class<?>>) field.get(ARouter.getInstance());
        routes.put("/test/page", PageActivity.class);
        routes.put("/test/fragment", PageFragment.class);
        routes.put("/test/sum", SumService.class);
    }

    @Test
    public void pathsReachActivitiesFragmentsAndServices() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "u");
        ARouteHelper.routeSkip("/test/page", bundle);
        android.content.Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        // The bundle's entries arrive as extras of the started intent.
        assertEquals("u", started.getStringExtra("url"));

        Object fragment = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/test/fragment").navigation();
        assertTrue(fragment instanceof PageFragment);

        // 2 + 3 plus 100 for one init gives 105, and 3 + 4 + 100 gives 107 on the second call, so
        // the provider is initialised once and reused.
        assertEquals(105, ARouteHelper.routeAccessServiceForResult("/test/sum", "add", 2, 3));
        assertEquals(107, ARouteHelper.routeAccessServiceForResult("/test/sum", "add", 3, 4));
    }

    @Test
    public void boundMethodsAreReachedByNameAndByMethodRoute() {
        Counter counter = new Counter();
        ARouteHelper.bind("counter", counter);
        ARouteHelper.invoke("counter", "count", 3);
        ARouteHelper.build("/test/countTwice").invoke(5);
        // count(3) adds 3 and countTwice(5) adds 10, so the total is 3 + 10 = 13.
        assertEquals(13, counter.count);
        ARouteHelper.unBind("counter");
        // After unBind, invoke returns null and the method route no longer reaches the counter,
        // which stays at 13.
        assertNull(ARouteHelper.invoke("counter", "count", 3));
        ARouteHelper.build("/test/countTwice").invoke(5);
        assertEquals(13, counter.count);
    }

    @Test
    public void unknownPathsAndNamesGoNowhere() {
        // No route is registered for these names, so nothing starts and both lookups return null.
        ARouteHelper.routeSkip("/set/Set");
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ARouteHelper.routeAccessServiceForResult("/service/none", "getLogin"));
        assertNull(ARouteHelper.invoke("com.obvadex.lottery.viewModel.LotteryViewModel", "videoFinished", 1, 2));
    }
}
