package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Umeng share service (its SDK is not served, and this build has no WeChat).
 * share() and open() hand the web page's link and title to the phone's own share (an ACTION_SEND
 * chooser, started for a result) and tell the callback onStart; the activity passes the result on
 * to UMShareAPI.onActivityResult, which tells onResult (done) or onCancel. With no page to share,
 * the callback is told, on the main thread, onStart and then onError with the reason.
 */
public class ShareAction {

    /** The request code of the chooser a share starts. */
    static final int REQUEST_SHARE = 0x5348;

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
        send(platform);
    }

    /** Opens the share board with the display list: the phone's own share stands for it. */
    public void open() {
        // Umeng's open() shows its share board with every platform in the display list; here only
        // the first one, or null when the list is empty or unset, is passed on as the share's
        // target.
        send(displayList == null || displayList.isEmpty() ? null : displayList.get(0));
    }

    private void send(SHARE_MEDIA target) {
        if (web == null || web.getUrl() == null || web.getUrl().length() == 0) {
            fail(target, "the web page to share has no address");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle()).putExtra(Intent.EXTRA_TEXT, web.getUrl());
        UMShareAPI.get(activity).waitFor(target, callback);
        if (callback != null) {
            callback.onStart(target);
        }
        activity.startActivityForResult(Intent.createChooser(send, web.getTitle()), REQUEST_SHARE);
    }

    private void fail(final SHARE_MEDIA target, String reason) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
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
