package com.calsatro.photox.screens;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.calsatro.photox.R;
import com.calsatro.photox.TestData;
import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.screens.background.BackgroundActivity;
import com.calsatro.photox.screens.camera.CameraActivity;
import com.calsatro.photox.screens.edit.EditActivity;
import com.calsatro.photox.screens.home.HomeActivity;
import com.calsatro.photox.screens.info.AppInfoActivity;
import com.calsatro.photox.screens.photolist.PhotoListActivity;
import com.calsatro.photox.screens.privacy.PrivacyActivity;
import com.calsatro.photox.screens.savelist.SaveListActivity;
import com.calsatro.photox.screens.setting.SettingActivity;
import com.calsatro.photox.screens.splash.SplashActivity;
import com.calsatro.photox.screens.user.UserActivity;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.server.DataServer;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private DataServer server;

    @Before
    public void setUp() {
        server = TestData.serve();
        TestData.install();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return opened(activity);
    }

    private static String toast(int text) {
        return RuntimeEnvironment.getApplication().getString(text);
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void splashWithDataGoesStraightHome() {
        grant();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashDeniedStorageToastsAndAsksAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        splash.onRequestPermissionsResult(first.requestCode, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(toast(R.string.allow_read_write_permission), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertSame(first, shadow.getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertNull(opened(splash));
        // An interrupted request (no results) closes the splash.
        splash.onRequestPermissionsResult(first.requestCode, STORAGE, new int[0]);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeMarksAnnouncedUpdateUntilInstalled() {
        Hawk.put("old_data", "a");
        Hawk.put("new_data", "b");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        View marker = controller.get().findViewById(R.id.layout_notify);
        assertEquals(View.VISIBLE, marker.getVisibility());
        Hawk.put("old_data", "b");
        controller.pause().resume();
        assertEquals(View.INVISIBLE, marker.getVisibility());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPickedPhotoOpensEditor() {
        grant();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        HomeActivity home = home();
        assertEquals(CameraActivity.class.getName(), click(home, R.id.btnCamera));
        assertEquals(SaveListActivity.class.getName(), click(home, R.id.btnSaved));
        assertEquals(UserActivity.class.getName(), click(home, R.id.btnUse));
        assertEquals(SettingActivity.class.getName(), click(home, R.id.btnMenu));
        assertEquals(BackgroundActivity.class.getName(), click(home, R.id.btnBackground));
        assertEquals(PhotoListActivity.class.getName(), click(home, R.id.btn_photo_list));

        home.findViewById(R.id.btnImage).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(StaticPath.BACKGROUND_DIR, "1.png");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.getPath(), edit.getStringExtra("imagePath"));
    }

    @Test
    public void homeAsksForStorageAndCameraBeforeOpening() {
        HomeActivity home = home();
        assertEquals(toast(R.string.not_support_cam), click(home, R.id.btnCamera) == null ? ShadowToast.getTextOfLatestToast() : "");
        int[] codes = {R.id.btnSaved, R.id.btnBackground, R.id.btnImage};
        for (int id : codes) {
            assertNull(click(home, id));
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals(toast(R.string.allow_read_write_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        int[] granted = {PERMISSION_GRANTED, PERMISSION_GRANTED};
        home.onRequestPermissionsResult(asked.requestCode, STORAGE, granted);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        home.onRequestPermissionsResult(0, STORAGE, granted);
        assertEquals(SaveListActivity.class.getName(), opened(home));
        home.onRequestPermissionsResult(2, STORAGE, granted);
        assertEquals(BackgroundActivity.class.getName(), opened(home));
    }

    @Test
    public void homeBackAfterThreeSavedPhotosAsksToRateOnce() {
        for (int i = 0; i < 3; i++) {
            home().onBackPressed();
            assertEquals(i == 2, ShadowDialog.getLatestDialog() != null);
            new ImageItem().save();
        }
        HomeActivity home = home();
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_later).performClick();
        assertFalse(rate.isShowing());
        home = home();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName()),
                shadowOf(home).getNextStartedActivity().getData());
        ShadowDialog.reset();
        home().onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsOpensStoreShareAboutAndPrivacy() {
        Hawk.put("old_data", StaticPath.DEFAULT_DATA);
        Hawk.put("new_data", StaticPath.DEFAULT_DATA);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String store = "https://play.google.com/store/apps/";
        settings.findViewById(R.id.btnRate).performClick();
        assertEquals(store + "details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store + "details?id=" + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.btnMoreApp).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().startsWith(store + "developer?id="));
        assertEquals(AppInfoActivity.class.getName(), click(settings, R.id.btnAbout));
        assertEquals(PrivacyActivity.class.getName(), click(settings, R.id.btnPrivacy));

        settings.findViewById(R.id.btn_update).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestData.waitFor(() -> toast(R.string.clear_data_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(StaticPath.DATA_DIR).exists());
    }
}
