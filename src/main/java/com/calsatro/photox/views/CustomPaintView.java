/*
 * Keeps the drawing in an off-screen bitmap, paintBit. ACTION_DOWN creates it, again if the view
 * size changed, and draws a dot; ACTION_MOVE draws a line from the previous point; onDraw copies
 * the layer to the screen. setColor, setWidth and setEraser change the single shared paint, so
 * they affect only strokes drawn afterwards. reset drops the layer and getPaintBit hands it out.
 */
package com.calsatro.photox.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger painting into a transparent layer the size of the view. The eraser clears pixels.
 */
public class CustomPaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private float lastX, lastY;

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is in raw pixels and is not scaled by screen density.
        paint.setStrokeWidth(10);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void setEraser(boolean eraser) {
        // CLEAR sets touched pixels to transparent, so the eraser removes paint from the layer
        // rather than drawing a colour; null returns to normal drawing.
        paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void reset() {
        // The next touch creates a fresh empty layer; paintCanvas still points at the old bitmap
        // until then, but it is only used after that check.
        paintBit = null;
        invalidate();
    }

    /**
     * The painted layer, same size as the view, or null before anything is drawn.
     */
    public Bitmap getPaintBit() {
        return paintBit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recreating the layer on a size change discards everything painted before.
                if (paintBit == null || paintBit.getWidth() != getWidth() || paintBit.getHeight() != getHeight()) {
                    paintBit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    paintCanvas = new Canvas(paintBit);
                }
                // drawPoint with a round cap leaves a dot for a tap with no movement.
                paintCanvas.drawPoint(x, y, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                paintCanvas.drawLine(lastX, lastY, x, y, paint);
                break;
            default:
                // Up and cancel end the stroke without updating lastX and lastY or redrawing.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) canvas.drawBitmap(paintBit, 0, 0, null);
    }
}
