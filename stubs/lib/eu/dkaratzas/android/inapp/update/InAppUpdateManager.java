// Stand-in for android-inapp-update's eu.dkaratzas.android.inapp.update.InAppUpdateManager (no registry serves it).
package eu.dkaratzas.android.inapp.update;

import android.content.IntentSender;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Asks the store for an update of this app and reports what it says through the handler. The
 * store here is Play Core's own stand-in (FakeAppUpdateManager): there is no Play Store on this
 * host, so it answers "no update", and the handler hears that status. Every answer arrives
 * later on the main thread; nothing here waits. Were an update offered, it would start the
 * store's update flow with the request code (the activity sees the result in
 * onActivityResult), and a downloaded flexible update raises the snackbar whose RESTART action
 * calls completeUpdate().
 */
public class InAppUpdateManager {

    /** Where the store's answers go. */
    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private static final int ERROR_START_UPDATE_FLEXIBLE = 100;
    private static final int ERROR_START_UPDATE_IMMEDIATE = 101;
    private static final int ERROR_CHECK_FOR_UPDATE = 102;
    private static final int ERROR_COMPLETE_UPDATE = 103;

    private final AppCompatActivity activity;
    private final int requestCode;
    private final AppUpdateManager store;
    private final InAppUpdateStatus status = new InAppUpdateStatus();

    private boolean resumeUpdates = true;
    private Constants.UpdateMode mode;
    private String snackBarMessage = "An update has just been downloaded.";
    private String snackBarAction = "RESTART";
    private InAppUpdateHandler handler;
    private Snackbar snackbar;

    private final InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            status.setInstallState(state);
            reportStatus();
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartSnackbar();
            }
        }
    };

    private InAppUpdateManager(AppCompatActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.store = new FakeAppUpdateManager(activity);
        store.registerListener(installListener);
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME && resumeUpdates) {
                    resumeStalledUpdate();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    store.unregisterListener(installListener);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /** A manager for this activity; requestCode comes back in its onActivityResult. */
    public static InAppUpdateManager Builder(AppCompatActivity activity, int requestCode) {
        // The real builder also offers useCustomNotification, which leaves the downloaded-update
        // snackbar to the app, and snackBarActionColor; neither exists here, so this manager
        // always raises the snackbar itself.
        return new InAppUpdateManager(activity, requestCode);
    }

    /** On each resume, picks a stalled update up again (a downloaded one, or an immediate one). */
    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public InAppUpdateManager snackBarMessage(String snackBarMessage) {
        this.snackBarMessage = snackBarMessage;
        return this;
    }

    public InAppUpdateManager snackBarAction(String snackBarAction) {
        this.snackBarAction = snackBarAction;
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    /** Asks the store; if it offers an update, starts the update flow in the chosen mode. */
    public void checkForAppUpdate() {
        store.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    status.setAppUpdateInfo(info);
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        int type = updateType();
                        if (info.isUpdateTypeAllowed(type)) {
                            startUpdate(info, type);
                        }
                    }
                    reportStatus();
                })
                .addOnFailureListener(e -> reportError(ERROR_CHECK_FOR_UPDATE, e));
    }

    /** Installs a downloaded flexible update; the store's refusal goes to the handler. */
    public void completeUpdate() {
        store.completeUpdate().addOnFailureListener(e -> reportError(ERROR_COMPLETE_UPDATE, e));
    }

    private int updateType() {
        return mode == Constants.UpdateMode.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
    }

    private void startUpdate(AppUpdateInfo info, int type) {
        try {
            store.startUpdateFlowForResult(info, type, activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            reportError(type == AppUpdateType.IMMEDIATE
                    ? ERROR_START_UPDATE_IMMEDIATE : ERROR_START_UPDATE_FLEXIBLE, e);
        }
    }

    private void resumeStalledUpdate() {
        store.getAppUpdateInfo().addOnSuccessListener(info -> {
            status.setAppUpdateInfo(info);
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartSnackbar();
                reportStatus();
            }
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdate(info, AppUpdateType.IMMEDIATE);
            }
        });
    }

    private void showRestartSnackbar() {
        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        snackbar = Snackbar.make(root, snackBarMessage, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(snackBarAction, view -> completeUpdate());
        snackbar.show();
    }

    private void reportStatus() {
        if (handler != null) {
            handler.onInAppUpdateStatus(status);
        }
    }

    private void reportError(int code, Throwable error) {
        if (handler != null) {
            handler.onInAppUpdateError(code, error);
        }
    }
}
