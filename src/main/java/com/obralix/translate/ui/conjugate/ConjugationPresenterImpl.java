/*
 * Reads the Conjugation parceled by ConjugationFragment.newInstance and passes it straight to the
 * attached view.
 */
package com.obralix.translate.ui.conjugate;

import android.content.Context;
import android.os.Bundle;

import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.ui.base.BasePresenter;

public class ConjugationPresenterImpl<V extends ConjugationView> extends BasePresenter<V> implements ConjugationPresenter<V> {

    public ConjugationPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadConjugation(Bundle bundle) {
        // Does nothing when there is no view, no bundle, or no key. If the key is present but
        // holds null, showConjugation is still called with null.
        if (getView() != null && bundle != null) {
            if (bundle.containsKey("KEY_VERB_CONJUGATE")) {
                Conjugation conjugation = bundle.getParcelable("KEY_VERB_CONJUGATE");
                getView().showConjugation(conjugation);
            }
        }
    }
}
