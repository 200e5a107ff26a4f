/*
 * Keeps a list of raindrops and draws them every frame. While running, it adds one drop every 51
 * frames until the count given to create is used up. Once stopped, it keeps drawing the drops and
 * removes each one as soon as its ripple finishes. create empties the list and sets the count,
 * while start and stop switch between spawning and draining.
 */
package com.calsatro.effect.nature.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.calsatro.io.Assets;

import java.util.Vector;

public class Rain {

    public Vector<Icon> rainDrops;

    Assets assets;
    DisplayMetrics metrics;
    Paint paint;

    /**
     * create stays true while more drops remain to be added; run is set only by start and stop.
     */
    boolean create = true, run;
    int numberRainDrop;
    int distance = 51;

    String assetsIconName;

    public Rain(Context context, DisplayMetrics metrics, String assetsIconName) {
        this.metrics = metrics;
        assets = new Assets(context);
        rainDrops = new Vector<>();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        this.assetsIconName = assetsIconName;
    }

    public void draw(Canvas canvas) {

        if (run) {

            if (create) {
                distance--;
                // Because distance starts at 51, the first drop appears on the first frame; the
                // countdown then reaches 0, wraps to 51 and hits 50 again 51 frames later.
                if (distance == 50) {

                    // A null asset name falls back to the asset named rain.
                    if (assetsIconName == null) {
                        rainDrops.add(new Icon(assets.loadImage("rain"), metrics.widthPixels, metrics.heightPixels));
                    } else {
                        rainDrops.add(new Icon(assets.loadImage(assetsIconName), metrics.widthPixels, metrics.heightPixels));
                    }


                    numberRainDrop--;
                    if (numberRainDrop == 0) create = false;
                }
                if (distance == 0) distance = 51;
            }
            for (int i = 0; i < rainDrops.size(); i++) {
                rainDrops.get(i).draw(canvas);
            }
        } else if (rainDrops.size() > 0) {
            for (int i = 0; i < rainDrops.size(); i++) {
                rainDrops.get(i).draw(canvas);

                // Icon sets y to 0 only when its ripple ends, so a stopped drop disappears right
                // after it lands; the i-- keeps the element shifted into slot i from being
                // skipped.
                if (rainDrops.get(i).y == 0) {
                    rainDrops.remove(i--);
                }
            }
        }

    }

    public void create(int numberRainDrop) {
        rainDrops.clear();
        this.numberRainDrop = numberRainDrop;
        distance = 51;
        create = true;
    }

    public void stop() {
        this.run = false;
    }

    public void start() {
        this.run = true;
    }


    public boolean isRunning() {
        return run;
    }
}
