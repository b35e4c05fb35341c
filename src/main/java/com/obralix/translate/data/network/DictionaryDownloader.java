/*
 * Fetches the phrasebook and keywords database files through one shared instance per application
 * context. Each download method sets its own volatile busy flag, starts a PRDownloader request,
 * and on completion runs the matching database import on an RxJava io thread. The flag is cleared
 * on every path, in finally or in onError, so a later call can start over. A phrasebook failure,
 * in the download or in the import, posts LOAD_PHRASEBOOK_FAIL on EventBus, while a keywords
 * failure is only logged. The clear methods delete the downloaded files.
 */
package com.obralix.translate.data.network;

import android.content.Context;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.utils.Logger;
import com.obralix.translate.AppConfig;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.database.KeywordsDatabase;
import com.obralix.translate.data.database.PhrasebookDatabase;
import com.obralix.translate.event.EventType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

/**
 * Downloads phrasebook.db and keywords.db from the server into cacheDir/translate, where
 * PhrasebookDatabase and KeywordsDatabase read them, and runs their import off the main thread.
 */
public class DictionaryDownloader {
    /**
     * Each name serves as both the last segment of the server path and the local file name.
     */
    private static final String PHRASEBOOK_DB = "phrasebook.db";
    private static final String KEYWORDS_DB = "keywords.db";

    /**
     * Replaced by getInstance whenever the caller's application context differs from the stored
     * one.
     */
    private static DictionaryDownloader instance;

    private final Context context;
    private final File folder;

    /**
     * True while the phrasebook is downloaded and imported.
     */
    public volatile boolean isPhrasebookDownloading;
    private volatile boolean isKeywordsDownloading;

    private DictionaryDownloader(Context context) {
        this.context = context;
        // Only builds the path, and download creates the directory.
        folder = new File(context.getCacheDir(), "translate");
    }

    public static DictionaryDownloader getInstance(Context context) {
        // Stores the application context rather than the caller's, so passing an Activity still
        // keeps the application context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DictionaryDownloader(context.getApplicationContext());
        }
        return instance;
    }

    public void downloadPhrasebook() {
        // A call made while a download or import is still running returns without starting
        // another.
        if (isPhrasebookDownloading) return;
        isPhrasebookDownloading = true;
        download(PHRASEBOOK_DB, new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Runs the import on RxJava's io scheduler, so the completion callback returns at
                // once.
                Schedulers.io().scheduleDirect(() -> {
                    try {
                        new PhrasebookDatabase(context, DataManager.getInstance().getLocalDatabase());
                    } catch (Exception | Error e) {
                        Logger.logError(e);
                        EventBus.getDefault().post(EventType.LOAD_PHRASEBOOK_FAIL);
                    } finally {
                        // Runs after success or failure, so a later downloadPhrasebook can retry.
                        isPhrasebookDownloading = false;
                    }
                });
            }

            @Override
            public void onError(com.downloader.Error error) {
                Logger.logError("download phrasebook fail, connection error: " + error.isConnectionError());
                isPhrasebookDownloading = false;
                // Posts the same event as an import failure, so receivers cannot tell a network
                // failure from an import failure.
                EventBus.getDefault().post(EventType.LOAD_PHRASEBOOK_FAIL);
            }
        });
    }

    public void downloadKeywords() {
        if (isKeywordsDownloading) return;
        isKeywordsDownloading = true;
        download(KEYWORDS_DB, new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                Schedulers.io().scheduleDirect(() -> {
                    try {
                        new KeywordsDatabase(context, DataManager.getInstance().getLocalDatabase());
                    } catch (Exception | Error e) {
                        // No event is posted here, so an import failure is seen only in the log.
                        Logger.logError(e);
                    } finally {
                        isKeywordsDownloading = false;
                    }
                });
            }

            @Override
            public void onError(com.downloader.Error error) {
                Logger.logError("download keywords fail, connection error: " + error.isConnectionError());
                isKeywordsDownloading = false;
            }
        });
    }

    /**
     * Deletes the downloaded keywords.db once KeywordsDatabase has imported it.
     */
    public void clearKeywordsDb() {
        // The boolean from delete is ignored, so a missing file is not reported.
        new File(folder, KEYWORDS_DB).delete();
    }

    /**
     * Called by PhrasebookDatabase once it has imported its file, so it deletes the downloaded
     * phrasebook.db (the keywords file is cleared by clearKeywordsDb).
     */
    public void clearPhrasebookDb() {
        new File(folder, PHRASEBOOK_DB).delete();
    }

    private void download(String fileName, OnDownloadListener listener) {
        // Creates cacheDir/translate if it is absent, and does nothing if it exists.
        folder.mkdirs();
        // Example: keywords.db is fetched from SERVER_URL + "dictionary/keywords.db" and saved as
        // cacheDir/translate/keywords.db.
        PRDownloader.download(AppConfig.SERVER_URL + "dictionary/" + fileName, folder.getAbsolutePath(), fileName)
                .build()
                .start(listener);
    }
}
