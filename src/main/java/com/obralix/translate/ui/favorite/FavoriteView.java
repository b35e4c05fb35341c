/*
 * Declares what the favorites presenter pushes back to its screen: a loaded list, and the outcome
 * of a batch delete together with the favorites it covered.
 */
package com.obralix.translate.ui.favorite;

import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.ui.base.BaseView;

import java.util.List;

interface FavoriteView extends BaseView {
    void showFavorites(List<Favorite> favorites);
    void showFavoritesDeleted(List<Favorite> favorites, boolean success);
}
