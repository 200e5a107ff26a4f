/*
 * Robolectric tests for the preview, saved-list, share, privacy and user screens. Each test starts
 * its screen with an intent that carries an image path or nothing. photo() writes a small file
 * into the cache directory so that screens get a path to a file that exists. click() idles the
 * main looper after each click so posted work runs before the checks. No data server is started in
 * this class.
 */
package com.calsatro.photox.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsatro.photox.R;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.screens.edit.EditActivity;
import com.calsatro.photox.screens.preview.PreviewActivity;
import com.calsatro.photox.screens.privacy.PrivacyActivity;
import com.calsatro.photox.screens.savelist.SaveListActivity;
import com.calsatro.photox.screens.share.ShareActivity;
import com.calsatro.photox.screens.user.UserActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // Three bytes are enough for the file to exist. Its content is not checked here.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent withPath(String path) {
        // The screens read the image path from the imagePath extra, and the preview's edit intent
        // uses the same key.
        return new Intent().putExtra("imagePath", path);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void previewOpensPhotoInEditorAndAsksBeforeLeaving() throws Exception {
        String path = photo();
        PreviewActivity preview = start(PreviewActivity.class, withPath(path));
        // Edit forwards the same path to the editor and finishes the preview.
        click(preview, R.id.btnEdit);
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(path, edit.getStringExtra("imagePath"));
        assertTrue(preview.isFinishing());

        preview = start(PreviewActivity.class, withPath(path));
        // Both the back key and btnBack show the warning dialog. "No" keeps the preview open and
        // "Yes" finishes it.
        preview.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(preview.getString(R.string.preview_alert),
                ((TextView) dialog.findViewById(R.id.txtWarning)).getText().toString());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(preview.isFinishing());
        click(preview, R.id.btnBack);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewOfUnwrittenPhotoOpensNoEditor() {
        // An empty path counts as a photo that was never written, so Edit only toasts.
        PreviewActivity preview = start(PreviewActivity.class, withPath(""));
        click(preview, R.id.btnEdit);
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertEquals(preview.getString(R.string.preview_not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedPhotoIsSharedThenDeletedFromFileListAndDatabase() throws Exception {
        String path = photo();
        // The saved item gives the list exactly one row, at position 0.
        ImageItem item = new ImageItem();
        item.setImagePath(path);
        item.setDate("1/2/2024");
        item.setWidth(200);
        item.setHeight(100);
        item.save();
        SaveListActivity list = start(SaveListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.listImage);
        rows.getChildAt(0).findViewById(R.id.imgPreview).performClick();
        // Tapping the thumbnail starts Share for a result. That intent is then used to build
        // Share, as if it had been started.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());

        ShareActivity share = start(ShareActivity.class, open);
        click(share, R.id.btnShare);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the file and its database row, then returns RESULT_OK and finishes.
        click(share, R.id.btnDelete);
        assertFalse(new File(path).exists());
        assertTrue(SQLite.select().from(ImageItem.class).queryList().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());

        // The list's result carries no data. Still, a RESULT_OK reply empties the adapter and
        // shows the delete toast.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(list.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textScreensShowTheirTextAndGoBack() {
        // The two screens share the txtContent and btnBack ids. Only the string they show differs.
        for (Class<? extends Activity> screen : new Class[]{PrivacyActivity.class, UserActivity.class}) {
            Activity activity = start(screen, new Intent());
            int text = screen == PrivacyActivity.class ? R.string.privacy_content : R.string.user_content;
            assertEquals(activity.getString(text),
                    ((TextView) activity.findViewById(R.id.txtContent)).getText().toString());
            click(activity, R.id.btnBack);
            assertTrue(activity.isFinishing());
        }
    }
}
