/*
 * ScrollView that enlarges a chosen child view when the user drags down while scrolled to the top,
 * then animates it back to its first-measured size on release. The child's id comes from a styled
 * attribute, and the view is looked up after inflation. onTouch drives both the zoom and the
 * restore, sharing touchStartY, zooming and the recorded original size.
 */
package com.hikvision.mobile.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ZoomScrollView extends ScrollView implements View.OnTouchListener {

    private final String TAG = "ZoomScrollView";
    private float touchStartY = 0f;

    /**
     * True from the first qualifying move at the top until ACTION_UP; while true, touchStartY
     * stays fixed.
     */
    private Boolean zooming = false;

    private View zoomView = null;
    private int zoomViewId;


    private int originalWidth = 0;
    private int originalHeight = 0;

    /**
     * The original size is captured on the first touch, after layout, because measured sizes are
     * zero before measuring.
     */
    private boolean firstTouch = true;

    /**
     * This constructor reads no attributes, so zoomViewId keeps its default of 0.
     */
    public ZoomScrollView(Context context) {
        super(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.hikvision.security.mobile.R.styleable.ZoomScrollView);
        // Index 0 of the styleable holds the id of the view to zoom, or -1 when absent.
        zoomViewId = a.getResourceId(0, -1);
    }

    private void initZoomView() {
        setOnTouchListener(this);
        zoomView = findViewById(zoomViewId);
    }

    /**
     * Interpolates the layout width and height linearly from their current values back to the
     * recorded original size over 200 ms, applying the params on every frame. Example: going from
     * 1140 wide back to 1080 passes 1110 halfway.
     */
    public void animateRestore() {
        final ViewGroup.LayoutParams layoutParams = zoomView.getLayoutParams();

        final float startWidth = zoomView.getLayoutParams().width;
        final float startHeight = zoomView.getLayoutParams().height;
        final float endWidth = originalWidth;
        final float endHeight = originalHeight;
        final int animationDuration = 200;

        ValueAnimator anim = ObjectAnimator.ofFloat(0f, 1f).setDuration(animationDuration);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();

                layoutParams.width = (int) (startWidth - (startWidth - endWidth) * currentValue);
                layoutParams.height = (int) (startHeight - (startHeight - endHeight) * currentValue);

                zoomView.setLayoutParams(layoutParams);
            }
        });

        anim.start();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup must wait until inflation finishes, because the zoom target is a child that
        // does not exist before then.
        initZoomView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final ViewGroup.LayoutParams layoutParams = zoomView.getLayoutParams();

        if (firstTouch) {
            originalWidth = zoomView.getMeasuredWidth();
            originalHeight = zoomView.getMeasuredHeight();

            firstTouch = false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // While not zooming, the start point is reset to the current Y on each move. The
                // first move at the top therefore gives offset 0 and starts zooming without a
                // jump.
                if (!zooming) {
                    // only start zooming when scrolled to the top
                    if (getScrollY() != 0) {
                        break;
                    }
                    touchStartY = event.getY();
                }

                // Only 60% of the finger travel is applied. Example: dragging 100 px down gives
                // offset 60, so a 1080x600 view becomes 1140 wide and 1140*600/1080 = 633 tall,
                // keeping its aspect ratio.
                int offset_y = (int) ((event.getY() - touchStartY) * 0.6);

                if (offset_y >= 0) {
                    zooming = true;
                    layoutParams.width = originalWidth + offset_y;
                    layoutParams.height = (int) ((originalWidth + offset_y) * ((originalHeight + 0.0) / originalWidth));

                    zoomView.setLayoutParams(layoutParams);
                    // Consuming the move stops the ScrollView from scrolling while the view is
                    // being stretched.
                    return true;
                }

                // A negative offset, with the finger above the start point, falls through and lets
                // the ScrollView scroll normally; zooming stays true.
                break;
            }

            case MotionEvent.ACTION_UP: {
                zooming = false;
                // Restores on every UP, including taps that never zoomed.
                animateRestore();
                break;
            }
        }

        return false;
    }
}
