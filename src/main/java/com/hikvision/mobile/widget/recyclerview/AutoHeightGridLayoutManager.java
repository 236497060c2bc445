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
     * Reused output buffer: [0] is width and [1] is height of the last measured child, margins
     * included.
     */
    private int[] measuredSize = new int[2];

    public AutoHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    private void measureChild(RecyclerView.n recycler,int position, int widthSpec, int heightSpec, int[] widthAndHeight) {
        View view = recycler.c(position);
        super.a(view, 0, 0);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,this.B() + this.z() + this.h(view) + this.j(view),
                    p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, this.C() + this.A() + this.C() + this.k(view),
                    p.height);
            view.measure(childWidthSpec, childHeightSpec);
            // Margins are added so the summed row heights also cover the gaps between rows.
            widthAndHeight[0] = this.f(view) + p.leftMargin + p.rightMargin;
            widthAndHeight[1] = this.g(view) + p.bottomMargin + p.topMargin;
            recycler.a(view);
        }

    }
    @Override
    public void a(RecyclerView.n recycler, RecyclerView.r state, int widthSpec, int heightSpec) {
        super.a(recycler, state, widthSpec, heightSpec);
        int measuredHeight;
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);


        if (state.e() != 0) {
            int height = 0;
            // Steps by spanCount so only the first item of each row is measured, and that row
            // counts as being as tall as that item. With 3 spans, i takes 0, 3, 6 and so on.
            for (int i = 0; i < this.E(); i += spanCount) {
                measureChild(recycler,i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED), measuredSize);
                height = height + measuredSize[1];
            }

            // EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED wrap to the summed row
            // height.
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    measuredHeight = heightSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
                default:
                    measuredHeight = height;
            }

            // The own size is applied only when the rows fit inside the spec size; otherwise the
            // superclass measure runs again. An UNSPECIFIED spec with size 0 always takes the
            // superclass path.
            if (height < heightSize) {
                this.e(widthSize, measuredHeight);
            } else {
                super.a(recycler, state, widthSpec, heightSpec);
            }

        }
    }
}
