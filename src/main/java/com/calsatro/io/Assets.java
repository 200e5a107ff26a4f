/*
 * Loads images from the app's assets and builds animation frame lists from them. A name without a
 * dot is read as name.enc, fully buffered and passed through Code.decodeByteArray before bitmap
 * decoding; a name with a dot is decoded straight from the asset stream. The rotate and scale
 * builders repeat this load and then turn the single bitmap into a looping sequence of frames, and
 * readTextFile reads a plain asset as UTF-8 text.
 */
package com.calsatro.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.calsatro.code.Code;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Assets {
    /**
     * Used only to reach the asset manager.
     */
    private Context context;
    /**
     * These fields are shared by every call, so one instance must not be used from several
     * threads. On IOException, loadImage returns null.
     */
    private InputStream is;
    private Bitmap bitmap = null;
    private byte[] bytes;

    public Assets(Context context){
        this.context = context;
    }

    public Bitmap loadImage(String fileName) {
        int count;
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            // The dot test picks the format: rain opens rain.enc and is decoded first, while
            // rain.png is read as a normal image.
            if(!fileName.contains(".")) {
                is = context.getAssets().open(fileName + ".enc");
                // The size from available() serves only as the chunk buffer; the loop reads until
                // the end of the stream, so the whole asset is collected even if it is larger.
                bytes = new byte[is.available()];
                byteArrayOutputStream = new ByteArrayOutputStream();
                while ((count = is.read(bytes)) != -1)
                    byteArrayOutputStream.write(bytes, 0, count);
                // The fully collected bytes go through Code.decodeByteArray with the value 113
                // before BitmapFactory can read them.
                bytes = Code.decodeByteArray(byteArrayOutputStream.toByteArray(), 113);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Log.i("ERRORLOG", bitmap.getWidth() + " - " + bitmap.getHeight());
            }else {
                is = context.getAssets().open(fileName);
                bitmap = BitmapFactory.decodeStream(is);
                Log.i("ERRORLOG", bitmap.getWidth() + " - " + bitmap.getHeight());
            }
            is.close();
        } catch (IOException e) {
            Log.i("ERRORLOG", e.toString());
            // Clearing the shared field stops a failed call from returning the bitmap loaded by an
            // earlier one.
            bitmap = null;
        }
        return bitmap;
    }

    public List<Bitmap> createRotateCycleBitmap(String fileName) {
        int count;
        ByteArrayOutputStream byteArrayOutputStream;
        List<Bitmap> list = new ArrayList<>();
        try {
            if(!fileName.contains(".")) {
                is = context.getAssets().open(fileName + ".enc");
                bytes = new byte[is.available()];
                byteArrayOutputStream = new ByteArrayOutputStream();
                while ((count = is.read(bytes)) != -1)
                    byteArrayOutputStream.write(bytes, 0, count);
                bytes = Code.decodeByteArray(byteArrayOutputStream.toByteArray(), 113);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Log.i("ERRORLOG", bitmap.getWidth() + " - " + bitmap.getHeight());
            }else {
                is = context.getAssets().open(fileName);
                bitmap = BitmapFactory.decodeStream(is);
                Log.i("ERRORLOG", bitmap.getWidth() + " - " + bitmap.getHeight());
            }
            is.close();
            // Frames are built only after the stream is closed; on IOException the empty list is
            // returned.
            list = rotateCycleBitmap(bitmap);
        } catch (IOException e) {
            Log.i("ERRORLOG", e.toString());
        }
        return list;
    }

    public static List<Bitmap> rotateCycleBitmap(Bitmap bitmap){
        List<Bitmap> list = new ArrayList<>();

        // Four one-degree sweeps give 120 frames: 0 down to -29, -30 up to -1, 0 up to 29, then 30
        // down to 1. This swing to the left and right ends one step away from the first frame, so
        // playback can loop.
        for (int i=0;i>-30;i--) list.add(rotateBitmap(bitmap,i));
        for (int i=-30;i<0;i++) list.add(rotateBitmap(bitmap,i));
        for (int i=0;i<30;i++) list.add(rotateBitmap(bitmap,i));
        for (int i=30;i>0;i--) list.add(rotateBitmap(bitmap,i));

        return list;
    }

    private static Bitmap rotateBitmap(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating through a matrix makes the output bitmap the size of the rotated bounds, so
        // frames at different angles can differ in size; the true flag turns on filtering.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public List<Bitmap> createScaleCycleBitmap(String fileName) {
        int count;
        ByteArrayOutputStream byteArrayOutputStream;
        List<Bitmap> list = new ArrayList<>();
        try {
            if(!fileName.contains(".")) {
                is = context.getAssets().open(fileName + ".enc");
                bytes = new byte[is.available()];
                byteArrayOutputStream = new ByteArrayOutputStream();
                while ((count = is.read(bytes)) != -1)
                    byteArrayOutputStream.write(bytes, 0, count);
                bytes = Code.decodeByteArray(byteArrayOutputStream.toByteArray(), 113);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Log.i("ERRORLOG", bitmap.getWidth() + " - " + bitmap.getHeight());
            }else {
                is = context.getAssets().open(fileName);
                bitmap = BitmapFactory.decodeStream(is);
                Log.i("ERRORLOG", bitmap.getWidth() + " - " + bitmap.getHeight());
            }
            is.close();

            // Square frames shrink from 35 down to 16 pixels and grow back up to 35, 40 frames in
            // all. The source aspect ratio is not kept, and 16 and 35 each appear twice in a row
            // at the turning points.
            for(int i=35; i > 15; i--){
                list.add(Bitmap.createScaledBitmap(bitmap, i, i, true));
            }
            for(int i=16; i < 36; i++){
                list.add(Bitmap.createScaledBitmap(bitmap, i, i, true));
            }

        } catch (IOException e) {
            Log.i("ERRORLOG", e.toString());
        }
        return list;
    }

    public String readTextFile(String fileName){
        StringBuilder sb = new StringBuilder();
        try {
            is = context.getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line, the last one included, is followed by a newline; on IOException the
                // text read so far is returned.
                sb.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
