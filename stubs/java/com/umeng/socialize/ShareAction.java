package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Umeng share service (its SDK is not served, and this build has no WeChat or
 * other share target). Nothing can be shared: share() and open() show nothing and tell the
 * callback, on the main thread, that the share failed (onStart, then onError with the reason).
 * A share is never reported as done.
 */
public class ShareAction {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private List<SHARE_MEDIA> displayList;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? null : Arrays.asList(platforms);
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** Shares to the platform set with setPlatform. */
    public void share() {
        if (platform == null) {
            fail(null, "no platform to share to");
        } else {
            fail(platform, "sharing to " + platform + " is not available");
        }
    }

    /** Would open the share board with the display list; there is no board, so it fails. */
    public void open() {
        SHARE_MEDIA first = displayList == null || displayList.isEmpty() ? null : displayList.get(0);
        if (first == null) {
            fail(null, "no platform to share to");
        } else {
            fail(first, "the share board is not available: no share app for " + displayList);
        }
    }

    private void fail(final SHARE_MEDIA target, String reason) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        if (web != null && (web.getUrl() == null || web.getUrl().length() == 0)) {
            reason = "the web page to share has no address";
        }
        final Throwable error = new UnsupportedOperationException(reason);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                listener.onStart(target);
                listener.onError(target, error);
            }
        });
    }
}
