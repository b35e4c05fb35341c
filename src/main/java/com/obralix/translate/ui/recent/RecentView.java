/*
 * Display callbacks the recent presenter calls: show loaded items, report a deletion's outcome,
 * and refresh one updated translation.
 */
package com.obralix.translate.ui.recent;

import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.base.BaseView;

import java.util.List;

interface RecentView extends BaseView {
    void showItems(List<Translation> items);

    void showItemsDeleted(List<Translation> items, boolean success);

    void showItemUpdated(Translation translation);
}
