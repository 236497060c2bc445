/*
 * Declares a single callback that delivers a ready Bitmap.
 */
package com.hikvision.mobile.presenter;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bmp);

}
