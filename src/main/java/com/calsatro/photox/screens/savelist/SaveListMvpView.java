/*
 * Callbacks the save-list screen implements: one receives the built rows from SaveListPresenter,
 * the other handles a tapped image path.
 */
package com.calsatro.photox.screens.savelist;

import com.calsatro.photox.model.SaveListItem;

import java.util.List;

public interface SaveListMvpView {
    void onImageLoaded(List<SaveListItem> list);

    void onImageClick(String imagePath);
}
