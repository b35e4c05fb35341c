/*
 * Supplies the main pager's two fragments, home at position 0 and voice input at any other
 * position, each with a blank title.
 */
package com.obralix.translate.ui.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obralix.translate.ui.home.HomeFragment;
import com.obralix.translate.ui.inputvoice.InputVoiceFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Runs the overriding finishUpdate first, so pending fragment work is flushed, with any
        // exception swallowed, before the page is removed.
        finishUpdate(null);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return HomeFragment.newInstance();
        else
            return InputVoiceFragment.newInstance();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Any exception from the base implementation is caught and ignored, so it never
            // reaches the pager or destroyItem.
            super.finishUpdate(container);
        } catch (Exception ignore) {
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
