/*
 * Presenter contract that loads a Conjugation from a bundle into a ConjugationView.
 */
package com.obralix.translate.ui.conjugate;

import android.os.Bundle;

import com.obralix.translate.ui.base.Presenter;

public interface ConjugationPresenter<V extends ConjugationView> extends Presenter<V> {

    void loadConjugation(Bundle bundle);
}
