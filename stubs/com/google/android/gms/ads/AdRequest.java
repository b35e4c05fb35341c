/*
 * Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served here).
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * isTestDevice matches a stored id string here; the SDK's version takes a Context.
 */
public class AdRequest {
    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public boolean isTestDevice(String deviceId) {
        return testDevices.contains(deviceId);
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
