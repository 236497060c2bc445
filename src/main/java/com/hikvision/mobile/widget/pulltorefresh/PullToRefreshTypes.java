/*
 * Gathers the pull-to-refresh enum and callback in one holder that is never instantiated;
 * RefreshMode answers, through two checks, whether each edge may be pulled.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.widget.AbsListView;

/**
 * Types shared by the pull-to-refresh views: which pulls are allowed and the refresh callback.
 */
public final class PullToRefreshTypes {

    /**
     * Private so the holder is never instantiated; only its nested types are used.
     */
    private PullToRefreshTypes() {
    }

    /**
     * Which edges of the refreshable view may be pulled. Pulling from the start (down, at the top
     * of the content) refreshes; pulling from the end (up, at the bottom) loads more.
     */
    public enum RefreshMode {
        /** No pulls at all. */
        DISABLED,
        /** Pull down from the top only. */
        PULL_FROM_START,
        /** Pull up from the bottom only. */
        PULL_FROM_END,
        /** Both pulls. */
        BOTH;

        /**
         * True for PULL_FROM_START and BOTH, false for DISABLED and PULL_FROM_END.
         * Package-private, so only classes in this package can ask it.
         */
        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * Mirror of the start check: true for PULL_FROM_END and BOTH.
         */
        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Called when a refresh starts, either because the user released a pull past the loading
     * layout or because setRefreshing() was called.
     *
     * @param <T> the refreshable view
     */
    public interface OnRefreshListener<T extends AbsListView> {
        /**
         * @param refreshView    the view being refreshed; call its onRefreshComplete() when done
         * @param headerOrFooter true for a refresh from the header (pull down), false for a load
         *                       from the footer (pull up)
         */
        void onRefresh(PullToRefreshBase<T> refreshView, boolean headerOrFooter);
    }
}
