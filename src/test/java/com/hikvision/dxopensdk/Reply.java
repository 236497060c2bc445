/*
 * Collects the answer to one asynchronous SDK call in a Robolectric test: the callback stores the
 * code and either the payload or the error text. await keeps running the main looper's queued work
 * until code is set, so one Reply serves one call only.
 */
package com.hikvision.dxopensdk;

import android.os.Looper;

import com.hikvision.dxopensdk.api.DXCallBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What one SDK call answered; await() runs the main looper until the answer is there. */
public class Reply implements DXCallBack {

    public Integer code;
    public Object payload;
    public String message;

    @Override
    public void onSuccess(int statusCode, Object o) {
        code = statusCode;
        payload = o;
    }

    @Override
    public void onError(int errorCode, String msg) {
        code = errorCode;
        message = msg;
    }

    public Reply await() throws InterruptedException {
        // Polls every 5 ms for up to 25 seconds; idling the shadow main looper runs callbacks
        // posted to it.
        for (long end = System.currentTimeMillis() + 25000; code == null; Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }

    /** Waits, and checks that the call succeeded. */
    public Object ok() throws InterruptedException {
        await();
        // The error text becomes the failure message, so a refused call shows its reason.
        assertEquals(message, Integer.valueOf(200), code);
        return payload;
    }
}
