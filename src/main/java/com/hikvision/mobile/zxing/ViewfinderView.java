/*
 * Paints the scanner overlay above the camera preview from the framing square that the
 * CameraManager reports, repainting every 30 ms to move a scan line. Nothing is drawn until
 * setCameraManager has been called and that manager has a framing square. drawViewfinder puts the
 * line back at the top. All geometry is in the view's own pixels, which equal the surface pixels
 * only because the view covers the preview.
 */
package com.hikvision.mobile.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.mobile.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview (it must cover the same area as the preview surface): darkens
 * everything outside the framing square, marks the square's corners and sweeps a scan line
 * through it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 30L;
    /**
     * Colours are ARGB; the mask and the border are partly transparent so the preview shows
     * through.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF1E88E5;
    private static final int LASER_COLOR = 0xFF1E88E5;
    private static final int BORDER_COLOR = 0x80FFFFFF;

    /** Scan line step per frame, in pixels. */
    private static final int LASER_STEP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    private final int laserHeight;

    private CameraManager cameraManager;

    /** Scan line position below the top of the square. */
    private int laserOffset = 0;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels with the display density, e.g. at density 3
        // the corner arms are 60 px long and 12 px thick and the line is 6 px high.
        cornerLength = (int) (20 * density);
        cornerWidth = (int) (4 * density);
        laserHeight = Math.max(1, (int) (2 * density));
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Redraws the viewfinder, e.g. when scanning (re)starts.
     */
    public void drawViewfinder() {
        laserOffset = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Darken the outside (not including the frame rectangle itself).
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four bands are a full-width strip above, two side strips level with the square, and
        // a full-width strip below, so the square itself stays undimmed.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Thin border, then the four corners.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(BORDER_COLOR);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        drawCorner(canvas, frame.left, frame.top, 1, 1);
        drawCorner(canvas, frame.right, frame.top, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, -1, -1);

        // The scan line moves down and starts over at the top.
        laserOffset += LASER_STEP;
        // The offset grows before drawing, so the first line after a reset appears 6 px down; with
        // a 600 px square and a 6 px line the offsets run 6, 12 … 594, then 600 exceeds 594 and 0
        // is drawn.
        if (laserOffset > frame.height() - laserHeight) {
            laserOffset = 0;
        }
        paint.setColor(LASER_COLOR);
        int laserTop = frame.top + laserOffset;
        // Inset by the corner thickness on both sides so the line does not paint over the corner
        // marks.
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth,
                laserTop + laserHeight, paint);

        // Only redraw the square for the next step of the scan line.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * One L-shaped corner with its outer point at (x, y), its arms pointing along dx and dy.
     */
    private void drawCorner(Canvas canvas, int x, int y, int dx, int dy) {
        // dx and dy are +1 or -1 and point the arms into the square; min and max order the edges
        // so each rectangle is valid in every direction. The first rectangle is the horizontal
        // arm, cornerLength by cornerWidth, the second the vertical arm, cornerWidth by
        // cornerLength.
        int x2 = x + dx * cornerLength;
        int y2 = y + dy * cornerLength;
        int xw = x + dx * cornerWidth;
        int yw = y + dy * cornerWidth;
        canvas.drawRect(Math.min(x, x2), Math.min(y, yw), Math.max(x, x2), Math.max(y, yw), paint);
        canvas.drawRect(Math.min(x, xw), Math.min(y, y2), Math.max(x, xw), Math.max(y, y2), paint);
    }
}
