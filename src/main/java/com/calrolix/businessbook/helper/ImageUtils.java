/*
 * Runs image downloads and file writes off the main thread. Each call to download starts its own
 * thread, reads the whole response into memory, decodes it and reports to the single callback
 * given to the constructor. saveBitmap is static and reports to a callback passed per call. Both
 * report failures as ImageError codes and hand every callback to the shared mainHandler, so
 * listeners run on the UI thread.
 */
package com.calrolix.businessbook.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image into a Bitmap and writes Bitmaps to files. The work runs on a background
 * thread and every callback is delivered on the main thread.
 */
public class ImageUtils {

    /**
     * Receives the result of download: onProgress any number of times (only when asked for), then
     * either onBitmapReady or onError.
     */
    public interface DownloadCallback {
        /**
         * Called once per successful download, on the main thread.
         */
        void onBitmapReady(Bitmap bitmap);

        /**
         * Percent is bytes read so far times 100 divided by the content length, using integer
         * division.
         */
        void onProgress(int percent);

        void onError(ImageError error);
    }

    /**
     * Receives the result of saveBitmap: either onSaved or onSaveError.
     */
    public interface SaveCallback {
        void onSaved();

        void onSaveError(ImageError error);
    }

    /**
     * A failed download or save. getCode says what went wrong (one of the ERROR_ constants).
     */
    public static class ImageError extends Exception {
        /**
         * Download uses GENERAL_EXCEPTION for any thrown failure, and save uses it when encoding
         * returns false. INVALID_FILE means a parent folder could not be made or the write threw.
         * DECODE_FAILED means the bytes were not an image.
         */
        public static final int ERROR_GENERAL_EXCEPTION = -1;
        public static final int ERROR_INVALID_FILE = 0;
        public static final int ERROR_DECODE_FAILED = 1;
        public static final int ERROR_FILE_EXISTS = 2;
        public static final int ERROR_IS_DIRECTORY = 3;

        private final int code;

        public ImageError(int code, String message) {
            super(message);
            this.code = code;
        }

        /**
         * The message is copied from cause, so it is null when cause has no message.
         */
        public ImageError(int code, Throwable cause) {
            super(cause.getMessage(), cause);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Bound to the main looper at class load, so posts run on the UI thread whichever thread calls
     * them; all instances share it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every download started on this instance reports to this one callback, in whatever order the
     * threads finish.
     */
    private final DownloadCallback callback;

    public ImageUtils(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Fetches the image at url and decodes it. With reportProgress, onProgress gets the percentage
     * read whenever the server sent a content length.
     */
    public void download(final String url, final boolean reportProgress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // A connect or read taking over 10 seconds throws, which ends in onError with
                    // ERROR_GENERAL_EXCEPTION.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // This is -1 when the server sends no length, and the total > 0 check then
                    // suppresses all progress posts.
                    int total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    int done = 0;
                    while ((read = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                        done += read;
                        if (reportProgress && total > 0) {
                            // One post per buffer read, e.g. total 20000 and done 8192 gives
                            // 819200 / 20000 = 40.
                            postProgress(done * 100 / total);
                        }
                    }
                    in.close();
                    byte[] data = bytes.toByteArray();
                    // decodeByteArray returns null for bytes it does not recognise as an image,
                    // such as a text error body.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        postError(new ImageError(ImageError.ERROR_DECODE_FAILED, "Could not decode the image at " + url));
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onBitmapReady(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // HttpURLConnection's getInputStream throws for error statuses, so an HTTP
                    // error response also arrives here.
                    postError(new ImageError(ImageError.ERROR_GENERAL_EXCEPTION, e));
                } finally {
                    // Runs after success and failure alike.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void postProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(percent);
            }
        });
    }

    private void postError(final ImageError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    /**
     * Writes bitmap to file in the given format, creating missing parent folders. An existing file
     * is replaced unless keepExisting is true, in which case onSaveError gets ERROR_FILE_EXISTS.
     */
    public static void saveBitmap(final File file, final Bitmap bitmap, final SaveCallback callback,
                                  final Bitmap.CompressFormat format, final boolean keepExisting) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageError error = null;
                // The checks run in order: directory, existing file with keepExisting, parent
                // folder creation, then the write. Only the first failing check sets error.
                if (file.isDirectory()) {
                    error = new ImageError(ImageError.ERROR_IS_DIRECTORY, file.getAbsolutePath() + " is a directory");
                } else if (file.exists() && keepExisting) {
                    error = new ImageError(ImageError.ERROR_FILE_EXISTS, file.getAbsolutePath() + " already exists");
                } else {
                    File parent = file.getParentFile();
                    // getParentFile is null for a bare relative name, which skips folder creation;
                    // mkdirs returning false means creation failed.
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        error = new ImageError(ImageError.ERROR_INVALID_FILE, "Could not create " + parent.getAbsolutePath());
                    } else {
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(file);
                            // Quality 100 is the maximum for lossy formats; PNG ignores the
                            // quality value.
                            if (!bitmap.compress(format, 100, out)) {
                                error = new ImageError(ImageError.ERROR_GENERAL_EXCEPTION, "Could not encode the image");
                            }
                            // Still runs after a false from compress, and the encoding error
                            // already set is kept.
                            out.flush();
                        } catch (IOException e) {
                            // Covers opening the file, such as a missing write permission, as well
                            // as writing and flushing it.
                            error = new ImageError(ImageError.ERROR_INVALID_FILE, e);
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
                // An effectively final copy so the anonymous Runnable can read the outcome.
                final ImageError result = error;
                // A single post picks success or error, so exactly one callback method runs per
                // save.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onSaved();
                        } else {
                            callback.onSaveError(result);
                        }
                    }
                });
            }
        }).start();
    }
}
