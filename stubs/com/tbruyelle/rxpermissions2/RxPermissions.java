/*
 * Stand-in for RxPermissions (not served here): asks the activity for runtime permissions through
 * its activity result registry and answers with Observables.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks through the activity result registry, not the library's headless fragment, so with an
 * activity that is not a ComponentActivity, request only reports the current grants.
 */
public class RxPermissions {
    private static final AtomicInteger requests = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission is granted, asking the user for the missing ones. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isGranted(permission);
        }
        if (granted || !(activity instanceof ComponentActivity)) {
            return Observable.just(granted);
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "rx_permissions_" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> answers) -> {
                    launcher[0].unregister();
                    boolean all = !answers.isEmpty();
                    for (Boolean answer : answers.values()) {
                        all &= Boolean.TRUE.equals(answer);
                    }
                    result.onNext(all);
                    result.onComplete();
                });
        return result.doOnSubscribe(disposable -> launcher[0].launch(permissions));
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        boolean show = false;
        for (String permission : permissions) {
            // Gives true if any permission wants a rationale; the library answers true only when
            // every ungranted permission does.
            show |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return Observable.just(show);
    }
}
