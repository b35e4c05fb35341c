/*
 * Shows the six person forms of one tense of a verb on two tabs, simple and continuous, and speaks
 * forms in English. The factory packs the conjugation and a tense position into the arguments.
 * onCreateView binds the views and passes those arguments to the presenter, which calls back
 * setVerb and setConjugates. The adapter is built in onCreate with empty lists, so it exists
 * before the presenter fills it. It is attached to the list in onViewCreated.
 */
package com.obralix.translate.ui.conjugate.conjugationdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.obralix.translate.R;
import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.data.models.conjugation.ConjugationWord;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.conjugate.adater.SampleVerbAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConjugationDetailsFragment extends BaseFragment<ConjugationDetailsPresenter> implements
        SampleVerbAdapter.SpeakListener, ConjugationDetailsView
{

	@BindView(R.id.rv_conjugate)
	RecyclerView rvConjugate;
	@BindView(R.id.tv_verb)
	TextView tvVerb;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;

	/**
	 * 0 while the simple tab shows and 1 for the continuous tab, so selecting the tab already
	 * shown does nothing.
	 */
	private int currentTab = 0;
	private SampleVerbAdapter adapter;
	private Unbinder unbinder;

	public ConjugationDetailsFragment()
	{
		// Required empty public constructor
	}

	/**
	 * Both keys must match the ones the presenter reads, and position picks the tense: 0 is past
	 * perfect and 5 is future perfect.
	 */
	public static ConjugationDetailsFragment newInstance(Conjugation conjugation, int position)
	{

		Bundle args = new Bundle();
		args.putParcelable("KEY_VERB_CONJUGATE", conjugation);
		args.putInt("KEY_POSITION", position);
		ConjugationDetailsFragment fragment = new ConjugationDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected BasePresenter createPresenter()
	{
		return new ConjugationDetailsPresenterImpl<>(getBaseActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		adapter = new SampleVerbAdapter(new ArrayList<>(), new ArrayList<>(), getBaseActivity(), this,
                isLanguageSupported(Locale.ENGLISH.getLanguage()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_conjugation_details, container, false);
		unbinder = ButterKnife.bind(this, view);
		// This runs after binding, so setVerb finds tvVerb already set. It is skipped when there
		// is no presenter.
		if (presenter != null)
		{
			presenter.onCreate(getArguments());
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initUI();
	}

	private void initUI()
	{
		rvConjugate.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
		rvConjugate.setAdapter(adapter);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				// Only a tab whose text equals the simple title gives 0, and every other tab gives
				// 1.
				int page = !TextUtils.equals(getString(R.string.title_simple), tab.getText()) ? 1 : 0;
				if (page != currentTab)
				{
					// Speech stops before the rows change, so it is not left reading rows that are
					// being replaced.
					stopSpeaking();
					currentTab = page;
					adapter.switchList(page);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{

			}
		});
	}

	@Override
	public void onDestroyView()
	{
		// unbind sets the bound views to null, which is why setVerb checks tvVerb before using it.
		stopSpeaking();
		if (unbinder != null)
		{
			unbinder.unbind();
		}
		super.onDestroyView();
	}

	@Override
	public void onSpeak(String... text)
	{
		stopSpeaking();
		speak(Locale.ENGLISH.getLanguage(), text);
	}

	@Override
	public void setVerb(String verb)
	{
		if (tvVerb != null)
		{
			tvVerb.setText(verb);
		}
	}

	@Override
	public void setConjugates(List<ConjugationWord> simpleWords, List<ConjugationWord> continuousWords)
	{
		// Continuous rows go in as the alternate list and simple rows as the main one. Switching
		// to 0 and resetting currentTab keeps the shown list and the tab tracker in step.
		adapter.addAlternateVerbs(continuousWords);
		adapter.addVerbs(simpleWords);
		adapter.switchList(0);
		currentTab = 0;
	}

	@OnClick(R.id.ll_parent)
	void fakeClick()
	{
		// consumes clicks on the root view
	}
}
