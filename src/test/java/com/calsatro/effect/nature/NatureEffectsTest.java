/*
 * Robolectric tests for four particle effects, each driven through create, start, repeated draw
 * calls on a 120×200 bitmap, stop, and more draws. The shared loop in play draws until the
 * effect's list holds n icons, then compares rendered pixel arrays until two frames differ. After
 * stop it draws until the list is empty, and frame caps make a stalled effect fail instead of
 * hanging. One SunLight test sets beam alphas by hand instead, to check which beams a single frame
 * removes.
 */
package com.calsatro.effect.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.calsatro.effect.nature.dandelion.Dandelion;
import com.calsatro.effect.nature.firefly.FireFly;
import com.calsatro.effect.nature.rain.Rain;
import com.calsatro.effect.nature.sunlight.SunLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.function.IntSupplier;

/** Drives each effect as the README's example does: create, start, draw frames, stop, draw until empty. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NatureEffectsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Every effect draws into this one bitmap.
     */
    private final Bitmap frame = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(frame);

    {
        // Metrics passed to each effect, sized to match the bitmap.
        metrics.widthPixels = 120;
        metrics.heightPixels = 200;
    }

    /**
     * Clears to black before a single draw, so the returned pixels show one frame and can be
     * compared for movement.
     */
    private int[] draw(Runnable draw) {
        frame.eraseColor(Color.BLACK);
        draw.run();
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        return pixels;
    }

    /** Spawns n icons over frames, shows them moving, then after stop() empties by itself. */
    private void play(Runnable start, Runnable stop, Runnable draw, IntSupplier count, int n) {
        start.run();
        int frames = 0;
        while (count.getAsInt() < n && frames++ < 5000) draw.run();
        assertEquals(n, count.getAsInt());
        int[] before = draw(draw);
        boolean moved = false;
        // Draws up to 500 more frames, and the first one that differs from the snapshot proves
        // that something moved.
        for (int i = 0; i < 500 && !moved; i++) moved = !java.util.Arrays.equals(before, draw(draw));
        assertTrue("icons do not move", moved);
        stop.run();
        frames = 0;
        while (count.getAsInt() > 0 && frames++ < 20000) draw.run();
        assertEquals("icons left on screen after stop()", 0, count.getAsInt());
    }

    @Test
    public void rainFallsAndClearsAfterStop() {
        Rain rain = new Rain(context, metrics, "rain.png");
        rain.create(3);
        play(rain::start, rain::stop, () -> rain.draw(canvas), () -> rain.rainDrops.size(), 3);
        // After stop and an empty list, Rain also reports that it is not running.
        assertFalse(rain.isRunning());
    }

    @Test
    public void sunLightFadesAndClearsAfterStop() {
        SunLight sun = new SunLight(context, metrics, "sunlight.png");
        sun.create(2);
        play(sun::start, sun::stop, () -> sun.draw(canvas), () -> sun.lights.size(), 2);
    }

    @Test
    public void sunLightRemovesExactlyTheBeamsThatFadedOut() {
        SunLight sun = new SunLight(context, metrics, "sunlight.png");
        sun.create(3);
        sun.start();
        while (sun.lights.size() < 3) sun.draw(canvas);
        List<com.calsatro.effect.nature.sunlight.Icon> lights = sun.lights;
        // Alphas before one more frame, used to measure how far each beam's alpha moves in one
        // frame.
        int a0 = lights.get(0).alpha, a1 = lights.get(1).alpha;
        sun.draw(canvas);
        sun.stop();
        com.calsatro.effect.nature.sunlight.Icon kept = lights.get(2);
        lights.get(0).alpha = a0 - lights.get(0).alpha; // both fade to 0 on the next frame
        lights.get(1).alpha = a1 - lights.get(1).alpha;
        // The third beam gets an alpha of 50, so only the first two should reach zero on the next
        // frame.
        kept.alpha = 50;
        sun.draw(canvas);
        // One beam must remain and it must be the very same object, which shows the removal chose
        // the faded beams and not just any two.
        assertEquals(1, lights.size());
        assertSame(kept, lights.get(0));
    }

    @Test
    public void fireFlyFliesAndClearsAfterStop() {
        FireFly fly = new FireFly(context, metrics, "firefly.png");
        fly.create(2);
        play(fly::start, fly::stop, () -> fly.draw(canvas), () -> fly.points.size(), 2);
    }

    @Test
    public void dandelionDriftsAndClearsAfterStop() {
        Dandelion seeds = new Dandelion(context, metrics, "dandelion.png");
        seeds.create(2);
        play(seeds::start, seeds::stop, () -> seeds.draw(canvas), () -> seeds.dandelions.size(), 2);
    }
}
