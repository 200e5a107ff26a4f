/*
 * Runs the settings screen: store and share links, about and privacy screens, a randomly chosen
 * saved image shown through PhotoProcessing, and one dialog whose role depends on stored data
 * state. initView compares the Hawk values "new_data" and "old_data"; when they differ it builds
 * an update dialog and shows a red dot, otherwise a reset dialog. The update path chains
 * DownloadTask, DecodeFile and UnzipTask and finally copies "new_data" into "old_data", so the
 * next initView takes the reset branch. The reset path clears the data folder, sets both keys to
 * StaticPath.DEFAULT_DATA and exits the process.
 */
package com.calsatro.photox.screens.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calsatro.code.DecodeFile;
import com.calsatro.extractor.UnzipTask;
import com.calsatro.network.DownloadListener;
import com.calsatro.network.DownloadTask;
import com.calsatro.photox.R;
import com.calsatro.photox.screens.info.AppInfoActivity;
import com.calsatro.photox.screens.privacy.PrivacyActivity;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.NetworkUtils;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.photox.utils.editor.filter.PhotoProcessing;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {
    private static final String GOOGLE_NATIVE_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.main_layout)
    RelativeLayout mainView;
    @BindView(R.id.img_red_point)
    ImageView imgRedPoint;
    /**
     * Holds either the update dialog or the reset dialog, whichever initView built; it stays null
     * when the update JSON fails to parse.
     */
    private Dialog dialog;
    /**
     * Created only in initView's update branch, which is also the only path that reaches
     * downloadAndExtractData, so it is set whenever that method runs.
     */
    ProgressDialog mProgressDialog;

    /**
     * One handler for six buttons: rate opens this package's Play Store page, share sends that
     * same link as plain text, and update shows whatever dialog initView prepared, or nothing when
     * none was built.
     */
    @OnClick({R.id.btnRate, R.id.btnShare, R.id.btnMoreApp, R.id.btnAbout, R.id.btnPrivacy, R.id.btn_update})
    void onItemClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnRate:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case R.id.btnShare:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.btnMoreApp:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intent);
                break;
            case R.id.btnAbout:
                startActivity(new Intent(this, AppInfoActivity.class));
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
            case R.id.btnPrivacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
                break;
            case R.id.btn_update:
                if (dialog != null) {
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // initView must run after binding because it sets imgRedPoint's visibility.
        initView();
        initImage();
    }

    @SuppressLint("StaticFieldLeak")
    private void initView() {
        // Differing stored values mean an update is pending; "new_data" is read as JSON with
        // optional counts and a "url".
        if (!Hawk.get("new_data").equals(Hawk.get("old_data"))) {
            try {
                // Builds the alert text from whichever counts are present; {"sticker":5,"font":2}
                // gives "5 " plus the new_sticker text followed directly by "2 " plus the new_font
                // text. A non-integer count throws JSONException before the dialog exists, leaving
                // dialog null and skipping the red dot.
                JSONObject jsonObject = new JSONObject(Hawk.get("new_data", ""));
                String sticker = "";
                if (jsonObject.has("sticker")) {
                    sticker = jsonObject.getInt("sticker") + " " + getString(R.string.new_sticker);
                }
                String font = "";
                if (jsonObject.has("font")) {
                    font = jsonObject.getInt("font") + " " + getString(R.string.new_font);
                }
                String background = "";
                if (jsonObject.has("background")) {
                    background = jsonObject.getInt("background") + " " + getString(R.string.new_background);
                }
                String frame = "";
                if (jsonObject.has("frame")) {
                    frame = jsonObject.getInt("frame") + " " + getString(R.string.new_frame);
                }
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(getString(R.string.data_downloading));
                mProgressDialog.setIndeterminate(false);
                // A max of 100 lets the download callback pass its percent straight to the bar.
                mProgressDialog.setMax(100);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                String dataText = sticker + font + background + frame;
                dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_Alert);
                Window window = dialog.getWindow();
                if (window != null) {
                    // requestFeature has to precede setContentView, which Android enforces on
                    // windows.
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
                dialog.setContentView(R.layout.layout_data_warning_dialog);
                TextView txtAlert = dialog.findViewById(R.id.txt_alert);
                txtAlert.setText(dataText);
                Button btnOk = dialog.findViewById(R.id.btn_ok);
                btnOk.setText(R.string.update_now);
                // Without network the dialog stays open and only a toast appears; with network it
                // closes and the download chain starts.
                btnOk.setOnClickListener(view -> {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        dialog.dismiss();
                        downloadAndExtractData();
                    } else {
                        Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                    }
                });
                imgRedPoint.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            imgRedPoint.setVisibility(View.INVISIBLE);
            dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_Alert);
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(R.layout.layout_data_warning_dialog);
            TextView txtAlert = dialog.findViewById(R.id.txt_alert);
            txtAlert.setText(R.string.reset_data);
            Button btnOk = dialog.findViewById(R.id.btn_ok);
            btnOk.setText(R.string.yes);
            SettingActivity activity = this;
            btnOk.setOnClickListener(v -> {
                // Clears downloaded data, resets the stored data info and exits the app
                AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Runs off the UI thread; setting both keys to the same DEFAULT_DATA makes
                        // the next initView take this reset branch again.
                        String rootFolderPath = StaticPath.DATA_DIR;
                        File folder = new File(rootFolderPath);
                        FileUtils.clearData(folder);
                        Hawk.put("old_data", StaticPath.DEFAULT_DATA);
                        Hawk.put("new_data", StaticPath.DEFAULT_DATA);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        Toast.makeText(activity, R.string.clear_data_sucess, Toast.LENGTH_LONG).show();
                        // Waits 2000 ms so the toast can show before System.exit(0) ends the
                        // process.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 2000);
                    }
                };
                asyncTask.execute();
            });
        }
    }

    private void downloadAndExtractData() {
        mProgressDialog.show();
        // The downloaded data.enc, the decoded data.zip and the extracted output all sit in the
        // external storage root.
        String zipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "data.zip";
        String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String json = Hawk.get("new_data", "");
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A JSON without "url", or one that fails to parse, shows data_update_faild instead of
            // downloading.
            if (jsonObject.has("url")) {
                String url = jsonObject.getString("url");
                new DownloadTask()
                        .setSaveDir(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .setFileName("data" + ".enc")
                        .setLink(url)
                        .setListener(new DownloadListener() {
                            @Override
                            public void onError(String error) {
                                // A download error closes the progress dialog and only logs; no
                                // toast is shown.
                                mProgressDialog.dismiss();
                                Log.i("TESTAPP", "onError: " + error);
                            }

                            @Override
                            public void onDownloadStart() {
                                Log.i("TESTAPP", "onDownloadStart");
                            }

                            @Override
                            public void onProgress(int percent) {
                                mProgressDialog.setProgress(percent);
                                Log.i("TESTAPP", "onProgress: " + percent);
                            }

                            @Override
                            public void onDonwloadSuccess(String path) {
                                Log.i("TESTAPP", "onDonwloadSuccess: " + path);
                                // Decode the downloaded file into a zip, then unzip it
                                new DecodeFile()
                                        .setInputPath(path)
                                        .setOutputPath(zipPath)
                                        .setDecode(113).setListener(new DecodeFile.TaskListener() {
                                    @Override
                                    public void onStart() {
                                        Log.i("TESTAPP", "onStart");
                                    }

                                    @Override
                                    public void onSuccess(String inputFile) {
                                        // inputFile is the decoded zip; UnzipTask extracts it with
                                        // StaticPath.DATA_PASS into the storage root, with
                                        // deleteFile(true) set.
                                        Log.i("TESTAPP", "Success: " + inputFile);
                                        new UnzipTask()
                                                .setOutputFolder(dataDir)
                                                .setPass(StaticPath.DATA_PASS)
                                                .setInputPathFile(inputFile)
                                                .deleteFile(true)
                                                .setListener(outputPath -> {
                                                    // Copying "new_data" into "old_data" marks the data
                                                    // as current, so the red dot is hidden and the next
                                                    // initView offers reset instead of update.
                                                    Hawk.put("old_data", Hawk.get("new_data", StaticPath.DEFAULT_DATA));
                                                    mProgressDialog.dismiss();
                                                    imgRedPoint.setVisibility(View.INVISIBLE);
                                                    Toast.makeText(SettingActivity.this, R.string.update_scuccess, Toast.LENGTH_SHORT).show();
                                                    Log.i("TESTAPP", "unzipFinish: " + outputPath);
                                                }).start();
                                    }

                                    @Override
                                    public void onError(String stringError) {
                                        Log.i("TESTAPP", "Error: " + stringError);
                                        // A decode failure closes the progress dialog and reports
                                        // the failure with a toast.
                                        mProgressDialog.dismiss();
                                        Toast.makeText(SettingActivity.this, R.string.data_update_faild, Toast.LENGTH_SHORT).show();
                                    }
                                }).start();
                            }
                        }).start();
            } else {
                Toast.makeText(this, R.string.data_update_faild, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, R.string.data_update_faild, Toast.LENGTH_SHORT).show();
        }
    }

    private void initImage() {
        List<String> imagePaths = FileUtils.getImagePaths();
        // With no saved images the preview is left untouched.
        if (imagePaths.size() > 0) {
            // nextInt(size) returns an index from 0 to size minus 1, so any saved image can
            // appear; size 3 gives 0, 1 or 2.
            int pos = new Random().nextInt(imagePaths.size());
            // Hidden until the processed bitmap is ready, so the unprocessed image Glide places
            // first is never seen.
            imgPreview.setVisibility(View.INVISIBLE);
            Glide.with(this).load(imagePaths.get(pos)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure itself; the preview then stays
                    // invisible.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               final Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // After 500 ms the Glide drawable is replaced by the output of
                    // PhotoProcessing.processImage and the preview made visible; the cast requires
                    // Glide to deliver a BitmapDrawable.
                    new Handler().postDelayed(() -> {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        bitmap = PhotoProcessing.processImage(bitmap, 208, 100);
                        imgPreview.setImageBitmap(bitmap);
                        imgPreview.setVisibility(View.VISIBLE);
                    }, 500);
                    // Returning false lets Glide still put the original drawable into imgPreview,
                    // which the delayed task then overwrites.
                    return false;
                }

            }).into(imgPreview);
        }
    }

    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }
}
