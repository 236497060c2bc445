/*
 * Wraps a plain GridView in PullToRefreshBase, which adds the pull gestures and loading layouts
 * around it.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.content.Context;
import android.widget.GridView;

/**
 * Pull-to-refresh around a {@link GridView}: pull down at the top to refresh, pull up at the
 * bottom to load more. The grid's columns and adapter are set on {@link #getRefreshableView()}.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        // Gives the base class null attributes, so no layout-file settings are passed on.
        super(context, null);
    }

    @Override
    protected GridView createRefreshableView(Context context) {
        return new GridView(context);
    }
}
