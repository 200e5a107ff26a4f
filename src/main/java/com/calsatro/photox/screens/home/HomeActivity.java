/*
 * Home screen that loads a banner ad, shows a random quote and a notification badge, and sends
 * each button to another screen. Buttons that need storage go through permission(). It acts at
 * once when both read and write storage permissions are held, or below Android M, and otherwise
 * asks for them and resumes in onRequestPermissionsResult with the same request code. Picking an
 * image takes two steps: the picker result in onActivityResult saves imagePath, then the edit
 * request opens EditActivity with it. Quotes come from HomePresenter, which calls back into
 * onQuoteLoaded through HomeListener.
 */
package com.calsatro.photox.screens.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.model.QuoteItem;
import com.calsatro.photox.screens.background.BackgroundActivity;
import com.calsatro.photox.screens.camera.CameraActivity;
import com.calsatro.photox.screens.edit.EditActivity;
import com.calsatro.photox.screens.photolist.PhotoListActivity;
import com.calsatro.photox.screens.savelist.SaveListActivity;
import com.calsatro.photox.screens.setting.SettingActivity;
import com.calsatro.photox.screens.user.UserActivity;
import com.calsatro.photox.utils.AdsManager;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.StaticPath;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.orhanobut.hawk.Hawk;
import com.otaliastudios.cameraview.CameraUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;
import java.util.Random;

public class HomeActivity extends AppCompatActivity implements HomeListener {
    /**
     * Request codes 0 to 3 must stay distinct, because the permission callback chooses its action
     * by code alone; this one opens the image picker.
     */
    private static final int PERMISSION_REQUEST_CODE = 3;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.mainView)
    RelativeLayout mainView;
    @BindView(R.id.layout_notify)
    RelativeLayout layoutNotify;
    /**
     * Opens BackgroundActivity once storage access is held.
     */
    private int BACKGROUND_REQUEST_CODE = 2;
    /**
     * Leads to EditActivity with imagePath, and is used only after the picker returns an image.
     */
    private int EDIT_REQUEST_CODE = 1;
    /**
     * Leads to SaveListActivity.
     */
    private int SAVED_REQUEST_CODE = 0;
    /**
     * Path of the last picked image, set in onActivityResult and read by showEditScreen.
     */
    private String imagePath;
    private String GOOGLE_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initView();
        // The banner is placed into mainView, so this must run after ButterKnife has bound the
        // views.
        AdsManager.getInstance().loadGoogleBanner(GOOGLE_BANNER_ID, mainView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge shows whenever the two stored strings differ, and a missing key reads as the
        // empty default.
        String oldData = Hawk.get("old_data", "");
        String newData = Hawk.get("new_data", "");
        if (!newData.equals(oldData)) {
            layoutNotify.setVisibility(View.VISIBLE);
        } else {
            layoutNotify.setVisibility(View.INVISIBLE);
        }

        // Runs on every resume, so a fresh random quote is picked each time the screen comes back.
        initData();
    }


    private void initData() {
        // A new presenter is made per call; it reports back through onQuoteLoaded before
        // getQuoteData returns.
        HomePresenter presenter = new HomePresenter(this);
        presenter.getQuoteData(this);
    }

    @OnClick({R.id.btnImage, R.id.btnCamera, R.id.btnSaved, R.id.btnUse, R.id.btnMenu,
            R.id.btnBackground, R.id.btn_photo_list})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnImage:
                // Storage access is checked first, then the picker opens.
                permission(PERMISSION_REQUEST_CODE);
                break;
            case R.id.btnCamera:
                // A device with no camera gets a toast instead of the camera screen.
                if (CameraUtils.hasCameras(this)) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                } else {
                    Toast.makeText(this, getString(R.string.not_support_cam), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnSaved:
                permission(SAVED_REQUEST_CODE);
                break;
            case R.id.btnUse:
                Intent userIntent = new Intent(this, UserActivity.class);
                startActivity(userIntent);
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
            case R.id.btnMenu:
                Intent settingIntent = new Intent(this, SettingActivity.class);
                startActivity(settingIntent);
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
            case R.id.btnBackground:
                permission(BACKGROUND_REQUEST_CODE);
                break;
            case R.id.btn_photo_list:
                Intent photoListIntent = new Intent(this, PhotoListActivity.class);
                startActivity(photoListIntent);
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
        }
    }


    private void openLibrary() {
        // Single-image picker in folder mode with no camera tile of its own; its result arrives in
        // onActivityResult.
        ImagePicker imagePicker = ImagePicker.create(this);
        imagePicker.folderMode(true)
                .showQuestionDialog(true).toolbarFolderTitle(getString(R.string.select_folder))
                .toolbarImageTitle(getString(R.string.tap_to_select_image)).toolbarArrowColor(Color.WHITE).single()
                .showCamera(false)
                .start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Grants read and write access on the returned data URI to every activity that can
            // handle the result intent.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(data, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, data.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Null when nothing was picked, and then nothing further happens.
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null) {
                imagePath = image.getPath();
                // Runs the permission check again, which in the normal flow already passes, so the
                // editor opens directly.
                permission(EDIT_REQUEST_CODE);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both storage grants are required, so a partial result or an empty one, as from a
        // cancelled request, falls through to the toast.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Same dispatch as in permission(), keyed by the code that was passed to
            // requestPermissions.
            if (requestCode == EDIT_REQUEST_CODE) {
                showEditScreen();
            } else if (requestCode == SAVED_REQUEST_CODE) {
                showSaveListScreen();
            } else if (requestCode == BACKGROUND_REQUEST_CODE) {
                Intent intent = new Intent(this, BackgroundActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                openLibrary();
            }
        } else {
            Toast.makeText(this, getString(R.string.allow_read_write_permission), Toast.LENGTH_SHORT).show();
        }
    }

    private void permission(int requestCode) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below Android M permissions are granted at install, so the action runs without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == EDIT_REQUEST_CODE) {
                    showEditScreen();
                } else if (requestCode == SAVED_REQUEST_CODE) {
                    showSaveListScreen();
                } else if (requestCode == BACKGROUND_REQUEST_CODE) {
                    Intent intent = new Intent(this, BackgroundActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                } else if (requestCode == PERMISSION_REQUEST_CODE) {
                    openLibrary();
                }
            } else {
                // The action waits for onRequestPermissionsResult, which receives this same code.
                requestPermissions(permissions, requestCode);
            }
        } else {
            if (requestCode == EDIT_REQUEST_CODE) {
                showEditScreen();
            } else if (requestCode == SAVED_REQUEST_CODE) {
                showSaveListScreen();
            } else if (requestCode == BACKGROUND_REQUEST_CODE) {
                Intent intent = new Intent(this, BackgroundActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                openLibrary();
            }
        }
    }

    public void showEditScreen() {
        Intent intent = new Intent(this, EditActivity.class);
        // Passes the picked file path under the imagePath key.
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    private void showSaveListScreen() {
        Intent intent = new Intent(this, SaveListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @SuppressLint("StaticFieldLeak")
    private void initView() {
        try {
            // The font is read from the extracted data directory, not from app assets;
            // Typeface.createFromFile throws a RuntimeException when the file can't be read, which
            // leads to the catch below.
            Typeface typeface = Typeface.createFromFile(StaticPath.FONT_DIR_PATH + "/" + "conthuy.ttf");
            txtInfo.setTypeface(typeface);
        } catch (RuntimeException e) {
            // Font could not be loaded: wipe the extracted data and quit the app
            Toast.makeText(this, R.string.extract_data_faild, Toast.LENGTH_LONG).show();
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    FileUtils.clearData(new File(StaticPath.DATA_DIR));
                    return null;
                }

                @Override
                protected void onPostExecute(Void s) {
                    super.onPostExecute(s);
                    // Created in onPostExecute, so it posts to the main thread; the 2000 ms wait
                    // leaves the long toast on screen before the process ends.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, 2000);
                }
            }.execute();
        }
    }

    @Override
    public void onQuoteLoaded(List<QuoteItem> quoteItems) {
        Random rnd = new Random();
        // A null or empty list leaves the current text unchanged; otherwise nextInt(size) picks an
        // index from 0 to size-1, for example 0 to 4 for five quotes.
        if (quoteItems != null && quoteItems.size() > 0) {
            int index = rnd.nextInt(quoteItems.size());
            txtInfo.setText(quoteItems.get(index).getContent());
        }
    }

    @Override
    public void onBackPressed() {
        boolean isRated = Hawk.get("rate_checked", false);
        // The prompt shows only until Rate is tapped, and only once at least 3 ImageItem rows
        // exist; its buttons close the activity.
        if (!isRated && SQLite.select().from(ImageItem.class).queryList().size() >= 3) {
            showDialogRateApp();
        } else {
            super.onBackPressed();
        }
    }

    private void showDialogRateApp() {
        Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature must be requested before setContentView, or the window rejects it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.layout_dialog_rate);
        Button btnLater = dialog.findViewById(R.id.btn_later);
        Button btnRate = dialog.findViewById(R.id.btn_rate);
        // Later stores no flag, so the prompt appears again on a later back press.
        btnLater.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        btnRate.setOnClickListener(view -> {
            // Saved before the store page opens, so later back presses skip the prompt.
            Hawk.put("rate_checked", true);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Store listing for this app's own package name.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
            finish();
        });
        dialog.show();
    }
}
