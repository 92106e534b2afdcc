// Stand-in for PRDownloader's com.downloader.OnPauseListener (no registry serves PRDownloader).
package com.downloader;

/** Kept by a request; the app never pauses a download, so nothing calls it here. */
public interface OnPauseListener {
    void onPause();
}
