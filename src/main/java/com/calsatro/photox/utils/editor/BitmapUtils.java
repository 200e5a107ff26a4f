/*
 * Provides bitmap helpers for the editor. getListSticker and getListMenuSticker share listFiles,
 * which turns a missing folder into an empty array and sorts by name, so rows and menu entries
 * come out in a stable order. The rotate and flip methods each return a new bitmap drawn through a
 * Matrix. getBitmapFromAssetsFile reads from the file system or the APK assets depending on
 * whether the path is absolute, and cutBitmap lays a frame over a background.
 */
package com.calsatro.photox.utils.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.calsatro.photox.model.MenuStickerItem;
import com.calsatro.photox.model.StickersItem;
import com.calsatro.photox.utils.StaticPath;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class BitmapUtils {

    /**
     * The image files of dirPath by name, two per row; an odd last row has path2 "".
     */
    public static ArrayList<StickersItem> getListSticker(String dirPath) {
        ArrayList<StickersItem> listSticker = new ArrayList<>();
        File[] files = listFiles(dirPath);
        // Steps by two so each StickersItem holds a pair; for 5 files the rows are (0,1), (2,3)
        // and (4,"").
        for (int i = 0; i < files.length; i += 2) {
            String path2 = i + 1 < files.length ? files[i + 1].getAbsolutePath() : "";
            listSticker.add(new StickersItem(files[i].getAbsolutePath(), path2));
        }
        return listSticker;
    }

    /**
     * Each thumbnail stickers/menu/name.png opens the sticker folder stickers/name.
     */
    public static ArrayList<MenuStickerItem> getListMenuSticker() {
        ArrayList<MenuStickerItem> listMenuSticker = new ArrayList<>();
        for (File file : listFiles(StaticPath.MENU_STICKER_DIR)) {
            String name = file.getName();
            // lastIndexOf keeps earlier dots, so "a.b.png" gives folder "stickers/a.b". dot > 0
            // keeps a name that starts with its only dot, such as ".png", whole.
            int dot = name.lastIndexOf('.');
            String folder = "stickers/" + (dot > 0 ? name.substring(0, dot) : name);
            listMenuSticker.add(new MenuStickerItem(folder, file.getAbsolutePath()));
        }
        return listMenuSticker;
    }

    private static File[] listFiles(String dirPath) {
        // The filter drops subdirectories; listFiles gives null for a missing or unreadable
        // directory.
        File[] files = new File(dirPath).listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the turned pixels. For angles that are not multiples of 90 the
        // result is larger than the source, because it must hold the rotated corners.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap flipHorizontalBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        // A scale of -1 on x mirrors left to right, and createBitmap moves the result back to
        // start at 0,0. No filtering is needed because pixels map one to one.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static Bitmap flipVerticalBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * An absolute path is read from the file system, a relative one from the APK assets. Returns
     * null if it can't be read.
     */
    public static Bitmap getBitmapFromAssetsFile(Context context, String path) {
        if (new File(path).isAbsolute()) {
            // decodeFile returns null for a missing or non-image file instead of throwing.
            return BitmapFactory.decodeFile(path);
        }
        // The asset stream is closed by try-with-resources; a missing asset throws IOException,
        // which is logged and turned into null.
        try (InputStream is = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            Log.i("ERRORLOG", e.toString());
            return null;
        }
    }

    /**
     * A new bitmap of the background's size: the background with the frame stretched over it.
     */
    public static Bitmap cutBitmap(Bitmap background, Bitmap frame) {
        // ARGB_8888 keeps the alpha of both layers in the combined image.
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        // A null source rect with this destination stretches the whole frame to the background's
        // size, whatever the frame's own size; the filter flag smooths that scaling.
        canvas.drawBitmap(frame, null, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
