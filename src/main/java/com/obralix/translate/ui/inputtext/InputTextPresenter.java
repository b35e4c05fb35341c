/*
 * Presenter contract for the input screen: restore arguments, search the typed text and reset the
 * search state.
 */
package com.obralix.translate.ui.inputtext;

import android.os.Bundle;

import com.obralix.translate.ui.base.Presenter;

public interface InputTextPresenter<V extends InputTextView> extends Presenter<V> {

  void restoreState(Bundle arguments);

  void search(String query);

  void reset();
}
