/*
 * Robolectric tests that drive the account screens the way a user would, against the test server
 * held in `server`, then check three places: the server's rows, the values `PrefsHelper` keeps,
 * and the toast or screen that follows. Most tests seed users first, either with `post(...)` or
 * `logIn(...)` from `JobSupport`. They then open `LoginActivity` through a launch or
 * `MainActivity` through `openMain()`, act on views, and wait with `waitFor`/`settle` for the
 * replies. Activities started by a screen are never run by Robolectric on their own, so each test
 * builds the next activity from the intent the previous one left pending. The Google account is
 * static and set per test, so it is cleared after each one.
 */
package com.calrolix.businessbook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.businessbook.activity.LoginActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.fragment.login.RegisterFragment;
import com.calrolix.businessbook.fragment.profile.ProfileFragment;
import com.calrolix.businessbook.helper.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import standin.googlesignin.GoogleSignInStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, Google sign-in, register, forgot password, profile, log out. */
public class AccountJobsTest extends JobSupport {

    /**
     * The Google account set with `setAccount` is static. Clearing it after each test keeps one
     * test's account from reaching the next, which matters to the no-account test.
     */
    @After
    public void forgetGoogleAccount() {
        GoogleSignInStandIn.clearAccount();
    }

    /** A registered user logs in with mobile number and password and reaches Home. */
    @Test
    public void logInWithMobileAndPasswordOpensHome() throws Exception {
        // Seeds the user on the server directly, so the test only exercises the login screen.
        post("action", "user_register", "name", "Ravi Shah", "email", "ravi@example.com", "password", "pass123",
                "contact", "9811111111", "reffral_code", "", "blood_group", "A - Positive", "device_id", "",
                "gender", "Male", "city", "Surat");
        LoginActivity login = openLogin();
        type(login, R.id.edtMobileNo, "9811111111");
        type(login, R.id.edtPassword, "pass123");
        click(login.findViewById(R.id.btn_login));
        // `peekNextStartedActivity` leaves the intent pending, so `getNextStartedActivity` below
        // still returns it.
        waitFor("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals("Login successful", toast());
        assertTrue(PrefsHelper.getBoolean(app, "is_login"));
        assertEquals("Ravi Shah", PrefsHelper.getString(app, "name"));
        // Row 0 is the only user, so the stored `user_id` must be the id the server gave it.
        assertEquals(server.rows("user").get(0).get("id"), PrefsHelper.getString(app, "user_id"));
        // No pref value may equal the typed password. Only a derived value such as `passwordHash`
        // may be kept.
        assertFalse(app.getSharedPreferences("businessbook_prefs", Context.MODE_PRIVATE).getAll().containsValue("pass123"));
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started `MainActivity` is not run automatically, so it is built from the login's
        // intent to check where the login leads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Home is added asynchronously and the drawer list fills from prefs, so both are polled
        // rather than asserted once.
        waitFor("Home with the user in the drawer", () -> find(main, HomeFragment.class) != null
                && texts(main.findViewById(R.id.rvDrawer)).contains("Ravi Shah"));
    }

    /** Google sign-in with the account the test gives opens the register form prefilled. */
    @Test
    public void googleSignInOpensRegisterPrefilled() throws Exception {
        // Only a name and an email are given. Whatever else the form shows comes from the form's
        // own defaults.
        GoogleSignInStandIn.setAccount("Meera Joshi", "meera@example.com");
        LoginActivity login = openLogin();
        RegisterFragment register = googleSignIn(login);

        View form = register.getView();
        assertEquals("Meera Joshi", ((TextView) form.findViewById(R.id.edtName)).getText().toString());
        assertEquals("meera@example.com", ((TextView) form.findViewById(R.id.edtEmail)).getText().toString());
        // The account carries no blood group, so "O - Positive" is the form's preset value.
        assertEquals("O - Positive", ((TextView) form.findViewById(R.id.edtBloodGroup)).getText().toString());
    }

    /** Register with the pickers, the gender toggle and a referral code; land on Home logged in. */
    @Test
    public void registerWithPickersLandsOnHomeLoggedIn() throws Exception {
        // The first user's reply carries its referral code under "referal", which the new user
        // types below.
        String referrerCode = post("action", "user_register", "name", "Asha Patel", "email", "asha@example.com",
                "password", "secret1", "contact", "9800000001", "reffral_code", "", "blood_group", "O - Positive",
                "device_id", "", "gender", "Female", "city", "Ahmedabad").getString("referal");
        // The name is given in lower case on purpose. The stored row expects "Meera joshi", i.e.
        // only the first letter is raised.
        GoogleSignInStandIn.setAccount("meera joshi", "meera@example.com");
        LoginActivity login = openLogin();
        View form = googleSignIn(login).getView();
        type(form, R.id.edtPassword, "meera99");
        type(form, R.id.edtMobileNo, "9822222222");
        type(form, R.id.edtReferralCode, referrerCode);
        click(form.findViewById(R.id.edtBloodGroup));
        // `clickRow` waits for the picker row to exist and scrolls lists so that "B - Negative"
        // has a view before it is clicked.
        clickRow(login, "B - Negative");
        click(form.findViewById(R.id.edtCity));
        clickRow(login, "Rajkot");
        clickText(form.findViewById(R.id.switchGender), "Female");
        assertEquals("B - Negative", ((TextView) form.findViewById(R.id.edtBloodGroup)).getText().toString());
        assertEquals("Rajkot", ((TextView) form.findViewById(R.id.edtCity)).getText().toString());

        click(form.findViewById(R.id.btnSignUp));
        waitFor("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);

        // Row 0 is the referrer seeded above, so the new registration is row 1.
        Map<String, String> stored = server.rows("user").get(1);
        assertEquals("Meera joshi", stored.get("name"));
        assertEquals("meera@example.com", stored.get("email"));
        assertEquals("9822222222", stored.get("contact"));
        assertEquals("B - Negative", stored.get("blood_group"));
        assertEquals("Rajkot", stored.get("city"));
        assertEquals("Female", stored.get("gender"));
        // The referral code is resolved on the server to the referrer's id, here row 0's id.
        assertEquals(server.rows("user").get(0).get("id"), stored.get("referred_by"));
        // A new registration starts unpaid ("0").
        assertEquals("0", stored.get("payment"));
        assertEquals("Registration successful", toast());
        assertTrue(PrefsHelper.getBoolean(app, "is_login"));
        assertEquals(stored.get("id"), PrefsHelper.getString(app, "user_id"));
        assertFalse(app.getSharedPreferences("businessbook_prefs", Context.MODE_PRIVATE).getAll().containsValue("meera99"));

        // Consumes the pending intent, unlike the peek used while waiting.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor("Home with the user in the drawer", () -> find(main, HomeFragment.class) != null
                && texts(main.findViewById(R.id.rvDrawer)).contains("Meera joshi"));
    }

    /** Forgot password sends the email to the server and shows its reply. */
    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheReply() throws Exception {
        post("action", "user_register", "name", "Ravi Shah", "email", "ravi@example.com", "password", "pass123",
                "contact", "9811111111", "reffral_code", "", "blood_group", "A - Positive", "device_id", "",
                "gender", "Male", "city", "Surat");
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.txtForgotPassword));
        Dialog dialog = shownDialog(R.id.edtEmail);
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("ravi@example.com");
        click(dialog.findViewById(R.id.btnSubmit));
        waitFor("the reset reply", () -> !dialog.isShowing());

        assertEquals("Password reset details sent to ravi@example.com", toast());
        assertEquals("ravi@example.com", server.rows("password_reset").get(0).get("email"));
    }

    /** The drawer's profile link; name, city, blood group and gender edited and saved. */
    @Test
    public void profileEditIsSavedOnTheServerAndInPrefs() throws Exception {
        // `logIn` returns the new user's id, which is compared with the server row after the edit.
        String userId = logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        ProfileFragment profile = openProfile(main);
        View form = profile.getView();
        assertEquals("Asha Patel", ((TextView) form.findViewById(R.id.edtName)).getText().toString());
        // The email shown is the one the `logIn` helper registered for this mobile number.
        assertEquals("9800000001@example.com", ((TextView) form.findViewById(R.id.txtEmail)).getText().toString());

        type(form, R.id.edtName, "Asha P. Mehta");
        click(form.findViewById(R.id.edtCity));
        clickRow(main, "Vadodara");
        click(form.findViewById(R.id.edtBloodGroup));
        clickRow(main, "AB - Negative");
        clickText(form.findViewById(R.id.switchGender), "Female");
        // Name, city, blood group and gender were all changed before this click, so one save must
        // carry all four.
        click(form.findViewById(R.id.btnUpdateProfile));
        waitFor("the update reply", () -> "Profile updated".equals(toast()));

        Map<String, String> stored = server.rows("user").get(0);
        assertEquals(userId, stored.get("id"));
        assertEquals("Asha P. Mehta", stored.get("name"));
        assertEquals("Vadodara", stored.get("city"));
        assertEquals("AB - Negative", stored.get("blood_group"));
        assertEquals("Female", stored.get("gender"));
        // The mobile number was not edited and must stay as registered.
        assertEquals("9800000001", stored.get("contact"));
        // The same values are mirrored into prefs, so the drawer can show them without asking the
        // server.
        assertEquals("Asha P. Mehta", PrefsHelper.getString(app, "name"));
        assertEquals("Vadodara", PrefsHelper.getString(app, "city"));
        assertEquals("Female", PrefsHelper.getString(app, "gender"));
        // After the save the profile closes itself. `settle` lets that fragment change finish
        // before Home and the drawer are checked.
        settle();
        assertNull(find(main, ProfileFragment.class));
        assertNotNull(find(main, HomeFragment.class));
        assertTrue(texts(main.findViewById(R.id.rvDrawer)).contains("Asha P. Mehta"));
    }

    /** Change password; the server checks the old one and the dialog stays open on a wrong one. */
    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        // The server keeps "secret1" as the password, so "wrong" fails the old-password check
        // below.
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        click(openProfile(main).getView().findViewById(R.id.btnChangePassword));
        Dialog dialog = shownDialog(R.id.edtOldPassword);

        changePassword(dialog, "wrong", "newpass1");
        waitFor("the refusal", () -> "Old password is wrong".equals(toast()));
        // A refused change keeps the dialog open, so the user can retry in the same dialog.
        assertTrue(dialog.isShowing());
        // The refusal must leave the stored password untouched.
        assertEquals("secret1", server.rows("user").get(0).get("password"));

        changePassword(dialog, "secret1", "newpass1");
        waitFor("the change", () -> !dialog.isShowing());
        assertEquals("Password changed", toast());
        assertEquals("newpass1", server.rows("user").get(0).get("password"));
    }

    /** Log out from the drawer clears the prefs but the last fix, and shows the login screen. */
    @Test
    public void logOutFromTheDrawerClearsPrefsAndShowsLogin() throws Exception {
        // `logIn` and `openMain` leave prefs populated, so the values checked below are shown to
        // go.
        logIn("Asha Patel", "9800000001", "secret1");
        MainActivity main = openMain();
        clickDrawer(main, "Logout");

        assertFalse(PrefsHelper.getBoolean(app, "is_login"));
        assertEquals("", PrefsHelper.getString(app, "user_id"));
        assertEquals("", PrefsHelper.getString(app, "current_city"));
        // The last fix survives the clear, while `user_id` and `current_city` are emptied.
        // `clearAll` removes every key, so these are written back.
        assertEquals("23.0225", PrefsHelper.getString(app, "current_latitude"));
        assertEquals("72.5714", PrefsHelper.getString(app, "current_longitude"));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the intent Main left, to show that logout really lands on
        // it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    /** The launch stores the Geocoder's address with the fix (StartTest covers the fix alone). */
    @Test
    public void launchStoresTheGeocodedAddress() throws Exception {
        Address address = new Address(Locale.getDefault());
        address.setLocality("Vadodara");
        address.setAdminArea("Gujarat");
        address.setPostalCode("390001");
        // Static, so it must be set before `launch` for the geocoding done at launch to find this
        // address.
        HostGeocoder.places = Collections.singletonList(address);
        launch(22.3072, 73.1812);

        assertEquals("Vadodara", PrefsHelper.getString(app, "current_city"));
        assertEquals("Gujarat", PrefsHelper.getString(app, "current_state"));
        assertEquals("390001", PrefsHelper.getString(app, "current_pincode"));
        // Coordinates are stored as strings, so 22.3072 must read back as "22.3072".
        assertEquals("22.3072", PrefsHelper.getString(app, "current_latitude"));
    }

    /** Log-in rules: empty fields are refused on the screen, a wrong password gets the server's word. */
    @Test
    public void logInRefusesEmptyFieldsAndShowsTheServersRefusal() throws Exception {
        // No user is seeded, so any server reply here is a refusal.
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.btn_login));
        // These toasts are asserted with no wait, so the empty-field checks run on the screen
        // before any request is sent.
        assertEquals("Please Enter Mobile Number", toast());
        type(login, R.id.edtMobileNo, "9811111111");
        click(login.findViewById(R.id.btn_login));
        assertEquals("Please enter password", toast());

        type(login, R.id.edtPassword, "nope");
        click(login.findViewById(R.id.btn_login));
        waitFor("the refusal", () -> "Invalid mobile number or password".equals(toast()));
        // After the server refuses, the mobile field is emptied.
        assertEquals("", ((TextView) login.findViewById(R.id.edtMobileNo)).getText().toString());
        assertFalse(PrefsHelper.getBoolean(app, "is_login"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** Sign-up rules: the screen's mobile and referral checks, then the server's duplicate check. */
    @Test
    public void registerChecksMobileAndReferralAndShowsTheServersRefusal() throws Exception {
        // Seeds mobile 9800000001, which the form later reuses to trigger the duplicate check.
        post("action", "user_register", "name", "Asha Patel", "email", "asha@example.com", "password", "secret1",
                "contact", "9800000001", "reffral_code", "", "blood_group", "O - Positive", "device_id", "",
                "gender", "Female", "city", "Ahmedabad");
        GoogleSignInStandIn.setAccount("Meera Joshi", "meera@example.com");
        LoginActivity login = openLogin();
        View form = googleSignIn(login).getView();
        type(form, R.id.edtPassword, "meera99");
        // Five digits ("98222") fail the on-screen mobile check.
        type(form, R.id.edtMobileNo, "98222");
        click(form.findViewById(R.id.btnSignUp));
        assertEquals("Please enter valid mobile number", toast());
        type(form, R.id.edtMobileNo, "9822222222");
        // A referral code equal to the user's own mobile number is refused on the screen, again
        // with no wait.
        type(form, R.id.edtReferralCode, "9822222222");
        click(form.findViewById(R.id.btnSignUp));
        assertEquals("Please enter Valid Referral code", toast());
        type(form, R.id.edtReferralCode, "");
        click(form.findViewById(R.id.btnSignUp));
        // Once mobile and referral pass, a missing city is the next check.
        assertEquals("Please select city", toast());
        // None of the refusals so far reached the server, so only the seeded row exists.
        assertEquals(1, server.rows("user").size());

        click(form.findViewById(R.id.edtCity));
        clickRow(login, "Surat");
        type(form, R.id.edtMobileNo, "9800000001");
        click(form.findViewById(R.id.btnSignUp));
        // Only the server knows the number is taken, so this refusal is awaited.
        waitFor("the refusal", () -> "This mobile number is already registered".equals(toast()));
        assertEquals(1, server.rows("user").size());
        assertFalse(PrefsHelper.getBoolean(app, "is_login"));
    }

    /** Google sign-in without an account on the device says so and stays on the login form. */
    @Test
    public void googleSignInWithoutAnAccountShowsTheFailure() throws Exception {
        LoginActivity login = openLogin();
        // No account was set for this test (the `@After` cleared any earlier one), so sign-in
        // fails.
        click(login.findViewById(R.id.linearGoogleLogin));
        settle();
        // The toast is passed as the failure message, so a wrong text shows in the test report.
        assertTrue(toast(), toast().startsWith("Google sign in failed: "));
        assertNull(find(login, RegisterFragment.class));
    }

    // ---- private helpers of this class ----

    private LoginActivity openLogin() throws Exception {
        // Launching at 23.0225, 72.5714 leaves `LoginActivity` as the next activity. The same fix
        // is the one logout keeps.
        Intent next = shadowOf(launch(23.0225, 72.5714).get()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Runs whatever the login's start queued. `ShadowToast.reset()` then drops those toasts,
        // so `toast()` only sees the test's own steps.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowToast.reset();
        return login;
    }

    /**
     * Clicks Google sign-in and returns the register form.
     */
    private RegisterFragment googleSignIn(LoginActivity login) {
        click(login.findViewById(R.id.linearGoogleLogin));
        // The register fragment is added asynchronously and its view is created later, so both are
        // awaited before the view is used.
        waitFor("the register form", () -> find(login, RegisterFragment.class) != null
                && find(login, RegisterFragment.class).getView() != null);
        return find(login, RegisterFragment.class);
    }

    /**
     * Opens the drawer, waits for it to lay out, then follows its edit-profile link.
     */
    private ProfileFragment openProfile(MainActivity main) {
        click(main.findViewById(R.id.imgDrawerIcon));
        settle();
        clickInDrawer(main.findViewById(R.id.txtEditProfile));
        waitFor("the profile", () -> find(main, ProfileFragment.class) != null
                && find(main, ProfileFragment.class).getView() != null);
        // A second `settle` lets the profile load its fields before the caller reads them.
        settle();
        return find(main, ProfileFragment.class);
    }

    /**
     * Fills new and confirm with the same value, so any refusal comes from the old password, not a
     * mismatch.
     */
    private void changePassword(Dialog dialog, String old, String fresh) {
        ((EditText) dialog.findViewById(R.id.edtOldPassword)).setText(old);
        ((EditText) dialog.findViewById(R.id.edtNewPassword)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.edtConfirmPassword)).setText(fresh);
        click(dialog.findViewById(R.id.btnResetPassword));
    }

    /** Waits for a list row showing the text (a picker or the drawer), then clicks it. */
    private void clickRow(android.app.Activity activity, String text) {
        // Searches from the activity's decor view, so lists anywhere in that window are covered.
        clickRow(activity.getWindow().getDecorView(), text);
    }

    private void clickRow(View root, String text) {
        // Scrolls on every poll, because a list that fills late may need scrolling again before
        // the row gets a view.
        waitFor("a row '" + text + "'", () -> {
            scrollTo(root, text);
            return findText(root, text) != null;
        });
        clickText(root, text);
        // Lets the screen react to the choice, e.g. a picker closing, before the caller reads the
        // field.
        settle();
    }

    /** Scrolls each visible list to its end, so rows below the screen get views. */
    private static void scrollTo(View view, String text) {
        // Hidden subtrees are skipped, so lists on screens not shown are left alone.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only lists that do not already show the text are scrolled.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && findText(view, text) == null) {
            RecyclerView list = (RecyclerView) view;
            // Jumps to the last position. The list stays where it is until it is laid out again.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Measuring and laying out at the current size applies the scroll at once, so rows
            // near the end get views without waiting for a frame.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // Recurses into every child, so nested lists are reached too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollTo(group.getChildAt(i), text);
            }
        }
    }
}
