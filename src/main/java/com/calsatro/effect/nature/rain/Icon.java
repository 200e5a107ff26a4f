/*
 * One raindrop that drifts left one pixel and falls six pixels per draw call until its bottom
 * reaches a random landing height, then draws a growing flattened ripple at the landing point and
 * returns to the top. A drop that drifts past the left edge is instead respawned at a new random
 * x, 50 pixels above the top.
 */
package com.calsatro.effect.nature.rain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class Icon {

    float x, y;
    float w, h;
    float wavex, wavey;
    float maxy;
    Bitmap rainDrop;
    Paint paint;
    Random random;
    RectF rectF;
    /**
     * ckRain latches the ripple position on the first landing frame; ckWave stays true while the
     * ripple grows from waveStart to waveEnd.
     */
    boolean ckRain = true, ckWave = true;
    int waveStart = 5, waveEnd = 40;

    Icon(Bitmap icon, int w, int h) {
        this.y = 0;
        this.rainDrop = icon;
        this.w = w;
        this.h = h;
        paint = new Paint();
        paint.setColor(Color.parseColor("#ccbee7f1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);

        if (icon != null) {
            this.rainDrop = Bitmap.createScaledBitmap(this.rainDrop, 10, 23,false);
        }

        random = new Random();
        // Start x lies in [0, 4w/3), partly beyond the right edge, because drops drift left; for
        // w=720 that is 0 to 959.
        x = random.nextInt(w * 4 / 3);
        // The landing height lies in the bottom tenth of the screen: h=1600 gives 1440 to 1599.
        maxy = h * 9 / 10 + random.nextInt(h/10);
    }


    void draw(Canvas canvas) {
        if (x > -rainDrop.getWidth()) {
            x -= 1;
            if (y < (maxy - rainDrop.getHeight())) {
                y += 6;
                canvas.drawBitmap(rainDrop, x, y, null);
            } else wave(canvas);
        } else {
            x = random.nextInt((int) (w * 4f / 3f));
            y = -50;
            maxy = h * 9f / 10f + random.nextInt((int) (h / 10f));
        }

    }

    private void wave(Canvas canvas) {

        if (ckRain) {
            wavex = x;
            wavey = y;
            ckRain = false;
        }

        if (waveStart == waveEnd) ckWave = false;
        if (ckWave) {
            waveStart++;
            // The vertical radius is two fifths of the horizontal one, with integer division, so
            // at waveStart 40 the oval is 80 wide and 32 tall; growing from 5 to 40 takes 35
            // frames.
            rectF = new RectF(wavex - waveStart, wavey - waveStart * 2 / 5, wavex + waveStart, wavey + waveStart * 2 / 5);
            canvas.drawOval(rectF, paint);
        }

        if ((!ckRain) && (!ckWave)) {
            waveStart = 5;//waveStart needed start small radius
            y = 0;//go back top screen
            // Resetting both flags lets the next landing latch a fresh ripple point; Rain removes
            // a stopped drop when it sees y back at 0 here.
            ckRain = true;
            ckWave = true;
        }
    }


}
