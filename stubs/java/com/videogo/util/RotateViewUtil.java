package com.videogo.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Stand-in for the video/device SDK (not served anywhere): flips a container around its vertical
 * axis to swap two of its views (the record button and the recording button). The container
 * turns from start to end degrees, then the first view is hidden and the second shown, and the
 * container turns the rest of the way back to face the user. The swap is timed by a handler, not
 * by drawing, so it also happens while the screen is not being drawn.
 */
public class RotateViewUtil {

    private static final long HALF_TURN_MS = 150;
    /** How far back the container moves at the middle of the turn, in pixels. */
    private static final float DEPTH = 310.0f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSwap;

    public void applyRotation(final ViewGroup container, final View from, final View to, final float start,
                              final float end) {
        // A swap still waiting is done now, so swaps happen in the order they were asked for.
        if (pendingSwap != null) {
            handler.removeCallbacks(pendingSwap);
            Runnable earlier = pendingSwap;
            pendingSwap = null;
            earlier.run();
        }
        final float centerX = container.getWidth() / 2.0f;
        final float centerY = container.getHeight() / 2.0f;
        Rotate3dAnimation firstHalf = new Rotate3dAnimation(start, end, centerX, centerY, DEPTH, true);
        firstHalf.setDuration(HALF_TURN_MS);
        firstHalf.setFillAfter(true);
        firstHalf.setInterpolator(new AccelerateInterpolator());
        container.startAnimation(firstHalf);

        pendingSwap = new Runnable() {
            @Override
            public void run() {
                if (pendingSwap == this) {
                    pendingSwap = null;
                }
                from.setVisibility(View.GONE);
                to.setVisibility(View.VISIBLE);
                to.requestFocus();
                // The second view comes in from the other side: from start - (end - start) to start.
                Rotate3dAnimation secondHalf = new Rotate3dAnimation(start - (end - start), start, centerX, centerY,
                        DEPTH, false);
                secondHalf.setDuration(HALF_TURN_MS);
                secondHalf.setInterpolator(new DecelerateInterpolator());
                container.clearAnimation();
                container.startAnimation(secondHalf);
            }
        };
        handler.postDelayed(pendingSwap, HALF_TURN_MS);
    }

    /** A turn around the Y axis through (centerX, centerY), moving back (or forward) in depth. */
    private static class Rotate3dAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final float centerX;
        private final float centerY;
        private final float depthZ;
        private final boolean reverse;
        private Camera camera;

        Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
                          boolean reverse) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.centerX = centerX;
            this.centerY = centerY;
            this.depthZ = depthZ;
            this.reverse = reverse;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            // Moving back while turning away (first half), coming forward while turning in.
            camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
