/*
 * Screen that lays a frame over the bitmap held in EditActivity.mainBitmap. On create it shows
 * that bitmap and asks FramePresenter for the frame categories and the first category's frames,
 * under a modal loading dialog that onFrameDataLoaded dismisses. Choosing a category reloads the
 * frame list. Tapping a frame decodes the frame file on a background thread, combines it with the
 * source bitmap through BitmapUtils.cutBitmap and previews the result. Save writes the last framed
 * bitmap back to EditActivity.mainBitmap and finishes with RESULT_OK, while back finishes without
 * writing.
 */
package com.calsatro.photox.screens.frame;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;
import com.calsatro.photox.model.FrameItem;
import com.calsatro.photox.model.MenuFrameItem;
import com.calsatro.photox.screens.edit.EditActivity;
import com.calsatro.photox.utils.AdsManager;
import com.calsatro.photox.utils.Constains;
import com.calsatro.photox.utils.editor.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class FrameActivity extends AppCompatActivity implements FrameListener, AdsManager.AdsListener {
    private static final String GOOGLE_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    @BindView(R.id.listFrame)
    RecyclerView listFrame;
    @BindView(R.id.listMenuFrame)
    RecyclerView listMenuFrame;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    private FrameAdapter adapter;
    /**
     * bitmap is the source image and is not reassigned after onCreate, so each frame is applied to
     * the unframed original. framedBitmap holds the latest result and stays null until a frame
     * task ends with a non-null bitmap.
     */
    private Bitmap bitmap, framedBitmap;
    private FramePresenter presenter;
    private ProgressDialog loadingDialog;
    private MenuFrameAdapter menuFrameAdapter;

    private AdsManager adsManager;

    @OnClick(R.id.btnSave)
    void saveClick() {
        saveFrame();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        ButterKnife.bind(this);
        presenter = new FramePresenter(this);

        // A shared static field; if it is null, the preview is left empty.
        bitmap = EditActivity.mainBitmap;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listFrame.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerMenuFrame = new LinearLayoutManager(this);
        layoutManagerMenuFrame.setOrientation(LinearLayoutManager.HORIZONTAL);
        listMenuFrame.setLayoutManager(layoutManagerMenuFrame);

        if (bitmap != null) {
            imgPreview.setImageBitmap(bitmap);
        }

        presenter.loadMenuFrame();
        // Both loads are asynchronous and deliver on the main thread only after onCreate returns.
        // So the dialog created on the next line already exists when onFrameDataLoaded dismisses
        // it.
        presenter.loadFrameList(Constains.FRAME_PATHS[0]);
        showFrameLoading();

        adsManager = AdsManager.getInstance();
        adsManager.loadGoogleBanner(GOOGLE_BANNER_ID, mainLayout);
    }

    @Override
    public void onFrameDataLoaded(ArrayList<FrameItem> frames) {
        // A new adapter per load replaces the previous category's list entirely.
        adapter = new FrameAdapter(this, frames);
        adapter.setListener(this);
        listFrame.setAdapter(adapter);

        loadingDialog.dismiss();
    }

    @Override
    public void onFrameMenuLoaded(List<MenuFrameItem> menuFrameItems) {
        menuFrameAdapter = new MenuFrameAdapter(this, menuFrameItems);
        menuFrameAdapter.setListener(this);
        listMenuFrame.setAdapter(menuFrameAdapter);
    }

    @Override
    public void onMenuFrameSelected(int position, MenuFrameItem item) {
        // Reuses the dialog from showFrameLoading; onFrameDataLoaded dismisses it again when the
        // chosen category's frames arrive.
        loadingDialog.setMessage(getString(R.string.frame_loading));
        loadingDialog.show();

        presenter.loadFrameList(item.getFrameDir());
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onFrameClick(final String path) {
        Log.i("TESTPATH", path);
        // Decoding and compositing run on a background thread, with the dialog shown before and
        // dismissed after on the main thread.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                loadingDialog.setMessage(getString(R.string.frame_applying));
                loadingDialog.show();

            }

            @Override
            protected Bitmap doInBackground(Void... params) {

                try {
                    Bitmap frameBitmap = BitmapFactory.decodeFile(path);
                    return BitmapUtils.cutBitmap(bitmap, frameBitmap);
                } catch (Exception e) {
                    System.gc();
                    return bitmap;
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);

                loadingDialog.dismiss();

                // A null result leaves both the preview and framedBitmap as they were.
                if (result != null) {
                    framedBitmap = result;
                    imgPreview.setImageBitmap(result);
                }
                System.gc();


            }
        }.execute();
    }

    private void saveFrame() {
        // If no frame was applied, the shared bitmap is left unchanged, but RESULT_OK is still
        // returned.
        if (framedBitmap != null) {
            EditActivity.mainBitmap = framedBitmap;
        }
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onFrameApplied(List<Bitmap> bitmaps) {

    }

    private void showFrameLoading() {
        loadingDialog = new ProgressDialog(FrameActivity.this);
        Window window = loadingDialog.getWindow();
        // A window feature has to be requested before the dialog's content is set, so this runs
        // before the first show.
        if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setMessage(getString(R.string.frame_applying));
        // Not cancelable, so the user waits until onFrameDataLoaded or a frame task dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Leaves EditActivity.mainBitmap untouched, discarding any frame applied on this screen.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onFullScreenAdsClose() {

    }
}
