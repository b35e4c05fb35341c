/*
 * Gets a limit check result: 1 allowed, 0 limit reached, -1 time unverified.
 */
package com.obralix.translate.data.config;

public interface ResultCallback {
    void onResult(int success);
}
