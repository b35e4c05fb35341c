/*
 * Contract for the recent screen's presenter: load recent translations, mark or unmark one as
 * favourite, and delete a chosen list of them.
 */
package com.obralix.translate.ui.recent;

import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.base.Presenter;

import java.util.List;

interface RecentPresenter<V extends RecentView> extends Presenter<V> {
    void loadRecent();

    void favouriteItem(Translation translation);

    void deleteItems(List<Translation> items);

    void unfavouriteItem(Translation translation);
}
