/*
 * Parses JSON array strings and wraps sticker text to a pixel width using a lazily created, shared
 * Paint.
 */
package com.calsatro.photox.utils;

import android.graphics.Paint;
import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;

public class TextUtils {
    /**
     * Created by init on the first convertStickerString call and then reused; its text size is
     * reset on each call.
     */
    private static Paint paint;
    private static Rect rect;
    private static String regex = "\n@enter";

    private static void init() {
        paint = new Paint();
        rect = new Rect();
    }

    /**
     * Returns null instead of throwing when s is not a valid JSON array.
     */
    public static JSONArray convertToJsonArray(String s){
        try {
            return new JSONArray(s);
        } catch (JSONException e) {
            return null;
        }
    }

    // Breaks the text into lines at spaces so each line fits into the given width
    public static String convertStickerString(int width, float textSize, String text) {
        StringBuilder result = new StringBuilder();
        StringBuilder oneLineText = new StringBuilder();

        if (paint == null)
            init();
        paint.setTextSize(textSize);

        char[] splitChar = text.toCharArray();
        for (int i = 0; i < splitChar.length; i++) {
            oneLineText.append(splitChar[i]);
            if (splitChar[i] == ' ') {
                // Lines break only at a space, once the measured width reaches width minus a
                // 50-pixel margin: with width 500, the break follows the first space after the
                // line reaches 450 px, and a longer unbroken word is never split.
                if (paint.measureText(oneLineText.toString()) >= width - 50) {
                    result.append(oneLineText.append(regex).toString());
                    oneLineText = new StringBuilder();
                }
            }
            // The last character flushes any unfinished line; an empty text skips the loop and
            // returns an empty string.
            if (i == splitChar.length - 1) {
                result.append(oneLineText.toString());
            }
        }
        return result.toString().replaceAll("@enter", "");
    }

}
