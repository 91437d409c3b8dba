/*
 * Robolectric tests that drive MainActivity and check the intents, dialogs, toasts, log lines,
 * wallpaper and notification that result. The tests reach the activity through the JavaScript
 * bridge its WebView exposes as "Android", through its WebViewClient, the back button and the
 * pause and resume steps. Before each test, start builds a resumed activity, fetches the bridge
 * and clears the log. It also collects uncaught thread exceptions, and noThreadCrashed fails on
 * any of them. ShadowKeyboards lets a test choose the keyboard locale that the labels and the push
 * tag are expected to follow. Work the activity posts to the main looper runs only when the looper
 * is idled, which click and onBridgeThread do.
 */
package welretra.letrapps.com.thewillyrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.VideoView;

import com.facebook.internal.NativeProtocol;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import welretra.letrapps.com.violet.VideoPlayer;

/**
 * The custom shadow replaces InputMethodManager's subtype lookup for every test in this class, so
 * each test controls which keyboard locale the activity finds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowKeyboards.class)
public class MainActivityTest {

    /**
     * Feedback form address that the WebView must load after the user says the app is not liked
     * and accepts help.
     */
    private static final String FORM = "http://feedback.example/lol/form.php";
    /**
     * Store page for this package, expected in the WhatsApp text, as the Facebook share link, and
     * as the rating fallback when no app answers a market: address.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=welretra.letrapps.com.thewillyrex";

    /**
     * New folder for each test, holding the PNG and text files that are handed to the bridge as
     * file: URIs; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private MainActivity.InterfaceParaWV page;
    /**
     * Filled by the default uncaught-exception handler set in start; the bridge's worker threads
     * die silently otherwise, so this is where their failures surface.
     */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void start() {
        // AsyncTask work runs inline on the calling thread, so its results exist by the time the
        // next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static state outlives a test, so it is reset here. With an empty list the activity sees
        // no keyboard locale, and the tests then expect English labels and the "us" push tag.
        ShadowKeyboards.subtypes = Collections.emptyList();
        // setup runs create, start, resume and the first layout, so the page load, bridge
        // registration and push registration have happened before any test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView1);
        // The cast lets tests call the bridge's methods directly, as the page's JavaScript would.
        page = (MainActivity.InterfaceParaWV) shadowOf(webView).getJavascriptInterface("Android");
        // Drops everything onCreate logged, so logged sees only lines written during the test
        // itself.
        ShadowLog.clear();
        // The handler is global to the JVM; each start replaces it with one that writes into this
        // test's own list.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noThreadCrashed() {
        // Comparing with an empty list, rather than checking a size, makes a failure print the
        // exceptions themselves.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void startsWithTheWebAppAndItsBridge() {
        assertEquals(activity.getString(R.string.url), shadowOf(webView).getLastLoadedUrl());
        assertNotNull(page);
    }

    @Test
    public void whatsappSharesTheVideoAndTheStoreLink() {
        page.vaWhatsapp("Look");
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        // For the word "Look" the text is label8 + " Look " + label7 + " " + STORE, joined by
        // single spaces.
        assertEquals(activity.label8 + " Look " + activity.label7 + " " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        // From here startActivity throws when no app resolves the intent, and none answers
        // com.whatsapp; the second share must log ActivityNotFoundException under MyLog rather
        // than crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        page.vaWhatsapp("Look");
        assertTrue(logged("MyLog", "android.content.ActivityNotFoundException"));
    }

    @Test
    public void videoOpensInTheVideoPlayerAndPlays() {
        page.cargoVideo("http://videos.example/clip.mp4");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The player is built from the very intent the bridge started, so the URI travels in that
        // intent.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
        ViewGroup content = player.findViewById(android.R.id.content);
        // The VideoView must be the first child of the player's content view, hold the given URI
        // and already be started.
        ShadowVideoView video = shadowOf((VideoView) content.getChildAt(0));
        assertEquals("http://videos.example/clip.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void thanksDialogClosesTheApp() throws Exception {
        // The page calls gracias off the UI thread; once onBridgeThread returns, the dialog the
        // call posted has been shown.
        onBridgeThread(page::gracias);
        AlertDialog thanks = latestDialog();
        assertEquals(activity.label15, shadowOf(thanks).getTitle());
        // The thanks dialog's positive button must finish the activity.
        click(thanks, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookShareUnlocksAndReportsTheResult() {
        // Without this setup no Facebook app answers the share; facebookMissingLeavesTheAppLocked
        // covers that case.
        installFacebookApp();
        page.vaFacebook();
        // The unlock flag is already true once the share has started, before any result comes
        // back.
        assertTrue(page.gotDesbloqueado());
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.katana", share.intent.getPackage());
        assertEquals(STORE, share.intent.getStringExtra(NativeProtocol.EXTRA_LINK));
        assertEquals(activity.label9, share.intent.getStringExtra(NativeProtocol.EXTRA_SUBTITLE));
        // The reply carries the same extras as the request it answers.
        Intent result = new Intent().putExtras(share.intent);
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, result);
        // A matching OK result must log "Success!" under the tag Activity.
        assertTrue(logged("Activity", "Success!"));
    }

    @Test
    public void facebookMissingLeavesTheAppLocked() {
        // No Facebook platform activity is installed, so the share cannot start: the unlock flag
        // stays false and the failure text is logged under MyLog.
        page.vaFacebook();
        assertFalse(page.gotDesbloqueado());
        assertTrue(logged("MyLog", "Unable to create Intent; this likely means the Facebook app is not installed."));
    }

    @Test
    public void resumeAfterSharingReloadsAndThanks() {
        // A plain pause and resume, with nothing shared, must show an interstitial but neither
        // reload the page nor toast.
        controller.pause().resume();
        assertTrue(logged("MobileCore", "interstitial"));
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        installFacebookApp();
        page.vaFacebook();
        // Clears the first interstitial's line, so the final check proves that the second resume
        // showed one too.
        ShadowLog.clear();
        controller.pause().resume();
        // Resuming after a share must reload the page exactly once and toast label5.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(activity.label5, ShadowToast.getTextOfLatestToast());
        assertTrue(logged("MobileCore", "interstitial"));
    }

    @Test
    public void marketLinkRunsOnTheUiThread() {
        // launchMarket only posts its work to the main looper; the log line appears only after the
        // idle below.
        page.launchMarket();
        assertFalse(logged("MobileCore", "direct to market"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("MobileCore", "direct to market"));
    }

    @Test
    public void wallpaperIsDownloadedScaledToTheScreenWidthAndSet() throws Exception {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The image is twice the screen width W and 20 pixels high.
        String address = image(2 * width, 20);
        onBridgeThread(() -> page.prueba(address));
        AlertDialog ask = latestDialog();
        assertEquals(activity.label2, shadowOf(ask).getTitle());
        click(ask, AlertDialog.BUTTON_POSITIVE);
        // The worker that downloads and scales the image is kept in page.thread. Joining it and
        // then idling runs any main-thread work it posted before the wallpaper and toast are read.
        page.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Fitting width W keeps the aspect ratio: 2W x 20 becomes W x 10.
        assertEquals(width, wallpaper.getWidth());
        assertEquals(10, wallpaper.getHeight());
        assertEquals(activity.label6, ShadowToast.getTextOfLatestToast());
        assertTrue(logged("MobileCore", "interstitial"));
    }

    @Test
    public void tallWallpaperIsScaledToTheScreenHeight() throws Exception {
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // setFondo sets the wallpaper without the confirmation dialog that prueba opens first, so
        // no click is needed. A 20 x 2H image becomes 10 x H.
        page.setFondo(image(20, 2 * height));
        page.thread.join();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(10, wallpaper.getWidth());
        assertEquals(height, wallpaper.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperThatCannotBeLoadedIsNotSet() throws Exception {
        // In native graphics mode image bytes are really decoded, so a text file fails to decode;
        // the second address names a file that does not exist.
        page.setFondo(folder.newFile("note.txt").toURI().toString());
        page.thread.join();
        page.setFondo(new File(folder.getRoot(), "missing.png").toURI().toString());
        page.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // No toast means neither attempt reached the success path, and noThreadCrashed checks that
        // both workers ended without an uncaught exception.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperAddressWithHashAsksNothing() {
        // An address ending in # must be ignored entirely, without opening the confirmation
        // dialog.
        page.prueba("http://app.wallpapers.example/thewillyrex/#");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ownSiteStaysInTheWebViewOtherLinksOpenOutside() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String own = activity.getString(R.string.url) + "wallpapers.html";
        // An address under R.string.url is loaded in the WebView itself, and the method returns
        // true.
        assertTrue(client.shouldOverrideUrlLoading(webView, own));
        assertEquals(own, shadowOf(webView).getLastLoadedUrl());
        // Another host, here one with a port, must open through ACTION_VIEW outside the app.
        client.shouldOverrideUrlLoading(webView, "http://app.wallpapers.example:8080/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.wallpapers.example:8080/", view.getDataString());
        shadowOf(activity.getApplication()).checkActivities(true);
        // With activity checking on, no app handles this scheme; the ActivityNotFoundException
        // must be the first line logged under MyLog.
        client.shouldOverrideUrlLoading(webView, "unknown://link");
        assertTrue(ShadowLog.getLogsForTag("MyLog").get(0).msg.startsWith("android.content.ActivityNotFoundException"));
    }

    @Test
    public void shareButtonSharesTheStoreLinkOnFacebook() {
        installFacebookApp();
        // The share button is looked up by the fixed id 9000 that the activity must give it.
        Button button = activity.findViewById(9000);
        assertEquals(activity.label4, button.getText());
        button.performClick();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(STORE, share.getStringExtra(NativeProtocol.EXTRA_LINK));
        // Clicking the button takes the same share path as vaFacebook, so it unlocks as well.
        assertTrue(page.gotDesbloqueado());
    }

    @Test
    public void backAsksForRatingAndOpensTheMarket() {
        activity.onBackPressed();
        AlertDialog ask = latestDialog();
        // Back opens the like dialog: label as its title, and positivo and "No" as its buttons.
        assertEquals(activity.label, shadowOf(ask).getTitle());
        assertEquals(activity.positivo, ask.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("No", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        click(ask, AlertDialog.BUTTON_POSITIVE);
        AlertDialog rate = latestDialog();
        assertEquals(activity.label3, shadowOf(rate).getTitle());
        assertEquals(activity.label12, shadowOf(rate).getMessage());
        // The rate dialog's neutral button opens a market: address for this package. The app must
        // then finish on the next resume, not at once.
        click(rate, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateWithoutAStoreAppOpensTheStorePage() {
        // Activity checking is on and only a browser answers the https store page, so the market:
        // intent cannot resolve and the rate button must fall back to STORE.
        shadowOf(activity.getApplication()).checkActivities(true);
        install(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), "com.example.browser", "Browser");
        activity.onBackPressed();
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        click(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAnsweredNoOffersTheFeedbackFormOrCloses() {
        activity.onBackPressed();
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        AlertDialog help = latestDialog();
        assertEquals(activity.label14, shadowOf(help).getTitle());
        assertEquals(activity.label13, shadowOf(help).getMessage());
        // Accepting help must load FORM in the WebView.
        click(help, AlertDialog.BUTTON_POSITIVE);
        assertEquals(FORM, shadowOf(webView).getLastLoadedUrl());
        activity.onBackPressed();
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        // After a second back and No, the dialog's negative button reads label16 and closes the
        // app.
        assertEquals(activity.label16, latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void labelsFollowTheKeyboardLanguage() {
        assertEquals("Do you like this app? :)", activity.label);
        // Each pair gives a keyboard locale and the title expected for it: Spanish and Portuguese
        // get their own text, while French and an empty locale fall back to English.
        String[][] cases = {{"es_ES", "Te gusta la aplicacion?"}, {"pt_BR", "Gostou deste app?"}, {"fr_FR", "Do you like this app? :)"}, {"", "Do you like this app? :)"}};
        for (String[] language : cases) {
            keyboard(language[0]);
            // The keyboard changes after the activity was created, so the labels must be read
            // again when back is pressed.
            activity.onBackPressed();
            assertEquals(language[1], shadowOf(latestDialog()).getTitle());
            // label12 must end with the youtuber string in every language.
            assertTrue(activity.label12.endsWith(activity.getString(R.string.youtuber)));
        }
    }

    @Test
    public void registersForPushWithTheKeyboardLanguageTag() {
        // The notification hub keeps its state in this preferences file, named after the hub path
        // the activity passes.
        SharedPreferences hub = activity.getSharedPreferences("NotificationHub.wallpaperhub", Context.MODE_PRIVATE);
        // The stored handle must equal what GCM's register returns for this sender id, built from
        // the package name and the id.
        assertEquals(GoogleCloudMessaging.getInstance(activity).register("YOUR_GCM_SENDER_ID"), hub.getString("handle", null));
        // With no keyboard locale the tag is the app name plus "_us".
        assertEquals("thewillyrex_us", hub.getString("tags", null));
        for (String language : new String[] {"es", "pt"}) {
            keyboard(language + "_ES");
            // A new activity registers again and overwrites the tags in the same file; es_ES gives
            // "_es" and pt_ES gives "_pt", so only the language part counts.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals("thewillyrex_" + language, hub.getString("tags", null));
        }
    }

    @Test
    public void pushPostsANotificationThatOpensTheApp() {
        // Idling the main looper lets NotificationsReceiver run and hand the extras to MyHandler.
        activity.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New wallpapers"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by MyHandler's fixed id.
        Notification notification = shadowOf(notifications).getNotification(MyHandler.NOTIFICATION_ID);
        assertEquals("New wallpapers", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // onReceive shows this dialog only when MyHandler.mainActivity is set, so this check also
        // expects the activity to have stored itself there.
        assertEquals("New wallpapers", shadowOf(latestDialog()).getMessage());
    }

    /** The device's keyboard settings: one input method whose last keyboard subtype speaks this locale. */
    @Implements(InputMethodManager.class)
    public static class ShadowKeyboards extends ShadowInputMethodManager {
        /**
         * Static, so the shadow instance Robolectric creates and the test code share one list.
         */
        static List<InputMethodSubtype> subtypes;

        @Implementation
        protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo info, boolean implicit) {
            // Answers the same list for any input method and either value of implicit.
            return subtypes;
        }
    }

    private void keyboard(String locale) {
        // The chosen locale is the last subtype in keyboard mode, after an en_US keyboard and
        // before a de_DE voice subtype. The language checks pass only if the activity skips voice
        // subtypes and prefers the later keyboard.
        ShadowKeyboards.subtypes = Arrays.asList(subtype("en_US", "keyboard"), subtype(locale, "keyboard"), subtype("de_DE", "voice"));
        // The shadow of the activity's own InputMethodManager, so the enabled list below is what
        // the activity sees.
        ShadowInputMethodManager keyboards = Shadow.extract(activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        // One enabled input method, whose subtypes the overridden method then supplies.
        keyboards.setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.example.keyboard", "Keyboard", "Keyboard", null)));
    }

    private static InputMethodSubtype subtype(String locale, String mode) {
        return new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeLocale(locale).setSubtypeMode(mode).build();
    }

    /** The Facebook app, which the share dialog hands the share to: its platform activity on an emulator. */
    private void installFacebookApp() {
        ShadowBuild.setBrand("generic");
        // This changes the activity's own ApplicationInfo in place, so the debuggable flag holds
        // for the rest of the test.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The platform action, the Facebook package and the default category form the intent the
        // share is expected to resolve.
        Intent platform = new Intent("com.facebook.platform.PLATFORM_ACTIVITY")
                .setPackage("com.facebook.katana").addCategory(Intent.CATEGORY_DEFAULT);
        install(platform, "com.facebook.katana", "com.facebook.katana.ProxyAuth");
    }

    /** An app whose activity answers this intent. */
    private void install(Intent intent, String packageName, String activityName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = activityName;
        // Registers this app as the answer for exactly this intent in the shadow package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** The page calls the bridge on the WebView's own thread, not on the UI thread. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // A real thread is joined before idling, so the call has returned and everything it posted
        // runs before the test goes on.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String image(int width, int height) throws Exception {
        // Named after its size; TemporaryFolder.newFile throws if the file already exists.
        File file = folder.newFile(width + "x" + height + ".png");
        // A black RGB PNG of the given size, returned as a file: URI that the bridge loads like a
        // download address.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    private static AlertDialog latestDialog() {
        // Robolectric's latest AlertDialog, or null when none was shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        // performClick runs the button's listener, and idling then runs what it posted, such as
        // the next dialog.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True if any line under tag starts with start or contains ": " followed by start.
     * "interstitial for x" matches "interstitial" by the first rule, and "Error: Success!" matches
     * "Success!" by the second.
     */
    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start) || item.msg.contains(": " + start)) {
                return true;
            }
        }
        // A tag with no lines gives false.
        return false;
    }
}
