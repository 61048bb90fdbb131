/*
 * Checks that a FlipAnimation, once initialized, runs 2500 ms turns with an accelerating
 * interpolator and repeats without end.
 */
package com.obvadex.main.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.animation.Animation;
import android.view.animation.AccelerateInterpolator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MyApplication comes into the build with the app start
public class FlipAnimationTest {
    @Test
    public void repeatsAcceleratingTurnsEvery2500ms() {
        FlipAnimation flip = new FlipAnimation();
        // initialize gets a 200x100 view in a 400x400 parent, as the framework would pass before
        // the animation runs.
        flip.initialize(200, 100, 400, 400);
        assertEquals(2500, flip.getDuration());
        assertEquals(Animation.INFINITE, flip.getRepeatCount());
        assertTrue(flip.getInterpolator() instanceof AccelerateInterpolator);
    }
}
