/*
 * Keeps the stickers in bank, keyed by increasing ids in insertion order, and draws them in that
 * order so later ones lie on top. current is the selected sticker. addBitImage selects the new
 * one. A touch deletes it at its top-left handle, starts ROTATE at its bottom-right handle, or
 * otherwise selects the topmost sticker under the finger for MOVE. Each move rebuilds the matrix
 * from downMatrix, saved at touch-down, so changes do not pile up. getBank exposes the live map.
 */
package com.calsatro.photox.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stickers over the image. The selected one shows a delete handle at its top-left corner and a
 * scale/rotate handle at its bottom-right corner; dragging inside it moves it.
 */
public class StickerView extends View {
    /**
     * ROTATE both scales and turns the sticker; NONE means no gesture is in progress.
     */
    private static final int NONE = 0, MOVE = 1, ROTATE = 2;
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float handle;
    /**
     * Ids only ever increase, so removing stickers leaves gaps in the keys.
     */
    private int nextId;
    private StickerItem current;
    private int mode = NONE;
    private float downX, downY, centerX, centerY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = 12 * getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handle / 6);
        deletePaint.setColor(Color.RED);
        rotatePaint.setColor(Color.BLUE);
    }

    /** Adds a sticker centred in the view, at most half the view wide, and selects it. */
    public void addBitImage(Bitmap bitmap) {
        StickerItem item = new StickerItem(bitmap);
        // The scale only ever shrinks. A 1000 px wide bitmap in a 600 px view gets scale 0.3,
        // making it 300 px wide, while a 200 px one stays at 1.
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        item.matrix.setScale(scale, scale);
        item.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        bank.put(nextId++, item);
        current = item;
        invalidate();
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public void clear() {
        bank.clear();
        current = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                if (current != null) {
                    float[] c = current.corners();
                    if (Math.hypot(x - c[0], y - c[1]) < 2 * handle) {
                        // Removing through values() drops the entry whatever its id. The hit area
                        // is twice the drawn handle radius, which makes the handle easier to hit.
                        bank.values().remove(current);
                        current = null;
                        invalidate();
                        return true;
                    }
                    // The rotate handle is checked only on the selected sticker.
                    if (Math.hypot(x - c[4], y - c[5]) < 2 * handle) mode = ROTATE;
                }
                if (mode == NONE) {
                    current = null;
                    List<StickerItem> items = new ArrayList<>(bank.values());
                    // The search runs from the last added sticker down, so the one drawn on top
                    // wins. A touch on nothing clears the selection and returns false so the
                    // gesture can pass on.
                    for (int i = items.size() - 1; i >= 0 && current == null; i--) {
                        if (items.get(i).contains(x, y)) current = items.get(i);
                    }
                    if (current == null) {
                        invalidate();
                        return false;
                    }
                    mode = MOVE;
                }
                float[] c = current.corners();
                // The midpoint of the top-left to bottom-right diagonal is the sticker's centre
                // even when rotated; it is the pivot for the whole drag.
                centerX = (c[0] + c[4]) / 2;
                centerY = (c[1] + c[5]) / 2;
                downMatrix.set(current.matrix);
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) break;
                // Starting from the down-time matrix on every move makes the result depend only on
                // the total finger movement.
                current.matrix.set(downMatrix);
                if (mode == MOVE) {
                    current.matrix.postTranslate(x - downX, y - downY);
                } else {
                    // The scale is the finger's distance from the centre now over its distance at
                    // touch-down, so going from 50 to 100 px doubles the size. The angle is the
                    // change in the finger's direction around the centre.
                    float scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(downX - centerX, downY - centerY));
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX) - Math.atan2(downY - centerY, downX - centerX));
                    current.matrix.postScale(scale, scale, centerX, centerY);
                    current.matrix.postRotate(angle, centerX, centerY);
                }
                break;
            default:
                mode = NONE;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
        if (current == null) return;
        float[] c = current.corners();
        // The modulo wraps the last edge from bottom-left back to top-left.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
        }
        canvas.drawCircle(c[0], c[1], handle, deletePaint);
        canvas.drawCircle(c[4], c[5], handle, rotatePaint);
    }
}
