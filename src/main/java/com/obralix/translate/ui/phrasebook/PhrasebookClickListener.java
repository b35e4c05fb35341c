/*
 * Callback through which phrasebook rows report a tapped view and its row position.
 */
package com.obralix.translate.ui.phrasebook;

import android.view.View;

public interface PhrasebookClickListener {
    void onItemClick(View view, int position);
}
