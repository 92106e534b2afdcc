// Stand-in for PRDownloader's com.downloader.OnDownloadListener (no registry serves PRDownloader).
package com.downloader;

/** Told on the main thread once the file is in place, or why it is not. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
