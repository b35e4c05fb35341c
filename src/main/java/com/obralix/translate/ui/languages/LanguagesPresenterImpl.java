/*
 * Builds the language list for a LanguagesView: recently used languages first, then the full list,
 * both filtered by the language type and side passed in a Bundle. loadLanguages reads the lists
 * and recents on the thread that calls it. It filters them and builds entries on the RxJava io
 * scheduler, then sorts and hands the result to the view on the Android main thread. The entries
 * list and recentCount carry state between these steps, so the view gets the recent entries
 * followed by the main list, with recentCount telling it how many lead. For type 2, fetchDialects
 * loads dialects from the local database and then calls loadLanguages; while a view is attached
 * the presenter is on the EventBus and forwards TTS load success.
 */
package com.obralix.translate.ui.languages;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.data.models.TranslationDraft;
import com.obralix.translate.data.models.phrases.SupportedDialect;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LanguagesPresenterImpl<V extends LanguagesView> extends BasePresenter<V> implements LanguagesPresenter<V> {
    /**
     * Number of recent entries that passed the type filter in the current load; reset at the start
     * of loadLanguages and passed to the view so it can split recents from the rest.
     */
    private int recentCount = 0;
    /**
     * Set by fetchDialects. Type 2 loads read it, so fetchDialects must run first for that type.
     */
    private List<SupportedDialect> dialects;

    LanguagesPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Must pair with the unregister in detachView; onEvent only receives events while
        // registered.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Bundle keys: KEY_LANGUAGE_TYPE selects the type, and a null Bundle or a missing key gives
     * -1, which applies no type rule. KEY_LANGUAGE_SOURCE marks the source side, and
     * KEY_SHOW_AUTO_DETECT adds an auto entry. Type 1 drops unsupported languages on the source
     * side, type 2 uses the fetched dialects, and type 4 drops right-to-left languages and uses
     * the Latin-script list on the source side.
     */
    @SuppressLint("CheckResult")
    public void loadLanguages(BaseFragment fragment, Bundle data) {
        // Reset before the background pass increments it for this load.
        recentCount = 0;
        showLoadingView();
        int languageType = -1;
        boolean isSource = false;
        List<String> supportedList = null;
        if (data != null && data.containsKey("KEY_LANGUAGE_TYPE")) {
            languageType = data.getInt("KEY_LANGUAGE_TYPE");
            isSource = data.getBoolean("KEY_LANGUAGE_SOURCE", false);
            // Type 4 on the source side swaps the full supported list for the Latin-script
            // resource list; emitLanguages also uses it to limit which recents pass.
            if (languageType == 4 && isSource) {
                supportedList =
                    new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.languages_use_latin_script)));
            }
        }

        List<String> languages;
        // Names come from the dialects, skipping null dialects and empty names.
        if (languageType == 2) {
            languages = new ArrayList<>();
            for (SupportedDialect dialect : dialects) {
                if (dialect != null && !TextUtils.isEmpty(dialect.getDialect())) {
                    languages.add(dialect.getDialect());
                }
            }
        } else {
            if (supportedList == null) {
                languages =
                    new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.languages_supported)));
            } else {
                languages = supportedList;
            }
        }

        final PreferenceStore pref = DataManager.getInstance().getPreferences();
        List<String> recentLanguages;
        // Same test as languageType == 2, read from the Bundle again; type 2 takes phrasebook
        // recents and every other type takes the general recents.
        if (data != null && data.getInt("KEY_LANGUAGE_TYPE", 0) == 2) {
            Logger.debug("get list recent Phrasebook Language!");
            recentLanguages = pref.getRecentPhrasebookLanguages();
        } else {
            recentLanguages = pref.getRecentLanguages();
        }

        // Filled with pinned recent entries on the io thread; the sorted main list is appended
        // later on the main thread.
        List<TranslationDraft> entries = new ArrayList<>();
        final int finalLanguageType = languageType;
        final boolean finalIsSource = isSource;
        final List<String> finalLanguages = languages;
        // getView() is only touched in the subscribe callbacks, which run on the main thread
        // because of observeOn.
        Observable.create((ObservableOnSubscribe<List<TranslationDraft>>) emitter -> emitLanguages(recentLanguages, finalLanguageType, finalIsSource, fragment, finalLanguages, entries, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(loadedLanguages -> publishLanguages(data, entries, loadedLanguages),
                        error -> onLoadError(entries, error));
    }

    /**
     * Recents go straight into entries as pinned entries, each counted in recentCount; the main
     * list goes into a new list that is emitted once. Example: type 1, source side, recents [a, b]
     * with b unsupported gives entries [a] and recentCount 1. An exception is logged and passed to
     * onError.
     */
    private void emitLanguages(List<String> recentLanguages, int languageType, boolean isSource, BaseFragment fragment,
                               List<String> languages, List<TranslationDraft> entries, ObservableEmitter<List<TranslationDraft>> emitter)
            throws Exception {
        try {
            if (!CommonUtils.isListEmpty(recentLanguages)) {
                for (String language : recentLanguages) {
                    boolean isSupport = fragment.isLanguageSupported(language);
                    // Skip rule for recents: on the source side type 1 drops unsupported
                    // languages; type 4 drops right-to-left languages and, on the source side, any
                    // language not in the Latin-script list.
                    if ((languageType == 1 && isSource && !isSupport) ||
                            (languageType == 4 &&
                                (CommonUtils.isRtlLanguage(language) || isSource && !languages.contains(language)))) {
                        Logger.info(language);
                        continue;
                    }
                    addLanguage(entries, language, true, isSupport);
                    recentCount++;
                }
            }

            List<TranslationDraft> languageList = new ArrayList<>();
            if (!CommonUtils.isListEmpty(languages)) {
                for (String language : languages) {
                    boolean isSupport = fragment.isLanguageSupported(language);
                    // Same rules without the Latin-script check, because for type 4 on the source
                    // side the list already is that set.
                    if ((languageType == 1 && isSource && !isSupport) ||
                            (languageType == 4 && CommonUtils.isRtlLanguage(language))) {
                        continue;
                    }
                    // Main entries are unpinned. The supported flag carries whether the fragment
                    // supports the language.
                    addLanguage(languageList, language, false, isSupport);
                }
            }
            emitter.onNext(languageList);
        } catch (Exception ex) {
            Logger.error(ex);
            emitter.onError(ex);
        }

        emitter.onComplete();
    }

    /**
     * The auto entry goes to index 0 of the sorted main list, so once appended it sits right after
     * the recents. It is neither pinned nor supported, so the adapter's search can still match it
     * by its code. The view is updated only while attached.
     */
    private void publishLanguages(Bundle data, List<TranslationDraft> entries, List<TranslationDraft> loadedLanguages)
            throws Exception {
        // Sorts by the normalized name in sortName. An entry with empty sortName compares equal to
        // anything.
        Collections.sort(loadedLanguages, (lhs, rhs) -> compareLanguages(lhs, rhs));
        // Auto detect needs both the source flag and KEY_SHOW_AUTO_DETECT.
        if (data != null && data.getBoolean("KEY_LANGUAGE_SOURCE", false) &&
                data.getBoolean("KEY_SHOW_AUTO_DETECT", false)) {
            TranslationDraft autoDetect = new TranslationDraft("auto");
            autoDetect.setDisplayName(CommonUtils.getLanguageDisplayName(context, "auto"));
            autoDetect.setPinned(false);
            autoDetect.setSupported(false);
            loadedLanguages.add(0, autoDetect);
        }
        entries.addAll(loadedLanguages);
        if (getView() != null) {
            getView().showLanguages(entries, recentCount);
            getView().hideLoading();
        }
    }

    /**
     * Also returns 0 when lhs or rhs is null, leaving such pairs in place.
     */
    private static int compareLanguages(TranslationDraft lhs, TranslationDraft rhs) {
        if (lhs != null && !TextUtils.isEmpty(lhs.getSortName()) && rhs != null) {
            return lhs.getSortName().compareToIgnoreCase(rhs.getSortName());
        }
        return 0;
    }

    /**
     * Shows the entries gathered before the failure, which holds at most the recents, and hides
     * loading, so an attached view leaves the loading state even on failure.
     */
    private void onLoadError(List<TranslationDraft> entries, Throwable error) throws Exception {
        Logger.info(error.getMessage());
        if (getView() != null) {
            getView().showLanguages(entries, recentCount);
            getView().hideLoading();
        }
    }

    /**
     * Asks the local database for dialects; its callback stores them and starts loadLanguages,
     * which is the order type 2 needs.
     */
    public void fetchDialects(BaseFragment fragment, Bundle data) {
        DataManager.getInstance().getLocalDatabase().getDialects(supportedDialects -> onDialectsFetched(fragment, data, supportedDialects));
    }

    private void onDialectsFetched(BaseFragment fragment, Bundle data, List<SupportedDialect> supportedDialects) throws Exception {
        dialects = supportedDialects;
        loadLanguages(fragment, data);
    }

    /**
     * Used for recents, which are pinned, and for the main list, which is unpinned; the adapter's
     * search relies on the pinned flag to keep recents out of results.
     */
    private void addLanguage(List<TranslationDraft> list, String language, boolean isPinned, boolean isSupported) {
        // Empty names are dropped. sortName holds the normalized display name used for sorting.
        if (!TextUtils.isEmpty(language)) {
            TranslationDraft draft = new TranslationDraft(language);
            draft.setDisplayName(CommonUtils.getLanguageDisplayName(context, language));
            draft.setPinned(isPinned);
            draft.setSupported(isSupported);
            draft.setSortName(ToastUtils.normalize(draft.getDisplayName()));
            list.add(draft);
        }
    }

    /**
     * Delivered on the main thread; only LOAD_TTS_SUCCESS is handled, and nothing happens once the
     * view is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType type) {
        if (getView() == null) return;

        switch (type) {
            case LOAD_TTS_SUCCESS:
                getView().onTtsLoaded();
                break;
        }
    }
}
