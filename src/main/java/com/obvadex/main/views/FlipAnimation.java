/*
 * Spins a view around its vertical axis with a 3D Camera, turning 1080 degrees in each
 * accelerating 2.5-second cycle and repeating without end.
 */
package com.obvadex.main.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    int centerX;
    int centerY;
    Camera camera = null;

    public FlipAnimation() {
        camera = new Camera();
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is taken from the view's own size, so a 200 by 100 view turns around (100,
        // 50).
        centerX = width / 2;
        centerY = height / 2;
        setDuration(2500);
        setInterpolator(new AccelerateInterpolator());
        setRepeatCount(Animation.INFINITE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        camera.save();
        // This gives three full turns per cycle: at interpolated time 0.5 the angle is 540
        // degrees.
        camera.rotateY(1080f * interpolatedTime);
        camera.getMatrix(matrix);
        // The matrix moves the center to the origin before the camera rotation and back after it,
        // so the view turns around its middle rather than its top-left corner. save and restore
        // keep each frame's rotation from adding to the next one.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
