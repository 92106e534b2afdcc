// Stand-in for android-inapp-update's eu.dkaratzas.android.inapp.update.Constants (no registry serves it).
package eu.dkaratzas.android.inapp.update;

public class Constants {
    /** IMMEDIATE asks the store for a blocking full-screen update; unset means a flexible one. */
    public enum UpdateMode {
        /**
         * Real enum also has FLEXIBLE.
         */
        IMMEDIATE
    }
}
