/*
 * Declares the presenter calls the favorites screen makes: loading the list, removing one
 * favorite, and deleting a selected batch.
 */
package com.obralix.translate.ui.favorite;

import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.ui.base.Presenter;

import java.util.List;

interface FavoritePresenter<V extends FavoriteView> extends Presenter<V> {
    void loadFavorites();
    void removeFavorite(Favorite favorite);
    void deleteFavorites(List<Favorite> favorites);
}
