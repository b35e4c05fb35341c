/*
 * Receives the outcome of each remote config fetch: activated or failed.
 */
package com.obralix.translate.data.config;

public interface ConfigObserver {
    void onConfigActivated();

    void onConfigFailed();
}
