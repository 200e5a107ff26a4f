package com.calsatro.photox.utils;

import com.calsatro.photox.R;

public class Constains {

    /**
     * Frame category folders relative to StaticPath.DATA_DIR, one per thumbnail in frames/menu, in
     * the thumbnails' name order.
     */
    public static final String[] FRAME_PATHS = {"frames/plain", "frames/dots"};

    /**
     * One per entry of R.array.filterTitles.
     */
    public static final String[] colors = {"#9E9E9E", "#607D8B", "#A1887F", "#3F51B5", "#FF9800",
            "#03A9F4", "#8D6E63", "#B0BEC5", "#E91E63"};

    /**
     * In the order of R.array.enhanceNames.
     */
    public static final int[] enhanceIconIds = {R.drawable.ic_bright, R.drawable.ic_contrast,
            R.drawable.ic_saturation, R.drawable.ic_temp, R.drawable.ic_tint};

    /**
     * In the order TransformAdapter branches on: crop, rotate, flip horizontal, flip vertical.
     */
    public static final int[] TRANSFORM_ICON_IDS = {R.drawable.ic_crop, R.drawable.ic_rotate,
            R.drawable.ic_flip_h, R.drawable.ic_flip_v};

    public static final String[] fontColors = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#FFEB3B", "#FF9800", "#795548"};
}
