/*
 * Runs the launch screen. It fetches a data descriptor from the server in the background and
 * stores it with Hawk, while at the same time asking for external storage read and write
 * permission. Once both are granted, or at once before API level M, startChecking opens
 * HomeActivity if the data directory already exists; otherwise a blocking dialog asks the user to
 * download. The download saves an encoded file to external storage, DecodeFile turns it into a
 * zip, and UnzipTask extracts it with a password; only then is HomeActivity started. A download or
 * decode error shows a toast and brings the dialog back.
 */
package com.calsatro.photox.screens.splash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsatro.code.DecodeFile;
import com.calsatro.extractor.UnzipTask;
import com.calsatro.network.DownloadListener;
import com.calsatro.network.DownloadTask;
import com.calsatro.photox.R;
import com.calsatro.photox.screens.home.HomeActivity;
import com.calsatro.photox.utils.NetworkUtils;
import com.calsatro.photox.utils.StaticPath;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;

import me.itangqi.waveloadingview.WaveLoadingView;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashActivity extends AppCompatActivity {
    /**
     * Shared by requestPermissions and onRequestPermissionsResult, so the result handler can
     * recognise its own request.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.wave_view)
    WaveLoadingView waveView;
    @BindView(R.id.txt_percent)
    TextView txtPercent;
    /**
     * Held in a field so the OK button's click handler can dismiss the same dialog it belongs to.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // checkUpdate only starts an AsyncTask and returns, so the permission flow begins at once
        // and does not wait for the server reply.
        checkUpdate();
        permission();
    }

    @SuppressLint("StaticFieldLeak")
    private void checkUpdate() {
        // The network read runs in doInBackground off the main thread, while the Hawk writes
        // happen in onPostExecute on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String data = "";
                // An IOException is only logged, which leaves data as the empty string;
                // onPostExecute then treats that as no reply.
                try {
                    data = NetworkUtils.getJsonFromServer(
                            StaticPath.CHECK_DATA_URL);
                } catch (IOException e) {
                    Log.i("TESTAPP", e.toString());
                }
                return data;
            }

            @Override
            protected void onPostExecute(String data) {
                super.onPostExecute(data);
                // Seeds old_data with the default only when it is missing or empty, so a value
                // already stored is kept across launches.
                if (Hawk.get("old_data", "").length() == 0) {
                    Hawk.put("old_data",
                            StaticPath.DEFAULT_DATA);
                }
                // A reply counts only if it is non-null, non-empty and contains "http:"; anything
                // else falls back to the default, so new_data is written on every run.
                if (data != null && data.length() > 0 && data.contains("http:")) {
                    Hawk.put("new_data", data);
                } else {
                    Hawk.put("new_data",
                            StaticPath.DEFAULT_DATA);
                }
            }
        }.execute();
    }

    private boolean checkDataAvailable() {
        // Only the existence of the data directory decides whether a download is needed; its
        // contents are not checked.
        return new File(StaticPath.DATA_DIR).exists();
    }

    private void showWarningDataDialog() {
        // Resets the label and the wave to a starting state, which also matters when the dialog
        // comes back after a failed download.
        txtPercent.setText(R.string.start_download_data);
        waveView.setProgressValue(1);
        dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        Window window = dialog.getWindow();
        if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_data_warning_dialog);
        // Not cancelable, so back presses and outside taps cannot dismiss it; the only way forward
        // is the OK button with a network available.
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.btn_ok).setOnClickListener(view -> {
            // Without a network the dialog stays open and only a toast is shown, so the user can
            // connect and tap again.
            if (NetworkUtils.isNetworkAvailable(this)) {
                dialog.dismiss();
                downloadAndExtractData();
            } else {
                Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0) {
                // Index 0 is read and index 1 is write, following the order of the array built in
                // permission().
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startChecking();
                } else {
                    Toast.makeText(this, getString(R.string.allow_read_write_permission),
                            Toast.LENGTH_SHORT).show();
                    // On denial the request repeats after 2.5 seconds, which leaves the toast time
                    // to show; this cycle continues until both permissions are granted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            permission();
                        }
                    }, 2500L);
                }
            } else {
                // An empty result, as happens when the request is interrupted, ends the activity
                // instead of asking again.
                Toast.makeText(this, getString(R.string.allow_read_write_permission),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void startChecking() {
        if (checkDataAvailable()) {
            // finish removes the splash from the back stack, so pressing back in HomeActivity does
            // not return here.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            showWarningDataDialog();
        }
    }

    private void permission() {
        String[] permissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        // Before API 23 (M) permissions are granted at install time, so the check goes straight to
        // startChecking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                startChecking();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        } else {
            startChecking();
        }
    }

    /** The user is told and asked again, so the download can be retried. */
    private void downloadFailed() {
        Toast.makeText(this, R.string.data_update_faild, Toast.LENGTH_SHORT).show();
        showWarningDataDialog();
    }

    private void downloadAndExtractData() {
        // Three files take part: data.enc is downloaded to the external storage root, DecodeFile
        // writes data.zip beside it, and UnzipTask extracts into that same root.
        String decodedZipPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/" + "data.zip";
        String outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
        new DownloadTask().setSaveDir(Environment.getExternalStorageDirectory()
                .getAbsolutePath()).setFileName("data.enc")
                .setLink(StaticPath.DATA_URL)
                .setListener(new DownloadListener() {
                    @Override
                    public void onError(String message) {
                        Log.i("TESTAPP", "onError: " + message);
                        // The UI work of downloadFailed is posted to the main thread, because this
                        // callback may arrive on another thread.
                        runOnUiThread(() -> downloadFailed());
                    }

                    @Override
                    public void onDownloadStart() {
                        Log.i("TESTAPP", "onDownloadStart");
                    }

                    @Override
                    public void onProgress(int percent) {
                        // The wave moves only at multiples of ten from 0 to 90. For example, 37
                        // leaves it unchanged and 100 is never drawn, while the text label shows
                        // every percent.
                        if (percent < 91) {
                            if (percent % 10 == 0) {
                                waveView.setProgressValue(percent);
                            }
                        }
                        txtPercent.setText(getString(R.string.downloading) + " " + percent + "%");
                        Log.i("TESTAPP", "onProgress: " + percent);
                    }

                    @Override
                    public void onDonwloadSuccess(String filePath) {
                        // Decoding starts only after the download succeeds; its output,
                        // decodedZipPath, is what onSuccess hands on to UnzipTask.
                        new DecodeFile().setInputPath(filePath).setOutputPath(decodedZipPath).setDecode(113)
                                .setListener(new DecodeFile.TaskListener() {
                                    @Override
                                    public void onStart() {
                                        txtPercent.setText(R.string.extracting);
                                        Log.i("TESTAPP", "onStart");
                                    }

                                    @Override
                                    public void onSuccess(String zipPath) {
                                        Log.i("TESTAPP", "Success: " + zipPath);
                                        // Extraction is the last step, and HomeActivity opens only
                                        // from unzipFinish, so the user stays on this screen until
                                        // the data is unpacked.
                                        new UnzipTask().setOutputFolder(outputFolder).setPass(StaticPath.DATA_PASS)
                                                .setInputPathFile(zipPath).deleteFile(true)
                                                .setListener(new UnzipTask.UnzipListener() {
                                                    @Override
                                                    public void unzipFinish(String path) {
                                                        startActivity(new Intent(SplashActivity.this,
                                                                HomeActivity.class));
                                                        finish();
                                                        Log.i("TESTAPP", "unzipFinish: " + path);
                                                    }
                                                }).start();

                                    }

                                    @Override
                                    public void onError(String message) {
                                        Log.i("TESTAPP", "Error: " + message);
                                        // A decode error reuses the download failure path, so the
                                        // user is asked to download again from the start.
                                        downloadFailed();
                                    }
                                }).start();
                    }
                }).start();
    }
}
