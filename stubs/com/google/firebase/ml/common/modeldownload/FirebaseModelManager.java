/*
 * Stand-in for Firebase ML Kit's FirebaseModelManager (not served): keeps the registered model
 * sources by name; a name can be registered once.
 */
package com.google.firebase.ml.common.modeldownload;

import java.util.HashMap;
import java.util.Map;

/**
 * getInstance needs no initialized FirebaseApp here, unlike the SDK, whose getInstance reads the
 * default app and throws without one.
 */
public class FirebaseModelManager {
    private static final FirebaseModelManager INSTANCE = new FirebaseModelManager();

    private final Map<String, FirebaseLocalModelSource> localSources = new HashMap<>();
    private final Map<String, FirebaseCloudModelSource> cloudSources = new HashMap<>();

    public static FirebaseModelManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean registerLocalModelSource(FirebaseLocalModelSource source) {
        return localSources.putIfAbsent(source.getModelName(), source) == null;
    }

    public synchronized boolean registerCloudModelSource(FirebaseCloudModelSource source) {
        return cloudSources.putIfAbsent(source.getModelName(), source) == null;
    }

    public synchronized FirebaseLocalModelSource getLocalModelSource(String name) {
        return localSources.get(name);
    }

    public synchronized FirebaseCloudModelSource getCloudModelSource(String name) {
        return cloudSources.get(name);
    }
}
