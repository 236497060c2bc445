/*
 * Opens and configures the back camera for the QR scanner and serves its frames to the decoding
 * code. openDriver opens the camera and binds it to the surface, and configure then works out the
 * display rotation, the surface size, a preview size close in shape to the surface and a focus
 * mode. startPreview and stopPreview run the preview together with a repeating focus loop on the
 * main looper. requestPreviewFrame hands one frame to a handler per call, and buildLuminanceSource
 * cuts the framing square out of that frame via getFramingRectInPreview. Public state changes are
 * synchronized on the manager, and closeDriver must be called to release the camera.
 */
package com.hikvision.mobile.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the QR scanner: opens it on the preview surface, picks a preview size
 * that matches the surface, keeps it focused, hands single preview frames to the decoder, and
 * switches the torch. The framing rectangle (the square the user aims at) is kept in the preview
 * surface's coordinates, and mapped into camera-frame coordinates for decoding.
 */
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /** Framing square limits, in surface pixels. */
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 1200;

    /** Preview sizes below this many pixels are too coarse to decode well. */
    private static final int MIN_PREVIEW_PIXELS = 480 * 320;

    /** Delay between two focus passes when the camera has no continuous focus. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private final Context context;

    /**
     * Null while closed; isOpen, the frame getters and every camera call test it first.
     */
    private Camera camera;

    /** Clockwise degrees the camera image is turned to show upright on the surface. */
    private int rotation;

    /** Size of the frames the camera delivers (sensor orientation). */
    private Point previewSize;

    /** Size of the surface the preview is shown on. */
    private Point surfaceSize;

    /**
     * Both squares are computed lazily and cached; configure and closeDriver clear them so a new
     * surface or preview size is picked up.
     */
    private Rect framingRect;
    private Rect framingRectInPreview;

    /**
     * useAutoFocus is true only when configure ends up in auto or macro focus, where passes must
     * be requested one at a time; torchSetByUser blocks setTorchByLight from a user toggle until
     * closeDriver.
     */
    private boolean previewing;
    private boolean useAutoFocus;
    private boolean torchSetByUser;

    /**
     * One callback object is reused for every frame request; setHandler decides where its next
     * frame goes.
     */
    private final OneShotPreviewCallback previewCallback = new OneShotPreviewCallback();
    private final Handler focusHandler = new Handler(Looper.getMainLooper());

    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            requestAutoFocus();
        }
    };

    /**
     * Each finished pass schedules focusTask, which requests the next pass, so the two form a loop
     * that stopPreview breaks by removing focusTask and clearing previewing.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera theCamera) {
            // Focus again a little later whatever the outcome, as long as the preview runs.
            synchronized (CameraManager.this) {
                if (previewing && useAutoFocus) {
                    focusHandler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
                }
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the back camera (or the first one) and shows its preview on the holder's surface.
     *
     * @throws IOException when the camera cannot be opened or attached to the surface
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so calling openDriver again only rebinds the surface
        // and reconfigures.
        Camera theCamera = camera;
        int cameraId = findBackCamera();
        if (theCamera == null) {
            try {
                // Without a back camera id the plain open call is used; runtime failures are
                // rethrown as IOException so callers handle one type.
                theCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("Camera could not be opened", e);
            }
            if (theCamera == null) {
                throw new IOException("No camera on this device");
            }
            camera = theCamera;
        }
        try {
            theCamera.setPreviewDisplay(holder);
            configure(theCamera, cameraId, holder);
        } catch (IOException | RuntimeException e) {
            // A failed bind or configure releases the camera before the error goes up, so a failed
            // open never leaves it held.
            closeDriver();
            throw e;
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public synchronized void closeDriver() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        framingRect = null;
        framingRectInPreview = null;
        // The user's torch choice is forgotten, so the next session follows the light again.
        torchSetByUser = false;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (useAutoFocus) {
                // Focus passes are requested only in modes that need them; continuous focus runs
                // on its own.
                requestAutoFocus();
            }
        }
    }

    public synchronized void stopPreview() {
        // Removed even when not previewing, so no queued pass starts after a stop.
        focusHandler.removeCallbacks(focusTask);
        if (camera != null && previewing) {
            if (useAutoFocus) {
                try {
                    camera.cancelAutoFocus();
                } catch (RuntimeException e) {
                    Log.w(TAG, "Unexpected exception while cancelling focusing", e);
                }
            }
            // Clearing the frame callback here and the stored handler below means a frame
            // requested before the stop is never delivered.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewCallback.setHandler(null, 0);
    }

    /**
     * Sends the next preview frame to the handler as message {@code what}: arg1 is the frame
     * width, arg2 its height, obj the NV21 bytes.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            // The callback fires once, so the caller must ask again for each further frame; a
            // request while stopped or closed is dropped and no message comes.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Torch on, as chosen by the user; automatic switching stops from then on. */
    public synchronized void setTorchOn() {
        torchSetByUser = true;
        setTorch(true);
    }

    /** Torch off, as chosen by the user; automatic switching stops from then on. */
    public synchronized void setTorchOff() {
        torchSetByUser = true;
        setTorch(false);
    }

    /**
     * Torch switched by the ambient light, only while the user has not chosen a torch state.
     */
    public synchronized void setTorchByLight(boolean on) {
        if (!torchSetByUser) {
            setTorch(on);
        }
    }

    /**
     * The square the user aims the code at, centred on the preview surface, in surface pixels;
     * null before the camera is open.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null || surfaceSize == null) {
                return null;
            }
            // Five eighths of the shorter edge, clamped to 240..1200 and then to that edge; e.g. a
            // 1080x1920 surface gives 1080*5/8 = 675 and a square at left 202, top 622, right 877,
            // bottom 1297.
            int side = Math.min(surfaceSize.x, surfaceSize.y) * 5 / 8;
            side = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, side));
            // Without this, a surface under 240 px would get a square wider than itself.
            side = Math.min(side, Math.min(surfaceSize.x, surfaceSize.y));
            int left = (surfaceSize.x - side) / 2;
            int top = (surfaceSize.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing square in camera-frame pixels, taking the turn between camera and surface into
     * account.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || previewSize == null) {
                return null;
            }
            int w = surfaceSize.x;
            int h = surfaceSize.y;
            int pw = previewSize.x;
            int ph = previewSize.y;
            Rect rect;
            // Each case undoes the turn and then scales surface pixels to preview pixels,
            // multiplying before dividing; e.g. at 90 with a 1080x1920 surface and a 1920x1080
            // preview the square (202,622,877,1297) maps to (622,203,1297,878).
            switch (rotation) {
                case 90:
                    // Surface x runs against camera y, surface y along camera x.
                    rect = new Rect(frame.top * pw / h, (w - frame.right) * ph / w,
                            frame.bottom * pw / h, (w - frame.left) * ph / w);
                    break;
                case 180:
                    rect = new Rect((w - frame.right) * pw / w, (h - frame.bottom) * ph / h,
                            (w - frame.left) * pw / w, (h - frame.top) * ph / h);
                    break;
                case 270:
                    rect = new Rect((h - frame.bottom) * pw / h, frame.left * ph / w,
                            (h - frame.top) * pw / h, frame.right * ph / w);
                    break;
                default:
                    rect = new Rect(frame.left * pw / w, frame.top * ph / h,
                            frame.right * pw / w, frame.bottom * ph / h);
                    break;
            }
            // intersect clips the rectangle in place to the frame bounds; a square wholly outside
            // gives null, which is not cached, so a later call computes it again.
            if (!rect.intersect(0, 0, pw, ph)) {
                return null;
            }
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * The part of a preview frame inside the framing square, as luminance for the decoder; null
     * when the camera is not set up.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // width and height are the size of the delivered frame; a frame smaller than the square's
        // far edges gives null instead of a crop that would reach past it.
        if (rect == null || data == null || rect.right > width || rect.bottom > height) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /**
     * Called only from the synchronized torch methods, which already hold the lock.
     */
    private void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode;
            if (on) {
                // Torch mode is preferred and flash-on is the fallback; when none of the wanted
                // modes is supported pick gives null and nothing changes.
                mode = pick(modes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON);
            } else {
                mode = pick(modes, Camera.Parameters.FLASH_MODE_OFF);
            }
            // Parameters are written only when the mode differs, so repeated calls with the same
            // state leave the camera alone.
            if (mode != null && !mode.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not switch the torch", e);
        }
    }

    /**
     * Also run from focusTask on the main looper, so it checks the state again: the preview may
     * have stopped since the task was posted.
     */
    private synchronized void requestAutoFocus() {
        if (camera != null && previewing && useAutoFocus) {
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // Some devices refuse while a focus pass is running; try again later.
                Log.w(TAG, "Unexpected exception while focusing", e);
                focusHandler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
            }
        }
    }

    private void configure(Camera theCamera, int cameraId, SurfaceHolder holder) {
        // Rotation must be set before findBestPreviewSize, which reads it to decide whether the
        // surface's shape is turned.
        rotation = computeRotation(cameraId);
        theCamera.setDisplayOrientation(rotation);

        // A surface that is not laid out yet reports an empty frame; the whole display size is
        // used then.
        Rect surfaceFrame = holder.getSurfaceFrame();
        if (surfaceFrame != null && surfaceFrame.width() > 0 && surfaceFrame.height() > 0) {
            surfaceSize = new Point(surfaceFrame.width(), surfaceFrame.height());
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            surfaceSize = new Point(metrics.widthPixels, metrics.heightPixels);
        }

        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size best = findBestPreviewSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        // Continuous picture focus is preferred because it needs no requests; plain auto focus is
        // the fallback.
        String focusMode = pick(parameters.getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_AUTO);
        if (focusMode != null) {
            parameters.setFocusMode(focusMode);
        }
        try {
            theCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            // Some drivers reject a combination; keep only the preview size.
            Log.w(TAG, "Camera rejected parameters, retrying with the preview size only", e);
            parameters = theCamera.getParameters();
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                theCamera.setParameters(parameters);
            }
        }
        // Size and focus mode are read back from the camera rather than taken from the request, so
        // they reflect what the driver kept after the fallback above.
        parameters = theCamera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        previewSize = new Point(size.width, size.height);
        // Only auto and macro need explicit passes; in continuous mode, or when no focus mode was
        // set, the loop stays off.
        useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(parameters.getFocusMode())
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(parameters.getFocusMode());
        // The cached squares depend on surface and preview size, so any reconfigure clears them.
        framingRect = null;
        framingRectInPreview = null;
        Log.i(TAG, "Preview " + previewSize.x + "x" + previewSize.y + " on surface " + surfaceSize.x
                + "x" + surfaceSize.y + ", rotation " + rotation);
    }

    /**
     * The supported size whose shape is nearest to the surface's (seen in sensor orientation),
     * the largest one among equals; sizes that are too small are used only when nothing else fits.
     */
    private Camera.Size findBestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Camera sizes are in sensor orientation, so for a 90 or 270 turn the surface ratio is
        // inverted; e.g. a 1080x1920 surface wants 1920/1080 ≈ 1.78.
        boolean turned = rotation == 90 || rotation == 270;
        double wanted = turned ? (double) surfaceSize.y / surfaceSize.x
                : (double) surfaceSize.x / surfaceSize.y;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        boolean bestBigEnough = false;
        for (Camera.Size size : sizes) {
            boolean bigEnough = size.width * size.height >= MIN_PREVIEW_PIXELS;
            double diff = Math.abs((double) size.width / size.height - wanted);
            boolean better;
            // A big enough size always beats a too small one. Within the same class the nearer
            // shape wins, and shapes within 0.01 count as equal, where more pixels win: e.g.
            // 1920x1080 beats 1280x720 when 1.78 is wanted.
            if (best == null || bigEnough != bestBigEnough) {
                better = best == null || bigEnough;
            } else if (Math.abs(diff - bestDiff) < 0.01) {
                better = size.width * size.height > best.width * best.height;
            } else {
                better = diff < bestDiff;
            }
            if (better) {
                best = size;
                bestDiff = diff;
                bestBigEnough = bigEnough;
            }
        }
        return best;
    }

    private int computeRotation(int cameraId) {
        // The result is the clockwise turn given to setDisplayOrientation, the sensor angle minus
        // the display rotation kept in 0..359; e.g. a back sensor at 90 gives 90 with the display
        // at 0 and (90 - 270 + 360) % 360 = 180 with it at 270.
        int displayDegrees = 0;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            switch (manager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    displayDegrees = 90;
                    break;
                case Surface.ROTATION_180:
                    displayDegrees = 180;
                    break;
                case Surface.ROTATION_270:
                    displayDegrees = 270;
                    break;
                default:
                    displayDegrees = 0;
                    break;
            }
        }
        if (cameraId < 0) {
            // Unknown camera: assume the usual back camera mounted in landscape.
            return (90 - displayDegrees + 360) % 360;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera the angles add and the sum is negated; e.g. orientation 270 with
            // display 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + displayDegrees) % 360) % 360;
        }
        return (info.orientation - displayDegrees + 360) % 360;
    }

    /**
     * Gives the first back-facing id, 0 when cameras exist but none faces back, and -1 when none
     * are reported, which makes openDriver use the plain open call.
     */
    private static int findBackCamera() {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first wanted mode, in the given order of preference, that the supported list
     * contains; null when the list is missing or nothing matches.
     */
    private static String pick(List<String> supported, String... wanted) {
        if (supported == null) {
            return null;
        }
        for (String mode : wanted) {
            if (supported.contains(mode)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Passes one preview frame to the handler set last, then forgets it.
     */
    private final class OneShotPreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int what;

        synchronized void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera theCamera) {
            // The handler is read and cleared under the lock, so each request yields at most one
            // message even when a frame races with setHandler; sending happens outside the lock.
            Handler target;
            int message;
            synchronized (this) {
                target = handler;
                message = what;
                handler = null;
            }
            Point size = previewSize;
            if (target != null && size != null) {
                target.obtainMessage(message, size.x, size.y, data).sendToTarget();
            }
        }
    }
}
