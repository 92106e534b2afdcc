package com.calrolix.businessbook;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.activity.SplashActivity;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.provider.FirebaseInitProvider;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every job test shares: the server replacement in-process on a free port with the app
 * pointed at it, the host's part of the start (permissions and one location fix), and a bounded
 * wait that idles the main looper while the server answers.
 */
@RunWith(RobolectricTestRunner.class)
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
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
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
        for (String key : new String[]{"user_id", "name", "email", "password", "contact", "blood_group",
                "gender", "city", "referal", "payment"}) {
            PrefsHelper.putString(app, key, user.optString(key));
        }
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
}
