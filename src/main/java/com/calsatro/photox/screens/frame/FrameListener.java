/*
 * Callbacks from FramePresenter and the two frame adapters to the frame screen: loaded frame lists
 * and categories, applied frame bitmaps, and the user's taps on a frame or a category.
 */
package com.calsatro.photox.screens.frame;

import android.graphics.Bitmap;

import com.calsatro.photox.model.FrameItem;
import com.calsatro.photox.model.MenuFrameItem;

import java.util.ArrayList;
import java.util.List;

public interface FrameListener {
    void onFrameApplied(List<Bitmap> bitmaps);

    void onFrameDataLoaded(ArrayList<FrameItem> frameItems);

    void onFrameClick(String path);

    void onFrameMenuLoaded(List<MenuFrameItem> menuFrameItems);

    void onMenuFrameSelected(int position, MenuFrameItem menuFrameItem);
}
