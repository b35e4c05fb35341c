/*
 * Binds the conjugation list fragment's card and list fields from its layout by id. On unbind it
 * sets them to null and drops its reference to the fragment.
 */
package com.obralix.translate.ui.conjugate.verbconjugation;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class VerbConjugationFragment_ViewBinding implements Unbinder
{
	private VerbConjugationFragment target;

	public VerbConjugationFragment_ViewBinding(VerbConjugationFragment target, View source)
	{
		this.target = target;

		// Each lookup fails at once if its id is missing or the view has another type.
		target.cvConjugation = Utils.findRequiredViewAsType(source, R.id.cv_conjugation, "field 'cvConjugation'", CardView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_verb_conjugation, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		VerbConjugationFragment target = this.target;
		// Unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cvConjugation = null;
		target.recyclerView = null;
	}
}
