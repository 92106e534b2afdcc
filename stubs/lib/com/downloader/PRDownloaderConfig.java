// Stand-in for PRDownloader's com.downloader.PRDownloaderConfig (no registry serves PRDownloader).
package com.downloader;

/** Timeouts that PRDownloader hands to every request it builds. */
public class PRDownloaderConfig {
    private static final int DEFAULT_TIMEOUT_MILLIS = 20000;

    private final int readTimeout;
    private final int connectTimeout;

    private PRDownloaderConfig(Builder builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    int getReadTimeout() {
        return readTimeout;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {
        int readTimeout = DEFAULT_TIMEOUT_MILLIS;
        int connectTimeout = DEFAULT_TIMEOUT_MILLIS;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
