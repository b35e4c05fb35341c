/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served here:
 * initialize and download(url, dirPath, fileName).build().start(listener).
 */
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config);
    }
}
