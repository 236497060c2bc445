package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share service (its SDK is not served). A share opens the phone's own
 * share for a result (see ShareAction); that result, passed here, tells the share's callback
 * onResult (RESULT_OK) or onCancel.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private SHARE_MEDIA platform;
    private UMShareListener waiting;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    void waitFor(SHARE_MEDIA platform, UMShareListener callback) {
        this.platform = platform;
        this.waiting = callback;
    }

    /**
     * Only the result code is read and the Intent is ignored; the real SDK passes the result to
     * the platform's handler, and this stub never calls onStart or onError.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener callback = waiting;
        if (requestCode != ShareAction.REQUEST_SHARE || callback == null) {
            return;
        }
        waiting = null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onResult(platform);
        } else {
            callback.onCancel(platform);
        }
    }
}
