package com.calsatro.photox.utils.editor.filter;

import android.graphics.Bitmap;

/**
 * Colour filters in plain Java. Effect 200 + i is entry i of R.array.filterTitles: Original, Mono,
 * Sepia, Negative, Warm, Cool, Vintage, Fade, Vivid. value 0..100 blends from the original to the
 * full effect.
 */
public class PhotoProcessing {

    /**
     * Returns a new mutable bitmap; src is left unchanged. Alpha is kept.
     */
    public static Bitmap processImage(Bitmap src, int effect, int value) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        float strength = value / 100f;
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            rgb[0] = r;
            rgb[1] = g;
            rgb[2] = b;
            filter(effect, rgb);
            pixels[i] = (p & 0xff000000) | blend(r, rgb[0], strength) << 16
                    | blend(g, rgb[1], strength) << 8 | blend(b, rgb[2], strength);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int blend(int original, float filtered, float strength) {
        return Math.max(0, Math.min(255, Math.round(original + (filtered - original) * strength)));
    }

    /**
     * Replaces rgb with the full effect; unknown effects, like 200, leave it as it is.
     */
    private static void filter(int effect, float[] rgb) {
        float r = rgb[0], g = rgb[1], b = rgb[2];
        float y = 0.299f * r + 0.587f * g + 0.114f * b;
        switch (effect) {
            case 201:
                set(rgb, y, y, y);
                break;
            case 202:
                sepia(rgb, r, g, b);
                break;
            case 203:
                set(rgb, 255 - r, 255 - g, 255 - b);
                break;
            case 204:
                set(rgb, r + 40, g + 10, b - 40);
                break;
            case 205:
                set(rgb, r - 40, g + 10, b + 40);
                break;
            case 206:
                sepia(rgb, r, g, b);
                set(rgb, rgb[0] * 0.8f + 30, rgb[1] * 0.8f + 30, rgb[2] * 0.8f + 40);
                break;
            case 207:
                set(rgb, r * 0.7f + 60, g * 0.7f + 60, b * 0.7f + 60);
                break;
            case 208:
                set(rgb, y + (r - y) * 1.6f, y + (g - y) * 1.6f, y + (b - y) * 1.6f);
                break;
        }
    }

    private static void sepia(float[] rgb, float r, float g, float b) {
        set(rgb, 0.393f * r + 0.769f * g + 0.189f * b, 0.349f * r + 0.686f * g + 0.168f * b,
                0.272f * r + 0.534f * g + 0.131f * b);
    }

    private static void set(float[] rgb, float r, float g, float b) {
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = b;
    }
}
