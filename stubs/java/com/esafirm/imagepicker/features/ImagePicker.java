// Stands in for esafirm ImagePicker 1.x (com.esafirm.imagepicker): asks the system's picker for images and reads its result.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    private static final int REQUEST_CODE = 0x1A6E;
    private static Context context;
    /** The picker's own screen stops at the limit; here the result is cut to it. */
    private static int limit = 1;

    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        context = activity.getApplicationContext();
        limit = 1;
        return new ImagePicker(activity);
    }

    // The system's picker has no folder view, camera tile, question dialog or toolbar to set up.
    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker showQuestionDialog(boolean show) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        return this;
    }

    public ImagePicker single() {
        limit = 1;
        return this;
    }

    public ImagePicker limit(int limit) {
        ImagePicker.limit = limit;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * Items come from the system picker's ClipData or data URI, cut to the static limit; the
     * library's own picker instead returns its chosen Image list in an extra of the result intent.
     */
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                images.add(new Image(pathOf(clip.getItemAt(i).getUri())));
            }
        } else if (data.getData() != null) {
            images.add(new Image(pathOf(data.getData())));
        }
        return images;
    }

    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images.isEmpty() ? null : images.get(0);
    }

    private static String pathOf(Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column != -1 && cursor.moveToFirst() && !cursor.isNull(column)) {
                    return cursor.getString(column);
                }
            } catch (IllegalArgumentException | SecurityException e) {
                // This provider has no file path to give; the URI's own path stands in.
            }
        }
        return uri.getPath();
    }
}
