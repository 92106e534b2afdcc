package com.calrolix.businessbook;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the server replacement, then the launcher under Robolectric with the host's
 * part done (permissions granted, one location fix), and what the screen it reaches shows.
 * Not one of the tests; run it with the README's Start command.
 */
public class Start extends JobSupport {

    @Test
    public void start() throws Exception {
        // Launches with one location fix at these coordinates.
        Activity splash = launch(23.0225, 72.5714).get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen's class is taken from the splash's intent and built with that intent, so
        // its texts can be printed.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Screen: " + screen.getSimpleName());
        System.out.println("Shows: " + texts(shown));
    }
}
