/*
 * Sizes a grid RecyclerView to its content. After the normal grid measure, it measures the first
 * item of each row and sums those heights, so each row counts as tall as its first item. If the
 * sum is smaller than the offered height, the measured height becomes that sum, or the exact
 * offered size in EXACTLY mode.
 */
package com.hikvision.mobile.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动高度的网格布局
 */

public class AutoHeightGridLayoutManager extends GridLayoutManager {
    private int spanCount;
    /**
     * Scratch array reused by every measureChild call: index 0 gets the width and index 1 the
     * height, each including margins.
     */
    private int[] measuredSize = new int[2];

    public AutoHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    /**
     * Fetches the view from the recycler, measures it against the given specs, writes its
     * decorated size plus margins into widthAndHeight, and hands the view back to the recycler.
     */
    private void measureChild(RecyclerView.Recycler recycler,int position, int widthSpec, int heightSpec, int[] widthAndHeight) {
        View view = recycler.getViewForPosition(position);
        super.measureChildWithMargins(view, 0, 0);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,this.getPaddingRight() + this.getPaddingLeft() + this.getDecoratedLeft(view) + this.getDecoratedRight(view),
                    p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, this.getPaddingBottom() + this.getPaddingTop() + this.getPaddingBottom() + this.getDecoratedBottom(view),
                    p.height);
            view.measure(childWidthSpec, childHeightSpec);
            widthAndHeight[0] = this.getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
            widthAndHeight[1] = this.getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }

    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int measuredHeight;
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);


        if (state.getItemCount() != 0) {
            int height = 0;
            // Steps by spanCount to visit one item per row: with 7 items and 3 spans it measures
            // positions 0, 3 and 6, giving three rows.
            for (int i = 0; i < this.getItemCount(); i += spanCount) {
                measureChild(recycler,i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED), measuredSize);
                height = height + measuredSize[1];
            }

            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    measuredHeight = heightSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
                default:
                    measuredHeight = height;
            }

            // Example: three 100 px rows offered AT_MOST 500 sum to 300, and 300 < 500, so the
            // height becomes 300. A sum at or above the offer falls back to the grid's own
            // measurement.
            if (height < heightSize) {
                this.setMeasuredDimension(widthSize, measuredHeight);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }

        }
    }
}
