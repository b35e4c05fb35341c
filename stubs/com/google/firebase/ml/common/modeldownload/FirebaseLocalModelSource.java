/*
 * Stand-in for Firebase ML Kit's FirebaseLocalModelSource (not served): a model shipped with the
 * app, known by its name. The stand-in interpreter needs no model file, so the asset path is not
 * kept.
 */
package com.google.firebase.ml.common.modeldownload;

public class FirebaseLocalModelSource {
    private final String modelName;

    private FirebaseLocalModelSource(String modelName) {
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

        public Builder setAssetFilePath(String assetFilePath) {
            return this;
        }

        public FirebaseLocalModelSource build() {
            return new FirebaseLocalModelSource(modelName);
        }
    }
}
