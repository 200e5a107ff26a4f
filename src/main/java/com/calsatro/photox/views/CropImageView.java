/*
 * Lets the user pick a crop rectangle over an image. setCropRect receives the image's on-screen
 * bounds and resets the frame through fitRatio, as setRatio does. Touches then move the frame or
 * drag one corner through resize, and both stay clamped to imageRect. mode holds the gesture
 * chosen on ACTION_DOWN, lastX and lastY hold the previous touch point, and getCropRect returns a
 * copy in view coordinates.
 */
package com.calsatro.photox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop frame over the image's on-screen bounds: drag inside to move it, drag a corner to resize
 * it. It stays inside the image and, unless the ratio is -1, keeps width/height at the ratio.
 */
public class CropImageView extends View {
    /**
     * Values 0 to 3 in mode are corner indexes; MOVE drags the whole frame and NONE ignores the
     * touch.
     */
    private static final int NONE = -2, MOVE = -1;
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle;
    /**
     * Width divided by height; -1, or any value not above 0, means free form.
     */
    private float ratio = -1;
    private int mode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handle = 24 * density;
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setCropRect(RectF imageRectOnScreen) {
        imageRect.set(imageRectOnScreen);
        fitRatio();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        fitRatio();
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    /** Largest frame at the ratio, centred in the image. */
    private void fitRatio() {
        cropRect.set(imageRect);
        if (ratio > 0) {
            float w = imageRect.width(), h = imageRect.height();
            // Example: a 400x300 image with ratio 1 has w/h 1.33 > 1, so w becomes 300 and the
            // frame is 300x300, inset 50 on the left and right.
            if (w / h > ratio) w = h * ratio; else h = w / ratio;
            cropRect.inset((imageRect.width() - w) / 2, (imageRect.height() - h) / 2);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                        cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
                // All four corners are checked without stopping, so when a small frame puts
                // several within reach, the last matching corner wins.
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) < handle) mode = i;
                }
                // A touch inside the frame but away from the corners moves it; a touch outside
                // leaves mode NONE.
                if (mode == NONE && cropRect.contains(x, y)) mode = MOVE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // The step is clamped so no edge passes the image. For example, with 10 px
                    // between the frame and the image's left edge, a drag of -30 becomes -10.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(x - lastX, imageRect.right - cropRect.right));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(y - lastY, imageRect.bottom - cropRect.bottom));
                    // lastX and lastY are updated after every event, so each move applies only the
                    // step since the previous event.
                    cropRect.offset(dx, dy);
                } else if (mode >= 0) {
                    resize(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        // Returning false on a down that hit nothing lets other views take the gesture; once a
        // gesture is claimed, later events return true.
        return mode != NONE || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    /** Moves the dragged corner (0 top-left, clockwise) to x, y; the opposite corner stays. */
    private void resize(float x, float y) {
        // Corners are numbered clockwise from top-left, so 1 and 2 are on the right and 2 and 3 on
        // the bottom. The opposite corner is the anchor ax, ay.
        boolean right = mode == 1 || mode == 2, bottom = mode >= 2;
        float ax = right ? cropRect.left : cropRect.right;
        float ay = bottom ? cropRect.top : cropRect.bottom;
        float maxW = right ? imageRect.right - ax : ax - imageRect.left;
        float maxH = bottom ? imageRect.bottom - ay : ay - imageRect.top;
        // Each side is kept between one handle size and the space left to the image edge, so the
        // frame neither collapses nor crosses the image.
        float w = Math.min(Math.max(right ? x - ax : ax - x, handle), maxW);
        float h = Math.min(Math.max(bottom ? y - ay : ay - y, handle), maxH);
        if (ratio > 0) {
            // With a ratio the width decides the height, and if that height does not fit, the
            // height is capped and the width recomputed. For example, ratio 2, w 300 and maxH 100
            // give h 150 > 100, so h becomes 100 and w 200.
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        cropRect.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setCropRect has supplied non-empty bounds.
        if (imageRect.isEmpty()) return;
        int w = getWidth(), h = getHeight();
        // Four rectangles dim everything outside the frame: above it, below it, then left and
        // right between its top and bottom.
        canvas.drawRect(0, 0, w, cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, w, h, dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
