/*
 * Stand-in for Firebase ML Kit's FirebaseCloudModelSource (not served): a hosted model known by its
 * name. Nothing is downloaded here, so updates and download conditions are not kept.
 */
package com.google.firebase.ml.common.modeldownload;

public class FirebaseCloudModelSource {
    private final String modelName;

    private FirebaseCloudModelSource(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public static class Builder {
        private final String modelName;

        public Builder(String modelName) {
            this.modelName = modelName;
        }

        public Builder enableModelUpdates(boolean enable) {
            return this;
        }

        public Builder setInitialDownloadConditions(FirebaseModelDownloadConditions conditions) {
            return this;
        }

        public Builder setUpdatesDownloadConditions(FirebaseModelDownloadConditions conditions) {
            return this;
        }

        public FirebaseCloudModelSource build() {
            return new FirebaseCloudModelSource(modelName);
        }
    }
}
