package com.obralix.translate.ui.recent;

import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.base.BaseView;

import java.util.List;

/**
 * Callbacks the recent presenter uses to push loaded or changed translations.
 */
interface RecentView extends BaseView {
    void showItems(List<Translation> items);

    void showItemsWithFlag(List<Translation> items, boolean isFavourite);

    void showItemUpdated(Translation translation);
}
