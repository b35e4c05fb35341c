package com.obralix.translate.ui.main.adapter;

import android.view.ViewGroup;

import androidx.g.a.d;
import androidx.g.a.i;
import androidx.g.a.n;

import com.obralix.translate.ui.home.HomeFragment;
import com.obralix.translate.ui.inputvoice.InputVoiceFragment;

public class MainPagerAdapter extends n {

    public MainPagerAdapter(i fm) {
        super(fm);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // The null container goes through the override below, which swallows any exception it
        // throws.
        b((ViewGroup) null);
        super.b(container, position, object);
    }

    @Override
    public d a(int position) {
        // Only position 0 gets HomeFragment. Every other position, including out-of-range ones,
        // gets an InputVoiceFragment.
        if (position == 0)
            return HomeFragment.execute();
        else
            return InputVoiceFragment.execute();
    }

    @Override
    public void b(ViewGroup container) {
        // Exceptions from the superclass are swallowed here.
        try {
            super.b(container);
        } catch (Exception ignore) {
        }
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public CharSequence b(int position) {
        return "";
    }
}
