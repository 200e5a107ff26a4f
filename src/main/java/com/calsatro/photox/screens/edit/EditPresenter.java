/*
 * Runs the photo editor's heavy bitmap work on background AsyncTasks and reports each result to an
 * EditListener on the UI thread. Crop, text, paint and sticker operations take the matrix the
 * image view uses to show the bitmap, invert it, and use the inverse to map on-screen coordinates
 * back onto bitmap pixels. The list loaders read resource arrays and constants and send ready-made
 * item lists to the screen. The fields hold state that tasks share across threads: the saved path,
 * the filter list and cached thumbnail size, and the running rotation total used by rotateRight
 * and rotateLeft.
 */
package com.calsatro.photox.screens.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.calsatro.photox.R;
import com.calsatro.photox.model.CropItem;
import com.calsatro.photox.model.EnhanceItem;
import com.calsatro.photox.model.FilterItem;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.model.MenuStickerItem;
import com.calsatro.photox.model.StickersItem;
import com.calsatro.photox.model.TransformItem;
import com.calsatro.photox.utils.Constains;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.photox.utils.editor.BitmapUtils;
import com.calsatro.photox.utils.editor.Matrix3;
import com.calsatro.photox.utils.editor.filter.PhotoProcessing;
import com.calsatro.photox.views.CropImageView;
import com.calsatro.photox.views.CustomPaintView;
import com.calsatro.photox.views.StickerItem;
import com.calsatro.photox.views.StickerView;
import com.calsatro.photox.views.TextStickerView;
import com.calsatro.photox.views.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

public class EditPresenter {
    /**
     * Receives every result. Calls come only from onPreExecute or onPostExecute, never from
     * doInBackground.
     */
    private EditListener listener;
    /**
     * Written on the background thread by saveImage and read back in its onPostExecute, so it
     * holds the path from the latest save.
     */
    private String imagePath;
    private String[] filterTitles;
    private String[] colors;
    /**
     * Built in loadFillterList's onPreExecute before doInBackground attaches thumbnails to the
     * same objects, then handed to the listener as is.
     */
    private ArrayList<FilterItem> items;
    /**
     * The value -1 means not yet known. loadFillterList sets these from the source bitmap, and
     * getResizedBitmap fills them in if they are still unset.
     */
    private int bmWidth = -1;
    private int bmHeight = -1;

    /**
     * degree is the running rotation total. subDegree is the step that rotateRight adds and
     * rotateLeft subtracts.
     */
    private int degree = 0, subDegree = 2;

    /**
     * Lets the screen reset or restore the total that rotateRight and rotateLeft build on.
     */
    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getDegree() {
        return degree;
    }

    EditPresenter(EditListener listener) {
        this.listener = listener;
    }
    @SuppressLint("StaticFieldLeak")
    public void getCropImage(final CropImageView mCropPanel, final ImageViewTouch mainImage, final Bitmap bitmap){
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // The crop rectangle is in view coordinates. mapRect below changes this same RectF
                // in place.
                RectF bounds = mCropPanel.getCropRect();

                Matrix m1 = mainImage.getImageViewMatrix();
                float[] val = new float[9];
                m1.getValues(val);
                Matrix3 m2 = new Matrix3(val);
                // The inverse of the display matrix maps view points back to bitmap pixels. With a
                // scale of 2 and a translation of (100, 50), a view left edge of 300 maps to (300
                // - 100) / 2 = 150.
                m2 = m2.inverseMatrix();
                Matrix m3 = new Matrix();
                m3.setValues(m2.getValues());
                m3.mapRect(bounds);

                Bitmap b = null;
                try {
                    // The mapped float bounds are truncated to ints. A rectangle that reaches
                    // outside the bitmap, or has zero width or height, makes createBitmap throw;
                    // the catch then turns that into null.
                    b = Bitmap.createBitmap(bitmap, (int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
                    b.setHasAlpha(true);
                }catch (Exception e){
                    b = null;
                }
                return b;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // A null result from the background step is reported as a crop failure instead of
                // being passed on.
                if(bitmap == null){
                    listener.onImageCropFaild();
                }else{
                    listener.onImageCroped(bitmap);
                }
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void saveImage(final Bitmap bitmap){
         new AsyncTask<Void, Void, Void>() {
             @Override
             protected void onPreExecute() {
                 super.onPreExecute();
                 // Runs on the UI thread before any disk work, so the screen can react before the
                 // save starts.
                 listener.onStartSaveImage();
             }

             @Override
            protected Void doInBackground(Void... voids) {
                //Save image in phone
                imagePath = FileUtils.saveBitmap(bitmap);

                //save image record

                ImageItem item = new ImageItem();

                item.setImagePath(imagePath);

                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the + 1. The fifth of March is stored as
                // "5/3/" followed by the year, with no zero padding.
                item.setDate(calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
                item.setWidth(bitmap.getWidth());
                item.setHeight(bitmap.getHeight());

                // The record is written on the background thread, so onImageSaved fires only after
                // both the file and the record are done.
                item.save();
                return null;
            }

             @Override
             protected void onPostExecute(Void aVoid) {
                 super.onPostExecute(aVoid);
                listener.onImageSaved(imagePath);
             }
         }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadFillterList(final Context context, Bitmap bitmap){
        AsyncTask<Bitmap, Void, Void> task = new AsyncTask<Bitmap, Void, Void>() {
           @Override
           protected void onPreExecute() {
                super.onPreExecute();
                // Titles and items are built on the UI thread before doInBackground runs.
                // doInBackground relies on items already holding one entry per title. colors is
                // indexed by the same position, so it needs at least as many entries as
                // filterTitles.
                filterTitles = context.getResources().getStringArray(R.array.filterTitles);
                colors = Constains.colors;
                items = new ArrayList<>();
                for(int i = 0; i < filterTitles.length; i++){
                    if(i == 0){
                        // Only the first filter starts selected. Every entry starts with 100 as
                        // its second argument.
                        items.add(new FilterItem(true, 100, filterTitles[i], colors[i]));
                    }else{
                        items.add(new FilterItem(false, 100, filterTitles[i], colors[i]));
                    }
                }
            }

           @Override
           protected void onPostExecute(Void aVoid) {
               super.onPostExecute(aVoid);
               listener.onFillterDataLoaded(items);
           }

           @Override
           protected Void doInBackground(Bitmap... bitmaps) {
               //Create thumbnail Bitmap
                Bitmap bm = bitmaps[0];
                // The size is cached here so that getResizedBitmap crops to these dimensions.
                bmWidth = bm.getWidth();
                bmHeight = bm.getHeight();

               int size = filterTitles != null ? filterTitles.length : 0;
               for(int i = 0; i < size; i++){
                   // Each thumbnail is a fresh fifth-size copy of the source, processed with 200 +
                   // i and 100. The first title gets 200, the fourth gets 203.
                   items.get(i).setBitmap(PhotoProcessing.processImage(getResizedBitmap(bm, 5), 200 + i, 100));
               }
               return null;
           }
       };
       task.execute(bitmap);
    }

    /**
     * Shrinks by 1/ratio on both axes over the region 0, 0, bmWidth, bmHeight. With ratio 5, a
     * 1000×800 source becomes 200×160.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int ratio){
        float scaleWidth = 1f / ratio;
        float scaleHeight = 1f / ratio;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        if(bmWidth <= 0) bmWidth = bm.getWidth();
        if(bmHeight <= 0) bmHeight = bm.getHeight();
        return Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, matrix, false);
    }

    @SuppressLint("StaticFieldLeak")
    public void applyTextSticker(final TextStickerView mTextStickerView, final Bitmap bitmap, final Matrix m1){
        new AsyncTask<Bitmap, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Bitmap... bitmaps) {
                // The copy is mutable ARGB_8888 because a Canvas can only draw into a mutable
                // bitmap. The input bitmap is left as it was.
                Bitmap b = Bitmap.createBitmap(bitmaps[0]).copy(Bitmap.Config.ARGB_8888, true);
                Canvas c = new Canvas(b);

                float[] val = new float[9];
                m1.getValues(val);
                Matrix3 m2 = new Matrix3(val);
                m2 = m2.inverseMatrix();
                Matrix m3 = new Matrix();
                m3.setValues(m2.getValues());
                val = new float[9];
                m3.getValues(val);
                // Only the translation (val[2], val[5]) and scale (val[0], val[4]) of the inverse
                // are used, so any rotation or skew in the display matrix is dropped. A display
                // scale of 0.5 with an offset of (40, 20) inverts to a scale of 2 with an offset
                // of (-80, -40).
                int offsetX = (int) val[2];
                int offsetY = (int) val[5];
                float scaleX = val[0];
                float scaleY = val[4];

                c.save();
                c.translate(offsetX, offsetY);
                c.scale(scaleX, scaleY);
                // The text is drawn at the view's own layout position, scale and angle. The canvas
                // transform set up above maps it onto bitmap pixels.
                mTextStickerView.drawText(c, mTextStickerView.layout_x, mTextStickerView.layout_y, mTextStickerView.mScale, mTextStickerView.mRotateAngle);
                // restore undoes the translate and scale, so the canvas ends in its original
                // state.
                c.restore();
                b.setHasAlpha(true);
                return b;
            }

            @Override
            protected void onPostExecute(Bitmap b) {
                super.onPostExecute(b);
                listener.onTextStickerApplied(b);
            }
        }.execute(bitmap);
    }

    @SuppressLint("StaticFieldLeak")
    public void applyPaint(final CustomPaintView paintView, final Bitmap bitmap, final Matrix m1){
        AsyncTask<Bitmap, Void, Bitmap> task = new AsyncTask<Bitmap, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Bitmap... bitmaps) {
                // Same setup as applyTextSticker: a mutable copy, then the inverse display
                // translation and scale.
                Bitmap b = Bitmap.createBitmap(bitmaps[0]).copy(Bitmap.Config.ARGB_8888, true);
                Canvas c = new Canvas(b);

                float[] val = new float[9];
                m1.getValues(val);
                Matrix3 m2 = new Matrix3(val);
                m2 = m2.inverseMatrix();
                Matrix m3 = new Matrix();
                m3.setValues(m2.getValues());
                val = new float[9];
                m3.getValues(val);
                int offsetX = (int) val[2];
                int offsetY = (int) val[5];
                float scaleX = val[0];
                float scaleY = val[4];

               c.save();
               c.translate(offsetX, offsetY);
               c.scale(scaleX, scaleY);
               // With no paint layer the result is an unchanged copy of the input, and it is still
               // reported through onPaintApplied.
               if(paintView.getPaintBit() != null) {
                   // The paint layer is drawn at its origin, under the inverse transform, so that
                   // view-space strokes land on the matching bitmap pixels.
                   c.drawBitmap(paintView.getPaintBit(), 0, 0, null);
               }
               c.restore();
               b.setHasAlpha(true);
                return b;
            }

            @Override
            protected void onPostExecute(Bitmap b) {
                super.onPostExecute(b);
                listener.onPaintApplied(b);
            }
        };
        task.execute(bitmap);
    }

    @SuppressLint("StaticFieldLeak")
    public void applyStickers(final StickerView mStickerView, final Bitmap bitmap, final Matrix matrix){
        AsyncTask<Bitmap, Void, Bitmap> task = new AsyncTask<Bitmap, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Bitmap... bitmaps) {
                Bitmap b = Bitmap.createBitmap(bitmaps[0]).copy(Bitmap.Config.ARGB_8888, true);
                Canvas c = new Canvas(b);

                float[] val = new float[9];
                matrix.getValues(val);
                Matrix3 m2 = new Matrix3(val);
                m2 = m2.inverseMatrix();
                Matrix m3 = new Matrix();
                // Unlike the text and paint paths, the full inverse matrix is kept here, so
                // sticker rotation carries through.
                m3.setValues(m2.getValues());


                LinkedHashMap<Integer, StickerItem> bank = mStickerView.getBank();
                // The LinkedHashMap keeps insertion order, so stickers added later are drawn on
                // top.
                for(Integer id : bank.keySet()){
                    StickerItem item = bank.get(id);
                    // postConcat changes each sticker's own matrix inside the view's bank, adding
                    // the view-to-bitmap mapping to that sticker's placement.
                    item.matrix.postConcat(m3);
                    c.drawBitmap(item.bitmap, item.matrix, null);
                }
                b.setHasAlpha(true);
                return b;
            }

            @Override
            protected void onPostExecute(Bitmap b) {
                super.onPostExecute(b);
                listener.onStickerApplied(b);
            }
        };
        task.execute(bitmap);
    }

    @SuppressLint("StaticFieldLeak")
    public void loadEnhanceList(final Context context){
        AsyncTask<Void, Void, ArrayList<EnhanceItem>> task = new AsyncTask<Void, Void, ArrayList<EnhanceItem>>() {
            @Override
            protected ArrayList<EnhanceItem> doInBackground(Void... voids) {
                ArrayList<EnhanceItem> list = new ArrayList<>();
                int[] iconIds = Constains.enhanceIconIds;
                String[] titles = context.getResources().getStringArray(R.array.enhanceNames);
                // The loop runs for as many icons as Constains.enhanceIconIds holds. The
                // enhanceNames array must have at least that many titles.
                for(int i = 0; i < iconIds.length; i++){
                    // Titles are matched exactly. The five listed names start at 50 and any other
                    // title starts at 0.
                    switch (titles[i]){
                        case "Bright":
                            list.add(new EnhanceItem(iconIds[i], 50, titles[i]));
                            break;
                        case "Contrast":
                            list.add(new EnhanceItem(iconIds[i], 50, titles[i]));
                            break;
                        case "Saturation":
                            list.add(new EnhanceItem(iconIds[i], 50, titles[i]));
                            break;
                        case "Temp.":
                            list.add(new EnhanceItem(iconIds[i], 50, titles[i]));
                            break;
                        case "Tint":
                            list.add(new EnhanceItem(iconIds[i], 50, titles[i]));
                            break;
                        default:
                            list.add(new EnhanceItem(iconIds[i], 0, titles[i]));
                            break;
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<EnhanceItem> enhanceItems) {
                super.onPostExecute(enhanceItems);
                listener.onEnhanceDataLoaded(enhanceItems);
            }
        };

        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadTransformList(final Context context){
        AsyncTask<Void, Void, ArrayList<TransformItem>> task = new AsyncTask<Void, Void, ArrayList<TransformItem>>() {
            @Override
            protected ArrayList<TransformItem> doInBackground(Void... voids) {
                ArrayList<TransformItem> list = new ArrayList<>();
                int[] iconTransformIds = Constains.TRANSFORM_ICON_IDS;
                String[] transformTitles = context.getResources().getStringArray(R.array.transformNames);
                for(int i = 0; i < iconTransformIds.length; i++){
                    // Every transform entry starts with 0, and icons and titles are paired by
                    // index.
                    list.add(new TransformItem(iconTransformIds[i], 0, transformTitles[i]));
                }
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<TransformItem> transformItems) {
                super.onPostExecute(transformItems);
                listener.onTransfromDataLoaded(transformItems);
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadCropList(final Context context){
        AsyncTask<Void, Void, ArrayList<CropItem>> task = new AsyncTask<Void, Void, ArrayList<CropItem>>() {
            @Override
            protected ArrayList<CropItem> doInBackground(Void... voids) {
                ArrayList<CropItem> list = new ArrayList<>();
                String[] cropSizeNames = context.getResources().getStringArray(R.array.cropSizeNames);
                for(int i = 0; i < cropSizeNames.length; i++){
                    // The first name is the free-crop entry: selected, with ratio -1.
                    if(i == 0){
                        CropItem item = new CropItem(cropSizeNames[i], true);
                        item.setRatio(-1);
                        list.add(item);
                    }else{
                        // Every later name must look like "W:H". "16:9" gives a ratio of 16 / 9 ≈
                        // 1.78. A name without a colon is skipped, so the list can be shorter than
                        // the array.
                        String[] ratios = cropSizeNames[i].split(":");
                        if(ratios.length > 1) {
                            float ratio = Float.parseFloat(ratios[0]) / Float.parseFloat(ratios[1]);
                            CropItem item = new CropItem(cropSizeNames[i], false);
                            item.setRatio(ratio);
                            list.add(item);
                        }
                    }
                }

                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<CropItem> cropItems) {
                super.onPostExecute(cropItems);
                    listener.onCropDataLoaded(cropItems);
            }
        };

        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadStickerList(final String stickerPath){
        // DATA_DIR and stickerPath are joined by plain concatenation, so stickerPath must carry
        // any separator it needs.
        final String path = StaticPath.DATA_DIR + stickerPath;
        AsyncTask<Void, Void, ArrayList<StickersItem>> task = new AsyncTask<Void, Void, ArrayList<StickersItem>>() {
            @Override
            protected ArrayList<StickersItem> doInBackground(Void... voids) {
                return BitmapUtils.getListSticker(path);
            }

            @Override
            protected void onPostExecute(ArrayList<StickersItem> stickersItems) {
                super.onPostExecute(stickersItems);
                listener.onStickerDataLoaded(stickersItems);
            }
        };

        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadMenuSticker(){
        AsyncTask<Void, Void, ArrayList<MenuStickerItem>> task = new AsyncTask<Void, Void, ArrayList<MenuStickerItem>>() {
            @Override
            protected ArrayList<MenuStickerItem> doInBackground(Void... voids) {
                return BitmapUtils.getListMenuSticker();
            }

            @Override
            protected void onPostExecute(ArrayList<MenuStickerItem> menuStickerItems) {
                super.onPostExecute(menuStickerItems);
                listener.onMenuStickerLoaded(menuStickerItems);
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void rotateImage(final Bitmap bitmap, final int value){
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows a loading message that onPostExecute hides after it delivers the rotated
                // bitmap.
                listener.onShowLoading(R.string.rotating);
            }

            @Override
            protected Bitmap doInBackground(Void... voids) {
                // value goes straight to BitmapUtils.rotateBitmap, with no use of the running
                // degree total.
                return BitmapUtils.rotateBitmap(bitmap, value);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                listener.onImageRotated(bitmap);
                listener.onHideLoading();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void flipImageHorizontal(final Bitmap bitmap){
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onShowLoading(R.string.flipping);
            }

            @Override
            protected Bitmap doInBackground(Void... voids) {
                return BitmapUtils.flipHorizontalBitmap(bitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                listener.onImageFliped(bitmap);
                listener.onHideLoading();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void flipImageVertical(final Bitmap bitmap){
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onShowLoading(R.string.flipping);
            }

            @Override
            protected Bitmap doInBackground(Void... voids) {
                return BitmapUtils.flipVerticalBitmap(bitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // Reports through the same onImageFliped callback as the horizontal flip.
                listener.onImageFliped(bitmap);
                listener.onHideLoading();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void rotateRight(final Bitmap bitmap){
        // Each task keeps the total of its own call. The bitmap is rotated by the accumulated
        // total: three right calls from 0 rotate it by 6, so the caller must pass the unrotated
        // source or rotations compound.
        degree = degree + subDegree;
        // total is captured before the task starts, so a later call that changes degree does not
        // affect a task already running.
        final int total = degree;
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return BitmapUtils.rotateBitmap(bitmap, total);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                listener.onImageRotated(bitmap);
            }
        };
        task.execute();
    }
    @SuppressLint("StaticFieldLeak")
    public void rotateLeft(final Bitmap bitmap){
        // Mirror of rotateRight, subtracting subDegree. Unlike rotateImage, neither shows a loading
        // indicator.
        degree = degree - subDegree;
        // With subDegree 2, one left call from 0 rotates the source by -2, and a right call after
        // that returns it to 0.
        final int total = degree;
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return BitmapUtils.rotateBitmap(bitmap, total);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                listener.onImageRotated(bitmap);
            }
        };
        task.execute();
    }
}
