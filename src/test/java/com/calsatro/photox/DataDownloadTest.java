package com.calsatro.photox;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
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
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataDownloadTest {
    private DataServer server;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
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
        assertTrue(NetworkUtils.isNetworkAvailable(splash));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        return splash;
    }

    /** Splash stores the server's announcement; Settings' update button shows it. */
    private SettingActivity announcedUpdate() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestData.waitFor(() -> Hawk.get("new_data", "").contains("frame"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_update).performClick();
        return settings;
    }

    @Test
    public void firstStartDownloadsDataAndHomeShowsQuoteInItsFont() throws Exception {
        assertEquals("opencv loaded", ShadowLog.getLogsForTag("TESTAPP").get(0).msg);
        SplashActivity splash = firstStart();
        TestData.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TextView info = home.findViewById(R.id.txtInfo);
        String quotes = new String(Files.readAllBytes(new File(TestData.DATA, "quotes/quote_en.json").toPath()));
        assertTrue(info.getText().length() > 0 && quotes.contains("\"" + info.getText() + "\""));
        Paint font = new Paint(info.getPaint());
        font.setTypeface(Typeface.createFromFile(StaticPath.FONT_DIR_PATH + "/conthuy.ttf"));
        assertEquals(font.measureText("Quote 42"), info.getPaint().measureText("Quote 42"), 0.01);
    }

    @Test
    public void settingsShowsAnnouncedCountsAndInstallsUpdate() {
        SettingActivity settings = announcedUpdate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("6 " + settings.getString(R.string.new_sticker) + "3 " + settings.getString(R.string.new_font)
                        + "3 " + settings.getString(R.string.new_background) + "4 " + settings.getString(R.string.new_frame),
                ((TextView) dialog.findViewById(R.id.txt_alert)).getText().toString());
        View redPoint = settings.findViewById(R.id.img_red_point);
        assertEquals(View.VISIBLE, redPoint.getVisibility());

        dialog.findViewById(R.id.btn_ok).performClick();
        TestData.waitFor(() -> Hawk.get("new_data").equals(Hawk.get("old_data")));
        assertEquals(View.INVISIBLE, redPoint.getVisibility());
        assertTrue(new File(StaticPath.FONT_DIR_PATH, "conthuy.ttf").isFile());
    }

    @Test
    public void withServerStoppedFirstStartDoesNotReachHome() {
        stopServer();
        SplashActivity splash = firstStart();
        TestData.waitFor(() -> ShadowLog.getLogsForTag("TESTAPP").stream().anyMatch(l -> l.msg.startsWith("onError")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(new File(StaticPath.DATA_DIR).exists());
    }

    @Test
    public void settingsUpdateWithServerStoppedClosesProgressDialog() {
        announcedUpdate();
        stopServer();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        TestData.waitFor(() -> !progress.isShowing());
        assertNotEquals(Hawk.get("new_data"), Hawk.get("old_data"));
    }
}
