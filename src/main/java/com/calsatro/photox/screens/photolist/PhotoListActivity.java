/*
 * Builds a photo collage: picked gallery images become CollageView children of the background
 * layout, each moved by touch through MultiTouchListener, and the layout can be recoloured and
 * saved as one bitmap. A bottom-sheet MenuDialog, opened by the menu button, drives each action
 * through the MenuListener callbacks, and the button stays hidden while the sheet is up. Picking
 * images first checks the storage permission and caps the layout at ten children. Saving writes
 * the bitmap through FileUtils, records an ImageItem, asks the media scanner to index the file and
 * closes the screen.
 */
package com.calsatro.photox.screens.photolist;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calsatro.photox.R;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.views.CollageView;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.photo.collageviews.MultiTouchListener;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class PhotoListActivity extends AppCompatActivity implements MenuDialog.MenuListener, MultiTouchListener.CollageListener, ColorPickerDialogListener {
    @BindView(R.id.layout_background)
    RelativeLayout mainLayout;
    @BindView(R.id.btn_open_menu)
    ImageView btnOpenMenu;
    @BindView(R.id.txt_select_image)
    TextView txtSelectImage;

    /**
     * Created once in onCreate and reused for every opening; its dismiss listener brings the menu
     * button back however the sheet closes.
     */
    private MenuDialog menuDialog;

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request; DIALOG_ID tags the
     * colour picker.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final int DIALOG_ID = 1;


    @OnClick(R.id.btn_open_menu)
    void onClick() {
        menuDialog.show();
        btnOpenMenu.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        ButterKnife.bind(this);
        // The dialog is built after bind and gets its listener before the menu button can show it.
        menuDialog = new MenuDialog(this);
        menuDialog.setListener(this);
        menuDialog.setOnDismissListener(d -> {
            btnOpenMenu.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.gc();
    }

    @Override
    public void onFinish() {
        menuDialog.dismiss();
        btnOpenMenu.setVisibility(View.VISIBLE);
        showAlertDialog();
    }

    @Override
    public void onClose() {
        menuDialog.dismiss();
        btnOpenMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowSelectImages() {
        // The cap is ten children: with 7 the picker opens with a limit of 3 (see openLibrary),
        // and at 10 only a toast is shown.
        if (mainLayout.getChildCount() < 10) {
            checkPermission();
        } else {
            Toast.makeText(this, R.string.max_photo, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onShowSelectColor() {
        // Preset palette only, with an alpha slider, starting from a fixed colour; the choice
        // comes back in onColorSelected.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                .setAllowPresets(false).setDialogId(DIALOG_ID)
                .setColor(Color.parseColor("#FFD4B081"))
                .setShowAlphaSlider(true)
                .show(this);
    }

    @Override
    public void onSaveImage() {
        System.gc();
        // The drawing cache captures the layout as currently drawn, so the saved image holds the
        // background colour and every collage at its present position and order.
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = mainLayout.getDrawingCache();
        String mpath = FileUtils.saveBitmap(bitmap);
        // A zero-length path is treated as a failed save: the menu closes and a toast reports it,
        // and the screen stays open.
        if (mpath.length() > 0) {
            ImageItem imageItem = new ImageItem();
            imageItem.setImagePath(mpath);
            Calendar calendar = Calendar.getInstance();
            // Day/month/year with no padding; Calendar months start at 0, so DATE 5 and MONTH 2
            // give "5/3/" followed by the year.
            String day = calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
            imageItem.setDate(day);
            imageItem.setWidth(bitmap.getWidth());
            imageItem.setHeight(bitmap.getHeight());
            imageItem.save();
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mpath))));
            Toast.makeText(this, R.string.photo_list_saved, Toast.LENGTH_LONG).show();
            menuDialog.dismiss();
            finish();
            overridePendingTransition(R.anim.animation_in_screen,R.anim.animation_out_screen);
        } else {
            menuDialog.dismiss();
            Toast.makeText(this, R.string.photo_list_can_not_save, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly; it asks for confirmation through the same dialog as the home
        // button.
        showAlertDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shouldHandle filters out results that did not come from the image picker.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            if (data != null) {
                List<Image> images = ImagePicker.getImages(data);
                // Each picked image gets its own CollageView, whose MultiTouchListener reports
                // touches back to this activity; Glide loads the file into it asynchronously.
                for (Image image : images) {
                    CollageView collageView = new CollageView(this);
                    collageView.setOnTouchListener(new MultiTouchListener(collageView, this));
                    Glide.with(this).load(image.getPath()).into(collageView);
                    mainLayout.addView(collageView);
                }
                menuDialog.dismiss();
                // The hint is hidden once the layout holds any child.
                if (mainLayout.getChildCount() > 0) {
                    txtSelectImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCollageSelected(ImageView collageView) {
        // Removing and re-adding moves the touched view to the end of the child list, so it draws
        // above every other collage.
        mainLayout.removeView(collageView);
        mainLayout.addView(collageView);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The colour may carry alpha, since the picker shows an alpha slider.
        mainLayout.setBackgroundColor(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Runtime checks apply only from API 23; earlier versions open the library at once. When the
     * permission is missing, the answer arrives in onRequestPermissionsResult, which opens the
     * library on success.
     */
    private void checkPermission() {
        String[] requestPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Thực hiện request code
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(requestPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(requestPermissions, PERMISSION_REQUEST_CODE);
            } else {
                openLibrary();
            }
        } else {
            openLibrary();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Any single denial clears the flag; an empty grantResults array leaves it true, so
            // the library opens.
            boolean isAllGranted = true;
            // Kiểm tra các quyền chúng ta yêu cầu có đc người dùng hay k
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }
            // Nếu k cấp đủ quyền thì nhắc người dùng cho phép quyền
            if (!isAllGranted) {
                Toast.makeText(PhotoListActivity.this, R.string.allow_permission, Toast.LENGTH_SHORT).show();
            } else {
                // Nếu được người dùng cho phép mọi thứ thì mở thư viện ảnh
                openLibrary();
            }
        }

    }

    private void openLibrary() {
        // Flat image list with no camera; the limit shrinks by the current child count, so 4
        // children allow 6 more picks.
        ImagePicker.create(PhotoListActivity.this)
                .folderMode(false)
                .showQuestionDialog(false)
                .toolbarImageTitle(getString(R.string.select_images))
                .toolbarArrowColor(Color.WHITE)
                .limit(10 - mainLayout.getChildCount())
                .showCamera(false)
                .start();
    }

    private void showAlertDialog() {
        // requestFeature must run before setContentView, or Android throws, so the title bar is
        // removed first.
        final Dialog dialog = new Dialog(PhotoListActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.layout_dialog_back_preview);
        TextView title = dialog.findViewById(R.id.txtWarning);
        title.setText(getString(R.string.photo_list_alert));
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        // Yes closes the screen with the same animations as other exits; No only dismisses the
        // dialog.
        btnYes.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
            overridePendingTransition(R.anim.animation_in_screen,R.anim.animation_out_screen);
        });
        btnNo.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
