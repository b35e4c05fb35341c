/*
 * Binds the four views of one SampleVerbAdapter row into its ViewHolder fields by id, and clears
 * them again on unbind. No click listeners are attached here.
 */
package com.obralix.translate.ui.conjugate.adater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class SampleVerbAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SampleVerbAdapter.ViewHolder holder;

    public SampleVerbAdapter$ViewHolder_ViewBinding(SampleVerbAdapter.ViewHolder target, View source) {
        this.holder = target;

        // Each lookup throws if the id is absent from the row layout. viewLine is taken as a plain
        // View with no type check.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVerb = Utils.findRequiredViewAsType(source, R.id.tv_verb, "field 'tvVerb'", TextView.class);
        target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'ivSpeak'", ImageView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        SampleVerbAdapter.ViewHolder target = this.holder;
        // A null holder means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.tvName = null;
        target.tvVerb = null;
        target.ivSpeak = null;
        target.viewLine = null;
    }
}
