/*
 * Declares the list presenter: loadConjugation starts a lookup and setVerb records which verb's
 * results to show.
 */
package com.obralix.translate.ui.conjugate.verbconjugation;

import com.obralix.translate.ui.base.Presenter;

public interface VerbConjugationPresenter<V extends VerbConjugationView> extends Presenter<V> {
    void loadConjugation(String query);

    void setVerb(String query);
}
