/*
 * Declares the callbacks the details presenter uses to show a verb's infinitive and its simple and
 * continuous rows.
 */
package com.obralix.translate.ui.conjugate.conjugationdetails;

import com.obralix.translate.data.models.conjugation.ConjugationWord;
import com.obralix.translate.ui.base.BaseView;

import java.util.List;

public interface ConjugationDetailsView extends BaseView
{
	void setConjugates(List<ConjugationWord> simpleWords, List<ConjugationWord> continuousWords);
	void setVerb(String verb);
}
