/*
 * Pager adapter with six fixed pages, each a ConjugationDetailsFragment built from the same
 * Conjugation and its page index. Titles come from the titles_conjugation array. It also records
 * the fragment live at each position, adding it on instantiate and removing it on destroy.
 */
package com.obralix.translate.ui.conjugate.adater;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obralix.translate.R;
import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.ui.conjugate.conjugationdetails.ConjugationDetailsFragment;

public class ConjugationPagerAdapter extends FragmentStatePagerAdapter {
    private Conjugation conjugation;
    private String[] titles;

    /**
     * Mirrors the fragments the pager currently holds, keyed by page index.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public ConjugationPagerAdapter(Context context, FragmentManager fm, Conjugation conjugation) {
        super(fm);
        this.conjugation = conjugation;
        titles = context.getResources().getStringArray(R.array.titles_conjugation);
    }

    @Override
    public Fragment getItem(int position) {
        // For example, page 2 becomes newInstance(conjugation, 2).
        return ConjugationDetailsFragment.newInstance(conjugation, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Keep track of the fragment created for each position
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When the array has fewer entries than the position needs, falls back to the base title,
        // which is null.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Fixed at six whatever the conjugation or title count. The starting index 3 in
        // ConjugationFragment must stay below this.
        return 6;
    }
}
