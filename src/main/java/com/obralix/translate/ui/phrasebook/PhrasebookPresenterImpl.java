/*
 * Shows phrasebook content and favorites in a PhrasebookView. It issues four asynchronous
 * local-database queries (dialects, categories, phrase examples and phrase items) and publishes
 * them to the view together once all four have arrived. When preferences report the phrasebook
 * database is not current, loadData defers instead: it shows loading if a download is running or
 * ads otherwise, disables language switching and records a pending load. The constructor registers
 * with the default EventBus and detachView unregisters. Main-thread events then reload after a
 * successful download, refresh favorites after changes, and report a failed download only while
 * the downloading flag is set.
 */
package com.obralix.translate.ui.phrasebook;

import android.content.Context;

import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.models.phrases.PhraseCategory;
import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseItem;
import com.obralix.translate.data.models.phrases.SupportedDialect;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;
import com.utils.Logger;
import com.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhrasebookPresenterImpl<V extends PhrasebookView> extends BasePresenter<V> implements PhrasebookPresenter<V> {
    /**
     * These four lists form a join: each load callback fills one, and publishIfReady publishes
     * only when none is null, then nulls them all so the next loadData starts a fresh round.
     */
    private List<SupportedDialect> dialects = null;
    private List<PhraseCategory> categories = null;
    private List<PhraseItem> sections = null;
    private List<Phrase> phrases = null;
    /**
     * True while a phrasebook download is shown as in progress, set by loadData or setLoading;
     * LOAD_PHRASEBOOK_FAIL shows the error toast and ads only when it is true.
     */
    private boolean downloading = false;
    /**
     * Set when loadData had to wait for the database; a later loadData that gets past the currency
     * check re-enables the language switch because of it.
     */
    private boolean loadPending = false;

    PhrasebookPresenterImpl(Context context) {
        super(context);
        // Pairs with the unregister in detachView; until then onEvent receives events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
        if (!DataManager.getInstance().getPreferences().isPhrasebookDatabaseCurrent()) {
            // Example: a stale database with a download running shows the loading state and marks
            // downloading, so a later failure event is reported; with no download running, ads are
            // shown instead.
            if (DictionaryDownloader.getInstance(context).isPhrasebookDownloading) {
                getView().showLoading();
                downloading = true;
            } else
                getView().showAds();
            getView().setLanguageSwitchEnabled(false);
            loadPending = true;
            return;
        }
        getView().showLoading();
        // The four queries run back to back and may complete in any order, so each callback only
        // stores its list and calls publishIfReady.
        DataManager.getInstance().getLocalDatabase().getDialects(this::onDialectsLoaded);
        DataManager.getInstance().getLocalDatabase().getCategories(this::onCategoriesLoaded);
        DataManager.getInstance().getLocalDatabase().getPhraseExamples(this::onPhrasesLoaded);
        DataManager.getInstance().getLocalDatabase().getPhraseItems(this::onSectionsLoaded);
        // Example: a first call with a stale database sets loadPending; LOAD_PHRASEBOOK_SUCCESS
        // then calls loadData again, which reaches this point and turns the switch back on.
        if (loadPending)
            getView().setLanguageSwitchEnabled(true);
    }

    private void onDialectsLoaded(List<SupportedDialect> dialects) throws Exception {
        Logger.log("List Dialects : " + dialects.size());
        this.dialects = dialects;
        publishIfReady();
    }

    private void onCategoriesLoaded(List<PhraseCategory> categories) throws Exception {
        this.categories = categories;
        publishIfReady();
    }

    private void onPhrasesLoaded(List<Phrase> phrases) throws Exception {
        this.phrases = phrases;
        publishIfReady();
    }

    private void onSectionsLoaded(List<PhraseItem> sections) throws Exception {
        this.sections = sections;
        publishIfReady();
    }

    private void publishIfReady() {
        if (dialects != null && categories != null && sections != null && phrases != null) {
            // The view may have detached while the queries ran; the lists are cleared below either
            // way so a finished round is never published twice.
            if (getView() != null) {
                getView().showCategory(categories.size());
                getView().showPhrasebook(dialects, categories, sections, phrases);
            }
            dialects = null;
            categories = null;
            sections = null;
            phrases = null;
        }
    }

    @Override
    public void refresh() {
        // Favorites are queried only once the phrasebook database is current, with
        // Integer.MAX_VALUE as a bound so the page is not cut short.
        if (DataManager.getInstance().getPreferences().isPhrasebookDatabaseCurrent())
            DataManager.getInstance().getLocalDatabase().getFavoritePage(0, Integer.MAX_VALUE, this::onFavouritesLoaded);
    }

    private void onFavouritesLoaded(List favorites) throws Exception {
        if (getView() != null) {
            getView().showFavorites(favorites);
        }
    }

    @Override
    public void addPhrase(String sourceText, String targetText, String sourceLanguage, String targetLanguage) {
        // Only writes to the database; nothing here updates the view.
        DataManager.getInstance().getLocalDatabase().saveFavorite(sourceText, targetText, sourceLanguage, targetLanguage);
    }


    @Override
    public void setLoading(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public void removeFavorite(Favorite favorite) {
        DataManager.getInstance().getLocalDatabase().deleteFavorite(favorite);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType event) {
        switch (event) {
            case FAVOURITE_LIST_CHANGED:
                refresh();
                break;
            case LOAD_PHRASEBOOK_SUCCESS:
                // loadData now passes the currency check and loads the phrasebook, and refresh
                // then loads favorites, which it skips while the database is stale.
                loadData();
                refresh();
                break;
            case LOAD_PHRASEBOOK_FAIL:
                // Failures are reported only when this presenter marked a download as running, so
                // a failure it never showed produces no toast.
                if (downloading) {
                    ToastUtils.showMessage(context, R.string.error_download_phrasebook_fail);
                    if (getView() != null)
                        getView().showAds();
                }
                break;
        }
    }
}
