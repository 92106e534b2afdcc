package com.calrolix.businessbook;

import android.content.Intent;

import com.calrolix.businessbook.activity.LoginActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.activity.SplashActivity;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.helper.PrefsHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch: one location fix, then the login screen or, logged in, Home. */
public class StartTest extends JobSupport {

    @Test
    public void freshInstallOpensLoginAndStoresTheFix() throws Exception {
        ActivityController<SplashActivity> splash = launch(23.0225, 72.5714);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("23.0225", PrefsHelper.getString(app, "current_latitude"));
        assertEquals("72.5714", PrefsHelper.getString(app, "current_longitude"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void loggedInOpensMainWithHome() throws Exception {
        logIn("Asha Patel", "9800000001", "secret1");
        ActivityController<SplashActivity> splash = launch(23.0225, 72.5714);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor("Home", () -> find(main, HomeFragment.class) != null);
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
