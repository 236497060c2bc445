/*
 * Plugs a PinnedSectionListView into PullToRefreshBase, which adds the pull gestures and loading
 * layouts around it.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a {@link PinnedSectionListView}: pull down at the top to refresh, pull up
 * at the bottom to load more.
 */
public class PullToRefreshPinnedSectionListView extends PullToRefreshBase<PinnedSectionListView> {

    public PullToRefreshPinnedSectionListView(Context context, AttributeSet attrs) {
        // The (Context, AttributeSet) signature is the one layout inflation calls, and the
        // attributes go to the base class only.
        super(context, attrs);
    }

    @Override
    protected PinnedSectionListView createRefreshableView(Context context) {
        // The list gets no attributes of its own: the layout's id and sizes belong to this view.
        return new PinnedSectionListView(context);
    }
}
