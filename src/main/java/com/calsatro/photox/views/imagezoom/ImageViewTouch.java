package com.calsatro.photox.views.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable main image. getImageViewMatrix() (bitmap to view) comes from the library class.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
