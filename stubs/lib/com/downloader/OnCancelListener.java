// Stand-in for PRDownloader's com.downloader.OnCancelListener (no registry serves PRDownloader).
package com.downloader;

/** Kept by a request; the app never cancels a download, so nothing calls it here. */
public interface OnCancelListener {
    void onCancel();
}
