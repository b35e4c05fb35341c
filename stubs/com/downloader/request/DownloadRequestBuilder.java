/*
 * Stand-in for PRDownloader's DownloadRequestBuilder (com.mindorks.android:prdownloader), not served here.
 */
package com.downloader.request;

import com.downloader.PRDownloaderConfig;

/**
 * Lacks the library's per-request setters; requests take the config's timeouts.
 */
public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;

    public DownloadRequestBuilder(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, config);
    }
}
