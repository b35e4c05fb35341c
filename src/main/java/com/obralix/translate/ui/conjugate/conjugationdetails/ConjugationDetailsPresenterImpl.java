/*
 * Turns the fragment's arguments into the verb heading and two row lists, one for a tense and one
 * for its continuous form, and hands them to the attached view. Nothing is shown unless a view is
 * attached and both argument keys are present.
 */
package com.obralix.translate.ui.conjugate.conjugationdetails;

import android.content.Context;
import android.os.Bundle;

import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.data.models.conjugation.ConjugationForms;
import com.obralix.translate.data.models.conjugation.ConjugationWord;
import com.obralix.translate.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ConjugationDetailsPresenterImpl<V extends ConjugationDetailsView> extends
		BasePresenter<V> implements ConjugationDetailsPresenter<V> {
	public ConjugationDetailsPresenterImpl(Context context) {
		super(context);
	}

	@Override
	public void detachView() {
		super.detachView();
	}

	@Override
	public void onCreate(Bundle arguments) {
		int position;
		Conjugation conjugation;
		// With no attached view there is nowhere to send results, so the call does nothing.
		if (arguments != null && getView() != null) {
			if (arguments.containsKey("KEY_VERB_CONJUGATE") && arguments.containsKey("KEY_POSITION")) {
				position = arguments.getInt("KEY_POSITION");
				conjugation = arguments.getParcelable("KEY_VERB_CONJUGATE");
				if (conjugation == null) {
					return;
				}
				// The infinitive is set before the tense is checked, so the heading still shows
				// when the position picks no tense.
				getView().setVerb(conjugation.getInfinitive());
				List<ConjugationWord> simpleWords = null;
				List<ConjugationWord> continuousWords = null;
				ConjugationForms mainTense = null;
				ConjugationForms alternateTense = null;
				// Positions 0 to 5 pick past perfect, past, present perfect, present, future and
				// future perfect, each with its continuous form. Any other value leaves both null.
				switch (position) {
					case 3:
						mainTense = conjugation.getPresentSimple();
						alternateTense = conjugation.getPresentContinuous();
						break;
					case 2:
						mainTense = conjugation.getPresentPerfect();
						alternateTense = conjugation.getPresentPerfectContinuous();
						break;
					case 1:
						mainTense = conjugation.getPastSimple();
						alternateTense = conjugation.getPastContinuous();
						break;
					case 0:
						mainTense = conjugation.getPastPerfect();
						alternateTense = conjugation.getPastPerfectContinuous();
						break;
					case 4:
						mainTense = conjugation.getFutureSimple();
						alternateTense = conjugation.getFutureContinuous();
						break;
					case 5:
						mainTense = conjugation.getFuturePerfect();
						alternateTense = conjugation.getFuturePerfectContinuous();
						break;
				}

				// Both tenses must exist. If either is null, setConjugates is never called and the
				// adapter keeps the rows it already holds.
				if (alternateTense == null || mainTense == null) {
					return;
				}

				simpleWords = buildRows(mainTense);
				continuousWords = buildRows(alternateTense);
				getView().setConjugates(simpleWords, continuousWords);
			}
		}
	}

	/**
	 * Builds six rows in a fixed order: I, you, he/she/it, we, you, they, and both you rows take
	 * getYou. A null forms gives an empty list, not null.
	 */
	private List<ConjugationWord> buildRows(ConjugationForms forms) {
		List<ConjugationWord> conjugations = new ArrayList<>();
		if (forms != null) {
			conjugations.add(new ConjugationWord("I", forms.getI()));
			conjugations.add(new ConjugationWord("you", forms.getYou()));
			conjugations.add(new ConjugationWord("he/she/it", forms.getHeSheIt()));
			conjugations.add(new ConjugationWord("we", forms.getWe()));
			conjugations.add(new ConjugationWord("you", forms.getYou()));
			conjugations.add(new ConjugationWord("they", forms.getThey()));
		}

		return conjugations;
	}
}
