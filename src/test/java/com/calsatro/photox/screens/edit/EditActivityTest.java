/*
 * Runs EditActivity under Robolectric with native graphics and checks each editing tool by reading
 * exact pixels of the static EditActivity.mainBitmap. start writes a 200x100 photo in three colors
 * to a PNG, launches the activity on it and confirms the photo loaded. click, clickItem and touch
 * drive the UI, and click and clickItem advance the main looper afterward so posted work runs.
 * Where a result comes from background work, until keeps advancing the looper while it polls a
 * condition. Tests then compare pixels, visibilities, started activities, toasts and database rows
 * with values traced from the known photo.
 */
package com.calsatro.photox.screens.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.calsatro.photox.R;
import com.calsatro.photox.TestData;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.screens.frame.FrameActivity;
import com.calsatro.photox.screens.share.ShareActivity;
import com.calsatro.photox.screens.text.TextEditActivity;
import com.calsatro.photox.utils.StaticPath;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /** The photo: left half A, right half B on top of C. */
    private static final int A = Color.rgb(200, 60, 60), B = Color.rgb(60, 60, 200), C = Color.rgb(60, 200, 60);
    /**
     * The activity under test; start sets it, and every helper and assertion acts on it.
     */
    private EditActivity a;

    /**
     * Builds the photo in layers. A fills all of it, the first clip limits drawing to x 100..200
     * so B covers the right half, and the second clip narrows that to y 50..100 so C covers the
     * lower right quarter. So (10,10) is A, (150,10) is B and (150,90) is C. background goes out
     * as the mode_background extra.
     */
    private EditActivity start(boolean background) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(A);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(B);
        // clipRect intersects with the clip already set, so this keeps x 100..200 from the first
        // call as well as y 50..100.
        canvas.clipRect(100, 50, 200, 100);
        canvas.drawColor(C);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the loaded photo keeps these exact colors for the pixel asserts.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("imagePath", file.getPath()).putExtra("mode_background", background);
        // setup() takes the activity through create, start and resume; idle then lets loading work
        // posted to the main looper finish before the check below.
        a = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idle();
        // Fails early if mainBitmap does not hold the photo just written, since every test reads
        // its pixels from there.
        assertEquals(A, px(10, 10));
        return a;
    }

    /**
     * Advances the paused main looper's clock by 50 ms and runs every task due by then, so short
     * delayed posts run too.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Idling inside the polled condition keeps the main looper moving while waiting, so results
     * that background work posts back to it can arrive.
     */
    private static void until(BooleanSupplier done) {
        TestData.waitFor(() -> {
            idle();
            return done.getAsBoolean();
        });
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * A RecyclerView binds holders only after layout, so this waits until the position has one;
     * the click goes to the child id inside the item, not to itemView.
     */
    private void clickItem(int listId, int position, int id) {
        RecyclerView list = a.findViewById(listId);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the bitmap the activity keeps as the current photo, not what the image view shows.
     */
    private static int px(int x, int y) {
        return EditActivity.mainBitmap.getPixel(x, y);
    }

    /**
     * Event time and down time are both 0; x and y are local to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The first click on filter 1 gives gray 102 at full strength, and clicking the same item
     * again opens the strength panel. At progress 50 the result is the midpoint between A and that
     * gray: (200+102)/2 = 151 and (60+102)/2 = 81. One undo returns to A, so filter and strength
     * form a single history step.
     */
    @Test
    public void filterAppliesEffectAndItsStrength() throws Exception {
        start(false);
        click(R.id.btnFillter);
        clickItem(R.id.listFillter, 1, R.id.layoutItem);
        assertEquals(Color.rgb(102, 102, 102), px(10, 10));
        clickItem(R.id.listFillter, 1, R.id.layoutItem);
        assertEquals(View.VISIBLE, a.layoutEditEffect.getVisibility());
        a.seekbarEffect.setProgress(50);
        click(R.id.btnEffectApply);
        click(R.id.btnFillterBack);
        assertEquals(View.GONE, a.layoutFillter.getVisibility());
        assertEquals(Color.rgb(151, 81, 81), px(10, 10));
        click(R.id.btnUndo);
        assertEquals(A, px(10, 10));
    }

    /**
     * Opening item 0 sets the bar to 50 and leaves A as it was, so 50 is neutral; 75 adds 50 to
     * each channel, turning (200,60,60) into (250,110,110). Item 1 at 0 gives flat 128 gray, and
     * closing must restore the applied result rather than the unedited photo.
     */
    @Test
    public void enhanceChangesPixelsAndCloseRestoresTheValue() throws Exception {
        start(false);
        click(R.id.btnEnhance);
        clickItem(R.id.listEnhance, 0, R.id.itemEnhance);
        assertEquals(50, a.seekbarEffect.getProgress());
        assertEquals(A, px(10, 10));
        a.seekbarEffect.setProgress(75);
        assertEquals(Color.rgb(250, 110, 110), px(10, 10));
        click(R.id.btnEffectApply);
        clickItem(R.id.listEnhance, 1, R.id.itemEnhance);
        a.seekbarEffect.setProgress(0);
        assertEquals(Color.rgb(128, 128, 128), px(10, 10));
        click(R.id.btnEffectClose);
        click(R.id.btnEnhanceBack);
        assertEquals(Color.rgb(250, 110, 110), px(10, 10));
    }

    /**
     * Item 2 mirrors left to right, moving B to (10,10) and C to (10,90); item 3 then flips top to
     * bottom, putting C at (10,10). The wait for width 100 catches a quarter turn of the 200x100
     * photo after 45 presses. Turning left, the old right half A goes to the top and the old left
     * column ends at the bottom with C at bottom left, so the applied photo is 100x200 with A at
     * (50,10) and C at (10,190).
     */
    @Test
    public void flipsAndRotateTurnThePhoto() throws Exception {
        start(false);
        click(R.id.btnTransform);
        clickItem(R.id.listTransform, 2, R.id.itemTransform);
        // Flips finish asynchronously, so the test waits for the pixel instead of reading it at
        // once.
        until(() -> px(10, 10) == B);
        assertEquals(C, px(10, 90));
        clickItem(R.id.listTransform, 3, R.id.itemTransform);
        until(() -> px(10, 10) == C);

        clickItem(R.id.listTransform, 1, R.id.itemTransform);
        assertEquals(View.VISIBLE, a.mRotatePanel.getVisibility());
        for (int i = 0; i < 45; i++) click(R.id.btnRotateLeft);
        until(() -> a.rotated != null && a.rotated.getWidth() == 100);
        click(R.id.btnCropApply);
        assertEquals(200, EditActivity.mainBitmap.getHeight());
        assertEquals(A, px(50, 10));
        assertEquals(C, px(10, 190));
        assertEquals(View.VISIBLE, a.mainImage.getVisibility());
    }

    /**
     * Ratio item 1 crops the 200x100 photo to a square about 100 px across, within 1 px. The panel
     * is then reopened while zoomed to 3x and applied after zooming back to 1x, and this case must
     * end in the edit_crop_failed toast.
     */
    @Test
    public void cropToRatioAndFailureIsTold() throws Exception {
        start(false);
        click(R.id.btnTransform);
        clickItem(R.id.listTransform, 0, R.id.itemTransform);
        assertEquals(View.VISIBLE, a.mCropPanel.getVisibility());
        clickItem(R.id.listCrop, 1, R.id.itemCrop);
        click(R.id.btnCropApply);
        until(() -> EditActivity.mainBitmap.getWidth() < 200);
        assertEquals(100, EditActivity.mainBitmap.getWidth(), 1);
        assertEquals(100, EditActivity.mainBitmap.getHeight(), 1);

        a.mainImage.zoomTo(3f, 0);
        idle();
        clickItem(R.id.listTransform, 0, R.id.itemTransform);
        a.mainImage.zoomTo(1f, 0);
        idle();
        click(R.id.btnCropApply);
        until(() -> a.getString(R.string.edit_crop_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Menu entry 1 fills the sticker list, and the wait covers both the adapter being set and the
     * loading view hiding. After going back, the sticker's pixel (64,64) must appear at the
     * photo's center (100,50).
     */
    @Test
    public void stickerFromAMenuEntryIsDrawnIntoThePhoto() throws Exception {
        start(false);
        TestData.install();
        click(R.id.btnSticker);
        clickItem(R.id.listMenuSticker, 1, R.id.btnMenuSticker);
        until(() -> a.listSticker.getAdapter() != null && a.stickerLoading.getVisibility() == View.GONE);
        clickItem(R.id.listSticker, 0, R.id.imgSticker1);
        assertEquals(1, a.mStickerView.getBank().size());
        click(R.id.btnStickerBack);
        until(() -> a.layoutSticker.getVisibility() == View.GONE);
        Bitmap sticker = BitmapFactory.decodeFile(StaticPath.DATA_DIR + "stickers/squares/1.png");
        assertEquals(sticker.getPixel(64, 64), px(100, 50));
    }

    /**
     * With mode_background true the activity starts TextEditActivity for a result at once, and the
     * test answers with content, typeface and color extras. A, B and C contain no pure black, so
     * more than 5 black pixels along row 50 means text in the color picked at item 1 was drawn
     * into the photo.
     */
    @Test
    public void backgroundModeOpensTextAndTheTextIsDrawnIntoThePhoto() throws Exception {
        start(true);
        TestData.install();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(TextEditActivity.class.getName(), started.intent.getComponent().getClassName());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("content", "HI")
                .putExtra("typeface", StaticPath.FONT_DIR_PATH + "/roboto_regular.ttf").putExtra("color", "#FFFFFF"));
        idle();
        assertEquals(View.VISIBLE, a.layoutFontEdit.getVisibility());
        click(R.id.btnChangeFontSize);
        a.seekbarSize.setProgress(90);
        click(R.id.btn_text_edit_back);
        clickItem(R.id.color_list, 1, R.id.item_layout);
        click(R.id.btnFontEditApply);
        until(() -> a.layoutFontEdit.getVisibility() == View.GONE);
        int black = 0;
        for (int x = 0; x < 200; x++) if (px(x, 50) == Color.BLACK) black++;
        assertTrue("black text pixels: " + black, black > 5);
    }

    /**
     * An 80 px horizontal stroke through the center of the paint view must land on the photo's
     * center (100,50) in black, while (10,10), away from it, keeps A.
     */
    @Test
    public void paintStrokeIsDrawnIntoThePhoto() throws Exception {
        start(false);
        click(R.id.btnPaint);
        click(R.id.btnPaintColor);
        float x = a.painView.getWidth() / 2f, y = a.painView.getHeight() / 2f;
        touch(a.painView, MotionEvent.ACTION_DOWN, x - 40, y);
        touch(a.painView, MotionEvent.ACTION_MOVE, x + 40, y);
        touch(a.painView, MotionEvent.ACTION_UP, x + 40, y);
        click(R.id.btnPaintApply);
        until(() -> a.layoutPaint.getVisibility() == View.GONE);
        assertEquals(Color.BLACK, px(100, 50));
        assertEquals(A, px(10, 10));
    }

    /**
     * FrameActivity is not run: the test puts an all-black copy into the static mainBitmap and
     * delivers RESULT_OK with null data, so the activity must take its framed result from
     * mainBitmap. Holding compare shows the original and releasing shows the frame. The second
     * undo still leaves the original, so undo past the one step does nothing; redo restores both
     * mainBitmap and the displayed drawable.
     */
    @Test
    public void frameResultUndoRedoAndCompare() throws Exception {
        start(false);
        Bitmap original = EditActivity.mainBitmap;
        click(R.id.btnFrame);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FrameActivity.class.getName(), started.intent.getComponent().getClassName());
        Bitmap framed = original.copy(Bitmap.Config.ARGB_8888, true);
        framed.eraseColor(Color.BLACK);
        EditActivity.mainBitmap = framed;
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();

        touch(a.btnCompare, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(original, ((FastBitmapDrawable) a.mainImage.getDrawable()).getBitmap());
        touch(a.btnCompare, MotionEvent.ACTION_UP, 1, 1);
        assertSame(framed, ((FastBitmapDrawable) a.mainImage.getDrawable()).getBitmap());
        click(R.id.btnUndo);
        assertSame(original, EditActivity.mainBitmap);
        click(R.id.btnUndo);
        assertSame(original, EditActivity.mainBitmap);
        click(R.id.btnRedo);
        assertSame(framed, EditActivity.mainBitmap);
        assertSame(framed, ((FastBitmapDrawable) a.mainImage.getDrawable()).getBitmap());
    }

    /**
     * Saving finishes off the main thread, so the test waits for ShareActivity to be started. The
     * saved file must keep C at (150,90), exactly one ImageItem row must hold its path and width
     * 200, and the loading view must be hidden again.
     */
    @Test
    public void saveWritesThePhotoAndItsRowThenOpensShare() throws Exception {
        start(false);
        click(R.id.btnSave);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("imagePath");
        assertTrue(path, path.contains("/DCIM/PhotoEditor/"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(C, saved.getPixel(150, 90));
        List<ImageItem> rows = SQLite.select().from(ImageItem.class).queryList();
        assertEquals(1, rows.size());
        assertEquals(path, rows.get(0).getImagePath());
        assertEquals(200, rows.get(0).getWidth());
        assertEquals(View.GONE, a.loadView.getVisibility());
    }
}
