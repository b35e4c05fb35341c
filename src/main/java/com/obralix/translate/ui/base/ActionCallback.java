/*
 * Single no-argument callback that runs some action and returns nothing.
 */
package com.obralix.translate.ui.base;

public interface ActionCallback {
    void execute();
}
