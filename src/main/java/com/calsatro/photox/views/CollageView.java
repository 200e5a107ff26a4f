package com.calsatro.photox.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One picked photo on the collage; Glide loads into it and MultiTouchListener moves it.
 */
public class CollageView extends ImageView {
    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
