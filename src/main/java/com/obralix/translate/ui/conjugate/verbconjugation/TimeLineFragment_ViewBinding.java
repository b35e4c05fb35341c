/*
 * Fills the timeline fragment's two dash fields from its layout by id and clears them again on
 * unbind.
 */
package com.obralix.translate.ui.conjugate.verbconjugation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class TimeLineFragment_ViewBinding implements Unbinder
{
	private TimeLineFragment target;

	public TimeLineFragment_ViewBinding(TimeLineFragment target, View source)
	{
		this.target = target;

		// Either lookup fails at once if its id is not in the layout or the view is not a
		// LinearLayout.
		target.llFirstDash = Utils.findRequiredViewAsType(source, R.id.ll_first_dash, "field 'llFirstDash'", LinearLayout.class);
		target.llLastDash = Utils.findRequiredViewAsType(source, R.id.ll_last_dash, "field 'llLastDash'", LinearLayout.class);
	}

	@Override
	public void unbind()
	{
		TimeLineFragment target = this.target;
		// Unbinding twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llFirstDash = null;
		target.llLastDash = null;
	}
}
