/*
 * Shows saved images as a vertical list, opens the share screen for a tapped image, and reloads
 * the list when that screen reports a deletion. SaveListPresenter reads the stored images, groups
 * them into rows and hands them back through onImageLoaded, which swaps in a fresh ImageAdapter.
 * onImageClick and onActivityResult form a round trip matched by SHARE_ACTIVITY_REQUEST_CODE.
 */
package com.calsatro.photox.screens.savelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsatro.photox.R;
import com.calsatro.photox.model.SaveListItem;
import com.calsatro.photox.screens.share.ShareActivity;
import com.calsatro.photox.utils.AdsManager;

import java.util.List;

public class SaveListActivity extends AppCompatActivity implements SaveListMvpView {
    private static final String GOOGLE_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    SaveListPresenter presenter;
    @BindView(R.id.listImage)
    RecyclerView listImage;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    /**
     * Request code 0 tags the ShareActivity launch so onActivityResult can recognise its reply.
     */
    private int SHARE_ACTIVITY_REQUEST_CODE = 0;
    private ImageAdapter imageAdapter;
    @BindView(R.id.txt_message)
    TextView txtMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_list);
        // Binding must come before initView and the banner load, since the bound views are null
        // until ButterKnife.bind assigns them.
        ButterKnife.bind(this);

        presenter = new SaveListPresenter(this);
        initView();
        initData();
        AdsManager.getInstance().loadGoogleBanner(GOOGLE_BANNER_ID, mainLayout);
    }


    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onImageLoaded(List<SaveListItem> list) {
        // An empty list shows the txtMessage placeholder; any rows hide it.
        if (list.size() > 0) {
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every load, so a reload after a deletion replaces the whole
        // list rather than patching it.
        imageAdapter = new ImageAdapter(this, list, this);
        listImage.setAdapter(imageAdapter);
    }

    @Override
    public void onImageClick(String imagePath) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivityForResult(intent, SHARE_ACTIVITY_REQUEST_CODE);
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the share request counts as a deletion: it shows the
        // delete_success toast and reloads everything from the database.
        if (resultCode == RESULT_OK) {
            if (requestCode == SHARE_ACTIVITY_REQUEST_CODE) {
                Toast.makeText(this, getString(R.string.delete_success), Toast.LENGTH_LONG).show();
                initData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    private void initView() {
        listImage.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        presenter.loadListImages();

    }
}
