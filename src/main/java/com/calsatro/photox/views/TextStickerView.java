/*
 * Keeps one multi-line text sticker as public centre, scale and angle fields and paints it with a
 * frame and a corner handle. onSizeChanged and clearTextContent put it back in the middle of the
 * view, while the setters only change paint state and invalidate. onTouchEvent picks a mode on
 * ACTION_DOWN and saves the touch point and the current pose. Each ACTION_MOVE then rebuilds the
 * pose from that saved state rather than from the previous move. drawText takes the pose as
 * arguments, so the same text can be painted onto any canvas at any pose.
 */
package com.calsatro.photox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text sticker centred at layout_x, layout_y, scaled by mScale and turned by mRotateAngle.
 * Dragging the text moves it; the handle at its bottom-right corner scales and rotates it.
 */
public class TextStickerView extends View {
    /**
     * Touch modes: NONE between gestures, MOVE drags the centre, and ROTATE scales and turns the
     * sticker about the centre through the handle.
     */
    private static final int NONE = 0, MOVE = 1, ROTATE = 2;
    /**
     * Centre of the text block in view pixels, reset to the middle of the view by onSizeChanged
     * and clearTextContent.
     */
    public int layout_x, layout_y;
    /**
     * mScale multiplies the drawn size about the centre; mRotateAngle is in degrees as
     * Canvas.rotate takes it, clockwise on screen.
     */
    public float mScale = 1, mRotateAngle;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the corner handle, 12 dp in pixels; the frame is also padded beyond the text by
     * this amount on every side.
     */
    private final float handle;
    private String text = "";
    private int textColor = Color.WHITE;
    /**
     * Multiplier on the font's own baseline-to-baseline spacing, where 1 keeps that spacing
     * unchanged.
     */
    private float lineSpacing = 1;
    private boolean neon;
    /**
     * The down* fields hold the touch point and pose at ACTION_DOWN, and ACTION_MOVE computes the
     * new pose from them.
     */
    private int mode = NONE, downLayoutX, downLayoutY;
    private float downX, downY, downScale, downAngle;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handle = 12 * density;
        // Centre alignment makes each line's x coordinate its horizontal middle, which lines it up
        // with layout_x.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Default size of 32 dp, for example 64 px at density 2.
        textPaint.setTextSize(32 * density);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.BLUE);
    }

    public void setText(String text) {
        // Setting an empty string hides the sticker, because onDraw draws nothing and ACTION_DOWN
        // is refused.
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        invalidate();
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public void setLineSpacing(float multiplier) {
        lineSpacing = multiplier;
        invalidate();
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setNeon(boolean neon) {
        this.neon = neon;
        invalidate();
    }

    public boolean isNeon() {
        return neon;
    }

    /** Removes the text and puts the next one back in the centre, unscaled and unturned. */
    public void clearTextContent() {
        text = "";
        mScale = 1;
        mRotateAngle = 0;
        // Integer division rounds down, so a 301 px wide view gives a centre of 150.
        layout_x = getWidth() / 2;
        layout_y = getHeight() / 2;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change moves the sticker back to the middle, dropping any dragged position,
        // while scale and angle are kept.
        layout_x = w / 2;
        layout_y = h / 2;
    }

    private float lineHeight() {
        // For example, a font spacing of 40 px with a multiplier of 1.5 puts baselines 60 px
        // apart.
        return textPaint.getFontSpacing() * lineSpacing;
    }

    /** Half width and half height of the unscaled text block. */
    private float[] halfSize() {
        // split drops trailing empty strings, so a final newline adds no line, while an empty text
        // still counts as one line.
        String[] lines = text.split("\n");
        float w = 0;
        for (String line : lines) w = Math.max(w, textPaint.measureText(line));
        // Width comes from the widest line and height from line count times line height; three
        // lines of 60 px give a half height of 90.
        return new float[]{w / 2, lines.length * lineHeight() / 2};
    }

    /** Draws the text centred at x, y, scaled and turned (degrees) about that point. */
    public void drawText(Canvas canvas, int x, int y, float scale, float angle) {
        String[] lines = text.split("\n");
        float lineHeight = lineHeight();
        // ascent() is negative, so subtracting it moves the first baseline below the block's top
        // edge, which centres the whole block vertically on y.
        float top = y - lines.length * lineHeight / 2 - textPaint.ascent();
        // Neon draws white glyphs with a glow in the chosen colour whose radius is a quarter of
        // the text size. The other branch must clear the shadow, because the shared paint would
        // otherwise keep the glow from an earlier neon draw.
        if (neon) {
            textPaint.setColor(Color.WHITE);
            textPaint.setShadowLayer(textPaint.getTextSize() / 4, 0, 0, textColor);
        } else {
            textPaint.setColor(textColor);
            textPaint.clearShadowLayer();
        }
        // Rotating before scaling, both about the centre, scales the text in its turned frame;
        // restore returns the caller's canvas unchanged.
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.scale(scale, scale, x, y);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, top + i * lineHeight, textPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With empty text neither the text nor its frame and handle are shown.
        if (text.isEmpty()) return;
        drawText(canvas, layout_x, layout_y, mScale, mRotateAngle);
        float[] half = halfSize();
        // Frame half extents in scaled pixels plus handle padding; the handle's centre sits
        // exactly on the frame's bottom-right corner.
        float hw = half[0] * mScale + handle, hh = half[1] * mScale + handle;
        canvas.save();
        // The frame is turned with the text but not scaled, so its stroke width and handle size
        // stay the same at any zoom.
        canvas.rotate(mRotateAngle, layout_x, layout_y);
        canvas.drawRect(layout_x - hw, layout_y - hh, layout_x + hw, layout_y + hh, framePaint);
        canvas.drawCircle(layout_x + hw, layout_y + hh, handle, handlePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for empty text lets the gesture reach views below.
                if (text.isEmpty()) return false;
                // The touch turned back into the text's own unrotated frame around its centre.
                double a = Math.toRadians(-mRotateAngle);
                float dx = x - layout_x, dy = y - layout_y;
                float lx = (float) (dx * Math.cos(a) - dy * Math.sin(a));
                float ly = (float) (dx * Math.sin(a) + dy * Math.cos(a));
                float[] half = halfSize();
                float hw = half[0] * mScale + handle, hh = half[1] * mScale + handle;
                // The handle is tested first, with a hit radius of twice its drawn radius. With a
                // 24 px handle, any touch within 48 px of the corner scales and turns the sticker
                // instead of dragging it, even where that area overlaps the frame.
                if (Math.hypot(lx - hw, ly - hh) < 2 * handle) mode = ROTATE;
                else if (Math.abs(lx) <= hw && Math.abs(ly) <= hh) mode = MOVE;
                else return false;
                // The position fields are used by MOVE, and the scale and angle fields by ROTATE.
                downX = x;
                downY = y;
                downLayoutX = layout_x;
                downLayoutY = layout_y;
                downScale = mScale;
                downAngle = mRotateAngle;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Adds the whole finger travel since ACTION_DOWN, truncated to whole pixels; a
                    // move from x = 100 to 130.7 shifts the sticker by 30.
                    layout_x = downLayoutX + (int) (x - downX);
                    layout_y = downLayoutY + (int) (y - downY);
                } else if (mode == ROTATE) {
                    // Scale is the finger's current distance from the centre divided by its
                    // distance at ACTION_DOWN, so moving from 50 px to 100 px away doubles
                    // downScale.
                    mScale = downScale * (float) (Math.hypot(x - layout_x, y - layout_y) / Math.hypot(downX - layout_x, downY - layout_y));
                    // Adds the change in the finger's direction as seen from the centre, converted
                    // to degrees; when atan2 wraps past ±180 the sum jumps by 360, which draws the
                    // same rotation.
                    mRotateAngle = downAngle + (float) Math.toDegrees(Math.atan2(y - layout_y, x - layout_x) - Math.atan2(downY - layout_y, downX - layout_x));
                }
                invalidate();
                break;
            default:
                // UP, CANCEL and every other action, including a second finger going down, end the
                // gesture, so later moves change nothing until the next accepted ACTION_DOWN.
                mode = NONE;
                break;
        }
        // Once ACTION_DOWN has been accepted, returning true keeps the rest of the gesture coming
        // to this view.
        return true;
    }
}
