/*
 * Shows a verb's conjugation in a swipeable pager of tense pages, with a second timeline pager
 * that follows its scroll. The Conjugation travels in the arguments bundle built by newInstance.
 * The presenter reads it in onCreateView and calls back showConjugation, which installs both
 * adapters and moves to page 3. A page-change listener keeps the timeline in step and calls
 * stopSpeaking when the selected page changes. The toolbar buttons go back or open settings on top
 * of this screen.
 */
package com.obralix.translate.ui.conjugate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.conjugate.adater.ConjugationPagerAdapter;
import com.obralix.translate.ui.conjugate.verbconjugation.adapter.TimeLinePagerAdapter;
import com.obralix.translate.ui.settings.SettingsFragment;
import com.obralix.translate.ui.views.NoneScrollablePager;

import java.util.Arrays;

public class ConjugationFragment extends BaseFragment<ConjugationPresenter> implements ConjugationView {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.pager_timeline)
    NoneScrollablePager viewPagerTimeline;
    private Unbinder unbinder;
    /**
     * Holds the index of the selected tense page. onPageSelected compares against it, so
     * stopSpeaking runs only when the page really changes.
     */
    private int currentPage;
    /**
     * Built once in onCreate from the same title array that ConjugationPagerAdapter uses, and
     * reused each time showConjugation installs adapters.
     */
    private TimeLinePagerAdapter timelineAdapter;

    public static ConjugationFragment newInstance(Conjugation conjugation) {
        Bundle bundle = new Bundle();
        // This key must match the one that ConjugationPresenterImpl.loadConjugation checks for.
        bundle.putParcelable("KEY_VERB_CONJUGATE", conjugation);

        ConjugationFragment fragment = new ConjugationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ConjugationPresenterImpl(getBaseActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = getResources().getStringArray(R.array.titles_conjugation);
        timelineAdapter = new TimeLinePagerAdapter(getChildFragmentManager(), Arrays.asList(titles));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_conjugate, container, false);
        // Binding must come before loadConjugation. When the presenter has a view, it calls
        // showConjugation synchronously, and that method needs the bound pagers.
        unbinder = ButterKnife.bind(this, view);

        // Load the conjugation from the bundle
        presenter.loadConjugation(getArguments());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts idle, and while idle onPageScrolled leaves the timeline alone.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                // Copies the main pager's raw pixel offset to the timeline. A drag halfway from
                // page 2 to page 3 leaves the timeline halfway as well.
                viewPagerTimeline.scrollTo(viewPager.getScrollX(), viewPager.getScrollY());
            }

            @Override
            public void onPageSelected(int position) {
                if (currentPage != position) {
                    stopSpeaking();
                    currentPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // When motion stops, snaps the timeline onto the main pager's page without
                    // animation, which clears any pixel offset left by scrollTo.
                    viewPagerTimeline.setCurrentItem(viewPager.getCurrentItem(), false);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran. The binding's unbind throws on a second
        // call, so it runs once per bound view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_config})
    void onClick(View view) {
        // Clicks refused by isClickAllowed are dropped before any action.
        if (!isClickAllowed())
            return;

        switch (view.getId()) {
            case R.id.toolbar_back:
                getBaseActivity().onBackPressed();
                break;
            case R.id.toolbar_config:
                // Uses add rather than replace, so this fragment stays in the container underneath
                // SettingsFragment.
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), new SettingsFragment(), R.id.container, false, true);
                break;
        }
    }

    @Override
    public void showConjugation(Conjugation conjugation) {
        // viewPager is null before binding and after onDestroyView unbinds it, and in that case
        // the conjugation is not shown.
        if (viewPager != null) {
            ConjugationPagerAdapter pagerAdapter = new ConjugationPagerAdapter(getBaseActivity(), getChildFragmentManager(), conjugation);
            viewPager.setAdapter(pagerAdapter);

            // The timeline reuses the adapter built in onCreate instead of a new one for each
            // conjugation.
            viewPagerTimeline.setAdapter(timelineAdapter);

            // Reset to the default tense page
            viewPager.setCurrentItem(3);
            // Page 3 of the six pages is the starting tense. currentPage is also set directly, so
            // later onPageSelected calls compare against 3.
            viewPagerTimeline.setCurrentItem(3);
            currentPage = 3;
        }
    }

    /**
     * Clicks on the root layout land here and do nothing, so they stop at this fragment instead of
     * reaching the views underneath.
     */
    @OnClick(R.id.rl_parent)
    void fakeClick() {
        // Do nothing
    }
}
