/*
 * Draws one circle centred in the view using a single paint. setColor changes that paint and
 * redraws. Subclasses can restyle the protected paint.
 */
package com.calsatro.photox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle in the colour given as a hex string.
 */
public class CircleView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(String hex) {
        // parseColor throws IllegalArgumentException for a string it cannot parse.
        paint.setColor(Color.parseColor(hex));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is taken off the radius so a ring stays inside the view. With the
        // default fill the width is 0 and the circle touches the shorter side.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth() / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
