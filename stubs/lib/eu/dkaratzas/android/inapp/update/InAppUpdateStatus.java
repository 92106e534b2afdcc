// Stand-in for android-inapp-update's eu.dkaratzas.android.inapp.update.InAppUpdateStatus (no registry serves it).
package eu.dkaratzas.android.inapp.update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

/** What the store last said: its update info and, for a flexible update, the install state. */
public class InAppUpdateStatus {
    private AppUpdateInfo appUpdateInfo;
    private InstallState installState;

    void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    void setInstallState(InstallState installState) {
        this.installState = installState;
    }

    /** True once a flexible update has been downloaded and waits for completeUpdate(). */
    public boolean isDownloaded() {
        if (installState != null) {
            return installState.installStatus() == InstallStatus.DOWNLOADED;
        }
        return appUpdateInfo != null && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED;
    }
}
