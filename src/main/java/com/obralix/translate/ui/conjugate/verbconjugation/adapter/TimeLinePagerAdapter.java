/*
 * Supplies the pages of a swipeable timeline. The titles list fixes both the page count and each
 * tab label, and getItem builds a fresh TimeLineFragment that is told whether it sits first, in
 * the middle or last. FragmentStatePagerAdapter calls instantiateItem and destroyItem as pages are
 * attached and removed, and those two methods keep the fragments map in step with the attached
 * pages.
 */
package com.obralix.translate.ui.conjugate.verbconjugation.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obralix.translate.ui.conjugate.verbconjugation.TimeLineFragment;

import java.util.List;

public class TimeLinePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    /**
     * Attached page fragments keyed by position; filled in instantiateItem and emptied in
     * destroyItem.
     */
    private SparseArray<Fragment> fragments;

    public TimeLinePagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The first check wins, so with a single title position 0 is both first and last and gets
        // FRIST. With three titles, 0 is FRIST, 1 is MIDDLE and 2 is LAST.
        boolean isFirstPosition = position == 0;
        boolean isLastPosition = position == titles.size() - 1;

        PagePosition pagePosition = PagePosition.MIDDLE;
        if (isFirstPosition) {
            pagePosition = PagePosition.FRIST;
        } else if (isLastPosition) {
            pagePosition = PagePosition.LAST;
        }

        return TimeLineFragment.newInstance(pagePosition);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses a restored fragment or calls getItem, so the map records
        // whichever instance is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public enum PagePosition {
        FRIST, MIDDLE, LAST
    }
}
