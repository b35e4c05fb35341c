/*
 * Declares the callback through which the list presenter delivers a conjugation response to its
 * view.
 */
package com.obralix.translate.ui.conjugate.verbconjugation;

import com.obralix.translate.data.models.conjugation.ConjugationResponse;
import com.obralix.translate.ui.base.BaseView;

public interface VerbConjugationView extends BaseView
{
	void showConjugations(ConjugationResponse response);
}
