/*
 * Presenter contract for the language list screen, bound to a LanguagesView.
 */
package com.obralix.translate.ui.languages;

import com.obralix.translate.ui.base.Presenter;

public interface LanguagesPresenter<V extends LanguagesView> extends Presenter<V> {
}
