// Stand-in for PRDownloader's com.downloader.OnProgressListener (no registry serves PRDownloader).
package com.downloader;

/** Told on the main thread how many bytes have arrived so far. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
