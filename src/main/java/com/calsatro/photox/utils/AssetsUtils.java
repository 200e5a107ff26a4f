/*
 * Builds the list of background choices from the files in one directory on the device.
 */
package com.calsatro.photox.utils;

import android.content.Context;

import com.calsatro.photox.model.BackgroundItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetsUtils {

    /**
     * The images in StaticPath.BACKGROUND_DIR by name, as absolute paths; empty if it is missing.
     */
    public static List<BackgroundItem> getListBackground(Context context) {
        List<BackgroundItem> listBackground = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable, and the check below
        // turns that into an empty list.
        File[] files = new File(StaticPath.BACKGROUND_DIR).listFiles();
        if (files != null) {
            // Sorting File objects compares their paths, which puts them in name order;
            // subdirectories are skipped below.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    listBackground.add(new BackgroundItem(file.getAbsolutePath()));
                }
            }
        }
        return listBackground;
    }
}
