/*
 * Fallback row for unrecognised view types; it shows a fixed marker text, so the view passed in
 * must be a TextView.
 */
package com.obralix.translate.ui.phrasebook;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// Placeholder holder for unknown item types
class PhrasebookPlaceholderViewHolder extends RecyclerView.ViewHolder {

    @SuppressLint("SetTextI18n")
    PhrasebookPlaceholderViewHolder(View itemView) {
        super(itemView);
        ((TextView) itemView).setText("NON_DEFINE");
    }

}
