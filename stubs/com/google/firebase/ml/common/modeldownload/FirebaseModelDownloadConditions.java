/*
 * Stand-in for Firebase ML Kit's FirebaseModelDownloadConditions (not served). Models are never
 * downloaded here, so the conditions hold nothing.
 */
package com.google.firebase.ml.common.modeldownload;

public class FirebaseModelDownloadConditions {
    private FirebaseModelDownloadConditions() {
    }

    public static class Builder {
        public Builder requireWifi() {
            return this;
        }

        public FirebaseModelDownloadConditions build() {
            return new FirebaseModelDownloadConditions();
        }
    }
}
