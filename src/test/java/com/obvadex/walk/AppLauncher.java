/*
 * main runs in the ordinary JVM: it starts the server, sets the properties, runs this class
 * through JUnitCore, prints any failure traces, and exits with 0 or 1 depending on the outcome.
 * launch then runs inside the Robolectric sandbox, so everything it needs from main arrives as
 * system properties. It starts the chosen activity, lets looper time and real time pass, then
 * prints the views and saves a picture.
 */
package com.obvadex.walk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.backend.BackendServer;
import com.obvadex.network.NetworkClient;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program without a device: the backend stand-in on loopback with the app pointed at
 * it, the application from the manifest, then the launcher activity (or the activity class given
 * as the first argument). Prints the view tree with its texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final BackendServer BACKEND = new BackendServer();
    /** The screen to start, handed to the Robolectric sandbox (its own copy of this class). */
    private static final String SCREEN_PROPERTY = "walk.screen";

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty(SCREEN_PROPERTY, args[0]);
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty(NetworkClient.BACKEND_PROPERTY, BACKEND.start());
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        BACKEND.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The screen property wins; without it, the launcher activity from the manifest is used.
        String name = System.getProperty(SCREEN_PROPERTY, intent.getComponent().getClassName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // An explicit intent for that class means any screen can be started, not only the
        // launcher's.
        Activity activity = Robolectric.buildActivity(cls, new Intent(ctx, cls)).setup().get();
        // Twenty rounds of 50 ms real sleep plus 100 ms of looper time give about 1 second of real
        // time and 2 seconds of simulated time, so background answers and delayed posts can land.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Launched " + cls.getName() + " in " + ctx.getClass().getName());
        dump(root, "");
        // Bitmap.createBitmap rejects a zero size, so a view that has not been laid out still gets
        // a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the file fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Walks the tree depth-first: each level indents two more spaces, and a TextView's text is
     * shown in quotes.
     */
    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
