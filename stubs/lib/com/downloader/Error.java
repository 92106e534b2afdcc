// Stand-in for PRDownloader's com.downloader.Error (no registry serves PRDownloader).
package com.downloader;

/**
 * Why a download failed: either the server answered with a non-2xx status (responseCode and the
 * body it sent), or the connection or the file write failed (cause).
 */
public class Error {
    private final int responseCode;
    private final String serverErrorMessage;
    private final Throwable connectionException;

    public Error(int responseCode, String serverErrorMessage, Throwable connectionException) {
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    @Override
    public String toString() {
        if (connectionException != null) {
            return "Error{connection: " + connectionException + '}';
        }
        return "Error{server: " + responseCode + " " + serverErrorMessage + '}';
    }
}
