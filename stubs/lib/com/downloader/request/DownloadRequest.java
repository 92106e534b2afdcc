// Stand-in for PRDownloader's com.downloader.request.DownloadRequest (no registry serves PRDownloader).
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download. start() fetches the URL with HttpURLConnection on a worker thread into
 * "fileName.temp" in the folder, then renames it to fileName. Start, progress (at most every
 * 100 ms, and once at the end), completion and errors reach the listeners on the main thread.
 */
public class DownloadRequest {
    private static final long PROGRESS_INTERVAL_MILLIS = 100;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader-worker");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int readTimeout;
    private final int connectTimeout;

    private volatile OnStartOrResumeListener onStartOrResumeListener;
    private volatile OnPauseListener onPauseListener;
    private volatile OnCancelListener onCancelListener;
    private volatile OnProgressListener onProgressListener;
    private volatile OnDownloadListener onDownloadListener;
    private Handler mainThread;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download on a worker thread and returns its id at once. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        this.mainThread = new Handler(Looper.getMainLooper());
        // In this stub the id just counts up from 1 with each request; PRDownloader instead
        // derives it from the url, folder and file name, so starting the same download again gives
        // the same id.
        int id = NEXT_ID.incrementAndGet();
        WORKERS.execute(this::download);
        return id;
    }

    private void download() {
        post(() -> {
            OnStartOrResumeListener started = onStartOrResumeListener;
            if (started != null) {
                started.onStartOrResume();
            }
        });
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot make folder " + dir);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                deliverError(new Error(code, readBody(connection.getErrorStream()), null));
                return;
            }
            long total = connection.getContentLengthLong();
            long written = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                        lastReport = now;
                        reportProgress(written, total);
                    }
                }
            }
            reportProgress(written, total);
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            post(() -> {
                OnDownloadListener done = onDownloadListener;
                if (done != null) {
                    done.onDownloadComplete();
                }
            });
        } catch (IOException | RuntimeException e) {
            temp.delete();
            deliverError(new Error(0, null, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportProgress(long written, long total) {
        final Progress progress = new Progress(written, total);
        post(() -> {
            OnProgressListener listener = onProgressListener;
            if (listener != null) {
                listener.onProgress(progress);
            }
        });
    }

    private void deliverError(final Error error) {
        post(() -> {
            OnDownloadListener listener = onDownloadListener;
            if (listener != null) {
                listener.onError(error);
            }
        });
    }

    private void post(Runnable runnable) {
        mainThread.post(runnable);
    }

    private static String readBody(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
