/*
 * Checks what SplashActivity does on launch. launch builds the splash under Robolectric and feeds
 * it one location fix; the splash stores the fix in preferences. It then starts LoginActivity, or
 * MainActivity when a user is logged in, and finishes. If the fix arrives while offline, nothing
 * is started until a later fix arrives with the network back. The logged-in case goes on to build
 * MainActivity and compare Home with the categories the server returns.
 */
package com.calrolix.businessbook;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrolix.businessbook.activity.LoginActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.activity.SplashActivity;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch: one location fix, then the login screen or, logged in, Home. */
public class StartTest extends JobSupport {

    @Test
    public void freshInstallOpensLoginAndStoresTheFix() throws Exception {
        ActivityController<SplashActivity> splash = launch(23.0225, 72.5714);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The fix is stored as strings under current_latitude and current_longitude, with the
        // values written exactly as passed, for example 23.0225.
        assertEquals("23.0225", PrefsHelper.getString(app, "current_latitude"));
        assertEquals("72.5714", PrefsHelper.getString(app, "current_longitude"));
        // The splash finishes itself after starting the next screen, so going back from that
        // screen does not return to it.
        assertTrue(splash.get().isFinishing());
    }

    /** A fix that comes while offline leaves the splash waiting; the next fix, online, goes on. */
    @Test
    public void aFixWhileOfflineWaitsForTheNextOne() throws Exception {
        // Keeps the current active network so it can be restored after the network is turned off.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        turnNetworkOff();
        ActivityController<SplashActivity> splash = launch(23.0225, 72.5714);
        // Offline, the first fix starts nothing, so the next started activity is null.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Reflection reaches the splash's private locationCallback and calls it directly with a
        // new fix. This stands in for the location service delivering a second fix.
        Field callback = SplashActivity.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location fix = new Location("gps");
        fix.setLatitude(23.0225);
        fix.setLongitude(72.5714);
        ((LocationCallback) callback.get(splash.get()))
                .onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        // idle runs the pending main-looper work, so the start caused by the fix happens before
        // the check.
        idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInOpensMainWithHome() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        ActivityController<SplashActivity> splash = launch(23.0225, 72.5714);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor("Home", () -> find(main, HomeFragment.class) != null);
        // Asks the server directly for the home data with user_id "1" and zero coordinates. Only
        // the category names are used from it.
        JSONArray categories = post("action", "fetch_home", "user_id", "1", "lat", "0", "lng", "0")
                .getJSONArray("category");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            names.add(categories.getJSONObject(i).getString("cat_name"));
        }
        // Home shows three of the categories, picked at random.
        waitFor("the server's categories on Home",
                () -> texts(main).stream().filter(names::contains).count() == 3);
    }
}
