package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share service (its SDK is not served): a picture to share, here a
 * drawable resource of the app.
 */
public class UMImage {

    private final Context context;
    private final int drawableRes;

    /**
     * Only the drawable form; the real UMImage also takes a URL, a file, a Bitmap or bytes.
     */
    public UMImage(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }
}
