/*
 * One light beam image, scaled to a quarter of the screen width and seven sixths of its height and
 * tilted 10 degrees. Each draw call fades it in by one alpha step up to 130 and then back down to
 * 0, after which it jumps to a new random x.
 */
package com.calsatro.effect.nature.sunlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class Icon {

    Bitmap icon;
    private Random random;
    private Paint paint;
    public int alpha = 0;
    boolean reverse = false;
    float x = 0, y = -30;
    int width,height;

    public Icon(Bitmap assetsIcon, int width, int height) {


        this.width = width;
        this.height = height;
        // On a 720x1600 screen the beam is 180x1866 before rotation.
        icon = Bitmap.createScaledBitmap(assetsIcon, width/4, height*7/6, false);
        icon = rotateBitmap(icon, 10);

        random = new Random();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(alpha);
        x = random.nextInt(width);
        y = (-height/10);
    }


    void draw(Canvas canvas) {

        if(!reverse) alpha++;
        else alpha--;
        paint.setAlpha(alpha);
        canvas.drawBitmap(icon, x, y, paint);

        // These checks run after drawing, so a full fade in and out takes 260 frames; alpha is 0
        // only at the end of a fade-out, because draw increments before it draws.
        if(alpha == 130) reverse = true;
        if(alpha == 0){
            // Subtracting half the width centers the beam on the random x, so it can start partly
            // off the left edge.
            x = random.nextInt(width) - icon.getWidth()/2;
            reverse = false;
        }
    }


    private Bitmap rotateBitmap(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

}
