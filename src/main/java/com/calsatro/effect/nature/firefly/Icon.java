/*
 * Moves one firefly sprite with a speed that drifts over time, and cycles through a list of scaled
 * frames. Each draw call first puts the sprite back in view if it has left the canvas. It then
 * steps time up to 100 and down to -100, rerolling speed at each turning point, moves by speed
 * plus a time-based drift, and draws the current frame centred on the position.
 */
package com.calsatro.effect.nature.firefly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;
import java.util.Random;

public class Icon {
    int scale = 0;
    float x = 0;
    float y;
    Paint paint = new Paint();
    int width;
    int height;
    Random random = new Random();
    int speedX;
    int speedY;
    boolean zoom = true;
    boolean forward = true;
    int time = 0;
    Matrix matrix;
    List<Bitmap> bitmaps;
    public Icon(List<Bitmap> bitmaps, int width, int height) {
        this.width = width;
        this.height = height;
        this.bitmaps = bitmaps;
        paint.setColor(Color.WHITE);
        // Each speed component is -1, 0 or 1.
        speedX = 1 - random.nextInt(3);
        speedY = 1 - random.nextInt(3);
        // The starting row lies in the top 90% of the height; a height of 1000 gives a value from
        // 0 to 899.
        y = random.nextInt(height * 9 / 10);
        matrix = new Matrix();
    }
    public void draw(Canvas canvas){
        // Leaving the left edge or the top moves the sprite to the right edge, and leaving the
        // right edge or the bottom moves it to the left edge. reset then picks a new row and a new
        // speed.
        if (x < 0) { // Right to left
            x = canvas.getWidth();
            reset(canvas.getWidth());
        }
        if (x > canvas.getWidth()) { // Left to right
            x = 0;
            reset(canvas.getWidth());
        }
        if (y < 0) { // Middle to up
            x = canvas.getWidth();
            reset(canvas.getWidth());
        }
        if (y > canvas.getHeight()) { // Outing from down
            x = 0;
            reset(canvas.getWidth());
        }
        if (!forward) {
            time--;
        } else {
            time++;
        }
        // time rises from 0 to 100 and then falls to -100 and back, so one full swing takes 400
        // frames, with new speeds at each end.
        if (time == 100) {
            speedX = 1 - random.nextInt(3);
            speedY = 1 - random.nextInt(3);
            forward = false;
        }
        if (time == -100) {
            forward = true;
            speedX = 1 - random.nextInt(3);
            speedY = 1 - random.nextInt(3);

        }
        // The drift time × 0.025 spans -2.5 to 2.5 and is added to both axes. At time 100 with
        // speedX 1, x grows by 3.5 per frame.
        x = (float) (x + (speedX + time * 0.025));
        y = (float) (y + (speedY + time * 0.025));
        scale++;
        // scale runs from 1 to 58 before resetting, so the index scale/2 goes from 0 to 29 and the
        // list needs at least 30 frames.
        Bitmap bitmap = bitmaps.get(scale / 2);
        canvas.drawBitmap(bitmap,x-bitmap.getWidth()/2,y-bitmap.getHeight()/2,null);
        if(scale == 58) scale = 0;
    }
    public Bitmap scaleBitmap(Bitmap originalImage,int newWidth, int newHeight){
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        // The arguments are subtracted from the current size rather than used as the target size.
        // For example, a 100x80 image with 20 and 10 becomes 80x70. The result must stay positive,
        // or createScaledBitmap throws.
        return Bitmap.createScaledBitmap(originalImage, width - newWidth, height - newHeight, true);
    }
    private void reset(int canvasWidth) {
        // Zeroing time makes the drift restart from nothing after a wrap.
        time = 0;
        if (x == 0) {
            // nextInt(1) always returns 0, so speedX is exactly 1 at the left edge and -1 at the
            // right edge, which moves the sprite back into view.
            speedX = 1 - random.nextInt(1);
        } else if (x == canvasWidth) {
            speedX = -1 - random.nextInt(1);
        }
        speedY = 1 - random.nextInt(3);
        forward = true;
        y = random.nextInt(height * 9 / 10);
    }
}
