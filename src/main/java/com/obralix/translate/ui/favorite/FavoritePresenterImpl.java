/*
 * Presenter for the favorites screen that forwards load and delete requests to the local database
 * through DataManager and passes the results to the attached view from callbacks. It registers
 * with EventBus on construction and unregisters in detachView. It reloads the list whenever a
 * FAVOURITE_LIST_CHANGED event arrives. Each callback checks for an attached view first, since the
 * database may answer after the view has detached.
 */
package com.obralix.translate.ui.favorite;

import android.content.Context;
import android.os.Handler;

import com.utils.Logger;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoritePresenterImpl<V extends FavoriteView> extends BasePresenter<V> implements FavoritePresenter<V> {

    /**
     * The no-argument Handler uses the looper of the thread that builds the presenter, so
     * showLoading runs there even when loadFavorites is called from an event on another thread.
     */
    private Handler handler = new Handler();

    FavoritePresenterImpl(Context context) {
        super(context);
        // This registration must be paired with detachView, or EventBus keeps holding this
        // presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadFavorites() {
        handler.post(this::showLoading);
        DataManager.getInstance().getLocalDatabase().getFavoritePage(0, 1000, this::onFavoritesLoaded);
    }

    private void showLoading() {
        if (getView() != null) {
            getView().showLoading();
        }
    }

    private void onFavoritesLoaded(List<Favorite> favorites) throws Exception {
        if (getView() != null) {
            getView().hideLoading();
            getView().showFavorites(favorites);
        }
    }

    @Override
    public void deleteFavorites(List<Favorite> favorites) {
        DataManager.getInstance().getLocalDatabase()
                .deleteFavorites(favorites, success -> onFavoritesDeleted(favorites, success));
    }

    private void onFavoritesDeleted(List<Favorite> favorites, Boolean success) throws Exception {
        if (getView() != null) {
            getView().showFavoritesDeleted(favorites, success);
        }
    }

    @Override
    public void removeFavorite(Favorite favorite) {
        // No callback is passed, so the view gets no result from this call.
        DataManager.getInstance().getLocalDatabase().deleteFavorite(favorite);
    }

    /**
     * With EventBus's default posting mode this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(EventType event) {
        if (event == EventType.FAVOURITE_LIST_CHANGED) {
            Logger.debug("");
            loadFavorites();
        }
    }
}
