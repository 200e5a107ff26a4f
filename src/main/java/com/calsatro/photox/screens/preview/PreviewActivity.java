/*
 * Displays the photo whose path arrives in the "imagePath" extra and offers two ways out. edit
 * passes the same path on to EditActivity and closes this screen. The back key and the on-screen
 * back button both go through showAlertDialog, which closes the screen only after the user
 * confirms. The path is read once in onCreate and kept in imagePath, so edit relies on onCreate
 * having run first.
 */
package com.calsatro.photox.screens.preview;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calsatro.photox.R;
import com.calsatro.photox.screens.edit.EditActivity;

/**
 * Shows the photo CameraActivity just took and opens it in the editor.
 */
public class PreviewActivity extends AppCompatActivity {
    /**
     * "" when the camera could not write the photo.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        imagePath = getIntent().getStringExtra("imagePath");
        ImageView imgPreview = findViewById(R.id.imgPreview);
        // Glide loads straight from the path string, so nothing here checks that the file exists
        // before showing it.
        Glide.with(this).load(imagePath).into(imgPreview);
    }

    public void edit(View view) {
        // An empty path means there is no file to edit, so the user sees a message and stays on
        // this screen.
        if (imagePath.length() == 0) {
            Toast.makeText(this, R.string.preview_not_saved, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
        // Like the camera, closes so that back from the editor does not return here.
        finish();
        // Called right after finish so that leaving uses the app's own animations instead of the
        // default transition.
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly; it asks first, the same as the
        // on-screen back button.
        showAlertDialog();
    }

    public void back(View view) {
        showAlertDialog();
    }

    private void showAlertDialog() {
        // Each call builds a new dialog. The no-title feature is requested before setContentView
        // because requestFeature throws if it comes after content is set.
        final Dialog dialog = new Dialog(PreviewActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.layout_dialog_back_preview);
        TextView title = dialog.findViewById(R.id.txtWarning);
        title.setText(getString(R.string.preview_alert));
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        // Yes dismisses the dialog and closes the activity, discarding the preview; No only
        // dismisses the dialog.
        btnYes.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
            overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
        });
        btnNo.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
