/*
 * Robolectric tests of the frame, background, camera, collage and saved-list screens. Small
 * helpers build an activity, click and idle the main looper, scroll a RecyclerView to a row and
 * wait for its holder, and find a view by its label text. Tests that need the data tree call
 * TestData.install first. The collage test feeds picked photos back through receiveResult, and the
 * saved-list test seeds database rows with ImageItem.save before building its screen. Photos
 * filled with the PHOTO colour let assertions tell photo pixels apart from frame, background and
 * chosen-colour pixels.
 */
package com.calsatro.photox.screens;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsatro.photox.R;
import com.calsatro.photox.TestData;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.screens.background.BackgroundActivity;
import com.calsatro.photox.screens.camera.CameraActivity;
import com.calsatro.photox.screens.edit.EditActivity;
import com.calsatro.photox.screens.frame.FrameActivity;
import com.calsatro.photox.screens.photolist.PhotoListActivity;
import com.calsatro.photox.screens.preview.PreviewActivity;
import com.calsatro.photox.screens.savelist.SaveListActivity;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.photox.views.CollageView;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
    /**
     * Fill colour of every test photo; a result pixel of exactly this colour came from a photo.
     */
    private static final int PHOTO = Color.rgb(40, 90, 160);
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static <T extends Activity> T start(Class<T> screen) {
        // Uses an empty intent, so screens that read extras get none.
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the looper runs any work the click posted before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        // A row's holder exists only after a layout pass binds it, so the helper scrolls first and
        // then waits for the holder.
        list.scrollToPosition(position);
        TestData.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View button(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches the visible text of the string resource and returns the first view with that
        // label; if no view has the label, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        return photo;
    }

    private static int dots(int frame) {
        // Pixel (2, 2) of a frame image from the installed data, later compared with the corner of
        // the framed result.
        return BitmapFactory.decodeFile(StaticPath.DATA_DIR + "frames/dots/" + frame + ".png").getPixel(2, 2);
    }

    @Test
    public void frameOfTheChosenCategoryGoesOverThePhotoAndSaveHandsItBack() {
        TestData.install();
        // The frame screen works on EditActivity.mainBitmap, here a 200×100 landscape photo.
        EditActivity.mainBitmap = photo(200, 100);
        FrameActivity frame = start(FrameActivity.class);
        RecyclerView menu = frame.findViewById(R.id.listMenuFrame), frames = frame.findViewById(R.id.listFrame);
        TestData.waitFor(() -> menu.getAdapter() != null && frames.getAdapter() != null);
        // The installed data has two frame categories.
        assertEquals(2, menu.getAdapter().getItemCount());
        RecyclerView.Adapter<?> plain = frames.getAdapter();
        click(row(menu, 1).findViewById(R.id.btnMenuSticker));
        // Choosing the second category swaps in a new adapter, and waiting for a different
        // instance confirms the swap.
        TestData.waitFor(() -> frames.getAdapter() != plain);
        assertEquals(2, frames.getAdapter().getItemCount());
        click(row(frames, 0).findViewById(R.id.layoutItem));
        // Waits for the dialog shown while the frame is applied to close before saving.
        TestData.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(frame.findViewById(R.id.btnSave));
        assertEquals(Activity.RESULT_OK, shadowOf(frame).getResultCode());
        Bitmap result = EditActivity.mainBitmap;
        ViewGroup main = frame.findViewById(R.id.main_layout);
        // The preview is the last child of the main layout and must show the very bitmap handed
        // back.
        ImageView preview = (ImageView) main.getChildAt(main.getChildCount() - 1);
        assertSame(result, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        int border = result.getPixel(2, 2);
        // The corner colour may match either of the two frame files in the category.
        assertTrue(border == dots(1) || border == dots(2));
        // The photo's centre at (100, 50) is not covered by the frame.
        assertEquals(PHOTO, result.getPixel(100, 50));
    }

    @Test
    public void backgroundGridOpensTheTappedOneInTheEditorsBackgroundMode() {
        // Before install there is no data, so the grid must load empty.
        BackgroundActivity none = start(BackgroundActivity.class);
        RecyclerView empty = none.findViewById(R.id.list_images);
        TestData.waitFor(() -> empty.getAdapter() != null);
        assertEquals(0, empty.getAdapter().getItemCount());
        TestData.install();
        BackgroundActivity screen = start(BackgroundActivity.class);
        RecyclerView grid = screen.findViewById(R.id.list_images);
        TestData.waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.loadingBar).getVisibility());
        // There are three backgrounds, and row 1 opens backgrounds/2.png, so file numbers are one
        // more than the row.
        assertEquals(3, grid.getAdapter().getItemCount());
        click(row(grid, 1));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(StaticPath.DATA_DIR + "backgrounds/2.png", edit.getStringExtra("imagePath"));
        assertTrue(edit.getBooleanExtra("mode_background", false));
        // The grid screen finishes after handing the background to the editor.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void captureWritesTheJpegAndOpensItsPreview() {
        grant(STORAGE);
        CameraActivity camera = start(CameraActivity.class);
        // With storage already granted, capture writes the image at once and opens the preview.
        click(button(camera, R.string.camera_capture));
        Intent preview = shadowOf(camera).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("imagePath");
        // Captures are written under DCIM/CameraTaken on external storage.
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory() + "/DCIM/CameraTaken/"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        assertNotNull(BitmapFactory.decodeFile(path, options));
        // outMimeType from decoding shows the file's content is JPEG, whatever its name says.
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void switchingToAMissingLensTellsTheUserAndKeepsTheLens() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.setSystemFeature(FEATURE_CAMERA, true);
        // With a back camera but no front camera, switching must show a toast and keep the back
        // lens.
        pm.setSystemFeature(FEATURE_CAMERA_FRONT, false);
        CameraActivity camera = start(CameraActivity.class);
        View lens = button(camera, R.string.camera_switch);
        click(lens);
        assertEquals(camera.getString(R.string.not_support_front_cam), ShadowToast.getTextOfLatestToast());
        pm.setSystemFeature(FEATURE_CAMERA_FRONT, true);
        ShadowToast.reset();
        // With both lenses present, the switch succeeds without a toast.
        click(lens);
        assertEquals(0, ShadowToast.shownToastCount());
        pm.setSystemFeature(FEATURE_CAMERA, false);
        // The earlier successful switch left the front lens in use, so with the back camera
        // removed the next switch fails with the back-camera message.
        click(lens);
        assertEquals(camera.getString(R.string.not_support_back_cam), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStorageIsToldAndNeitherWritesNorPicks() {
        CameraActivity camera = start(CameraActivity.class);
        click(button(camera, R.string.camera_capture));
        // No storage has been granted, so capture asks for it with request code 1 instead of
        // writing.
        assertEquals(1, shadowOf(camera).getLastRequestedPermission().requestCode);
        shadowOf(camera).clearNextStartedActivities();
        // One denied permission out of two is enough to refuse, and nothing is written.
        camera.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(camera.getString(R.string.allow_read_write_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/CameraTaken").exists());
        // Granting both permissions lets the pending capture go ahead and open the preview.
        camera.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(PreviewActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        PhotoListActivity collage = start(PhotoListActivity.class);
        menu(collage, R.id.btn_select_images);
        // The collage picker asks for permission with request code 0.
        assertEquals(0, shadowOf(collage).getLastRequestedPermission().requestCode);
        shadowOf(collage).clearNextStartedActivities();
        // A single denied result also refuses, and no picker is launched.
        collage.onRequestPermissionsResult(0, STORAGE, new int[]{PERMISSION_DENIED});
        assertEquals(collage.getString(R.string.allow_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(collage).getNextStartedActivityForResult());
    }

    private static void menu(PhotoListActivity collage, int button) {
        click(collage.findViewById(R.id.btn_open_menu));
        // Collage actions sit in a dialog opened from the menu button.
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    private static void pick(PhotoListActivity collage, Uri photo, int count) {
        menu(collage, R.id.btn_select_images);
        ShadowActivity.IntentForResult picker = shadowOf(collage).getNextStartedActivityForResult();
        // Repeating the same URI count times in ClipData stands for a multi-select result from the
        // picker.
        ClipData clip = ClipData.newRawUri("", photo);
        for (int i = 1; i < count; i++) clip.addItem(new ClipData.Item(photo));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(collage).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void collageTakesTenPhotosThatMoveOnAColourAndIsSaved() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(60, 60).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoListActivity collage = start(PhotoListActivity.class);
        ViewGroup layout = collage.findViewById(R.id.layout_background);
        // Three photos and then seven more reach the limit of ten, so the next pick is refused
        // with a toast.
        pick(collage, Uri.fromFile(file), 3);
        assertEquals(View.GONE, collage.findViewById(R.id.txt_select_image).getVisibility());
        pick(collage, Uri.fromFile(file), 7);
        assertEquals(10, layout.getChildCount());
        menu(collage, R.id.btn_select_images);
        assertEquals(collage.getString(R.string.max_photo), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(collage).getNextStartedActivityForResult());
        // Photos load after they are added, so the test waits until the first one has a drawable
        // before touching it.
        TestData.waitFor(() -> ((ImageView) layout.getChildAt(0)).getDrawable() != null);

        View first = layout.getChildAt(0);
        assertTrue(first instanceof CollageView);
        // Touch down at (5, 5), then move and lift at (105, 155), which is a drag of 100 by 150
        // px.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float d = action == MotionEvent.ACTION_DOWN ? 0 : 1;
            first.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5 + 100 * d, 5 + 150 * d, 0));
        }
        // Touching a photo brings it to the front, so it becomes the last of the ten children.
        assertSame(first, layout.getChildAt(9));
        assertEquals(100, first.getTranslationX(), 0.01);
        assertEquals(150, first.getTranslationY(), 0.01);

        menu(collage, R.id.btn_select_color);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second swatch in the colour picker grid becomes the collage background.
        ColorPanelView colour = ((ViewGroup) picker.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.cpv_color_panel_view);
        click(colour);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // A plain file at the folder path the collage saves into makes saving fail, and the screen
        // stays open.
        File blocked = new File(Environment.getExternalStorageDirectory(), "DCIM/PhotoEditor");
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        menu(collage, R.id.btn_save);
        assertEquals(collage.getString(R.string.photo_list_can_not_save), ShadowToast.getTextOfLatestToast());
        assertFalse(collage.isFinishing());
        blocked.delete();
        menu(collage, R.id.btn_save);
        assertEquals(collage.getString(R.string.photo_list_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(collage.isFinishing());

        // A successful save stores exactly one ImageItem row with the layout's size and the
        // current date in d/M/yyyy form.
        List<ImageItem> rows = SQLite.select().from(ImageItem.class).queryList();
        assertEquals(1, rows.size());
        Bitmap saved = BitmapFactory.decodeFile(rows.get(0).getImagePath());
        assertEquals(layout.getWidth(), rows.get(0).getWidth());
        assertEquals(layout.getHeight(), rows.get(0).getHeight());
        assertEquals(new SimpleDateFormat("d/M/yyyy").format(new Date()), rows.get(0).getDate());
        // Pixel (5, 5) of the saved image must be the chosen background colour, and (160, 450)
        // must come from a photo.
        assertEquals(colour.getColor(), saved.getPixel(5, 5));
        assertEquals(PHOTO, saved.getPixel(160, 450));
    }

    @Test
    public void leavingTheCollageAsksFirst() {
        PhotoListActivity collage = start(PhotoListActivity.class);
        // Back asks before leaving: No keeps the collage open, and Yes reached from the home menu
        // item finishes it.
        collage.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(collage.getString(R.string.photo_list_alert), ((TextView) ask.findViewById(R.id.txtWarning)).getText().toString());
        click(ask.findViewById(R.id.btnNo));
        assertFalse(collage.isFinishing());
        menu(collage, R.id.btn_home);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        assertTrue(collage.isFinishing());
    }

    private static void saved(int id, String date, int width, int height) {
        ImageItem item = new ImageItem();
        item.setImagePath("/saved/" + id + ".png");
        item.setDate(date);
        item.setWidth(width);
        item.setHeight(height);
        item.save();
    }

    @Test
    public void savedListIsNewestFirstWithADatePerDayAndPairsOfPortraits() {
        saved(1, "1/1/2024", 200, 100);
        saved(2, "2/1/2024", 100, 200);
        // Image 3 is landscape and images 4 to 6 are portrait, and all four share one day.
        for (int id = 3; id <= 6; id++) saved(id, "3/1/2024", id == 3 ? 200 : 100, id == 3 ? 100 : 200);
        SaveListActivity list = start(SaveListActivity.class);
        RecyclerView rows = list.findViewById(R.id.listImage);
        // Expected rows, newest first: images 6 and 5 paired, 4 alone, landscape 3, then 2 and 1
        // each under its own date. Only the first row of each day shows the date, and type 1 is
        // the only paired row.
        int[] types = {1, 2, 0, 3, 0};
        String[] dates = {"3/1/2024", null, null, "2/1/2024", "1/1/2024"};
        String[] paths = {"6", "4", "3", "2", "1"};
        assertEquals(types.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < types.length; i++) {
            View row = row(rows, i);
            assertEquals(types[i], rows.getAdapter().getItemViewType(i));
            TextView date = row.findViewById(R.id.txtDate);
            assertEquals(dates[i] != null, row.findViewById(R.id.layoutDate).getVisibility() == View.VISIBLE);
            if (dates[i] != null) assertEquals(dates[i], date.getText().toString());
            // In a type 1 row the left image is the newer one; other rows have a single preview.
            click(row.findViewById(types[i] == 1 ? R.id.imgPreviewLeft : R.id.imgPreview));
            assertEquals("/saved/" + paths[i] + ".png", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("imagePath"));
        }
        // The right half of the paired row opens the older portrait, image 5.
        click(row(rows, 0).findViewById(R.id.imgPreviewRight));
        assertEquals("/saved/5.png", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("imagePath"));
    }
}
