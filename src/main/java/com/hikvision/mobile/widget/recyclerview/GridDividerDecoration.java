/*
 * Draws divider drawables into the gaps of a GridLayoutManager or StaggeredGridLayoutManager list.
 * getItemOffsets reserves a right gap and a bottom gap for each item, dropping the bottom one for
 * the last row and the right one for the last column. onDraw paints the drawable for the visible
 * children: a bar under each full row and a strip to the right of every child. Spacing starts at 2
 * px on both axes, and setSpacing sets both together.
 */
package com.hikvision.mobile.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 分隔线
 */

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int verticalSpacing;
    private int horizontalSpacing;
    private Context context;

    /**
     * The theme's listDivider is read first but then replaced by the dividerId drawable through
     * setDivider. The context is stored because setDivider needs its resources.
     */
    public GridDividerDecoration(Context context, int dividerId) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        this.context = context;
        verticalSpacing = 2;
        horizontalSpacing = 2;

        setDivider(dividerId);
    }

    /**
     * Returns -1 for any layout manager other than the two grid types.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * For a grid or a vertical staggered grid, an item is last in its row when pos + 1 is a
     * multiple of spanCount: with 3 spans, positions 2, 5 and 8 qualify. Horizontal staggered
     * grids use the trailing-block test instead, since rows and columns swap there.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // 1 = vertical orientation
            if (orientation == 1) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                if (pos >= childCount - childCount % spanCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * Counts items at or after the start of the trailing partial block as the last row: with 10
     * items and 3 spans, 10 - 10 % 3 = 9, so only position 9 counts. Horizontal staggered grids
     * use the column test here.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos >= childCount - childCount % spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // 1 = vertical orientation
            if (orientation == 1) {
                if (pos >= childCount - childCount % spanCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setDivider(int dividerId) {
        divider = context.getResources().getDrawable(dividerId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * isLastRow is tested first, so an item in both the last row and the last column keeps its
     * right gap and loses only the bottom one.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRow(parent, itemPosition, spanCount, childCount))
        {
            outRect.set(0, 0, horizontalSpacing, 0);
        }
        else if (isLastColumn(parent, itemPosition, spanCount, childCount))
        {
            outRect.set(0, 0, 0, verticalSpacing);
        }
        else
        {
            outRect.set(0, 0, horizontalSpacing, verticalSpacing);
        }
    }

    public void setSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        this.verticalSpacing = spacing;
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        // Only children before the trailing partial row get a bar: 8 visible children in 3 spans
        // draw under the first 6.
        int count = childCount - childCount % spanCount;
        for (int i = 0; i < childCount; i++) {
            if (i < count) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int left = child.getLeft() - params.leftMargin;
                // Widened by horizontalSpacing so the bar also fills the corner where it meets the
                // vertical strip.
                final int right = child.getRight() + params.rightMargin
                        + horizontalSpacing;
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + verticalSpacing;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // Each visible child, in every column, gets a strip horizontalSpacing wide starting at
            // its right margin edge.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
