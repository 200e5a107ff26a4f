/*
 * Shows a fixed info layout; back, a click handler taking the tapped View, closes this screen with
 * custom animations.
 */
package com.calsatro.photox.screens.info;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calsatro.photox.R;

public class AppInfoActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
    }

    public void back(View view) {
        finish();
        // Runs right after finish() so these two animations replace the default transition as the
        // screen closes.
        overridePendingTransition(R.anim.animation_in_screen,R.anim.animation_out_screen);
    }
}
