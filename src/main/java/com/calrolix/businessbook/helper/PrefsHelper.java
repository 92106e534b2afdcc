package com.calrolix.businessbook.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static access to the app's one SharedPreferences file. Every screen reads and writes through
 * these methods, so a key written on one screen is read back on any other.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "businessbook_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as "", so callers can compare the value without a null
     * check.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A key that was never written reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key that was never written reads as 0.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * What the device keeps of a password under "password": a SHA-256 hash salted with the user's
     * id, never the password itself. The delete-business check hashes what was typed the same way.
     */
    public static String passwordHash(String userId, String password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((userId + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes every key. A caller that wants to keep a value (logout keeps the last location)
     * reads it before and writes it back after.
     */
    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
