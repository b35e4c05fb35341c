/*
 * Connects the conjugation details fragment to its layout. The constructor fills the fragment's
 * view fields by id and gives the root layout a click listener that calls fakeClick; unbind undoes
 * all of it.
 */
package com.obralix.translate.ui.conjugate.conjugationdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obralix.translate.R;

public class ConjugationDetailsFragment_ViewBinding implements Unbinder
{
	private ConjugationDetailsFragment target;

	private View parentView;

	public ConjugationDetailsFragment_ViewBinding(final ConjugationDetailsFragment target, View source)
	{
		this.target = target;

		View view;
		// Each lookup fails at once if the id is missing or the view has another type, and the
		// quoted text names the field in that error.
		target.rvConjugate = Utils.findRequiredViewAsType(source, R.id.rv_conjugate, "field 'rvConjugate'", RecyclerView.class);
		target.tvVerb = Utils.findRequiredViewAsType(source, R.id.tv_verb, "field 'tvVerb'", TextView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_parent, "method 'fakeClick'");
		parentView = view;
		// The debouncing listener drops rapid repeat clicks on the root.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.fakeClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		ConjugationDetailsFragment target = this.target;
		// A second unbind throws, so each binding can be unbound only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvConjugate = null;
		target.tvVerb = null;
		target.tabLayout = null;

		parentView.setOnClickListener(null);
		parentView = null;
	}
}
