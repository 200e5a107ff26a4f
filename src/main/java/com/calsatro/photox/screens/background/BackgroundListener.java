/*
 * Callbacks to the screen: the loaded background list and a tapped image path.
 */
package com.calsatro.photox.screens.background;

import com.calsatro.photox.model.BackgroundItem;

import java.util.List;

public interface BackgroundListener {
    void onBackgroundLoaded(List<BackgroundItem> backgroundItems);

    void onImageSelected(String path);
}
