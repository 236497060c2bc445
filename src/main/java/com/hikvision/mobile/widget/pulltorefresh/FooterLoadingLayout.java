/*
 * Builds a footer in code, a spinner next to a gray hint in a padded, centered row, and maps the
 * pull-to-refresh hooks onto it. Each hook sets the text, alpha and spinner visibility it needs,
 * since the row can come back from the "no more" look. onRefreshing and onRefreshComplete also
 * make the row visible again, undoing the EMPTY_NO_MORE hiding, while onReset and
 * onReleaseToRefresh change only the text.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

/**
 * Footer row below pulled content: a spinner and a hint that follow the pull-up state. The
 * FooterState picks what the "no more" state looks like.
 */
public class FooterLoadingLayout extends LoadingLayout {

    /**
     * How the footer shows that nothing more can be loaded.
     */
    public enum FooterState {
        /** The footer shows the "no more" hint. */
        SHOW_NO_MORE,
        /**
         * The footer stays empty; for lists that add their own "no more" row as a list footer.
         */
        EMPTY_NO_MORE
    }

    /**
     * Fixed at construction; only showNoMore reads it.
     */
    private final FooterState footerState;
    private final LinearLayout contentLayout;
    private final ProgressBar progressBar;
    private final TextView hintView;

    public FooterLoadingLayout(Context context) {
        // The one-argument form shows the "no more" hint.
        this(context, FooterState.SHOW_NO_MORE);
    }

    public FooterLoadingLayout(Context context, FooterState footerState) {
        // false makes this a footer, so its content sits at the top edge, next to the pulled
        // content.
        super(context, false, PullToRefreshBase.PullDirection.VERTICAL);
        this.footerState = footerState;

        // 12 dp in pixels, e.g. 24 px at density 2.0, with half of it (12 px) between spinner and
        // hint.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressParams.rightMargin = padding / 2;
        contentLayout.addView(progressBar, progressParams);

        hintView = new TextView(context);
        hintView.setTextColor(context.getResources().getColor(R.color.assist_gray));
        hintView.setGravity(Gravity.CENTER);
        contentLayout.addView(hintView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(contentLayout);
        // Puts the row in its idle look (hint "more", spinner gone); it runs after all views exist
        // because onRefreshComplete touches them.
        reset();
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // The hint fades in while the footer is pulled into view.
        hintView.setAlpha(Math.min(1f, Math.max(0f, scaleOfLayout)));
    }

    @Override
    public void onRefreshing() {
        contentLayout.setVisibility(View.VISIBLE);
        hintView.setAlpha(1f);
        hintView.setText(R.string.xlistview_header_hint_loading);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReleaseToRefresh() {
        hintView.setText(R.string.xlistview_footer_hint_ready);
    }

    @Override
    public void onReset() {
        // Only the text changes, as in onReleaseToRefresh, so neither hook undoes a hidden "no
        // more" row.
        hintView.setText(R.string.xlistview_header_hint_more);
    }

    @Override
    public void onRefreshComplete() {
        contentLayout.setVisibility(View.VISIBLE);
        hintView.setAlpha(1f);
        hintView.setText(R.string.xlistview_header_hint_more);
        // GONE frees the spinner's space, so the hint centers alone.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {
        // The spinner is hidden in both cases, so a "no more" row never shows loading.
        progressBar.setVisibility(View.GONE);
        if (footerState == FooterState.EMPTY_NO_MORE) {
            // INVISIBLE keeps the footer's height, so the pull distances do not change.
            contentLayout.setVisibility(View.INVISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            hintView.setAlpha(1f);
            hintView.setText(R.string.xlistview_footer_no_more);
        }
    }
}
