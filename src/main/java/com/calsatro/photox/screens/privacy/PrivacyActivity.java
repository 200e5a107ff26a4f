/*
 * Shows a fixed layout and closes when its back button is clicked, replacing the default exit
 * animation with the app's own.
 */
package com.calsatro.photox.screens.privacy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calsatro.photox.R;

/**
 * Shows the app's privacy statement, a plain text from the strings.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is not used.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }
}
