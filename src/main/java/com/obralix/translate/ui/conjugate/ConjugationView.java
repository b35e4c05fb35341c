/*
 * View side of the conjugation screen, which receives a loaded Conjugation to display.
 */
package com.obralix.translate.ui.conjugate;

import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.ui.base.BaseView;

public interface ConjugationView extends BaseView {

    void showConjugation(Conjugation conjugation);
}
