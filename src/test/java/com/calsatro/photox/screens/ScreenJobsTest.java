/*
 * Robolectric tests that run each screen's activity while the test data server is running and the
 * test data is installed. They check which screen or system action the activity starts, which
 * toast or dialog it shows, and what result it sends back. The helpers follow one pattern: click a
 * view, idle the main looper so any posted work runs, then take the next started intent from the
 * activity's shadow. For permission flows, answer() feeds a made-up system reply back through the
 * activity-result path, using the code of the activity's last request. Every test gets its own
 * server, started in setUp and stopped in tearDown.
 */
package com.calsatro.photox.screens;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.calsatro.photox.screens.text.SelectQuoteActivity;
import com.calsatro.photox.screens.text.TextEditActivity;
import com.calsatro.photox.screens.user.UserActivity;
import com.calsatro.photox.utils.FileUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of Splash, Home, Settings, TextEdit and SelectQuote, with the data installed. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
    /**
     * These are the permissions answer() reports, in this order, so its results line up as READ
     * first and WRITE second.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * This is the action of the intent an activity starts to request permissions. It has no
     * component, so opened() returns this action for it.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Store links append either details?id= plus the package name or developer?id= to this prefix.
     */
    private static final String STORE = "https://play.google.com/store/apps/";
    /**
     * This is the first quote in the test data, and it sits on top of a fresh quote stack.
     */
    private static final String QUOTE = "Saying 1: Start where you are.";
    /**
     * The handle is kept only so that tearDown can stop the server after each test.
     */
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

    /**
     * Granting both storage permissions up front lets a screen skip its request. Tests that
     * exercise the request flow leave this out.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible. Its views
     * are therefore laid out before a test clicks them.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    /**
     * Returns null when nothing was started and the action for an intent with no component (a
     * permission request, GET_CONTENT). Otherwise it returns the target class name. Each call uses
     * up the intent it reads, so the next call sees the following one or null.
     */
    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * Idling lets the handlers and runnables posted by the click run before the test asserts
     * anything.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This variant returns the whole intent, for tests that check its data or extras and not only
     * its target.
     */
    private static Intent tap(Activity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String click(Activity activity, int id) {
        click(activity.findViewById(id));
        return opened(activity);
    }

    /** The system's answer to the activity's last permission request. */
    private static void answer(Activity activity, int... results) {
        // This intent mimics the system's reply: the STORAGE names with one result each. For
        // example, answer(a, PERMISSION_GRANTED, PERMISSION_DENIED) grants READ and denies WRITE.
        // Called with no results, it reports an empty grant array.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The internal "@android:requestPermissions:" key routes this reply to
        // onRequestPermissionsResult, using the request code of the last request.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(activity).getLastRequestedPermission().requestCode, Activity.RESULT_OK, data);
    }

    /**
     * Only the most recent toast is compared, so an older identical toast could still pass unless
     * ShadowToast is reset first.
     */
    private static void assertToast(int text) {
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The last child is drawn last, so it is the card on top of the stack.
     */
    private static View top(SelectQuoteActivity quotes) {
        ViewGroup stack = quotes.findViewById(R.id.swipe_quotes);
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    @Test
    public void splashWithDataGoesStraightHome() {
        // With storage already granted, Splash asks nothing. It goes to Home, finishes, and shows
        // no dialog.
        grant();
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashDeniedStorageToastsAndAsksAgain() {
        // No permission has been granted, so Splash's first action is the permission request.
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(ASK, opened(splash));
        answer(splash, PERMISSION_GRANTED, PERMISSION_DENIED);
        assertToast(R.string.allow_read_write_permission);
        // After 2400 ms nothing has been started yet. By 2500 ms the request has been repeated, so
        // Splash waits between 2400 and 2500 ms before asking again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(opened(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ASK, opened(splash));
        // An empty reply makes Splash give up and finish.
        answer(splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeMarksAnnouncedUpdateUntilInstalled() {
        // Differing old_data and new_data values mark an update as available.
        Hawk.put("old_data", "a");
        Hawk.put("new_data", "b");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View marker = home.get().findViewById(R.id.layout_notify);
        assertEquals(View.VISIBLE, marker.getVisibility());
        Hawk.put("old_data", "b");
        // Once the values match, the pause/resume cycle hides the marker. The check is therefore
        // made again on resume and not only on create.
        home.pause().resume();
        assertEquals(View.INVISIBLE, marker.getVisibility());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPickedPhotoOpensEditor() {
        grant();
        // The camera feature is switched on so that btnCamera opens the camera. The next test
        // leaves it off and gets the not_support_cam toast instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        HomeActivity home = start(HomeActivity.class);
        assertEquals(CameraActivity.class.getName(), click(home, R.id.btnCamera));
        assertEquals(SaveListActivity.class.getName(), click(home, R.id.btnSaved));
        assertEquals(UserActivity.class.getName(), click(home, R.id.btnUse));
        assertEquals(SettingActivity.class.getName(), click(home, R.id.btnMenu));
        assertEquals(BackgroundActivity.class.getName(), click(home, R.id.btnBackground));
        assertEquals(PhotoListActivity.class.getName(), click(home, R.id.btn_photo_list));

        // The pick is started for a result. It also sits in the separate for-result list, which
        // holds the intent whose request code receiveResult needs.
        assertEquals(Intent.ACTION_GET_CONTENT, click(home, R.id.btnImage));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        File photo = new File(StaticPath.DATA_DIR, "backgrounds/1.png");
        // The test answers the pick with a file Uri to a picture in the installed data, and Home
        // passes that file's path on as imagePath.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.getPath(), edit.getStringExtra("imagePath"));
    }

    @Test
    public void homeAsksForStorageAndCameraBeforeOpening() {
        HomeActivity home = start(HomeActivity.class);
        // With no camera feature, Home toasts and starts nothing, not even a permission request.
        assertNull(click(home, R.id.btnCamera));
        assertToast(R.string.not_support_cam);
        // The arrays run in parallel: buttons[i] is expected to open screens[i] once both
        // permissions are granted.
        int[] buttons = {R.id.btnSaved, R.id.btnBackground, R.id.btnImage};
        String[] screens = {SaveListActivity.class.getName(), BackgroundActivity.class.getName(), Intent.ACTION_GET_CONTENT};
        for (int i = 0; i < 3; i++) {
            // The reset ensures the toast assertion below checks a toast from this round and not
            // one left from an earlier button.
            ShadowToast.reset();
            assertEquals(ASK, click(home, buttons[i]));
            // With WRITE denied, Home toasts and opens nothing. A second click then asks again,
            // and a full grant opens the screen directly from the reply.
            answer(home, PERMISSION_GRANTED, PERMISSION_DENIED);
            assertToast(R.string.allow_read_write_permission);
            assertNull(opened(home));
            assertEquals(ASK, click(home, buttons[i]));
            answer(home, PERMISSION_GRANTED, PERMISSION_GRANTED);
            assertEquals(screens[i], opened(home));
        }
    }

    @Test
    public void homeBackAfterThreeSavedPhotosAsksToRateOnce() {
        // Each of the first three back presses finishes with no dialog. One ImageItem is saved
        // after each, so the fourth Home starts with three saved photos.
        for (int i = 0; i < 3; i++) {
            HomeActivity leaving = start(HomeActivity.class);
            leaving.onBackPressed();
            assertTrue(leaving.isFinishing());
            assertNull(ShadowDialog.getLatestDialog());
            new ImageItem().save();
        }
        HomeActivity asked = start(HomeActivity.class);
        asked.onBackPressed();
        assertFalse(asked.isFinishing());
        Dialog rate = ShadowDialog.getLatestDialog();
        // Choosing "later" closes the prompt and lets Home finish. The next back press asks again.
        click(rate.findViewById(R.id.btn_later));
        assertFalse(rate.isShowing());
        assertTrue(asked.isFinishing());
        HomeActivity home = start(HomeActivity.class);
        home.onBackPressed();
        // Choosing "rate" opens the store page for this package.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate));
        assertEquals(STORE + "details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // The reset means the null check below sees only dialogs from the next back press. After
        // "rate" there is no further prompt.
        ShadowDialog.reset();
        start(HomeActivity.class).onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsLinksOpenAndResetClearsData() {
        Hawk.put("old_data", StaticPath.DEFAULT_DATA);
        Hawk.put("new_data", StaticPath.DEFAULT_DATA);
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(STORE + "details?id=" + settings.getPackageName(), tap(settings, R.id.btnRate).getDataString());
        Intent share = tap(settings, R.id.btnShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE + "details?id=" + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(tap(settings, R.id.btnMoreApp).getDataString().startsWith(STORE + "developer?id="));
        assertEquals(AppInfoActivity.class.getName(), click(settings, R.id.btnAbout));
        assertEquals(PrivacyActivity.class.getName(), click(settings, R.id.btnPrivacy));

        // btn_update shows a confirmation dialog, and its OK button clears the data. That work
        // finishes asynchronously, so waitFor polls until the data directory is gone and a toast
        // has appeared.
        click(settings, R.id.btn_update);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        TestData.waitFor(() -> !new File(StaticPath.DATA_DIR).exists() && ShadowToast.shownToastCount() > 0);
        assertToast(R.string.clear_data_sucess);
    }

    @Test
    public void typedTextFontAndColourComeBackOnFinish() {
        TextEditActivity edit = start(TextEditActivity.class);
        TextView preview = edit.findViewById(R.id.txtPreview);
        TextView input = edit.findViewById(R.id.txtInputText);
        input.setText("Hello there");
        click(edit, R.id.btnApply);
        // Applying empty text is refused with a toast, and the preview keeps the earlier text.
        input.setText("");
        click(edit, R.id.btnApply);
        assertToast(R.string.input_what);
        assertEquals("Hello there", preview.getText().toString());

        click(edit, R.id.btn_font);
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.listFont);
        // The dialog lists three fonts. The row for mono_bold is found by its index in
        // FileUtils.getListFont(), which assumes the rows follow that order.
        assertEquals(3, fonts.getChildCount());
        String mono = StaticPath.FONT_DIR_PATH + "/mono_bold.ttf";
        click(fonts.getChildAt(FileUtils.getListFont().stream().map(f -> f.getPath()).toList().indexOf(mono)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The font is checked by its effect: the text width must match a copy of the preview paint
        // given mono_bold.
        Paint font = new Paint(preview.getPaint());
        font.setTypeface(Typeface.createFromFile(mono));
        assertEquals(font.measureText("Hello"), preview.getPaint().measureText("Hello"), 0.01);

        click(edit, R.id.btn_color);
        // Confirming the colour picker without choosing anything leaves the text black.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.BLACK, preview.getCurrentTextColor());
        // The colour carries an alpha byte of 0x0A, which must survive the round trip.
        edit.onColorSelected(0, 0x0A112233);
        assertEquals(0x0A112233, preview.getCurrentTextColor());

        click(edit, R.id.btn_finish);
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Hello there", result.getStringExtra("content"));
        assertEquals(mono, result.getStringExtra("typeface"));
        // The colour comes back as lowercase #aarrggbb hex, alpha included, so 0x0A112233 becomes
        // "#0a112233".
        assertEquals("#0a112233", result.getStringExtra("color"));
    }

    @Test
    public void quoteAddedOnTheStackGoesIntoTheText() {
        TextEditActivity edit = start(TextEditActivity.class);
        click(edit, R.id.btn_quotes);
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The test plays the started screen itself by building SelectQuote from the exact intent
        // that Text Edit sent.
        SelectQuoteActivity quotes = Robolectric.buildActivity(SelectQuoteActivity.class, open).setup().get();
        click(top(quotes).findViewById(R.id.btn_add));
        assertTrue(quotes.isFinishing());
        Intent picked = shadowOf(quotes).getResultIntent();
        assertEquals(QUOTE, picked.getStringExtra("quote"));

        // Feeding the picked quote back to Text Edit puts it into the preview.
        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, picked);
        assertEquals(QUOTE, text(edit.getWindow().getDecorView(), R.id.txtPreview));
        click(edit, R.id.btn_finish);
        // Line breaks are stripped before comparing, since the returned content may contain them.
        assertEquals(QUOTE, shadowOf(edit).getResultIntent().getStringExtra("content").replace("\n", ""));
    }

    @Test
    public void quotesComeAHundredAtATimeUntilTheEnd() {
        SelectQuoteActivity quotes = start(SelectQuoteActivity.class);
        View stack = quotes.findViewById(R.id.swipe_quotes);
        // Each swipe presses at the centre and moves and releases at twice that x, a rightward
        // drag of half the stack's width that takes the top card off.
        float x = stack.getWidth() / 2f, y = stack.getHeight() / 2f;
        // Card i reads "Saying i" for the first 125 cards. After the 125th swipe the end-of-quotes
        // toast appears, and the top card carries id 1.
        for (int i = 1; i <= 125; i++) {
            assertTrue(i + "", text(top(quotes), R.id.textViewCard).startsWith("Saying " + i + ":"));
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                stack.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? x : x * 2, y, 0));
            }
        }
        assertToast(R.string.quote_load_to_end);
        assertEquals("Quote id: 1", text(top(quotes), R.id.txt_quote_id));
    }

    @Test
    public void searchByIdShowsThatQuoteOnOrTellsWhatIsWrong() {
        SelectQuoteActivity quotes = start(SelectQuoteActivity.class);
        TextView id = quotes.findViewById(R.id.txt_quote_id);
        // The search button is taken as the second child of the id field's parent, which ties this
        // test to that layout.
        View search = ((ViewGroup) id.getParent()).getChildAt(1);
        click(search);
        assertToast(R.string.id_empty);
        // An eleven-digit id is rejected as too long before any lookup.
        id.setText("99999999999");
        click(search);
        assertToast(R.string.id_too_long);
        // Searching for 120, and for 125 (the last quote), each puts that quote on top with its id
        // shown.
        for (String last : new String[]{"120", "125"}) {
            id.setText(last);
            click(search);
            assertTrue(last, text(top(quotes), R.id.textViewCard).startsWith("Saying " + last + ":"));
            assertEquals("Quote id: " + last, text(top(quotes), R.id.txt_quote_id));
        }
        View none = quotes.findViewById(R.id.txt_alert);
        assertEquals(View.GONE, none.getVisibility());
        // Id 0 matches no quote, so the alert view becomes visible.
        id.setText("0");
        click(search);
        assertEquals(View.VISIBLE, none.getVisibility());
    }
}
