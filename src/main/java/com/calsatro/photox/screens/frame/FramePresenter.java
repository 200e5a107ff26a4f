/*
 * Runs frame work off the main thread for a FrameListener. Each method starts an AsyncTask whose
 * background step reads frames through FileUtils or BitmapUtils. The result is then delivered on
 * the main thread to the matching listener callback. Calls do not cancel one another, so two
 * loadFrameList calls each end in their own onFrameDataLoaded.
 */
package com.calsatro.photox.screens.frame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calsatro.photox.model.FrameItem;
import com.calsatro.photox.model.MenuFrameItem;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.editor.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class FramePresenter {
    private FrameListener listener;

    FramePresenter(FrameListener listener) {
        this.listener = listener;
    }

    @SuppressLint("StaticFieldLeak")
    public void applyFrames(final Context context, final Bitmap bitmap, final List<FrameItem> frameItems) {
        new AsyncTask<Void, Void, List<Bitmap>>() {
            @Override
            protected List<Bitmap> doInBackground(Void... voids) {
                List<Bitmap> bitmaps = new ArrayList<>();
                // The base image is first shrunk to a third in each dimension, for example
                // 1200x900 to 400x300, and every preview is cut from this small copy. Integer
                // division drops the remainder, so a width of 1000 becomes 333.
                Bitmap bitmapBgScale = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, true);
                for (FrameItem item : frameItems) {
                    Bitmap bitmapFrame =  BitmapUtils.getBitmapFromAssetsFile(context, item.getPath());
                    // Each frame is stretched to exactly the scaled base size before cutBitmap
                    // combines the two.
                    Bitmap frameFromAssets = Bitmap.createScaledBitmap(bitmapFrame, bitmapBgScale.getWidth(), bitmapBgScale.getHeight(), true);
                    // Produces one output per input item, in the same order as frameItems.
                    bitmaps.add(BitmapUtils.cutBitmap(bitmapBgScale, frameFromAssets));
                }
                return bitmaps;
            }

            @Override
            protected void onPostExecute(List<Bitmap> bitmaps) {
                super.onPostExecute(bitmaps);
                listener.onFrameApplied(bitmaps);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadFrameList(final String frameDir) {
        new AsyncTask<Void, Void, ArrayList<FrameItem>>() {
            @Override
            protected ArrayList<FrameItem> doInBackground(Void... voids) {
                // Whatever FileUtils returns, including null, goes straight to onFrameDataLoaded.
                return FileUtils.getListFrame(frameDir);
            }

            @Override
            protected void onPostExecute(ArrayList<FrameItem> frameItems) {
                super.onPostExecute(frameItems);
                listener.onFrameDataLoaded(frameItems);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadMenuFrame() {
        new AsyncTask<Void, Void, ArrayList<MenuFrameItem>>() {
            @Override
            protected ArrayList<MenuFrameItem> doInBackground(Void... voids) {
                // The category list is passed through unchecked in the same way, to
                // onFrameMenuLoaded.
                return FileUtils.getListMenuFrame();
            }

            @Override
            protected void onPostExecute(ArrayList<MenuFrameItem> menuFrameItems) {
                super.onPostExecute(menuFrameItems);
                listener.onFrameMenuLoaded(menuFrameItems);
            }
        }.execute();
    }
}
