/*
 * STAND-IN for Google Sign-In (Google Play services auth: GoogleSignIn, GoogleSignInClient,
 * GoogleSignInAccount). The real service needs Google Play services and a Google account on the
 * device, neither of which exists here. This stand-in holds at most one account and has none until
 * a test's own call to setAccount gives it one; signIn then answers with that account, or with a
 * failure when there is none, on the main thread as the real sign-in result would arrive.
 */
package standin.googlesignin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class GoogleSignInStandIn {

    /**
     * The signed-in Google account: what the app reads of GoogleSignInAccount.
     */
    public static final class Account {
        private final String displayName;
        private final String email;

        public Account(String displayName, String email) {
            this.displayName = displayName;
            this.email = email;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEmail() {
            return email;
        }
    }

    /**
     * Receives the outcome of signIn.
     */
    public interface Callback {
        void onSignedIn(Account account);

        void onSignInFailed(String reason);
    }

    private static Account account;

    private GoogleSignInStandIn() {
    }

    /**
     * Gives the stand-in the account the next sign-in returns. Only tests call this.
     */
    public static synchronized void setAccount(String displayName, String email) {
        account = new Account(displayName, email);
    }

    /**
     * Removes the account, so the next sign-in fails. Only tests call this.
     */
    public static synchronized void clearAccount() {
        account = null;
    }

    /**
     * Starts a sign-in from activity. The callback runs on the main thread: onSignedIn with the
     * account a test gave, else onSignInFailed.
     */
    public static void signIn(Activity activity, final Callback callback) {
        // activity goes unused here; the real flow starts Google's account chooser from it and
        // delivers the result to onActivityResult, not to a callback.
        final Account current;
        synchronized (GoogleSignInStandIn.class) {
            current = account;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    callback.onSignedIn(current);
                } else {
                    callback.onSignInFailed("No Google account is signed in on this device");
                }
            }
        });
    }
}
