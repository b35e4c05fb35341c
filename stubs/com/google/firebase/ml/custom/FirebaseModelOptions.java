/*
 * Stand-in for Firebase ML Kit's FirebaseModelOptions (com.google.firebase.ml.custom, not served):
 * names the registered local and hosted model sources an interpreter uses.
 */
package com.google.firebase.ml.custom;

/**
 * Carries the hosted and local model names that the builder collects and hands to the private
 * constructor.
 */
public class FirebaseModelOptions {
    private final String cloudModelName;
    private final String localModelName;

    private FirebaseModelOptions(String cloudModelName, String localModelName) {
        this.cloudModelName = cloudModelName;
        this.localModelName = localModelName;
    }

    String getCloudModelName() {
        return cloudModelName;
    }

    String getLocalModelName() {
        return localModelName;
    }

    public static class Builder {
        private String cloudModelName;
        private String localModelName;

        public Builder setCloudModelName(String name) {
            cloudModelName = name;
            return this;
        }

        public Builder setLocalModelName(String name) {
            localModelName = name;
            return this;
        }

        public FirebaseModelOptions build() {
            return new FirebaseModelOptions(cloudModelName, localModelName);
        }
    }
}
