/*
 * Stand-in for PRDownloader's DownloadRequest (com.mindorks.android:prdownloader), not served here:
 * an HTTP GET on a background thread into dirPath/fileName (through a .temp file, so a broken
 * download leaves no partial file behind); the listener is called on the main thread.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloaderConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public int start(OnDownloadListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Error error = download();
            mainHandler.post(() -> {
                if (error == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(error);
                }
            });
        }, "PRDownloader").start();
        // Ids here are a running count, so the same url, directory and name started twice get
        // different ids; the library derives the id from those three values.
        return ids.incrementAndGet();
    }

    private Error download() {
        File temp = new File(dirPath, fileName + ".temp");
        Error error = new Error();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    error.setServerError(true);
                    return error;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (temp.renameTo(new File(dirPath, fileName))) {
                return null;
            }
        } catch (IOException e) {
            // falls through to the connection error
        }
        temp.delete();
        error.setConnectionError(true);
        return error;
    }
}
