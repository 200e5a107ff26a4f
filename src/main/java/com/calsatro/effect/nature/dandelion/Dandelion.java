/*
 * Animates a group of drifting dandelion sprites on a canvas. The constructor loads one asset
 * image, scales it to three sizes and builds a rotation-frame list for each size; every Icon
 * shares these lists. create(n) sets how many sprites to spawn, and start and stop toggle run.
 * While running, draw spawns one sprite every 51 frames until n exist and draws them all. After
 * stop, the sprites keep drawing and are dropped once they lie outside the canvas.
 */
package com.calsatro.effect.nature.dandelion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.calsatro.io.Assets;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Dandelion {
    Context context;
    DisplayMetrics metrics;
    public Vector<Icon> dandelions;
    String assetsIconName;
    Vector<Integer> remove;
    int removeIndex;
    Assets assets;
    Vector<Bitmap> icons;
    /**
     * Rotation frame lists in small, normal, big order; Icon reads them by index 0, 1 and 2.
     */
    private List<List<Bitmap>> iconCircles;
    int numberDandelion;
    /**
     * Spawn countdown. Starting at 51 means the first decrement reaches 50, so the first sprite
     * appears on the first running frame.
     */
    int distance = 51;
    boolean run;
    boolean create = true;

    public Dandelion(Context context, DisplayMetrics metrics, String fileName) {
        this.context = context;
        this.metrics = metrics;
        dandelions = new Vector<>();
        remove = new Vector<>();
        assets = new Assets(context);
        this.assetsIconName = fileName;
        Bitmap icon = assets.loadImage(assetsIconName);
        icons = new Vector<>();
        // The three sizes are 25x35, 40x60 and 60x90 pixels, scaled without filtering.
        Bitmap b1 = Bitmap.createScaledBitmap(icon, 25, 35, false);
        Bitmap b2 = Bitmap.createScaledBitmap(icon, 40, 60, false);
        Bitmap b3 = Bitmap.createScaledBitmap(icon, 60, 90, false);
        icons.add(b1);
        icons.add(b2);
        icons.add(b3);
        iconCircles = new ArrayList<>();
        List<Bitmap> bSmall = Assets.rotateCycleBitmap(icons.get(0));
        List<Bitmap> bNormal = Assets.rotateCycleBitmap(icons.get(1));
        List<Bitmap> bBig = Assets.rotateCycleBitmap(icons.get(2));
        iconCircles.add(bSmall);
        iconCircles.add(bNormal);
        iconCircles.add(bBig);
    }

    public void draw(Canvas canvas) {
        if (run) {
            if (create) {
                distance--;
                // Spawns fall on frames 1, 52, 103 and so on: the countdown runs from 50 down to
                // 0, resets to 51, then hits 50 again.
                if (distance == 50) {
                    // New sprites are bounded by the display metrics, not by the canvas passed to
                    // draw.
                    dandelions.add(new Icon(iconCircles, metrics.widthPixels, metrics.heightPixels));
                    numberDandelion--;
                    if (numberDandelion == 0) {
                        create = false;
                    }
                }
                if (distance == 0) distance = 51;
            }
            for (int i = 0; i < dandelions.size(); i++) {
                dandelions.get(i).draw(canvas);
            }
        } else if (dandelions.size() > 0) {
            for (int i = 0; i < dandelions.size(); i++) {
                dandelions.get(i).draw(canvas);
                // A sprite is dropped once it is more than its own height above the top, below the
                // canvas bottom, or past the right edge.
                if (dandelions.get(i).y < -dandelions.get(i).bitmap.getHeight() || dandelions.get(i).y > canvas.getHeight() || dandelions.get(i).x > canvas.getWidth()) {
                    remove.add(i);
                }
            }
            if (remove.size() > 0) {
                // Remove from the highest index down so earlier removals don't shift later ones
                for (int i = remove.size() - 1; i >= 0; i--) {
                    removeIndex = remove.get(i);
                    dandelions.remove(removeIndex);
                }
                remove.clear();
            }
        }
    }

    /**
     * Clears the current sprites and restarts the spawn countdown. run is left unchanged, so start
     * must still be called for spawning to happen.
     */
    public void create(int number) {
        dandelions.clear();
        this.numberDandelion = number;
        distance = 51;
        create = true;
    }

    public void stop() {
        run = false;
    }

    public void start() {
        run = true;
    }

    public boolean isRunning() {
        return run;
    }
}
