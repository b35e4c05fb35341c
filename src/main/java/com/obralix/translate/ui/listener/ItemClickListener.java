/*
 * Callback pair for a tap and a long press on a list item, given its view and position.
 */
package com.obralix.translate.ui.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

}
