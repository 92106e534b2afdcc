package com.calrolix.businessbook;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.activity.SplashActivity;
import com.calrolix.businessbook.dialog.HowToUseDialog;
import com.calrolix.businessbook.fcm.MyFirebaseMessagingService;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.UiUtils;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every job test shares: the server replacement in-process on a free port with the app
 * pointed at it, the host's part (the manifest's providers, permissions, the geocoder, one
 * location fix), a bounded wait that idles the main looper while the server answers, and the
 * steps through the app's screens that several job tests take. One @Config for every class, so
 * they all run in one Robolectric sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobSupport.HostGeocoder.class)
public abstract class JobSupport {
    protected StubServer server;
    protected Application app;
    protected final MediaStoreRows mediaStore = new MediaStoreRows();

    /** The device's media store, as far as the app uses it: it keeps what is inserted. */
    public static class MediaStoreRows extends ContentProvider {
        public final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The platform's geocoding service (the host's part): both lookups answer with the places a
     * test gives it (at most as many as asked for), and with none otherwise, at once.
     */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
        }
    }

    /** Gives the host's geocoder one place to answer with: an address line at a point. */
    protected static void geocoderKnows(String addressLine, double latitude, double longitude) {
        Address place = new Address(Locale.getDefault());
        place.setAddressLine(0, addressLine);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        HostGeocoder.places = Collections.singletonList(place);
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
        AppConstants.API_URL = server.baseUrl();
        AppConstants.SHARE_URL = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // Frames follow the clock that waitFor advances, so an endless animation (Home's blinking
        // menu icons) cannot keep an idle from returning.
        ShadowChoreographer.setPaused(true);
        // Butterknife drops clicks until a task queued by the last one runs; a test that ended
        // right after a click must not leave the next one's clicks dropped.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        // The system starts the manifest's providers before any activity; Robolectric does not.
        // Picasso takes its context from its own provider.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // FileProvider keeps the folders it resolved in a static cache; each test has new ones.
        Field sharedFolders = FileProvider.class.getDeclaredField("sCache");
        sharedFolders.setAccessible(true);
        ((Map<?, ?>) sharedFolders.get(null)).clear();
        // The geocoder knows no place until a test gives it one.
        HostGeocoder.places = Collections.emptyList();
        // Robolectric's media store refuses the file path column that Android 11+ accepts for a
        // shared folder; this one keeps the rows the app inserts.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Screens a test left open stay registered on the default bus; the next test gets a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Likewise the progress dialog a test left showing (it ended before the reply came): the
        // next test's first reply would dismiss it on a looper that no longer knows its window.
        UiUtils.progress_dialog = null;
    }

    /**
     * Runs the main looper (a frame's worth of its clock at a time) until the condition holds,
     * for at most ten seconds of real time, while the server answers on its own threads.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Lets the requests in flight finish and their replies reach the screen. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the launcher as the host would: permissions granted, one location fix handed over. */
    protected ActivityController<SplashActivity> launch(double lat, double lng) throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Field callback = SplashActivity.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        ((LocationCallback) callback.get(splash.get()))
                .onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Posts one action to the server as the test's own call (for setting up data). */
    protected JSONObject post(String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder("key=" + AppConstants.API_KEY);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            body.append('&').append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(reply);
        }
        return new JSONObject(reply.toString("UTF-8"));
    }

    /** Registers a user on the server and stores the prefs that a log-in leaves. */
    protected String logIn(String name, String mobile, String password) throws Exception {
        JSONObject user = post("action", "user_register", "name", name, "email", mobile + "@example.com",
                "password", password, "contact", mobile, "reffral_code", "", "blood_group", "O+",
                "device_id", "", "gender", "Male", "city", "Ahmedabad");
        if (user.optInt("sucess") != 1) {
            user = post("action", "user_login", "username", mobile, "password", password);
        }
        PrefsHelper.putBoolean(app, "is_login", true);
        for (String key : new String[]{"user_id", "name", "email", "contact", "blood_group",
                "gender", "city", "referal", "payment"}) {
            PrefsHelper.putString(app, key, user.optString(key));
        }
        PrefsHelper.putString(app, "password", PrefsHelper.passwordHash(user.optString("user_id"), password));
        PrefsHelper.putString(app, "current_latitude", "23.0225");
        PrefsHelper.putString(app, "current_longitude", "72.5714");
        PrefsHelper.putString(app, "current_city", "Ahmedabad");
        return user.optString("user_id");
    }

    /** Launches as a logged-in user and returns MainActivity once Home has its server data. */
    protected MainActivity openMain() throws Exception {
        Intent next = shadowOf(launch(23.0225, 72.5714).get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor("Home", () -> find(main, HomeFragment.class) != null
                && find(main, HomeFragment.class).getView() != null);
        settle();
        return main;
    }

    /** The fragment of a class that the activity shows, at any depth; null when there is none. */
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Text of the latest toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small PNG of the test's own, as a camera or gallery would hand the app. */
    protected File imageFile(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the TextView with the id under the root (an activity's window, a fragment's view). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    /** Types into the EditText with the id under the root (its text replaced). */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    // ---- taps ----

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs what the main thread has to do now, a few frames included (no server reply is awaited). */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            frame();
        }
    }

    /** A tap, as a user makes it, on a view that is shown (see tap). */
    protected static void click(View view) {
        assertTrue("a tap on a shown view", view.isShown());
        tap(view);
    }

    /**
     * A tap on a view in the drawer. The drawer slides in as it is drawn, frame by frame, which
     * this host does not do; it stays laid out INVISIBLE, so this tap goes without click's
     * shown check.
     */
    protected static void clickInDrawer(View view) {
        tap(view);
    }

    /**
     * A tap taken by the view's listener: a frame runs first (a pending layout pass holds back
     * Butterknife's re-enable, and it drops every click until then), and a few after, so that
     * what the click posted has run.
     */
    private static void tap(View view) {
        frame();
        assertTrue("a tap that a listener takes", view.performClick());
        idle();
    }

    /** Clicks the nearest view with a click listener that holds the visible text. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows '" + text + "'", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The visible TextView under the root that shows the text (the last one drawn), or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row at the position, laid out on a tall screen so that every row has a view. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row of a list (among those with a view) that shows the text. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Clicks the row of a list (or the view with viewId in it; 0 for the row) that shows the text. */
    protected static void clickRow(View list, String text, int viewId) {
        View row = rowWith((RecyclerView) list, text);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** The drawer's row with the label. */
    protected static View drawerRow(MainActivity main, String label) {
        RecyclerView rows = main.findViewById(R.id.rvDrawer);
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (label.equals(text(row, R.id.txt_drawer))) {
                return row;
            }
        }
        throw new AssertionError("no drawer row " + label + " in " + texts(rows));
    }

    /** Opens the drawer from its icon and clicks the row with the label; its screen gets time to load. */
    protected void clickDrawer(MainActivity main, String label) {
        click(main.findViewById(R.id.imgDrawerIcon));
        clickInDrawer(drawerRow(main, label).findViewById(R.id.lin_drawer_row));
        settle();
    }

    /** Picks the item with the id of the popup menu the app showed last, and lets what it opens load. */
    protected void menuItem(int id) {
        idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        settle();
    }

    /** Sets the date picker the app opened last and presses its OK button. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The showing dialog that holds the view. (Play services' own "won't run without Google Play
     * services" dialog, raised on the splash by the location settings client, may come later.)
     */
    protected static Dialog shownDialog(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows view " + viewId);
    }

    // ---- screens ----

    /** Home, as a new user reaches it: the first start's tutorial is read to its end. */
    protected MainActivity home() throws Exception {
        MainActivity main = openMain();
        waitFor("the tutorial", () -> find(main, HowToUseDialog.class) != null
                && find(main, HowToUseDialog.class).getView() != null);
        for (int page = 0; page < 10 && find(main, HowToUseDialog.class) != null; page++) {
            click(find(main, HowToUseDialog.class).getView().findViewById(R.id.txtDone));
        }
        assertNull(find(main, HowToUseDialog.class));
        settle();
        return main;
    }

    /** Lets a permission check through: Dexter's screen, where it started one, runs as the system would. */
    protected void passPermissionCheck() throws Exception {
        settle();
        Intent dexter = shadowOf(app).peekNextStartedActivity();
        if (dexter != null && dexter.getComponent() != null && dexter.getComponent().getClassName().startsWith("com.karumi.dexter")) {
            shadowOf(app).getNextStartedActivity();
            Robolectric.buildActivity(Class.forName(dexter.getComponent().getClassName()).asSubclass(Activity.class), dexter).setup();
            settle();
        }
    }

    /** Picks a file of the test's own from the gallery through the app's image picker. */
    protected void pickImage(Activity host, File file) throws Exception {
        passPermissionCheck();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(options).clickOnItem(1);
        settle();
        Intent pickerIntent = shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(host).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** The host's network gone: the app finds no active network. */
    protected void turnNetworkOff() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    // ---- pushes, as Firebase delivers them ----

    /** Hands the service a data message as Firebase does: its "message" entry holds the JSON. */
    protected void deliver(String... keysAndValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            json.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("12345@fcm.googleapis.com")
                .setMessageId("m" + System.nanoTime()).addData("message", json.toString()).build());
    }

    /** Delivers a push and returns the notification it posts. */
    protected Notification push(String... keysAndValues) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        deliver(keysAndValues);
        waitFor("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** The intent that a tap on the notification sends. */
    protected static Intent tapOn(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    // ---- the test's own setup, through the server ----

    /** Registers another user on the server and returns their id. */
    protected String otherUser(String name, String mobile, String city) throws Exception {
        return post("action", "user_register", "name", name, "email", mobile + "@example.com",
                "password", "pw", "contact", mobile, "reffral_code", "", "blood_group", "O+",
                "device_id", "", "gender", "Male", "city", city).getString("user_id");
    }

    /** Another user whom the test marks paid, so the server lets them list businesses and more. */
    protected String owner(String name, String mobile, String city) throws Exception {
        String id = otherUser(name, mobile, city);
        server.markPaid(id);
        return id;
    }

    /** A file of the test's own with this content, as a file picker would hand the app. */
    protected File ownFile(String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** What the URL serves, as text. */
    protected static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts the fields and one file part (none for a null file) as a multipart form. */
    protected JSONObject multipart(String[] fields, String part, File file) throws Exception {
        Map<String, File> files = new LinkedHashMap<>();
        if (file != null) {
            files.put(part, file);
        }
        return multipart(fields, files);
    }

    /** Posts the fields and the file parts, in order, as a multipart form as the app's uploads are sent. */
    protected JSONObject multipart(String[] fields, Map<String, File> files) throws Exception {
        String boundary = "----jobs" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] all = new String[fields.length + 2];
        all[0] = "key";
        all[1] = AppConstants.API_KEY;
        System.arraycopy(fields, 0, all, 2, fields.length);
        for (int i = 0; i + 1 < all.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + all[i] + "\"\r\n\r\n"
                    + all[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, File> part : files.entrySet()) {
            File file = part.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(Files.readAllBytes(file.toPath()));
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toByteArray());
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(reply);
        }
        return new JSONObject(reply.toString("UTF-8"));
    }
}
