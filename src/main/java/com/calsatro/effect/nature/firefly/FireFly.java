/*
 * Animates a group of firefly sprites that share one list of scale-cycle frames built by Assets
 * from a single image. create(n) sets the spawn count, and start and stop toggle run. While
 * running, draw adds one sprite every 51 frames until n exist and draws them all. After stop, each
 * sprite is drawn, then removed when its position falls outside the display bounds.
 */
package com.calsatro.effect.nature.firefly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.calsatro.io.Assets;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FireFly {
    Context context;
    DisplayMetrics metrics;
    public Vector<Icon> points;
    int numberFireFly;
    /**
     * Spawn countdown; starting at 51 makes the first decrement hit 50 and spawn right away. It
     * then spawns again every 51 frames.
     */
    int distance = 51;
    boolean run;
    boolean create = true;
    int removeIndex;
    private List<Bitmap> bitmaps;
    Assets assets;
    String assetsIconName;
    Vector<Integer> remove;

    public FireFly(Context context, DisplayMetrics metric, String assetsIconName) {
        this.context = context;
        this.metrics = metric;
        points = new Vector<>();
        remove = new Vector<>();
        bitmaps = new ArrayList<>();
        assets = new Assets(context);
        this.assetsIconName = assetsIconName;
        bitmaps = assets.createScaleCycleBitmap(assetsIconName);
    }

    public void draw(Canvas canvas) {
        if (run) {
            if (create) {
                distance--;
                if (distance == 50) {
                    // Sprites are bounded by the display metrics.
                    points.add(new Icon(bitmaps, metrics.widthPixels, metrics.heightPixels));
                    numberFireFly--;
                    if (numberFireFly == 0) create = false;
                }
                if (distance == 0) distance = 51;
            }
            for (int i = 0; i < points.size(); i++) {
                points.get(i).draw(canvas);
            }
        } else {
            if (points.size() > 0) {
                for (int i = 0; i < points.size(); i++) {
                    points.get(i).draw(canvas);
                    // Icon.draw wraps an off-screen sprite back in before it moves, so this check
                    // runs after the move and catches sprites that just crossed an edge. y at
                    // exactly 0 also counts as outside.
                    if (points.get(i).y <= 0 || points.get(i).y > metrics.heightPixels || points.get(i).x > metrics.widthPixels || points.get(i).x < 0)
                        remove.add(i);
                }
            }
            if (remove.size() > 0) {
                // Remove from the highest index down so earlier removals don't shift later ones
                for (int i = remove.size() - 1; i >= 0; i--) {
                    removeIndex = remove.get(i);
                    if (removeIndex != points.size()) points.remove(removeIndex);

                }
                remove.clear();
            }
        }
    }

    /**
     * Empties the current sprites and restarts the countdown, leaving run as it was; start is
     * still needed to spawn.
     */
    public void create(int number) {
        points.clear();
        this.numberFireFly = number;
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
