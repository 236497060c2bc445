/*
 * Drives a pull-to-refresh header through its states: the owning LoadingLayout calls
 * onReleaseToRefresh, onReset, onRefreshing, onRefreshComplete and showNoMore, and each one swaps
 * the hint text and shows or hides the arrow, progress bar and extra hint. The arrow flips with a
 * pair of 180 ms rotations. The Mode fixed at construction picks the hint strings and decides
 * whether the time row is shown.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class HeaderLoadingLayout extends LoadingLayout {

    private ImageView arrowView;
    private TextView hintView;
    private TextView timeView;
    private ViewGroup timeLayout;
    private ProgressBar progressBar;

    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * Set once in the constructor. MORE switches the ready, reset and complete hints to the "more"
     * strings, and it is the only mode in which showNoMore does anything.
     */
    private Mode mode = Mode.NORMAL;

    private TextView hintMoreView;
    private TextView recentUpdateView;

    public enum Mode {
        NORMAL, NO_TIME, MORE
    }

    public HeaderLoadingLayout(Context context) {
        this(context, Mode.NORMAL);
    }

    public HeaderLoadingLayout(Context context, Mode mode) {
        super(context, true, PullToRefreshBase.PullDirection.VERTICAL);
        setContentView(R.layout.pull_to_refresh_header);
        arrowView = (ImageView) findViewById(R.id.header_arrow);
        hintView = (TextView) findViewById(R.id.header_hint);
        timeView = (TextView) findViewById(R.id.header_time);
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        timeLayout = (ViewGroup) findViewById(R.id.header_time_layout);
        hintMoreView = (TextView) findViewById(R.id.header_hint_more);
        recentUpdateView = (TextView)findViewById(R.id.tvRecentUpdate);

        // Both rotations pivot on the arrow's centre and keep their end angle (fillAfter), so
        // after rotateUp the arrow stays flipped until rotateDown or clearAnimation runs.
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(180);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(180);
        rotateDown.setFillAfter(true);
        // NO_TIME and MORE both hide the last-refresh row; only NORMAL keeps it visible.
        if (mode == Mode.NO_TIME) {
            timeLayout.setVisibility(View.GONE);
        } else if (mode == Mode.MORE) {
            timeLayout.setVisibility(View.GONE);
        }
        this.mode = mode;
    }

    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void onRefreshing() {
        hintView.setText(R.string.xlistview_header_hint_loading);
        // Clearing first drops the kept flip, so the arrow is upright when onRefreshComplete shows
        // it again.
        arrowView.clearAnimation();
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReleaseToRefresh() {
        if (mode == Mode.MORE) {
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else {
            hintView.setText(R.string.xlistview_header_hint_ready);
        }
        arrowView.startAnimation(rotateUp);
    }

    @Override
    public void onReset() {
        if (mode == Mode.MORE) {
            hintView.setText(R.string.xlistview_header_hint_more);
        } else {
            hintView.setText(R.string.xlistview_header_hint_normal);
        }
        // Flips back only if the arrow still holds rotateUp, so a reset that was never preceded by
        // a release leaves the arrow untouched.
        if (rotateUp == arrowView.getAnimation()) {
            arrowView.startAnimation(rotateDown);
        }
    }

    public void setLastRefreshTime(CharSequence label) {
        timeView.setText(label);
    }

    @Override
    public void onRefreshComplete() {
        if (mode == Mode.MORE) {
            hintView.setText(R.string.xlistview_header_hint_more);
        } else {
            hintView.setText(R.string.xlistview_header_hint_normal);
        }
        arrowView.clearAnimation();
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Also hides the no-more hint that showNoMore may have shown.
        hintMoreView.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {
        // Outside MORE mode the call is ignored.
        if (mode == Mode.MORE) {
            hintMoreView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_no_more);
        }
    }

    public void setTextWhite(){
        hintView.setTextColor(Color.WHITE);
        timeView.setTextColor(Color.WHITE);
        hintMoreView.setTextColor(Color.WHITE);
        recentUpdateView.setTextColor(Color.WHITE);
    }
}
