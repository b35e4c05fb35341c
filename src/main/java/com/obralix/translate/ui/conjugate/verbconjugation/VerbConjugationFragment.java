/*
 * Lists the conjugations returned for a searched verb and opens a detail screen when one is
 * tapped. searchVerb hides the card and asks the presenter to load. The presenter later calls
 * showConjugations, which builds a new adapter for the response and shows the card. setVerb tells
 * the presenter which verb's results to accept.
 */
package com.obralix.translate.ui.conjugate.verbconjugation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.data.models.conjugation.ConjugationResponse;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.conjugate.ConjugationFragment;
import com.obralix.translate.ui.conjugate.verbconjugation.adapter.VerbsAdapter;

public class VerbConjugationFragment extends BaseFragment<VerbConjugationPresenter>
		implements VerbsAdapter.OnVerbClickListener, VerbConjugationView {
	@BindView(R.id.cv_conjugation)
	CardView cvConjugation;
	@BindView(R.id.rv_verb_conjugation)
	RecyclerView recyclerView;

	private VerbsAdapter adapter;
	private Unbinder unbinder;

	@Override
	protected BasePresenter createPresenter() {
		return new VerbConjugationPresenterImpl<>(getBaseActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_verb_conjugation, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();

	}

	private void initView() {
		// No adapter is set here, and one is attached only when a response arrives.
		recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
	}

	@Override
	public void onDestroy() {
		if (unbinder != null) {
			unbinder.unbind();
		}
		super.onDestroy();
	}

	public void setCardVisibility(int visibility) {
		// The card field is null before binding and after unbind, so calls made then have no
		// effect.
		if (cvConjugation != null) {
			cvConjugation.setVisibility(visibility);
		}
	}


	public void searchVerb(String query) {
		// The card stays hidden until a non-null response is shown, so old results disappear while
		// the next search runs.
		setCardVisibility(View.GONE);
		presenter.loadConjugation(query);
	}

	@Override
	public void showConjugations(ConjugationResponse response) {
		if (response != null) {
			// Each response gets a new adapter that replaces the old one instead of updating it.
			adapter = new VerbsAdapter(response.getConjugations(), getBaseActivity(), this);
			recyclerView.setAdapter(adapter);
			setCardVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onVerbClick(Conjugation conjugation) {
		// The detail screen opens only when isClickAllowed permits, and speech stops after the
		// screen is added.
		if (isClickAllowed()) {
			FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ConjugationFragment.newInstance(conjugation), R.id.container, false, true);
			stopSpeaking();
		}
	}

	public void setVerb(String query) {
		presenter.setVerb(query);
	}
}
