/*
 * Draws a fixed red frame, sized from the full screen dimensions read once at construction. The
 * frame is inset by 10% of the width on each side. In portrait, the vertical inset is chosen to
 * make the frame square; otherwise it is 25% of the height.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 摄像机外框，onDraw中实现
 *
 */
public class RectOnCamera extends View {
    private RectF rect;
    private Point center;
    private Paint paint;

    private int margin;

    private int screenWidth;
    private int screenHeight;

    public RectOnCamera(Context context) {
        this(context, null);
    }

    public RectOnCamera(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectOnCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readScreenSize(context);
        initPaint(context);
    }

    private void readScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setDither(true);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);

        float ratio = 0.1F;

        int margin_x = (int) (screenWidth * ratio);
        int margin_y = (int) (screenHeight * 0.25);

        if (screenHeight > screenWidth) {   //如果手机是竖屏
            // Portrait example: 1080x1920 gives margin_x 108 and a frame 864 wide. Then height =
            // 1920 - 864 = 1056 and margin_y = 528, so the frame spans 528 to 1392 and is also 864
            // tall.
            float height = screenHeight - screenWidth * (1 - ratio * 2);
            margin_y = (int) (height / 2);
        }

        // These are screen-pixel coordinates drawn from the view's own origin. The frame lines up
        // with the screen only when the view covers it from the top-left corner.
        rect = new RectF(margin_x, margin_y, screenWidth - margin_x, screenHeight - margin_y);
        center = new Point(screenWidth / 2, screenHeight / 2);

        margin = (int) (screenWidth * 0.1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画外框
        paint.setColor(Color.RED);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.WHITE);

    }
}
