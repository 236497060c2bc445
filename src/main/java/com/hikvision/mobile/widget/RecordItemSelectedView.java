/*
 * Draws a selection frame: a stroked rectangle 10 pixels wide in the record_item_sel_color colour,
 * around the view's whole measured area.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cmcc.android.xiaowei.R;

public class RecordItemSelectedView extends View {

    private Paint paint;

    private int color;



    public RecordItemSelectedView(Context context) {
        super(context);
        loadColor(context);
    }

    public RecordItemSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadColor(context);
    }

    public RecordItemSelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadColor(context);
    }


    private void loadColor(Context context) {
        // Read once at construction; the Paint built in onDraw uses this stored value.
        color = context.getResources().getColor(R.color.record_item_sel_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setAntiAlias(true); //设置画笔的锯齿效果
        paint.setDither(true);
        paint.setColor(color);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);

        // The stroke is centred on the rectangle's edges. About 5 of its 10 pixels therefore lie
        // outside the view's bounds, leaving a visible frame roughly 5 pixels wide.
        canvas.drawRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()),paint);

    }

}
