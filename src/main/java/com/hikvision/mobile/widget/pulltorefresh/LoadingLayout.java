/*
 * Keeps one content view per loading layout, aligned toward the pulled content, and declares the
 * hooks the pull-to-refresh view calls as its state changes. reset and showLoadMore both end in
 * onRefreshComplete, so a subclass defines its idle look in that one hook.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the views shown above (header) or below (footer) the content of a
 * {@link PullToRefreshBase}. The pull-to-refresh view moves the layout through its states and
 * calls the matching hook:
 * <ul>
 * <li>{@link #onPull(float)} on every move while pulling, with the pulled distance as a fraction
 * of this layout's height (1.0 and more means a release starts a refresh);</li>
 * <li>{@link #onReset()} when a pull starts or drops back below the refresh distance;</li>
 * <li>{@link #onReleaseToRefresh()} when the pull passes the refresh distance;</li>
 * <li>{@link #onRefreshing()} when the refresh starts;</li>
 * <li>{@link #onRefreshComplete()} when the refresh ends, and for the idle state after
 * {@link #reset()}.</li>
 * </ul>
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Decides the content's gravity in setContentView.
     */
    private final boolean headerOrFooter;

    /**
     * @param headerOrFooter true for a header (shown when pulling down), false for a footer
     * @param direction      the pull direction of the owning view
     */
    public LoadingLayout(Context context, boolean headerOrFooter, PullToRefreshBase.PullDirection direction) {
        super(context);
        // Stored before any setContentView call, which reads it.
        this.headerOrFooter = headerOrFooter;
        // A vertical pull grows the layout's visible height, so it spans the full width and
        // wraps its content's height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates the layout resource as this layout's only content. A header keeps its content at
     * the bottom edge, next to the pulled content; a footer keeps it at the top edge.
     */
    protected void setContentView(int layoutResId) {
        removeAllViews();
        // Passing this as root with attachToRoot false inflates without adding; the View overload
        // then adds the result with its own params, so the resource root's width and height give
        // way to full width and wrapped height.
        View content = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        setContentView(content);
    }

    /**
     * Sets a view built in code as this layout's only content, placed like
     * {@link #setContentView(int)}.
     */
    protected void setContentView(View content) {
        // Clearing first keeps a single child, so repeated calls replace rather than stack
        // content.
        removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                headerOrFooter ? Gravity.BOTTOM : Gravity.TOP);
        addView(content, params);
    }

    /**
     * Returns the layout to its idle state, as shown before any pull.
     */
    public void reset() {
        // The idle look is the finished-refresh look; subclasses set both in onRefreshComplete.
        onRefreshComplete();
    }

    /**
     * Shows that more items can be loaded again, undoing {@link #showNoMore()}.
     */
    public void showLoadMore() {
        // Undoing showNoMore therefore relies on onRefreshComplete restoring every part that
        // showNoMore changed.
        reset();
    }

    /**
     * Shows that nothing more can be loaded.
     */
    public abstract void showNoMore();

    /**
     * @param scaleOfLayout pulled distance divided by this layout's height
     */
    public abstract void onPull(float scaleOfLayout);

    /**
     * Called when a refresh starts, whether from a release or from code.
     */
    public abstract void onRefreshing();

    public abstract void onReleaseToRefresh();

    public abstract void onReset();

    public abstract void onRefreshComplete();
}
