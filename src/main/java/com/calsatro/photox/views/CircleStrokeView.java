package com.calsatro.photox.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A ring in the colour given as a hex string.
 */
public class CircleStrokeView extends CircleView {
    public CircleStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }
}
