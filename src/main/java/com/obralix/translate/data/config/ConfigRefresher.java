/*
 * Supplies a network-sourced current time so daily limits do not rest on the device clock alone.
 * The constructor starts a refresh; each refresh calls WorldClockApi on an IO thread and handles
 * the result on the main thread, recording the time, notifying listeners and posting an optional
 * follow-up runnable. Failures retry until the third, after which device time is used and still
 * marked fresh. isFresh lapses after thirty minutes or at a day change.
 */
package com.obralix.translate.data.config;

import android.os.Handler;

import com.utils.Logger;
import com.obralix.translate.BaseApplication;
import com.obralix.translate.data.models.CurrentDateTime;
import com.obralix.translate.data.network.WorldClockApi;
import com.obralix.translate.util.DateHelper;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetch current system datetime via WorldClockApi, maintain timestamp from server.
 */
public class ConfigRefresher {
    private WorldClockApi apiService;
    private boolean fresh = false;
    private long lastFetchTime;
    private long serverTime;

    private HashMap<String, ConfigListener> listeners;

    private Handler handler;

    private static ConfigRefresher instance;

    public static ConfigRefresher getInstance() {
        if (instance == null) {
            instance = new ConfigRefresher();
        }
        return instance;
    }

    private ConfigRefresher() {
        apiService = WorldClockApi.WorldClockApiFactory.createRetrofit().create(WorldClockApi.class);

        listeners = new HashMap<>();
        handler = new Handler();

        failureCount = 0;

        refresh(null);
    }

    /**
     * Clears fresh at once so callers defer until this refresh settles; the subscription is handed
     * to the application to dispose.
     */
    void refresh(Runnable next) {
        fresh = false;
        Disposable disposable = apiService.getCurrentUtcTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dateTime -> {
                    applyResponse(next, dateTime);
                }, throwable -> {
                    handleFailure(next, throwable);
                });
        BaseApplication.getInstance().addDisposable(disposable);
    }

    private void applyResponse(Runnable next, CurrentDateTime dateTime) throws Exception {
        fresh = true;
        lastFetchTime = System.currentTimeMillis();
        // Stores the parsed time as of this fetch; it is not advanced later, so getServerTime
        // returns the fetch moment.
        serverTime = DateHelper.parseDateToLocalMillis(dateTime.currentDateTime);
        for (ConfigListener listener : listeners.values()) {
            listener.onRefreshed();
        }
        if (next != null) {
            handler.post(next);
        }
    }

    /**
     * Counted across all refresh calls; a success does not reset it.
     */
    private int failureCount;

    private void handleFailure(Runnable next, Throwable t) throws Exception {
        fresh = false;
        Logger.error(t.getMessage());
        // First and second failures retry with the same continuation; the third falls back to the
        // device clock.
        if (++failureCount < 3) {
            refresh(next);
        } else {
            fresh = true;
            lastFetchTime = System.currentTimeMillis();
            serverTime = System.currentTimeMillis();
            for (ConfigListener listener : listeners.values()) {
                listener.onRefreshFailed();
            }
            if (next != null) {
                handler.post(next);
            }
        }
    }

    boolean isFresh() {
        long now = System.currentTimeMillis();
        // Fresh lasts 1,800,000 ms (30 minutes) from the last fetch and ends early at a day
        // boundary.
        return fresh && (now - lastFetchTime < 30 * 60 * 1000) && DateHelper.isSameDay(now, lastFetchTime);
    }

    long getServerTime() {
        return serverTime;
    }

    public interface ConfigListener {
        void onRefreshed();

        void onRefreshFailed();
    }
}
