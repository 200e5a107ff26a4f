/*
 * Callbacks that the edit screen implements so that EditPresenter can hand back its results.
 * EditPresenter calls the result, loading and data-loaded methods from its AsyncTask pre- and
 * post-execute steps, so they run on the UI thread. The click and selection methods carry the
 * user's choices in the other direction, from the lists and panels. Each data-loaded method
 * receives the whole list built by the matching presenter load call.
 */
package com.calsatro.photox.screens.edit;

import android.graphics.Bitmap;

import com.calsatro.photox.model.CropItem;
import com.calsatro.photox.model.EnhanceItem;
import com.calsatro.photox.model.FilterItem;
import com.calsatro.photox.model.MenuStickerItem;
import com.calsatro.photox.model.StickersItem;
import com.calsatro.photox.model.TransformItem;

import java.util.List;

public interface EditListener {
    void onImageCroped(Bitmap bitmap);
    void onImageSaved(String imagePath);
    void onImageCropFaild();
    void onPaintApplied(Bitmap bitmap);
    void onTextStickerApplied(Bitmap bitmap);
    void onStickerApplied(Bitmap bitmap);

    void onCropItemClick(CropItem item);
    void onItemFillterClick(int pos, FilterItem filterItem);
    void onFontColorSelected(int fontColor);
    void onStickerItemSelected(int position, String imagePath);
    void onMenuStickerSelected(int position, MenuStickerItem item);
    void onStickerDelete(int position);
    void onEnhanceItemClick(int pos, EnhanceItem enhanceItem);
    void onShowRotateLayout(int pos, TransformItem transformItem);

    void onHideLoading();
    /**
     * Receives a string resource id, such as R.string.rotating or R.string.flipping, rather than
     * literal text.
     */
    void onShowLoading(int message);
    /**
     * Both horizontal and vertical flips from the presenter arrive here, so the direction is not
     * passed.
     */
    void onImageFliped(Bitmap bm);
    void onImageRotated(Bitmap bm);
    void onShowCropLayout();
    void onStartSaveImage();
    void onShowEditEffect(int pos, String title, FilterItem item);

    void onFlipVertical();
    void onFlipHorizontal();

    void onFillterDataLoaded(List<FilterItem> items);
    void onTransfromDataLoaded(List<TransformItem> items);
    void onEnhanceDataLoaded(List<EnhanceItem> items);
    void onCropDataLoaded(List<CropItem> items);
    void onStickerDataLoaded(List<StickersItem> items);
    void onMenuStickerLoaded(List<MenuStickerItem> items);
}
