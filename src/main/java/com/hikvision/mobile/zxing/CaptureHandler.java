/*
 * Drives a one-shot scan between two threads: preview frames go to a decode thread, and each
 * outcome comes back to this handler, which either requests the next frame or passes the result
 * on. A new frame is requested only after the last one reports failure, so at most one request is
 * outstanding. The decode thread owns a MultiFormatReader set up once with the hints built in the
 * constructor. quitSynchronously must be the last call: it ends the thread and closes the camera
 * driver.
 */
package com.hikvision.mobile.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cmcc.android.xiaowei.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hikvision.mobile.zxing.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the scan loop on the main thread for CaptureActivity: starts the preview, has one preview
 * frame at a time decoded on a separate decode thread, asks for the next frame when a frame held
 * no code, and hands a decoded code (message R.id.decode_succeeded, the Result as obj) to
 * CaptureActivity.handleDecode. Scanning then rests until the activity is resumed again.
 */
public final class CaptureHandler extends Handler {

    private static final String TAG = CaptureHandler.class.getSimpleName();

    /** To the decode thread: obj is a preview frame, arg1 its width, arg2 its height. */
    private static final int MSG_DECODE = 1;
    /** To the decode thread: stop. */
    private static final int MSG_QUIT = 2;
    /** From the decode thread: the frame held no readable code. */
    private static final int MSG_DECODE_FAILED = 3;

    /**
     * Bundle keys for the thumbnail sent with a decoded result: JPEG bytes and the ratio of
     * thumbnail width to source width.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";
    static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    /**
     * PREVIEW means a frame request is outstanding, SUCCESS that a code was found and nothing is
     * requested, DONE that shutdown began.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    /**
     * @param decodeFormats formats to look for; null or empty means QR codes
     * @param baseHints     extra decode hints, may be null
     * @param characterSet  character set of the code's text, null to let zxing guess
     */
    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints, String characterSet,
                          CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Started before any frame request; getHandler then blocks until the thread has built its
        // handler.
        decodeThread = new DecodeThread(this, cameraManager,
                buildHints(decodeFormats, baseHints, characterSet));
        decodeThread.start();
        // SUCCESS lets the restartPreviewAndDecode call below pass its check and issue the first
        // frame request.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    private static Map<DecodeHintType, Object> buildHints(Collection<BarcodeFormat> decodeFormats,
                                                          Map<DecodeHintType, ?> baseHints,
                                                          String characterSet) {
        // Base hints are copied first, so the formats and character set written after them replace
        // the same keys in baseHints.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // The scanner reads device QR codes.
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        return hints;
    }

    @Override
    public void handleMessage(Message message) {
        // state becomes SUCCESS and no new frame is requested, which ends the loop.
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bitmap barcode = null;
            float scaleFactor = 1.0f;
            // peekData returns null instead of creating an empty bundle, so a message without data
            // keeps the null bitmap and factor 1.0.
            Bundle bundle = message.peekData();
            if (bundle != null) {
                byte[] compressed = bundle.getByteArray(BARCODE_BITMAP);
                if (compressed != null) {
                    // decodeByteArray returns null for bytes it cannot decode, so handleDecode can
                    // receive a null bitmap.
                    barcode = BitmapFactory.decodeByteArray(compressed, 0, compressed.length, null);
                }
                scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
            }
            activity.handleDecode((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == MSG_DECODE_FAILED) {
            // Try again with the next frame as fast as possible.
            if (state != State.DONE) {
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
            }
        }
    }

    /**
     * Stops the preview and the decode thread, waits briefly for the thread, and releases the
     * camera this scan loop ran on.
     */
    public void quitSynchronously() {
        // Set first so a failure report handled during shutdown no longer requests a frame.
        state = State.DONE;
        cameraManager.stopPreview();
        // Sent to the decode thread's own handler so its looper quits on that thread.
        Message quit = Message.obtain(decodeThread.getHandler(), MSG_QUIT);
        quit.sendToTarget();
        try {
            // Wait at most half a second; should only take a few milliseconds.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and carries on, so the camera is still closed below.
            Thread.currentThread().interrupt();
        }
        // Be absolutely sure we don't send any queued up messages.
        removeMessages(R.id.decode_succeeded);
        removeMessages(MSG_DECODE_FAILED);
        cameraManager.closeDriver();
    }

    /**
     * Called only from the constructor; the state check makes it do nothing unless the state is
     * SUCCESS.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
            activity.drawViewfinder();
        }
    }

    /**
     * The thread frames are decoded on, with its own looper.
     */
    private static final class DecodeThread extends Thread {

        private final CaptureHandler captureHandler;
        private final CameraManager cameraManager;
        private final Map<DecodeHintType, Object> hints;
        /**
         * Counted down once the handler field is set; waiting on it also makes the field visible
         * to other threads.
         */
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(CaptureHandler captureHandler, CameraManager cameraManager,
                     Map<DecodeHintType, Object> hints) {
            super("DecodeThread");
            this.captureHandler = captureHandler;
            this.cameraManager = cameraManager;
            this.hints = hints;
        }

        Handler getHandler() {
            try {
                // If interrupted, returns at once with the flag set again, and handler may still
                // be null.
                handlerInitLatch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            // A Handler needs a looper on its thread, so the looper is prepared before the
            // DecodeHandler is built.
            Looper.prepare();
            handler = new DecodeHandler(captureHandler, cameraManager, hints);
            handlerInitLatch.countDown();
            // Blocks until MSG_QUIT quits this looper, then the thread ends.
            Looper.loop();
        }
    }

    /**
     * Decodes the frames sent to the decode thread and reports back to the CaptureHandler.
     */
    private static final class DecodeHandler extends Handler {

        private final CaptureHandler captureHandler;
        private final CameraManager cameraManager;
        private final MultiFormatReader multiFormatReader;
        /**
         * Cleared on MSG_QUIT so any message handled after it is ignored.
         */
        private boolean running = true;

        DecodeHandler(CaptureHandler captureHandler, CameraManager cameraManager,
                      Map<DecodeHintType, Object> hints) {
            this.captureHandler = captureHandler;
            this.cameraManager = cameraManager;
            multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (!running) {
                return;
            }
            if (message.what == MSG_DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == MSG_QUIT) {
                running = false;
                Looper myLooper = Looper.myLooper();
                if (myLooper != null) {
                    myLooper.quit();
                }
            }
        }

        /**
         * Decodes the framing square of one preview frame.
         */
        private void decode(byte[] data, int width, int height) {
            long start = System.currentTimeMillis();
            Result rawResult = null;
            // A null source counts as a frame with no code, which still sends a failure and keeps
            // the loop going.
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // The reader keeps the constructor's hints; reset in the finally clears its
                    // state before the next frame, whether or not this one decoded.
                    rawResult = multiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // No code in this frame.
                } finally {
                    multiFormatReader.reset();
                }
            }

            if (rawResult != null) {
                Log.d(TAG, "Found barcode in " + (System.currentTimeMillis() - start) + " ms");
                Message message = Message.obtain(captureHandler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                bundleThumbnail(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // Each failed frame sends one report, which makes CaptureHandler request the next
                // frame.
                Message.obtain(captureHandler, MSG_DECODE_FAILED).sendToTarget();
            }
        }

        private static void bundleThumbnail(PlanarYUVLuminanceSource source, Bundle bundle) {
            // zxing renders the thumbnail at half the source size, as greyscale ARGB pixels.
            int[] pixels = source.renderThumbnail();
            int width = source.getThumbnailWidth();
            int height = source.getThumbnailHeight();
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 50 keeps the bytes carried in the message small; CaptureHandler
            // decodes them back into a Bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            bundle.putByteArray(BARCODE_BITMAP, out.toByteArray());
            // Example: a 600-pixel-wide source gives a 300-pixel thumbnail and a factor of 0.5; a
            // width of 601 gives 300/601, just under 0.5.
            bundle.putFloat(BARCODE_SCALED_FACTOR, (float) width / source.getWidth());
        }
    }
}
