/*
 * Drives the custom editing views with synthetic touch drags inside a plain Activity, then hands
 * each view to an EditPresenter step and inspects the bitmap that step draws on a white photo.
 * attach sizes every view to 400x400, matching the 400x400 photos that the sticker, text and paint
 * tests pass with an identity matrix. run builds the presenter through its non-public constructor
 * with a proxy listener and waits for the Bitmap it reports. ink reduces a result to the box of
 * drawn pixels, so the text test compares positions and sizes rather than exact pixels.
 */
package com.calsatro.photox.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calsatro.photox.TestData;
import com.calsatro.photox.screens.edit.EditListener;
import com.calsatro.photox.screens.edit.EditPresenter;
import com.calsatro.photox.views.imagezoom.ImageViewTouch;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorViewsTest {
    /**
     * Created fresh for every test by setUp; root is the content view that every tested view is
     * added to.
     */
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Idling the main looper runs the pending layout, so the view has its 400x400 size before any
     * touch.
     */
    private <V extends View> V attach(V view) {
        root.addView(view, new FrameLayout.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Touches down at the first point, moves through the others and lifts at the last. */
    private static void drag(View view, float... xy) {
        // n points give n+1 events: DOWN at the first, MOVE at each later point, and UP again at
        // the last. A single point gives only DOWN and UP at the same place, a tap; event time i
        // counts up in milliseconds.
        int n = xy.length / 2;
        for (int i = 0; i <= n; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Clamping to n - 1 makes the final UP reuse the last point.
            int p = Math.min(i, n - 1) * 2;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[p], xy[p + 1], 0));
        }
    }

    private static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        return b;
    }

    /** Runs one EditPresenter step and returns the bitmap it hands to the listener. */
    private static Bitmap run(Consumer<EditPresenter> step) throws Exception {
        // The proxy returns null from every listener call and keeps only a call whose single
        // argument is a Bitmap.
        Bitmap[] out = {null};
        EditListener listener = (EditListener) Proxy.newProxyInstance(EditListener.class.getClassLoader(),
                new Class<?>[]{EditListener.class}, (proxy, m, args) -> {
                    if (args != null && args.length == 1 && args[0] instanceof Bitmap) out[0] = (Bitmap) args[0];
                    return null;
                });
        // The constructor taking an EditListener is not public, so it is reached by reflection.
        Constructor<EditPresenter> c = EditPresenter.class.getDeclaredConstructor(EditListener.class);
        c.setAccessible(true);
        step.accept(c.newInstance(listener));
        TestData.waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Bounds of the pixels that are not white. */
    private static Rect ink(Bitmap b) {
        // An empty Rect takes the first pixel's bounds on union, so an all-white bitmap leaves it
        // empty at 0,0,0,0.
        Rect r = new Rect();
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) != Color.WHITE) r.union(x, y, x + 1, y + 1);
        return r;
    }

    /**
     * The crop box starts on the photo's rectangle as shown on screen. The first drag pulls the
     * bottom-right corner in by (60,20) under the 1:1 ratio, and the second drags from the box's
     * center far past the image. The box must stay square and stop with its right and bottom on
     * the image's edges and its left and top inside, and the cropped bitmap must be square within
     * 1 px.
     */
    @Test
    public void cropHeldToRatioStaysInsideImageAndCropsSquare() throws Exception {
        Bitmap photo = photo(600, 400);
        ImageViewTouch image = new ImageViewTouch(activity, null);
        image.setImageBitmap(photo);
        attach(image);
        CropImageView crop = attach(new CropImageView(activity, null));
        RectF onScreen = new RectF(0, 0, 600, 400);
        image.getImageViewMatrix().mapRect(onScreen);
        crop.setCropRect(onScreen);
        crop.setRatio(1);
        RectF r = crop.getCropRect();
        drag(crop, r.right, r.bottom, r.right - 60, r.bottom - 20);
        drag(crop, r.centerX(), r.centerY(), 1000, 1000);
        r = crop.getCropRect();
        assertEquals(1, r.width() / r.height(), 1e-3);
        assertEquals(onScreen.right, r.right, 0.01);
        assertEquals(onScreen.bottom, r.bottom, 0.01);
        assertTrue(r.left > onScreen.left && r.top > onScreen.top);

        Bitmap out = run(p -> p.getCropImage(crop, image, photo));
        assertEquals(out.getWidth(), out.getHeight(), 1);
    }

    /**
     * The drag shifts the red sticker by (60,30), and the asserts expect red at (300,270) and
     * white at (170,170), which it no longer covers. The single-point drag at (212,182) is a tap
     * that must hit the delete handle and empty the bank.
     */
    @Test
    public void stickerDragMovesItAndDeleteHandleRemovesIt() throws Exception {
        StickerView view = attach(new StickerView(activity, null));
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.addBitImage(red);
        drag(view, 200, 200, 230, 215, 260, 230);

        Bitmap out = run(p -> p.applyStickers(view, photo(400, 400), new Matrix()));
        assertEquals(Color.RED, out.getPixel(300, 270));
        assertEquals(Color.WHITE, out.getPixel(170, 170));

        drag(view, 212, 182);
        assertTrue(view.getBank().isEmpty());
    }

    /**
     * If the sticker starts as 100x100 around the view center (200,200), the grab at (250,250) is
     * its corner, 50√2 ≈ 70.7 away at 45 degrees. The target (200, 341.42) is 100√2 ≈ 141.4
     * straight below, so the sticker doubles and turns 45 degrees into a diamond with tips 141.4
     * from the center: (330,200) lies inside it, and (290,290) outside, since 90 + 90 > 141.4.
     */
    @Test
    public void stickerCornerHandleScalesAndTurnsIt() throws Exception {
        StickerView view = attach(new StickerView(activity, null));
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.addBitImage(red);
        drag(view, 250, 250, 200, 341.42f);

        Bitmap out = run(p -> p.applyStickers(view, photo(400, 400), new Matrix()));
        assertEquals(Color.RED, out.getPixel(330, 200));
        assertEquals(Color.WHITE, out.getPixel(290, 290));
    }

    /**
     * The text is first moved to center (150,150). Its handle is expected 12 px beyond the ink
     * box's corner, at (dx,dy) from the center; dragging it to (-2dy, 2dx) from the center turns
     * that offset a quarter turn and doubles it. So the text stands vertical, with its new height
     * above 1.8 times the old width and its new width below the old width.
     */
    @Test
    public void textDraggedThenScaledAndTurnedByHandleIsDrawnSo() throws Exception {
        TextStickerView view = attach(new TextStickerView(activity, null));
        view.setText("HELLO");
        view.setTextColor(Color.BLACK);
        drag(view, 200, 200, 150, 150);
        Rect a = ink(run(p -> p.applyTextSticker(view, photo(400, 400), new Matrix())));
        float dx = a.width() / 2f + 12, dy = a.height() / 2f + 12;
        drag(view, 150 + dx, 150 + dy, 150 - 2 * dy, 150 + 2 * dx);
        Rect b = ink(run(p -> p.applyTextSticker(view, photo(400, 400), new Matrix())));
        assertEquals(150, a.centerX(), 4);
        assertEquals(150, a.centerY(), 4);
        assertEquals(150, b.centerX(), 8);
        assertEquals(150, b.centerY(), 8);
        assertTrue(b.height() > 1.8 * a.width() && b.width() < a.width());
    }

    /**
     * The stroke is 20 wide along y = 200, so (120,205) lies inside its 10 px half width and
     * (120,230) outside it. The eraser pass along the same line must leave the paint layer fully
     * transparent there.
     */
    @Test
    public void paintStrokeShowsInPhotoAndEraserClearsIt() throws Exception {
        CustomPaintView view = attach(new CustomPaintView(activity, null));
        view.setColor(Color.BLUE);
        view.setWidth(20);
        drag(view, 50, 200, 200, 200, 350, 200);

        Bitmap out = run(p -> p.applyPaint(view, photo(400, 400), new Matrix()));
        assertEquals(Color.BLUE, out.getPixel(120, 205));
        assertEquals(Color.WHITE, out.getPixel(120, 230));

        view.setEraser(true);
        drag(view, 40, 200, 360, 200);
        assertEquals(0, Color.alpha(view.getPaintBit().getPixel(120, 205)));
    }
}
