/*
 * Connects the recent screen to the local database reached through DataManager. Loading and
 * deleting start database calls whose callbacks pass results to the attached view, while the
 * favourite calls write without a callback. The presenter registers on the default EventBus when
 * constructed and unregisters in detachView. Between those two calls it reloads on
 * RECENT_LIST_CHANGED and pushes a refreshed item to the view on FAVOURITE_TRANSLATE.
 */
package com.obralix.translate.ui.recent;

import android.content.Context;
import android.os.Handler;

import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentPresenterImpl<V extends RecentView> extends BasePresenter<V> implements RecentPresenter<V> {

    /**
     * Bound to the looper of the thread that constructs the presenter.
     */
    private Handler handler = new Handler();

    RecentPresenterImpl(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadRecent() {
        // Posted rather than called directly, so showLoading runs on the handler's thread even
        // when loadRecent is triggered from an EventBus posting thread.
        handler.post(this::onLoadingStart);

        DataManager.getInstance().getLocalDatabase().getRecentTranslatePage(0, 100, this::onItemsLoaded);
    }

    private void onLoadingStart() {
        if (getView() != null) {
            getView().showLoading();
        }
    }

    private void onItemsLoaded(List<Translation> items) throws Exception {
        // The view may have detached while the query ran, so results are dropped when getView is
        // null.
        if (getView() != null) {
            getView().hideLoading();
            getView().showItems(items);
        }
    }

    @Override
    public void deleteItems(List<Translation> items) {
        DataManager.getInstance().getLocalDatabase().deleteRecentTranslates(items, success ->
                this.onItemsDeleted(items, success));
    }

    private void onItemsDeleted(List<Translation> items, Boolean success) throws Exception {
        if (getView() != null) {
            getView().showItemsDeleted(items, success);
        }
    }

    @Override
    public void favouriteItem(Translation translation) {
        DataManager.getInstance().getLocalDatabase().addFavorite(translation);
    }

    @Override
    public void unfavouriteItem(Translation translation) {
        DataManager.getInstance().getLocalDatabase().removeFavorite(translation);
    }

    // Reloads the changed item so the view can refresh its favourite state
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event != null && EventType.FAVOURITE_TRANSLATE == event.getType()) {
            long itemId = event.getLongValue();
            Translation item = DataManager.getInstance().getLocalDatabase().getTranslateById(itemId);
            getView().showItemUpdated(item);
        }
    }

    /**
     * Declared without a threadMode, so it runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEvent(EventType event) {
        if (event == EventType.RECENT_LIST_CHANGED) {
            loadRecent();
        }
    }
}
