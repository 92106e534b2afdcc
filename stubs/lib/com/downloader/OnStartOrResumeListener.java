// Stand-in for PRDownloader's com.downloader.OnStartOrResumeListener (no registry serves PRDownloader).
package com.downloader;

/** Told on the main thread when a download begins. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
