/*
 * Loads the saved photo named by the "imagePath" extra and offers share, delete and back. share
 * sends the file to a chooser of apps that accept images. delete removes the file and every
 * database row with the same path, then returns RESULT_OK and closes. back closes without setting
 * a result.
 */
package com.calsatro.photox.screens.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsatro.photox.R;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.utils.FileUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;

/**
 * Shows a saved photo to share or delete. RESULT_OK tells SaveListActivity it was deleted.
 */
public class ShareActivity extends AppCompatActivity {
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getStringExtra("imagePath");
        ImageView imgPreview = findViewById(R.id.imgPreview);
        Glide.with(this).load(imagePath).into(imgPreview);
    }

    public void share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        // The chooser lets the user pick the target app on each share instead of using a default.
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    public void delete(View view) {
        FileUtils.deleteFile(imagePath);
        // The saved list is read from these rows, so the photo's row goes with its file.
        for (ImageItem item : SQLite.select().from(ImageItem.class).queryList()) {
            if (imagePath.equals(item.getImagePath())) {
                item.delete();
            }
        }
        // Set before finish so the caller receives it; back leaves the result unset, which tells
        // the caller nothing was removed.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }
}
