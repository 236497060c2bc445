/*
 * Shapes a SurfaceView to a play area that its screen moves and resizes. Callers set a display
 * range, which onMeasure turns into the surface's height, and a clip range, which dispatchDraw and
 * gatherTransparentRegion both turn into black bands above and below the visible part. Both
 * methods map range values into the view's own coordinates through getRangeOffset, so they agree
 * on where the bands lie. A range counts only when its top is set and its bottom lies below its
 * top.
 */
package com.hikvision.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

/**
 * Video surface whose height and visible part follow the play area around it.
 * <p>
 * Both ranges are vertical positions in the coordinates of the container that holds this view's
 * parent, i.e. the values of the parent's getTop() and getBottom(), as the play screen passes
 * them. The display range sets the surface's height; the clip range is the part where the video
 * may show, and the rest of the surface is covered in black. {@link #resetSurface()} drops both
 * ranges and {@link #refreshSurface()} lays the surface out again.
 */
public class CustomSurfaceView extends SurfaceView {

    /**
     * Marks a range end as not set.
     */
    private static final int UNSET = Integer.MIN_VALUE;

    private int clipTop = UNSET;
    private int clipBottom = UNSET;
    private int displayTop = UNSET;
    private int displayBottom = UNSET;

    /**
     * Reused by gatherTransparentRegion for getLocationInWindow, so each call needs no new array.
     */
    private final int[] locationInWindow = new int[2];

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Limits the visible video to the range top..bottom.
     */
    public void setClipRange(int top, int bottom) {
        clipTop = top;
        clipBottom = bottom;
        invalidate();
        requestLayout();
    }

    /**
     * Sizes the surface to the height of the range top..bottom.
     */
    public void setDisplayRange(int top, int bottom) {
        displayTop = top;
        displayBottom = bottom;
        requestLayout();
    }

    /**
     * Drops the clip and display ranges, so the surface takes the size its layout gives it and
     * shows in full. Used before the play area changes size.
     */
    public void resetSurface() {
        clipTop = UNSET;
        clipBottom = UNSET;
        displayTop = UNSET;
        displayBottom = UNSET;
        invalidate();
        requestLayout();
    }

    /**
     * Lays out and redraws the surface, so a new play area size or range takes effect.
     */
    public void refreshSurface() {
        forceLayout();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no usable display range, including an empty or inverted one, the normal measuring
        // decides the size.
        if (displayTop == UNSET || displayBottom <= displayTop) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height ignores heightMeasureSpec; e.g. a range 200..800 measures 600 px high, while
        // the width still follows the spec.
        setMeasuredDimension(width, displayBottom - displayTop);
    }

    /**
     * The offset from the range coordinates to this view's own coordinates.
     */
    private int getRangeOffset() {
        // Example: the view sits 20 px into its parent and the parent 100 px into its container,
        // so the offset is 120 and a range value of 150 maps to row 30 of this view.
        int offset = getTop();
        if (getParent() instanceof View) {
            offset += ((View) getParent()).getTop();
        }
        return offset;
    }

    private boolean hasClipRange() {
        return clipTop != UNSET && clipBottom > clipTop;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // SurfaceView clears its whole area to let the video show through.
        super.dispatchDraw(canvas);
        if (hasClipRange()) {
            int offset = getRangeOffset();
            // Positions inside this view; a visibleTop of 0 or less, or a visibleBottom at or past
            // the height, means no band on that side.
            int visibleTop = clipTop - offset;
            int visibleBottom = clipBottom - offset;
            // Each band gets its own save and restore so the first clip does not narrow the
            // second.
            canvas.save();
            if (visibleTop > 0) {
                canvas.clipRect(0, 0, getWidth(), visibleTop);
                canvas.drawColor(Color.BLACK);
            }
            canvas.restore();
            canvas.save();
            if (visibleBottom < getHeight()) {
                canvas.clipRect(0, visibleBottom, getWidth(), getHeight());
                canvas.drawColor(Color.BLACK);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean gatherTransparentRegion(Region region) {
        // The transparency flag from SurfaceView is returned unchanged; only the region is
        // trimmed.
        boolean opaque = super.gatherTransparentRegion(region);
        if (region != null && hasClipRange()) {
            // Only the clipped part stays transparent, so the window covers the rest of the video.
            getLocationInWindow(locationInWindow);
            int left = locationInWindow[0];
            int top = locationInWindow[1];
            int offset = getRangeOffset();
            // Same mapping as dispatchDraw, shifted by the view's window position because the
            // region is in window coordinates; e.g. window top 300, clipTop 150 and offset 120
            // give 330.
            int visibleTop = top + clipTop - offset;
            int visibleBottom = top + clipBottom - offset;
            if (visibleTop > top) {
                // DIFFERENCE cuts the top band out of the transparent region, matching the black
                // band dispatchDraw paints there.
                region.op(left, top, left + getWidth(), visibleTop, Region.Op.DIFFERENCE);
            }
            if (visibleBottom < top + getHeight()) {
                region.op(left, visibleBottom, left + getWidth(), top + getHeight(), Region.Op.DIFFERENCE);
            }
        }
        return opaque;
    }
}
