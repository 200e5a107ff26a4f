/*
 * Holds the remote endpoints, a fallback JSON config string and the on-device folders where
 * downloaded data is kept.
 */
package com.calsatro.photox.utils;

import android.os.Environment;

public class StaticPath {

    public static final String CHECK_DATA_URL = "http://data-host.example/update.php";
    public static final String DATA_URL = "http://data-host.example/data.enc";
    /**
     * A JSON object literal with a sticker count and a download URL, its slashes escaped as in
     * JSON output.
     */
    public static final String DEFAULT_DATA = "{\"sticker\":55,\"url\":\"http:\\/\\/data-host.example\\/new.enc\"}";
    public static final String DATA_PASS = "YOUR_DATA_PASS";

    public static String DATA_DIR;
    public static String QUOTE_EN_PATH;
    public static String QUOTE_VI_PATH;
    public static String FONT_DIR_PATH;
    public static String MENU_STICKER_DIR;
    public static String QUOTE_DATABASE_PATH;


    /**
     * Package-private, so these three are visible only inside com.calsatro.photox.utils, for
     * example to FileUtils.
     */
    static String FRAME_MENU_DIR;
    static String BACKGROUND_DIR;
    static String MENU_IMAGES_DIR;

    // The static paths are only set once an instance has been created
    public StaticPath() {
        // Each construction recomputes every path from the current external storage root, all
        // nested under the hidden .data folder.
        DATA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.data/";
        QUOTE_EN_PATH = DATA_DIR + "quotes/quote_en.json.enc";
        QUOTE_VI_PATH = DATA_DIR + "quotes/quote_vi.json.enc";
        FONT_DIR_PATH = DATA_DIR + "fonts";
        FRAME_MENU_DIR = DATA_DIR + "frames/menu";
        QUOTE_DATABASE_PATH = DATA_DIR + "database/quotes-en.enc";
        BACKGROUND_DIR = DATA_DIR + "backgrounds";
        MENU_IMAGES_DIR = DATA_DIR + "menu_pictures";
        MENU_STICKER_DIR = DATA_DIR + "stickers/menu";
    }

}
