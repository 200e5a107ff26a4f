/*
 * Holds one dandelion sprite's position, speed and rotation. Each draw call picks a random speed
 * while the sprite is parked at x = -100, chooses a frame-size list from that speed, advances the
 * rotation, then moves and paints the sprite. Once the sprite leaves the area given by width and
 * height, it is parked again.
 */
package com.calsatro.effect.nature.dandelion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;
import java.util.Random;

public class Icon {
    Random random;
    Bitmap bitmap;
    Bitmap bitmapCache;
    Paint paint;
    Bitmap iconBitmap;
    boolean checked;
    float movex = 0, movey = 0;
    int angle = 0;
    float x = -100;
    float y = 0;
    int iconId = 0;
    int width;
    int height;
    private List<Bitmap> iconCycleSmall, iconCycleNormal, iconCycleBig;

    public Icon(List<List<Bitmap>> iconCycles, int width, int height) {
        this.width = width;
        this.height = height;
        random = new Random();
        // Starts at a random row in [0, height); height must be positive, or nextInt throws
        // IllegalArgumentException.
        y = random.nextInt(height);
        this.iconCycleSmall = iconCycles.get(0);
        this.iconCycleNormal = iconCycles.get(1);
        this.iconCycleBig = iconCycles.get(2);
    }

    public void draw(Canvas canvas) {
        // x equals -100 only for a new or parked sprite. The exact float comparison works because
        // -100 is assigned directly.
        if (x == -100) {
            // movex is 0.5, 1, 1.5 or 2. So 0.5 uses small frames with movey in steps of 0.5 from
            // -1 to 1; 1 or 1.5 uses normal frames with steps of 0.7 up to ±1.4; and 2 uses big
            // frames with movey from -2 to 2. For example, nextInt(4) returning 3 gives movex 2
            // and big frames.
            movex = (random.nextInt(4) + 1) * 0.5f;
            if (movex == 0.5) {
                iconId = 0;
                movey = (2 - random.nextInt(5)) * 0.5f;
            } else {
                if (movex == 1 || movex == 1.5) {
                    iconId = 1;
                    movey = (2 - random.nextInt(5)) * 0.7f;
                } else {
                    iconId = 2;
                    movey = (2 - random.nextInt(5));
                }
            }
        }

        switch (iconId) {
            case 0:
                // angle runs 0..239, so angle/2 reaches index 119; each rotation list needs at
                // least 120 frames.
                bitmap = iconCycleSmall.get(angle / 2);
                break;
            case 1:
                bitmap = iconCycleNormal.get(angle / 2);
                break;
            case 2:
                bitmap = iconCycleBig.get(angle / 2);
                break;
        }
        // Reaching 240 wraps to 0 in the same call, so angle stays within 0..239.
        if (angle < 240) {
            angle++;
        }
        if (angle == 240) {
            angle = 0;
        }
        if (x < width + bitmap.getWidth()) {
            x += movex;
            y += movey;
        }
        canvas.drawBitmap(bitmap, x, y, null);
        // Once the sprite is 7 pixels past the right, top or bottom edge, it is parked at x = -100
        // with a new random row, and the next draw picks a new speed.
        if (x > width + 7 || y < -bitmap.getHeight() - 7 || y > height + 7) {
            x = -100;
            y = random.nextInt(height);
            movex = 0;
            movey = 0;
        }
    }
}
