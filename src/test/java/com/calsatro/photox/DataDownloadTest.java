/*
 * Robolectric tests of the data download path against a local data server that TestData starts
 * before each test and tearDown stops. firstStart follows the splash screen's first-run dialog.
 * announcedUpdate restarts the server with two newer PNGs, reruns the splash until Hawk's new_data
 * entry mentions backgrounds, and then presses update in Settings. The tests check Home after a
 * full download, the update dialog's counts and install, and three failures: a stopped server on
 * first start, a stopped server during an update, and a data.zip path blocked by a directory.
 */
package com.calsatro.photox;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.calsatro.photox.screens.home.HomeActivity;
import com.calsatro.photox.screens.setting.SettingActivity;
import com.calsatro.photox.screens.splash.SplashActivity;
import com.calsatro.photox.utils.NetworkUtils;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.server.DataServer;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataDownloadTest {
    /**
     * Paths under the data folder of one sticker and one background, which Settings should count
     * as one new item of each kind.
     */
    private static final String[] NEWER = {"stickers/circles/4.png", "backgrounds/4.png"};
    /**
     * Set to null by stopServer, so tearDown does not stop the server a second time.
     */
    private DataServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // TestData.serve also points the HTTP proxy properties at this server, which routes the
        // app's requests to it.
        server = TestData.serve();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private void stopServer() {
        server.stop();
        server = null;
    }

    /** First start without data: the warning dialog's OK starts the download. */
    private SplashActivity firstStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checks the premise of every later step, namely that the app sees a network.
        assertTrue(NetworkUtils.isNetworkAvailable(splash));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        return splash;
    }

    /** Splash stores the announcement of a server with a newer sticker and background; Settings' update button shows it. */
    private SettingActivity announcedUpdate() throws IOException {
        File newer = tmp.newFolder();
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.MAGENTA);
        for (String name : NEWER) {
            // Each item is written under the temporary folder at its relative path, and its parent
            // folders are created first.
            File file = new File(newer, name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Any valid PNG will do, because the tests only check that the files arrive.
                drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Restarting the server with the newer folder makes the next splash run see the
        // announcement.
        server.stop();
        server = TestData.serve(newer);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash has stored the announcement under new_data, so Settings reads the
        // finished value.
        TestData.waitFor(() -> Hawk.get("new_data", "").contains("background"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_update).performClick();
        return settings;
    }

    @Test
    public void firstStartDownloadsDataAndHomeShowsQuoteInItsFont() throws Exception {
        // The first message under the TESTAPP tag is written during app start-up, before any
        // screen is built.
        assertEquals("opencv loaded", ShadowLog.getLogsForTag("TESTAPP").get(0).msg);
        SplashActivity splash = firstStart();
        // Once the splash finishes, the next activity it started must be Home.
        TestData.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // After a fresh download there is no pending update, so the notify area stays hidden.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_notify).getVisibility());
        TextView info = home.findViewById(R.id.txtInfo);
        String quotes = new String(Files.readAllBytes(new File(TestData.DATA, "quotes/quote_en.json").toPath()));
        // The quote shown must appear, wrapped in double quotes, in the English quote file of the
        // served data.
        assertTrue(info.getText().length() > 0 && quotes.contains("\"" + info.getText() + "\""));
        Paint font = new Paint(info.getPaint());
        font.setTypeface(Typeface.createFromFile(StaticPath.FONT_DIR_PATH + "/conthuy.ttf"));
        // The font is checked by width: a paint using the downloaded font file must measure the
        // sample text the same as the view's paint, to within 0.01 px.
        assertEquals(font.measureText("Quote 42"), info.getPaint().measureText("Quote 42"), 0.01);
    }

    @Test
    public void settingsShowsAnnouncedCountsAndInstallsUpdate() throws IOException {
        SettingActivity settings = announcedUpdate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One line per kind, each ending in a newline, built from the two items in NEWER.
        assertEquals("1 new stickers\n1 new backgrounds\n", ((TextView) dialog.findViewById(R.id.txt_alert)).getText().toString());
        View redPoint = settings.findViewById(R.id.img_red_point);
        assertEquals(View.VISIBLE, redPoint.getVisibility());

        dialog.findViewById(R.id.btn_ok).performClick();
        // The update counts as installed once old_data equals new_data; after that the red dot
        // hides and both new files exist in the data folder.
        TestData.waitFor(() -> Hawk.get("new_data").equals(Hawk.get("old_data")));
        assertEquals(View.INVISIBLE, redPoint.getVisibility());
        for (String name : NEWER) assertTrue(name, new File(StaticPath.DATA_DIR, name).isFile());
    }

    @Test
    public void withServerStoppedFirstStartDoesNotReachHomeAndAsksAgain() {
        // Stopping the server before the splash runs makes the first download fail.
        stopServer();
        SplashActivity splash = firstStart();
        Dialog warning = ShadowDialog.getLatestDialog();
        // Waits for a dialog other than the first warning, because the failure shows the prompt
        // again along with a toast.
        TestData.waitFor(() -> ShadowDialog.getLatestDialog() != warning);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(splash.getString(R.string.data_update_faild), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A failed first download leaves no data folder behind.
        assertFalse(new File(StaticPath.DATA_DIR).exists());
    }

    @Test
    public void settingsUpdateWithServerStoppedClosesProgressDialog() throws IOException {
        announcedUpdate();
        stopServer();
        // The update dialog is still the latest one, so its OK now starts a download from a
        // stopped server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The progress dialog must close on failure, and the announcement stays uninstalled.
        TestData.waitFor(() -> !progress.isShowing());
        assertNotEquals(Hawk.get("new_data"), Hawk.get("old_data"));
    }

    @Test
    public void settingsUpdateThatCannotDecodeClosesProgressDialogAndSaysSo() throws IOException {
        SettingActivity settings = announcedUpdate();
        // A directory at data.zip's path makes writing the decoded zip fail, because
        // FileOutputStream cannot open a directory.
        new File(Environment.getExternalStorageDirectory(), "data.zip").mkdirs();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        TestData.waitFor(() -> !progress.isShowing());
        assertEquals(settings.getString(R.string.data_update_faild), ShadowToast.getTextOfLatestToast());
        assertNotEquals(Hawk.get("new_data"), Hawk.get("old_data"));
    }
}
