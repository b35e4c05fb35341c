/*
 * Empty marker type used as the bound for presenter views.
 */
package com.obralix.translate.ui.base;

public interface MvpView {
}
