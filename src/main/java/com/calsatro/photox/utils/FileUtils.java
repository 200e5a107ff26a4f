/*
 * Static helpers that write camera bytes and bitmaps to external storage, list the downloaded
 * asset folders (frames, frame menu, fonts, menu pictures), read encoded text files and delete
 * files or folder trees. The listing and reading helpers take their roots from StaticPath, whose
 * fields hold values only after a StaticPath instance has been constructed, so that must happen
 * first. The write helpers create their DCIM target folder on demand, name files by the
 * millisecond clock, and signal failure by returning an empty string instead of throwing.
 */
package com.calsatro.photox.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.calsatro.photox.model.FontItem;
import com.calsatro.photox.model.FrameItem;
import com.calsatro.photox.model.MenuFrameItem;
import com.calsatro.code.Code;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    /**
     * Writes the bytes exactly as given, with no re-encoding, into DCIM/CameraTaken as
     * Image_<millis>.jpg, then returns the absolute path, or an empty string if any step throws.
     */
    public static String writeByteToFile(byte[] buffer) {
        String fname = "";
        try {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/CameraTaken");
            if (!mediaStorageDir.exists()) {
                // The mkdirs result is not checked; if the folder cannot be made, the
                // FileOutputStream below throws and the catch returns an empty string.
                mediaStorageDir.mkdirs();
            }
            fname = mediaStorageDir.getAbsolutePath() + "/Image_" + System.currentTimeMillis() + ".jpg";
            File outFile = new File(fname);
            FileOutputStream fos = new FileOutputStream(outFile);
            fos.write(buffer);
            fos.close();
            fname = outFile.getAbsolutePath();
        } catch (Exception e) {
            Log.i("TESTAPP", e.toString());
            return "";
        }
        return fname;
    }

    /**
     * Wraps every entry of DATA_DIR plus the category name as a FrameItem, in the order listFiles
     * gives, which the platform does not define; a missing folder yields an empty list.
     */
    public static ArrayList<FrameItem> getListFrame(String frameCategory) {
        ArrayList<FrameItem> listFrame = new ArrayList<>();
        File folder = new File(StaticPath.DATA_DIR + frameCategory);
        if (folder.exists()) {
            File[] frameFiles = folder.listFiles();
            for (File file : frameFiles) {
                listFrame.add(new FrameItem(file.getAbsolutePath()));
            }
        }
        return listFrame;
    }

    /**
     * Pairs files with Constains.FRAME_PATHS by position: after sorting, the i-th menu file is
     * matched with FRAME_PATHS[i].
     */
    public static ArrayList<MenuFrameItem> getListMenuFrame() {
        ArrayList<MenuFrameItem> listMenuFrame = new ArrayList<>();
        File folder = new File(StaticPath.FRAME_MENU_DIR);
        if (folder.exists()) {
            File[] frameFiles = folder.listFiles();
            // File sorting compares path names as text, so frame_1 comes before frame_2 but
            // frame_10 also comes before frame_2.
            Arrays.sort(frameFiles);
            for (int i = 0; i < frameFiles.length; i++) {
                listMenuFrame.add(new MenuFrameItem(Constains.FRAME_PATHS[i], frameFiles[i].getAbsolutePath()));
            }
        }
        return listMenuFrame;
    }

    public static List<FontItem> getListFont() {
        List<FontItem> listFont = new ArrayList<>();
        File rootPath = new File(StaticPath.FONT_DIR_PATH);
        if (rootPath.exists()) {

            File[] fonts = rootPath.listFiles();

            for(File font : fonts){
                listFont.add(new FontItem(font.getAbsolutePath()));
            }
        }
        // Reversal puts the last listed file first; because listFiles order is not defined, the
        // final order still follows what the file system returns.
        Collections.reverse(listFont);
        return listFont;
    }

    /**
     * Deletes depth-first, removing children before their folder, since File.delete fails on a
     * non-empty directory; a plain file is just deleted, and the delete result is ignored.
     */
    public static void clearData(File data){
        if(data.isDirectory()){
            File[] files = data.listFiles();
            for(File file : files){
                clearData(file);
            }
        }
        data.delete();
    }

    public static String getStringData(String path){
        StringBuilder builder = new StringBuilder();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(path);
            // The buffer is sized by available(), which for a local file normally reports its full
            // length, so the loop usually runs once over the whole content.
            byte[] buffer = new byte[fin.available()];
            // the file content is encoded; decode it before reading as UTF-8
            while(fin.read(buffer) > 0){
                byte[] decodeBuffer = Code.decodeByteArray(buffer, 113);
                builder.append(new String(decodeBuffer, Charset.forName("UTF-8")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Builds MENU_IMAGES_DIR/name strings without checking file types; if the folder is missing,
     * list() returns null, the loop throws, and the catch leaves an empty list.
     */
    public static List<String> getImagePaths(){
        List<String> paths = new ArrayList<>();
        try {
            File dir = new File(StaticPath.MENU_IMAGES_DIR);
            String[] children = dir.list();
            for(String child : children){
                paths.add(StaticPath.MENU_IMAGES_DIR + "/" + child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Always writes the same DCIM/PhotoEditor/image_default.jpg at JPEG quality 100, replacing any
     * earlier copy, and returns that path or an empty string on IOException.
     */
    public static String createDefaultBitmap(Context context, Bitmap defaultBitmap){
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/PhotoEditor/");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        String path = mediaStorageDir.getAbsolutePath() + "/image_default.jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            defaultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return path;
        } catch (IOException e) {
            return "";
        }

    }


    /**
     * Unlike writeByteToFile, this re-encodes the bitmap as JPEG at quality 80, into the same
     * CameraTaken folder with the same naming pattern.
     */
    public static String saveBitmapFromCamera(Bitmap bitmap) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/CameraTaken");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        String imagePath = mediaStorageDir.getAbsolutePath() + "/Image_" + System.currentTimeMillis() + ".jpg";
        File file = new File(imagePath);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.flush();
            stream.close();
            return imagePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Saves as lossless PNG with a millisecond-stamped name, so successive saves get distinct
     * files unless two land in the same millisecond.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/PhotoEditor");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        String imagePath = mediaStorageDir.getAbsolutePath() + "/Image_" + System.currentTimeMillis() + ".png";
        File file = new File(imagePath);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            return imagePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns false both when nothing exists at the path and when the deletion fails.
     */
    public static boolean deleteFile(String path){
        File file = new File(path);
        if(file.exists()){
            return file.delete();
        }
        return false;
    }
}
