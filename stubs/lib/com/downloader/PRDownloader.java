// Stand-in for PRDownloader's com.downloader.PRDownloader (no registry serves PRDownloader).
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

/**
 * Entry point: holds the configuration and builds requests. A request downloads over
 * HttpURLConnection on a worker thread and tells its listeners on the main thread.
 */
public final class PRDownloader {
    private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    /** Keeps the configuration for every later request; the context is not needed here. */
    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig != null ? downloaderConfig : PRDownloaderConfig.newBuilder().build();
    }

    /** A request for url, to be saved as dirPath/fileName (the folder is made if missing). */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        PRDownloaderConfig current = config;
        return new DownloadRequestBuilder(url, dirPath, fileName)
                .setReadTimeout(current.getReadTimeout())
                .setConnectTimeout(current.getConnectTimeout());
    }
}
