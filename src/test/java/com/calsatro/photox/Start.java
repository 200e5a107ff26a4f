/*
 * Runs the app's first start as one test and saves screenshots under target/screens. show builds
 * whichever activity an intent names and captures its window. The test follows the launcher intent
 * to the first screen, then captures and accepts the first-run dialog. It waits for the next
 * activity, and then for Home's quote before a final capture. The server is stopped in finally, so
 * a failed step does not leave it running.
 */
package com.calsatro.photox;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calsatro.server.DataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README: mvn -B test -Dtest=Start): plays the host's part. Starts the data stand-in, grants
 * storage as a user would, launches the manifest's launcher activity and follows the first run to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        DataServer server = TestData.serve();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Prints the first TESTAPP log line as evidence that app start-up ran.
            System.out.println("App: " + ShadowLog.getLogsForTag("TESTAPP").get(0).msg);
            shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
            // Uses the launcher intent the package manager resolves from the manifest, so the test
            // starts wherever the manifest says.
            Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            View warning = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            shot(warning, "data-warning");
            warning.findViewById(R.id.btn_ok).performClick();
            // peek leaves the intent queued, so getNextStartedActivity below still returns it.
            TestData.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Activity home = show(shadowOf(splash).getNextStartedActivity());
            TextView quote = home.findViewById(R.id.txtInfo);
            // The quote can fill in after setup, so the test waits until the view has text.
            TestData.waitFor(() -> quote.getText().length() > 0);
            System.out.println("Quote: " + quote.getText());
            shot(home.getWindow().getDecorView(), "home");
        } finally {
            server.stop();
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        shot(activity.getWindow().getDecorView(), screen.getSimpleName());
        return activity;
    }

    private static void shot(View view, String name) throws Exception {
        // The bitmap takes the laid-out size of the view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY); // what lies behind a dialog
        view.draw(new Canvas(bitmap));
        // Paths are relative to the working directory, and a screen of the same name overwrites
        // the previous file.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
