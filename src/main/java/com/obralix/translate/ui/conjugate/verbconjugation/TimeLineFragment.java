/*
 * Shows one timeline segment page whose end dashes depend on where the page sits. The first page
 * hides its first dash, the last page hides its last dash, and any other page shows both. The
 * position is passed in the arguments as an enum ordinal.
 */
package com.obralix.translate.ui.conjugate.verbconjugation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.ui.conjugate.verbconjugation.adapter.TimeLinePagerAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TimeLineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TimeLineFragment extends Fragment
{
	@BindView(R.id.ll_first_dash)
	LinearLayout llFirstDash;
	@BindView(R.id.ll_last_dash)
	LinearLayout llLastDash;

	public TimeLineFragment()
	{
		// Required empty public constructor
	}

	public static TimeLineFragment newInstance(TimeLinePagerAdapter.PagePosition position)
	{
		Bundle args = new Bundle();
		// Only the ordinal is stored, so reordering the PagePosition constants changes which page
		// counts as first or last.
		args.putInt("KEY_POSITION", position.ordinal());
		TimeLineFragment fragment = new TimeLineFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_conjugation_time_line, container, false);
		ButterKnife.bind(this, view);

		// Without the key, both dashes keep the visibility set in the layout.
		if (getArguments() != null && getArguments().containsKey("KEY_POSITION"))
		{
			int position = getArguments().getInt("KEY_POSITION");
			if (position == TimeLinePagerAdapter.PagePosition.FRIST.ordinal())
			{
				// Only the first dash changes here, and the last dash keeps whatever the layout
				// sets.
				llFirstDash.setVisibility(View.INVISIBLE);
			}
			else if (position == TimeLinePagerAdapter.PagePosition.LAST.ordinal())
			{
				llLastDash.setVisibility(View.INVISIBLE);
			}
			else
			{
				llFirstDash.setVisibility(View.VISIBLE);
				llLastDash.setVisibility(View.VISIBLE);
			}
		}

		return view;
	}
}
