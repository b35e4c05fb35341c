/*
 * Application subclass that exposes itself through a static getInstance, starts DataManager at
 * launch, and follows its own activities through lifecycle callbacks so that finishApp can close
 * them all. It also holds one CompositeDisposable for app-wide subscriptions and a restart flag
 * that it only stores.
 */
package com.obralix.translate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obralix.translate.data.DataManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApplication instance;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Activity> activities = new ArrayList<>();
    private boolean shouldRestartApp = false;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before DataManager starts, so getInstance returns this object from then on;
        // before onCreate runs it returns null.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        DataManager.getInstance().initialize(this);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Finishes every open activity of the app. */
    public void finishApp() {
        // Iterates a copy, so onActivityDestroyed removing entries cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public boolean shouldRestartApp() {
        return shouldRestartApp;
    }

    public void setShouldRestartApp(boolean shouldRestartApp) {
        this.shouldRestartApp = shouldRestartApp;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities enter at creation and leave at destruction, so stopped but living ones are
        // still finished.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
