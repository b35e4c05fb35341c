/*
 * Stores and queries the app's local data through one greenDAO DaoSession: the translations that
 * make up the recent list, favorites, detected languages, phrase tables, cached verb conjugations,
 * web history and per-language suggestion tables. Reads and the heavier updates are wrapped in
 * Observable.create, run on the io scheduler and delivered on the Android main thread to the
 * caller's Observer or Consumer, while simple saves run on the calling thread. A Translation
 * carries a favorite flag, and a Favorite row points back to it through translationId;
 * saveRecentTranslates, isFavoriteExisting and the favorite and delete paths keep the two in step.
 * Changes are announced on the default EventBus with EventType values such as RECENT_LIST_CHANGED
 * and FAVOURITE_LIST_CHANGED. Removal from the recent list only hides rows, and reading a recent
 * page hides the rows after it.
 */
package com.obralix.translate.data.database;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.obralix.translate.data.models.DaoSession;
import com.obralix.translate.data.models.DetectedLanguage;
import com.obralix.translate.data.models.DetectedLanguageDao;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.models.FavoriteDao;
import com.obralix.translate.data.models.TranslateDao;
import com.obralix.translate.data.models.TranslateSource;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.data.models.VerbConjugate;
import com.obralix.translate.data.models.VerbConjugatesDBDao;
import com.obralix.translate.data.models.WebHistory;
import com.obralix.translate.data.models.WebHistoryDao;
import com.obralix.translate.data.models.conjugation.ConjugationResponse;
import com.obralix.translate.data.models.phrases.CategoryDao;
import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseCategory;
import com.obralix.translate.data.models.phrases.PhraseItem;
import com.obralix.translate.data.models.phrases.SupportedDialect;
import com.obralix.translate.data.models.suggestions.DutchDao;
import com.obralix.translate.data.models.suggestions.EnglishDao;
import com.obralix.translate.data.models.suggestions.FrenchDao;
import com.obralix.translate.data.models.suggestions.GermanDao;
import com.obralix.translate.data.models.suggestions.ItalianDao;
import com.obralix.translate.data.models.suggestions.ItalianSuggestion;
import com.obralix.translate.data.models.suggestions.PortugueseDao;
import com.obralix.translate.data.models.suggestions.PortugueseSuggestion;
import com.obralix.translate.data.models.suggestions.RussianDao;
import com.obralix.translate.data.models.suggestions.RussianSuggestion;
import com.obralix.translate.data.models.suggestions.SpanishDao;
import com.obralix.translate.data.models.suggestions.SpanishSuggestion;
import com.obralix.translate.data.models.suggestions.SuggestionEntity;
import com.obralix.translate.data.models.suggestions.SuggestionItem;
import com.obralix.translate.data.models.suggestions.SuggestionRecord;
import com.obralix.translate.data.models.suggestions.SuggestionRow;
import com.obralix.translate.data.models.suggestions.SwedishDao;
import com.obralix.translate.data.models.suggestions.SwedishSuggestion;
import com.obralix.translate.data.translation.ConjugationManager;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.inputtext.SuggestionCallback;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.input.InputContract;
import com.utils.Logger;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Repository that provides access to the local data source.
 */
public class LocalRepository {

    /**
     * Every method checks daoSession first and, when it is null, returns without acting or calling
     * any callback. A NullPointerException for a missing observer or onSuccess is thrown only
     * after that check has passed.
     */
    private DaoSession daoSession;

    /**
     * Keeps the session reference as given. Every DAO is fetched from it on each call, and nothing
     * here closes it.
     */
    public LocalRepository(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /********************************* Get ********************************************/

    @SuppressLint("CheckResult")
    private void applyFavoriteStatesAsync(final List<Translation> results) {
        // The success and error handlers only log, so callers get no result from this pass.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> applyFavoriteStates(results, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> logFavoriteFilterSuccess(result),
                        error -> logFavoriteFilterError(error));
    }

    /**
     * Runs on the io thread after saveRecentTranslates has written the items. Each item is tested
     * with isFavoriteExisting using its own id, which also relinks any matching Favorites to that
     * id. Items that are already flagged favorite are tested and rewritten as well, so each of
     * them posts FAVOURITE_TRANSLATE again on every save.
     */
    private void applyFavoriteStates(final List<Translation> results, ObservableEmitter emitter) throws Exception {
        boolean exists = false;
        try {
            // These are the caller's own Translation objects, so the flag set here shows up on
            // them once this background pass reaches them.
            for (Translation translate : results) {
                if (isFavoriteExisting(translate.getSourceText(), translate.getSourceLanguage(),
                        translate.getTranslatedText(), translate.getTargetLanguage(), translate.getId())) {
                    translate.setFavorite(true);
                    // insertOrReplace writes the whole row again with the flag set, keyed on the
                    // id the earlier batch save gave it.
                    daoSession.getTranslateDao().insertOrReplace(translate);
                    // Each newly found favorite posts its own FAVOURITE_TRANSLATE.
                    // RECENT_LIST_CHANGED follows once, and only if at least one item changed.
                    EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
                    // Set only after the write and the event, so when a later item fails, the
                    // earlier ones are already saved and announced.
                    exists = true;
                }
            }

            if (exists)
                EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
            // The emitted value is always true, and the subscriber only logs it.
            emitter.onNext(Boolean.valueOf(true));
        } catch (Exception err) {
            Logger.logError(err);
            emitter.onError(err);
        }

        emitter.onComplete();
    }

    private static void logFavoriteFilterSuccess(Boolean result) throws Exception {
        Logger.logInfo("filterAndSetFavoriteState Success");
    }

    private static void logFavoriteFilterError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * Started by saveFavorite once the Favorite row exists. setFavoriteSync runs on an io thread
     * and both handlers only log, so saveFavorite returns before any Translation is linked.
     */
    @SuppressLint("CheckResult")
    private void setFavoriteAsync(Favorite favorite) {
        if (daoSession == null) return;

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> setFavoriteSync(favorite, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> logSetFavoriteSuccess(result),
                        error -> logSetFavoriteError(error));
    }

    /**
     * All four fields must match exactly; a stored Translation that differs in any one of them
     * stays unflagged and unlinked.
     */
    private void setFavoriteSync(Favorite favorite, ObservableEmitter emitter) throws Exception {
        try {
            List<Translation> results = daoSession.getTranslateDao()
                    .queryBuilder().where(TranslateDao.Properties.inputText.eq(favorite.getSourceText()),
                            new WhereCondition[]{TranslateDao.Properties.inputLanguage.eq(favorite.getSourceLanguage()),
                                    TranslateDao.Properties.translatedText.eq(favorite.getTranslatedText()),
                                    TranslateDao.Properties.translatedLanguage.eq(favorite.getTargetLanguage())})
                    .build().list();

            if (!ToastUtils.isListEmpty(results)) {
                for (Translation translate : results) {
                    // The flag is set on each matched row even when it was already favorite.
                    translate.setFavorite(true);
                    // update rather than insertOrReplace, because each row came from the query and
                    // already has its key.
                    daoSession.getTranslateDao().update(translate);

                    //update favorite source
                    favorite.setTranslationId(translate.getId());
                    // With several matching Translations, the same Favorite is written once per
                    // match, so its translationId ends as the id of the last one in the order the
                    // query returned them. For example, matches with ids 4 then 9 leave
                    // translationId 9.
                    daoSession.getFavoriteDao().insertOrReplace(favorite);

                    //refresh favorite
                    EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
                }
            }

            // true goes out whether or not any Translation matched.
            emitter.onNext(Boolean.valueOf(true));
        } catch (Exception err) {
            Logger.logError(err);
            emitter.onError(err);
        }

        emitter.onComplete();
    }

    private static void logSetFavoriteSuccess(Boolean result) throws Exception {
        Logger.logInfo("filterAndSetFavoriteState Success");
    }

    private static void logSetFavoriteError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * Reconciles freshly produced results with stored rows so that repeats reuse the existing ids,
     * then saves them as recent items and hands them to the observer. An empty results list
     * returns before the observer check, so a null observer throws nothing in that case.
     */
    @SuppressLint("CheckResult")
    public void getExistingTranslates(final List<Translation> results, Observer<List<Translation>> observer) {
        if (daoSession == null) return;
        if (ToastUtils.isListEmpty(results)) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        // matchExistingTranslates, including its database writes and events, runs on an io thread;
        // the observer receives the list on the main thread.
        Observable.create((ObservableOnSubscribe<List<Translation>>) emitter -> matchExistingTranslates(results, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void matchExistingTranslates(List<Translation> results, ObservableEmitter emitter) throws Exception {
        // The two text lists feed the IN filters of a single query, so the database is asked once
        // for the whole batch.
        List<String> sourceTexts = new ArrayList<>();
        List<String> textList = new ArrayList<>();
        // The language pair of the first element is used for the whole list, so all entries are
        // expected to share one source and one target language. getExistingTranslates returns
        // early on an empty list, so get(0) always has an element.
        String srcLang = results.get(0).getSourceLanguage();
        String transLang = results.get(0).getTargetLanguage();

        for (Translation translate : results) {
            // String.valueOf turns a null text into the literal "null" rather than dropping it.
            sourceTexts.add(String.valueOf(translate.getSourceText()));
            textList.add(String.valueOf(translate.getTranslatedText()));
        }

        List<Translation> existedTranslates = new ArrayList<>();

        try {
            // Source and translated texts are filtered as two separate lists, so a row can pair
            // one result's source with another result's translation. The loop below keeps only
            // rows whose own two texts match one result.
            existedTranslates = daoSession.getTranslateDao()
                    .queryBuilder().where(TranslateDao.Properties.inputText.in(sourceTexts),
                            new WhereCondition[]{TranslateDao.Properties.inputLanguage.eq(srcLang),
                                    TranslateDao.Properties.translatedText.in(textList),
                                    TranslateDao.Properties.translatedLanguage.eq(transLang)})
                    .orderAsc(TranslateDao.Properties.createdTime)
                    .build().list();
        } catch (Exception err) {
            // If the lookup fails, existedTranslates stays empty, and every result is still saved
            // below as a fresh recent item.
            Logger.logError(err);
        }

        Logger.logInfo("translatesExisted: " + existedTranslates.size());
        // Each result scans the stored rows until its first match. For example, results a→x and
        // b→y against stored rows a→y then a→x: a→x skips a→y because the translation differs and
        // takes the second row, while b→y finds no row and keeps whatever id it came with.
        for (Translation translation : results) {
            for (Translation translateExist : existedTranslates) {
                if (TextUtils.equals(translation.getSourceText(), translateExist.getSourceText())
                        && TextUtils.equals(translation.getTranslatedText(), translateExist.getTranslatedText())) {
                    // Copying the stored id makes the later save update that row instead of adding
                    // another.
                    translation.setId(translateExist.getId());
                    // The stored favorite flag is copied so that the save below does not overwrite
                    // it with the flag of the fresh result.
                    translation.setFavorite(translateExist.isFavorite());
                    // saveRecentTranslates stamps every result again, so the time finally stored
                    // comes from there.
                    translation.setTimestamp(System.currentTimeMillis());

                    // A stored row that is not flagged favorite but has a matching Favorite record
                    // is flagged and saved at once, so the FAVOURITE_TRANSLATE event carries the
                    // reused id.
                    if (!translateExist.isFavorite() && isFavoriteExisting(translateExist.getSourceText(), translateExist.getSourceLanguage(),
                            translateExist.getTranslatedText(), translateExist.getTargetLanguage(), translateExist.getId())) {
                        translation.setFavorite(true);
                        // saveTranslate posts RECENT_LIST_CHANGED here as well, ahead of the one
                        // saveRecentTranslates posts for the whole batch.
                        saveTranslate(translation);
                        EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translation.getId()));
                    }
                    // Only the first matching stored row is used, in the order set on createdTime.
                    break;
                }
            }
        }

        //update timestamp and re-position
        saveRecentTranslates(results);
        // The results go out after saveRecentTranslates, so they carry the reused ids and the new
        // timestamps.
        emitter.onNext(results);
        emitter.onComplete();
    }

    /**
     * Looks up stored translations for several input texts in one language pair and returns them
     * in input order. Unlike getExistingTranslates, an empty inputTexts still reaches the
     * observer, as an empty list.
     */
    @SuppressLint("CheckResult")
    public void searchTranslatesByTexts(final List<String> inputTexts, final String langFrom, final String langTo,
                                        InputContract.InputType type, Observer<List<Translation>> observer) throws NullPointerException {
        if (daoSession == null) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        // Only the WEBSITE type selects the read-only lookup; every other type, and a null type,
        // refreshes and saves the matches again.
        final boolean isFromWebsite = type == InputContract.InputType.WEBSITE;
        Observable.create((ObservableOnSubscribe<List<Translation>>) emitter -> queryTranslatesByTexts(inputTexts, langFrom, langTo, isFromWebsite, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void queryTranslatesByTexts(List<String> inputTexts, String langFrom, String langTo,
                                        boolean isFromWebsite, ObservableEmitter emitter) throws Exception {
        try {
            // results is emitted even when nothing matched, so the observer always gets a list
            // unless the query throws.
            List<Translation> results = new ArrayList<>();
            if (!CommonUtils.isListEmpty(inputTexts)) {
                // Only the source text and the language pair are compared, not the stored
                // translated text, so any stored translation of that text qualifies. Rows come in
                // ascending createdTime, so for a text stored twice the row with the smaller
                // createdTime is taken first.
                List<Translation> translateData = daoSession.getTranslateDao()
                        .queryBuilder().where(TranslateDao.Properties.inputText.in(inputTexts),
                                new WhereCondition[]{TranslateDao.Properties.inputLanguage.eq(String.valueOf(langFrom)),
                                        TranslateDao.Properties.translatedLanguage.eq(String.valueOf(langTo))})
                        .orderAsc(TranslateDao.Properties.createdTime)
                        .build().list();

                // For example, inputTexts [a, b, a] with stored rows r1 and r2 for a (r1 first)
                // and none for b gives [r1, r2]: the first a takes r1, b is skipped and the second
                // a takes r2. A third a would find nothing.
                for (String textInput : inputTexts) {
                    for (Translation translate : translateData) {
                        if (TextUtils.equals(translate.getSourceText(), textInput)) {
                            if (!isFromWebsite) {
                                // Outside website mode, re-entering a text refreshes its timestamp
                                // and clears the hidden flag, which brings back an item hidden
                                // from the recent list. Website lookups leave stored rows
                                // unchanged and are not saved.
                                translate.setTimestamp(System.currentTimeMillis());
                                translate.setHidden(false);
                            }
                            // The loaded row object itself is returned, already carrying the
                            // refreshed timestamp and cleared flag before they are saved.
                            results.add(translate);
                            // Removing the matched row stops a repeated entry in inputTexts from
                            // taking the same Translation twice. The break right after it ends the
                            // inner loop, so the for-each never continues over the changed list.
                            // Texts with no stored row are skipped, and results keep the order of
                            // inputTexts.
                            translateData.remove(translate);
                            break;
                        }
                    }
                }

                //update timestamp and re-position
                if (!isFromWebsite) {
                    // saveRecentTranslates stamps these rows again, writes them in one batch and
                    // starts the favorite pass, so the timestamps set in the loop are replaced
                    // there.
                    saveRecentTranslates(results);
                }
            }

            // In website mode the rows go out as loaded, hidden ones included, since the query
            // does not filter on the hidden flag.
            emitter.onNext(results);
        } catch (Exception err) {
            Logger.logError(err);
            emitter.onError(err);
        }

        emitter.onComplete();
    }

    /**
     * Runs on the calling thread, unlike the lookup below; a null session drops the value.
     */
    public void saveDetectedLanguage(DetectedLanguage language) {
        if (daoSession != null) {
            daoSession.getDetectedLanguageDao().insertOrReplace(language);
        }
    }

    /**
     * Reads the cached detection for a text. The observer receives one value and then completes:
     * the stored hit, or an empty DetectedLanguage when nothing is stored or the query fails.
     */
    @SuppressLint("CheckResult")
    public void getDetectedLanguage(String text, Observer<DetectedLanguage> observer) throws NullPointerException {
        if (daoSession == null) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        Observable.create((ObservableOnSubscribe<DetectedLanguage>) emitter -> queryDetectedLanguage(text, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void queryDetectedLanguage(String text, ObservableEmitter emitter) throws Exception {
        try {
            // String.valueOf maps a null text to "null".
            List<DetectedLanguage> list = daoSession.getDetectedLanguageDao()
                    .queryBuilder().where(DetectedLanguageDao.Properties.text.eq(String.valueOf(text)))
                    .build().list();

            if (!ToastUtils.isListEmpty(list)) {
                // With several rows for the same text, the first one the query returns is used.
                emitter.onNext(list.get(0));
            } else {
                // A miss and a failed query both yield an empty DetectedLanguage rather than an
                // error, so the observer cannot tell them apart.
                emitter.onNext(new DetectedLanguage());
            }
        } catch (Exception err) {
            Logger.logError(err);
            emitter.onNext(new DetectedLanguage());
        }

        emitter.onComplete();
    }

    /**
     * Returns one page of the visible recent list, newest first, and trims that list while
     * reading. Every visible row after the returned page is marked hidden, so reading page 0 of
     * size 20 with 50 visible rows returns rows 0 to 19 and hides rows 20 to 49.
     */
    @SuppressLint("CheckResult")
    public void getRecentTranslatePage(final int pageNumber, final int pageSize, Consumer<List<Translation>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        // The error handler only logs. An exception thrown by onSuccess itself is routed to it as
        // well, so it is logged rather than rethrown.
        Observable.create((ObservableOnSubscribe<List<Translation>>) emitter -> queryRecentTranslatePage(pageNumber, pageSize, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logRecentPageError(error));
    }

    private void queryRecentTranslatePage(int pageNumber, int pageSize, ObservableEmitter emitter) throws Exception {
        try {
            // All visible rows are loaded rather than one page through limit and offset, since the
            // rows after the page are needed for the hiding step.
            List<Translation> list = daoSession.getTranslateDao().queryBuilder()
                    .where(TranslateDao.Properties.isHide.eq(false))
                    .orderDesc(TranslateDao.Properties.createdTime)
                    .build().list();

            // An empty visible list skips both the paging and the hiding.
            if (!(ToastUtils.isListEmpty(list))) {
                List<Translation> result = new ArrayList<>();
                // pageNumber counts from 0. For example, pageNumber 2 with pageSize 20 gives the
                // window 40 to 60, and the end is clamped to the list size.
                int firstIndex = pageNumber * pageSize;
                // lastIndex is exclusive, as subList expects.
                int lastIndex = firstIndex + pageSize;

                // When firstIndex is at or past the end, the page is empty and lastIndex stays at
                // or beyond the size, so nothing below gets flagged.
                if (firstIndex < list.size()) {
                    if (lastIndex >= list.size())
                        lastIndex = list.size();

                    // subList is a view over the query result, not a copy.
                    result = list.subList(firstIndex, lastIndex);
                }

                //hide more than recent size
                if (lastIndex < list.size()) {
                    // This tail starts at the clamped lastIndex, so it never overlaps the page
                    // being returned.
                    List<Translation> oldRecentTranslate = list.subList(lastIndex, list.size());

                    // The flags are set on the loaded objects first and then written together.
                    for (Translation translate : oldRecentTranslate)
                        translate.setHidden(true);

                    // One transaction writes the hidden flag for the whole tail; the rows in the
                    // returned page are not rewritten.
                    daoSession.getTranslateDao().updateInTx(oldRecentTranslate);
                }

                emitter.onNext(result);
            } else {
                emitter.onNext(new ArrayList<Translation>());
            }
        } catch (Exception err) {
            // A failed read gives an empty page rather than an error, so onSuccess receives an
            // empty list and the error handler is not used on this path.
            err.printStackTrace();
            emitter.onNext(new ArrayList<Translation>());
        }

        emitter.onComplete();
    }

    private static void logRecentPageError(Throwable error) throws Exception {
        Logger.logInfo(error.getMessage());
    }

    /**
     * Removes items from the recent list by hiding them on an io thread, and the rows stay stored.
     * A later search for the same text in the same language pair, outside website mode, clears the
     * hidden flag again. Any Favorite linked to these rows is left as it is.
     */
    @SuppressLint("CheckResult")
    public void deleteRecentTranslates(final List<Translation> translationList, Consumer<Boolean> onSuccess) {
        if (daoSession == null) return;
        // An empty list returns without touching the database or calling onSuccess.
        if (ToastUtils.isListEmpty(translationList)) return;
        if (onSuccess == null) {
            // A null onSuccess is replaced with a logging handler, so the chain always has one.
            onSuccess = result -> logDeleteRecentSuccess(result);
        }

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> deleteRecentTranslatesSync(translationList, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logDeleteRecentError(error));
    }

    private static void logDeleteRecentSuccess(Boolean result) {
        Logger.logInfo("deleteRecentTranslateList - success: " + result);
    }

    private void deleteRecentTranslatesSync(final List<Translation> translationList, ObservableEmitter emitter) {
        try {
            //Hide items from recent list
            for (Translation translate : translationList) {
                // The flag is set on the caller's own objects, so they read as hidden even before
                // the write finishes.
                translate.setHidden(true);
            }
            // updateRecentTranslates goes through insertOrReplaceInTx, so each item keeps its id,
            // and one RECENT_LIST_CHANGED is posted for the whole list.
            updateRecentTranslates(translationList);
            // Success is reported only after the write has returned.
            emitter.onNext(Boolean.valueOf(true));
        } catch (Exception err) {
            Logger.logError(err);
            emitter.onError(err);
        }

        emitter.onComplete();
    }

    private static void logDeleteRecentError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * Returns null when there is no session.
     */
    public Translation getTranslateById(Long id) {
        // detachAll drops every cached Translation from the DAO's identity scope, so load reads
        // the row from the database and returns a new object, separate from any copy a caller
        // already holds.
        if (daoSession != null) {
            daoSession.getTranslateDao().detachAll();
            // load gives null when no row has this id.
            return daoSession.getTranslateDao().load(id);
        }
        return null;
    }

    /********************************* Save/Update ********************************************/
    public void saveRecentTranslates(List<Translation> results) {
        // The order matters here: timestamps first, then one batch write, then the favorite pass.
        // That pass is started on an io thread and is not waited for.
        if (daoSession == null) return;
        if (ToastUtils.isListEmpty(results)) return;

        for (Translation translation : results) {
            // Each item is stamped separately, so items in one batch can differ by a millisecond.
            translation.setTimestamp(System.currentTimeMillis());
        }

        // Items that carry an id overwrite their stored row; items without one are inserted as new
        // rows.
        daoSession.getTranslateDao().insertOrReplaceInTx(results);

        // The favorite pass posts its own RECENT_LIST_CHANGED only when it marked something. The
        // event below is posted regardless of that pass.
        applyFavoriteStatesAsync(results);

        // Posted on the caller's thread, which is an io thread when this is reached from
        // getExistingTranslates or searchTranslatesByTexts.
        EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
    }

    /**
     * A null translation is ignored. Every save posts RECENT_LIST_CHANGED, even when nothing in
     * the list changed.
     */
    public void saveTranslate(Translation translation) {
        if (daoSession != null && translation != null) {
            // Runs on the caller's thread. An item without an id is inserted as a new row; one
            // with an id overwrites that row.
            daoSession.getTranslateDao().insertOrReplace(translation);
            EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
        }
    }

    /**
     * The same batch write as saveRecentTranslates, without restamping or the favorite pass. A
     * null list is ignored, but an empty one still posts RECENT_LIST_CHANGED.
     */
    private void updateRecentTranslates(List<Translation> recents) {
        if (daoSession != null && recents != null) {
            daoSession.getTranslateDao().insertOrReplaceInTx(recents);
            EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
        }
    }

    /**
     * Runs on the calling thread. FAVOURITE_TRANSLATE is posted while the Favorite row does not
     * exist yet; FAVOURITE_LIST_CHANGED follows once insertFavoriteFromTranslate has written it.
     */
    public void addFavorite(Translation translate) {
        if (daoSession == null) return;

        // The Translation is flagged first, then a linked Favorite is recorded. removeFavorite
        // undoes both, finding the Favorite by translateId.
        if (translate != null) {
            translate.setFavorite(true);
            // update writes by key, so translate must already be a stored row with an id.
            daoSession.getTranslateDao().update(translate);
            EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
            insertFavoriteFromTranslate(translate);
        }
    }

    /**
     * The Translation is unflagged at once, but the linked Favorite is deleted later on an io
     * thread, so FAVOURITE_LIST_CHANGED arrives after this method returns.
     */
    public void removeFavorite(Translation translate) {
        if (daoSession == null) return;

        if (translate != null) {
            translate.setFavorite(false);
            daoSession.getTranslateDao().update(translate);
            EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
            deleteFavoriteByTranslateIdAsync(translate.getId());
        }
    }

    /**
     * Deletes the four phrase tables one after another without a shared transaction; if one
     * deleteAll throws, the tables before it are already empty.
     */
    void clearPhraseTables() {
        if (daoSession == null) return;

        daoSession.getSupportedDialectDao().deleteAll();
        daoSession.getCategoryDao().deleteAll();
        daoSession.getSectionDao().deleteAll();
        daoSession.getPhraseDao().deleteAll();
    }

    /**
     * Empties the nine per-language suggestion tables that querySuggestionsByLanguage reads, again
     * one table at a time.
     */
    void clearSuggestionTables() {
        if (daoSession == null) return;

        daoSession.getGermanDao().deleteAll();
        daoSession.getDutchDao().deleteAll();
        daoSession.getFrenchDao().deleteAll();
        daoSession.getItalianDao().deleteAll();
        daoSession.getPortugueseDao().deleteAll();
        daoSession.getRussianDao().deleteAll();
        daoSession.getSpanishDao().deleteAll();
        daoSession.getSwedishDao().deleteAll();
        daoSession.getEnglishDao().deleteAll();
    }

    /**
     * Rows not in the list are kept; clearPhraseTables is what removes old dialects.
     */
    public void saveDialects(List<SupportedDialect> supportedDialects) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(supportedDialects)) {
            daoSession.getSupportedDialectDao().insertOrReplaceInTx(supportedDialects);
        }
    }

    @SuppressLint("CheckResult")
    public void getDialects(Consumer<List<SupportedDialect>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        Observable.create((ObservableOnSubscribe<List<SupportedDialect>>) emitter -> queryDialects(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logDialectsError(error));
    }

    private void queryDialects(ObservableEmitter emitter) throws Exception {
        try {
            // A failed read yields an empty list rather than an error, as in the other phrase
            // queries below.
            emitter.onNext(daoSession.getSupportedDialectDao().loadAll());
        } catch (Exception error) {
            Logger.logError(error);
            emitter.onNext(new ArrayList<>());
        }

        emitter.onComplete();
    }

    private static void logDialectsError(Throwable error) throws Exception {
        Logger.logInfo(error.getMessage());
    }

    /**
     * As with dialects, stored categories that are not in the list stay.
     */
    public void saveCategories(List<PhraseCategory> categories) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(categories)) {
            daoSession.getCategoryDao().insertOrReplaceInTx(categories);
        }
    }

    /**
     * PhraseItem rows are kept by the section DAO, the same one that getPhraseItems reads and
     * clearPhraseTables empties.
     */
    public void savePhraseItems(List<PhraseItem> items) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(items)) {
            daoSession.getSectionDao().insertOrReplaceInTx(items);
        }
    }

    public void savePhraseExamples(List<Phrase> phrases) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(phrases)) {
            daoSession.getPhraseDao().insertOrReplaceInTx(phrases);
        }
    }

    @SuppressLint("CheckResult")
    public void getPhraseItems(Consumer<List<PhraseItem>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        // Items come back in loadAll order with no sort applied, unlike categories.
        Observable.create((ObservableOnSubscribe<List<PhraseItem>>) emitter -> queryPhraseItems(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logPhraseItemsError(error));
    }

    private void queryPhraseItems(ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(daoSession.getSectionDao().loadAll());
        } catch (Exception err) {
            err.printStackTrace();
            emitter.onNext(new ArrayList<>());
        }

        emitter.onComplete();
    }

    private static void logPhraseItemsError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    @SuppressLint("CheckResult")
    public void getCategories(Consumer<List<PhraseCategory>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        Observable.create((ObservableOnSubscribe<List<PhraseCategory>>) emitter -> queryCategories(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logCategoriesError(error));
    }

    private void queryCategories(ObservableEmitter emitter) throws Exception {
        try {
            // Categories come back ordered on priority; a failed read yields an empty list.
            emitter.onNext(daoSession.getCategoryDao().queryBuilder()
                    .orderAsc(CategoryDao.Properties.Priority)
                    .build().list());
        } catch (Exception err) {
            err.printStackTrace();
            emitter.onNext(new ArrayList<>());
        }

        emitter.onComplete();
    }

    private static void logCategoriesError(Throwable error) throws Exception {
        Logger.logInfo(error.getMessage());
    }

    @SuppressLint("CheckResult")
    public void getPhraseExamples(Consumer<List<Phrase>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        Observable.create((ObservableOnSubscribe<List<Phrase>>) emitter -> queryPhraseExamples(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logPhraseExamplesError(error));
    }

    private void queryPhraseExamples(ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(daoSession.getPhraseDao().loadAll());
        } catch (Exception err) {
            err.printStackTrace();
            emitter.onNext(new ArrayList<>());
        }

        emitter.onComplete();
    }

    private static void logPhraseExamplesError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * The four texts are copied into the Favorite so that isFavoriteExisting can later match it by
     * content, whatever happens to the Translation row.
     */
    private void insertFavoriteFromTranslate(Translation translate) {
        if (daoSession == null) return;

        if (translate != null) {
            Favorite entity = new Favorite();
            // created is the creation time in milliseconds, not the Translation id. The link
            // back to the Translation is translationId, which deleteFavorite and deleteFavoritesSync
            // follow.
            entity.setCreated(System.currentTimeMillis());
            // The id is taken as it is, so a Translation that was never saved leaves the link
            // null, which deleteFavorite then treats as unlinked.
            entity.setTranslationId(translate.getId());
            entity.setSourceText(translate.getSourceText());
            entity.setTranslatedText(translate.getTranslatedText());
            entity.setSourceLanguage(translate.getSourceLanguage());
            entity.setTargetLanguage(translate.getTargetLanguage());
            daoSession.getFavoriteDao().insertOrReplace(entity);
            EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
        }
    }

    /**
     * Saves a Favorite from raw texts. If no stored Translation matches now, the Favorite stays
     * unlinked until saveRecentTranslates stores a matching row, whose favorite pass then links it
     * through isFavoriteExisting.
     */
    public void saveFavorite(String inputText, String translatedText, String sourceLang, String targetLang) {
        if (daoSession == null) return;

        Favorite entity = new Favorite();
        // No translationId is set here. setFavoriteAsync below looks for a stored Translation to
        // link.
        entity.setCreated(System.currentTimeMillis());
        entity.setSourceText(inputText);
        entity.setTranslatedText(translatedText);
        entity.setSourceLanguage(sourceLang);
        entity.setTargetLanguage(targetLang);
        // FAVOURITE_LIST_CHANGED goes out before the link is attempted, so listeners first see the
        // Favorite unlinked.
        daoSession.getFavoriteDao().insertOrReplace(entity);
        EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);

        //try to set favorite from existing translate
        setFavoriteAsync(entity);
    }

    /**
     * This is not a pure check. Every Favorite matching the four fields gets its translationId set
     * to translateId and is written back before the answer is returned, so each call relinks those
     * favorites to that Translation. It returns false when daoSession is null or nothing matches.
     */
    private boolean isFavoriteExisting(String sourceText, String sourceLang, String targetTxt, String targetLang, Long translateId) {
        if (daoSession != null) {
            // translationId plays no part in the match, so a Favorite already linked to another
            // Translation is moved to this one.
            List<Favorite> favorites = daoSession.getFavoriteDao()
                    .queryBuilder().where(FavoriteDao.Properties.sourceText.eq(sourceText),
                            new WhereCondition[]{FavoriteDao.Properties.sourceLanguage.eq(sourceLang),
                                    FavoriteDao.Properties.targetText.eq(targetTxt),
                                    FavoriteDao.Properties.targetLanguage.eq(targetLang)})
                    .build().list();

            if (!ToastUtils.isListEmpty(favorites)) {
                for (Favorite fav : favorites) {
                    fav.setTranslationId(translateId);
                }
                // The rewrite runs on the caller's thread, which is an io thread when this is
                // reached from applyFavoriteStates or matchExistingTranslates.
                daoSession.getFavoriteDao().insertOrReplaceInTx(favorites);
            }
            // The answer reflects only the query above; the relinking write does not change it.
            return !ToastUtils.isListEmpty(favorites);
        }

        return false;
    }

    @SuppressLint("CheckResult")
    public void getFavoritePage(final int pageNumber, final int pageSize, Consumer<List<Favorite>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        Observable.create((ObservableOnSubscribe<List<Favorite>>) emitter -> queryFavoritePage(pageNumber, pageSize, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logFavoritePageError(error));
    }

    private void queryFavoritePage(int pageNumber, int pageSize, ObservableEmitter emitter) throws Exception {
        try {
            // All favorites are loaded and the page is cut in memory.
            List<Favorite> list = daoSession.getFavoriteDao().queryBuilder()
                    .orderDesc(FavoriteDao.Properties.created)
                    .build().list();

            if (!(ToastUtils.isListEmpty(list))) {
                List<Favorite> result = new ArrayList<>();
                // The window arithmetic matches the recent page. Favorites beyond the page are
                // left untouched.
                int firstIndex = pageNumber * pageSize;
                int lastIndex = firstIndex + pageSize;

                // For example, 15 favorites with pageNumber 1 and pageSize 10 give indexes 10 to
                // 14, and pageNumber 2 gives an empty list.
                if (firstIndex < list.size()) {
                    if (lastIndex >= list.size()) {
                        lastIndex = list.size();
                    }
                    result = list.subList(firstIndex, lastIndex);
                }

                emitter.onNext(result);
            } else {
                emitter.onNext(new ArrayList<Favorite>());
            }
        } catch (Exception err) {
            err.printStackTrace();
            emitter.onNext(new ArrayList<Favorite>());
        }

        emitter.onComplete();
    }

    private static void logFavoritePageError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * Runs on the calling thread, unlike deleteFavorites. The linked Translation is cleared before
     * the Favorite row is deleted, so FAVOURITE_TRANSLATE listeners already see it unflagged.
     */
    public void deleteFavorite(Favorite fav) {
        if (daoSession == null) return;

        if (fav != null) {
            // A null or 0 translationId means the favorite has no linked Translation, so only the
            // Favorite row is removed.
            if (fav.getTranslationId() != null && fav.getTranslationId() != 0) {
                //update recent
                Translation recent = getTranslateById(fav.getTranslationId());
                // A translationId that points to no stored row only skips this step; the Favorite
                // is still deleted.
                if (recent != null) {
                    recent.setFavorite(false);
                    // saveTranslate already posts RECENT_LIST_CHANGED; FAVOURITE_TRANSLATE then
                    // follows for the same id.
                    saveTranslate(recent);
                    EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, recent.getId()));
                }
            }

            daoSession.getFavoriteDao().delete(fav);
            // FAVOURITE_LIST_CHANGED is posted even when no Translation was linked.
            EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
        }
    }

    @SuppressLint("CheckResult")
    private void deleteFavoriteByTranslateIdAsync(final Long translateId) {
        if (daoSession == null) return;

        // Both handlers only log, so removeFavorite gets no result back.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> deleteFavoriteByTranslateId(translateId, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> logDeleteFavoriteSuccess(translateId, result),
                        error -> logDeleteFavoriteError(error));
    }

    private void deleteFavoriteByTranslateId(final Long translateId, ObservableEmitter emitter) {
        try {
            // Several Favorites can share one translateId, since isFavoriteExisting relinks every
            // match to the same id; this lookup finds all of them.
            List<Favorite> favoriteList = daoSession.getFavoriteDao()
                    .queryBuilder().where(FavoriteDao.Properties.translateId.eq(translateId))
                    .build().list();

            // Only the first matching Favorite is removed. The result is true whether or not one
            // was found, and false only when the lookup or removal throws.
            if (!ToastUtils.isListEmpty(favoriteList)) {
                daoSession.getFavoriteDao().delete(favoriteList.get(0));
                EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
                emitter.onNext(Boolean.valueOf(true));
            } else {
                emitter.onNext(Boolean.valueOf(true));
            }
        } catch (Exception err) {
            err.printStackTrace();
            // false is the only sign of failure here; the stream itself does not error.
            emitter.onNext(Boolean.valueOf(false));
        }

        emitter.onComplete();
    }

    private static void logDeleteFavoriteSuccess(Long translateId, Boolean result) {
        Logger.logInfo("deleteFavoriteByTranslateId: " + translateId + " - Success: " + result);
    }

    private static void logDeleteFavoriteError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * Removes a batch of favorites on an io thread and unflags every linked Translation that is
     * still stored. onSuccess receives true once the favorites are deleted.
     */
    @SuppressLint("CheckResult")
    public void deleteFavorites(final List<Favorite> favoriteList, Consumer<Boolean> onSuccess) {
        if (daoSession == null) return;
        // An empty list returns without calling onSuccess.
        if (ToastUtils.isListEmpty(favoriteList)) return;
        if (onSuccess == null) {
            // A null onSuccess is replaced with a logging handler, as in deleteRecentTranslates.
            onSuccess = result -> logDeleteFavoritesSuccess(result);
        }

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> deleteFavoritesSync(favoriteList, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, error -> logDeleteFavoritesError(error));
    }

    private static void logDeleteFavoritesSuccess(Boolean result) {
        Logger.logInfo("deleteFavoriteList - success: " + result);
    }

    private void deleteFavoritesSync(final List<Favorite> favoriteList, ObservableEmitter emitter) {
        try {
            // Linked Translations are collected first so that they can be written in one
            // transaction below.
            final List<Translation> relativeTranslates = new ArrayList<>();
            //Remove related recent item is favorite
            for (Favorite item : favoriteList) {
                // The same null-or-0 rule as deleteFavorite applies. Favorites without a link only
                // lose their own row.
                if (item.getTranslationId() != null && item.getTranslationId() != 0) {
                    // Each lookup detaches the cache, so these are fresh objects, and copies held
                    // elsewhere keep their old flag.
                    Translation relativeItem = getTranslateById(item.getTranslationId());
                    // Only Translations still stored are collected; a Favorite whose link points
                    // nowhere adds nothing here.
                    if (relativeItem != null) {
                        relativeItem.setFavorite(false);
                        relativeTranslates.add(relativeItem);
                    }
                }
            }

            //Update recent
            if (!ToastUtils.isListEmpty(relativeTranslates)) {
                // All unflagged Translations are written in one transaction.
                daoSession.getTranslateDao().updateInTx(relativeTranslates);
                EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
            }

            // Favorites are removed after their linked Translations are unflagged.
            // RECENT_LIST_CHANGED is posted only when at least one linked Translation was found.
            daoSession.getFavoriteDao().deleteInTx(favoriteList);
            emitter.onNext(Boolean.valueOf(true));

            //Update Favorite
            EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
        } catch (Exception err) {
            Logger.logError(err);
            emitter.onError(err);
        }

        emitter.onComplete();
    }

    private static void logDeleteFavoritesError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * conjugateStr is stored as given. queryVerbConjugates later parses it as a JSON array, so
     * only that shape reads back.
     */
    public void saveVerbConjugates(String verbText, String conjugateStr) {
        if (daoSession != null) {
            VerbConjugate verbConjugate = new VerbConjugate();
            // The stored key is lower-cased with the default locale, and queryVerbConjugates
            // lower-cases the verb it looks up the same way. A null verbText throws here.
            verbConjugate.setVerb(verbText.toLowerCase());
            verbConjugate.setConjugation(conjugateStr);

            daoSession.getVerbConjugatesDao().insertOrReplace(verbConjugate);
        }
    }

    /**
     * Reads a cached conjugation table for a verb. Unlike the detected-language lookup, failures
     * reach the observer as onError, including a null verbText, which throws inside the query.
     */
    @SuppressLint("CheckResult")
    public void getVerbConjugates(String verbText, Observer<ConjugationResponse> observer) throws NullPointerException {
        if (daoSession == null) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        Observable.create((ObservableOnSubscribe<ConjugationResponse>) emitter -> queryVerbConjugates(verbText, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void queryVerbConjugates(String verbText, ObservableEmitter emitter) throws Exception {
        try {
            List<VerbConjugate> list = daoSession.getVerbConjugatesDao()
                    .queryBuilder().where(VerbConjugatesDBDao.Properties.textKey.eq(verbText.toLowerCase()))
                    .build().list();

            ConjugationResponse conjugationResponse = new ConjugationResponse();
            // With no cached row, the response goes out with no conjugations set. A malformed
            // stored string goes to the error path instead.
            if (!CommonUtils.isListEmpty(list)) {
                // Only the first cached row is parsed when several exist.
                String conjugation = list.get(0).getConjugation();
                conjugationResponse.setConjugations(ConjugationManager.parseConjugationTables(new JSONArray(conjugation)));
            }

            emitter.onNext(conjugationResponse);
        } catch (Exception err) {
            Logger.logError(err);
            emitter.onError(err);
        }

        emitter.onComplete();
    }

    public void saveWebHistory(String url, String title) {
        if (daoSession == null) return;

        // The lookup is an exact match on url, so two urls that differ in any character get
        // separate entries.
        WebHistory webHistory = findWebHistory(url);
        // An existing entry only gets its title refreshed: visitCount is left as is and no list
        // event is posted. A new entry starts at visitCount 0 and does post
        // WEBSITE_HISTORY_LIST_CHANGED.
        if (webHistory != null) {
            webHistory.setTitle(title);
            // update writes by key, and the entity came from the query, so it has one.
            daoSession.getWebHistoryDao().update(webHistory);
        } else {
            webHistory = new WebHistory();
            webHistory.setUrl(url);
            webHistory.setTitle(title);
            webHistory.setVisitCount(0);
            daoSession.getWebHistoryDao().insertOrReplace(webHistory);
            EventBus.getDefault().post(EventType.WEBSITE_HISTORY_LIST_CHANGED);
        }
    }

    /**
     * When several rows share the url, only the first is returned.
     */
    public WebHistory findWebHistory(String url) {
        // Runs on the calling thread; a null session gives null, the same as no match.
        if (daoSession != null) {
            List<WebHistory> list = daoSession.getWebHistoryDao().queryBuilder()
                    .where(WebHistoryDao.Properties.url.eq(url))
                    .build().list();

            if (!ToastUtils.isListEmpty(list)) {
                return list.get(0);
            }
        }

        return null;
    }

    /**
     * Returns an empty list, never null, when there is no session or the query throws. A null term
     * is concatenated as "null".
     */
    public List<WebHistory> searchWebHistory(String term) throws NullPointerException {
        if (daoSession == null) return new ArrayList<>();

        try {
            // The term matches anywhere in the title or the url; the empty array adds no further
            // OR conditions.
            return daoSession.getWebHistoryDao().queryBuilder().whereOr(
                    WebHistoryDao.Properties.title.like("%" + term + "%"),
                    WebHistoryDao.Properties.url.like("%" + term + "%"), new WhereCondition[0]).list();
        } catch (Exception err) {
            err.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Builds type-ahead suggestions from two sources: the user's own visible past inputs in this
     * language and, when isOnline is true, the per-language suggestion table. zip pairs one list
     * from each, merges them with local entries first, and sends the result to callback on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    public void searchSuggestions(String lang, int localLimit, int onlineLimit, String text, boolean isOnline,
                                  SuggestionCallback callback) {
        if (daoSession == null) return;

        // The zip combiner is mergeSuggestions, called once with one list from each source.
        Observable.zip(
                Observable.create((ObservableOnSubscribe<List>) emitter -> querySuggestionsByText(lang, text, localLimit, emitter)),
                Observable.create((ObservableOnSubscribe<List>) emitter -> queryOnlineSuggestions(isOnline, lang, onlineLimit, text, emitter)),
                (results, filterResults) -> mergeSuggestions(results, filterResults)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestionResults -> notifySuggestionsResult(callback, text, suggestionResults),
                        throwable -> notifySuggestionsError(callback, text, throwable));
    }

    private void querySuggestionsByText(String lang, String text, int localLimit, ObservableEmitter emitter) {
        try {
            // Prefix match with LIKE on the text followed by %, in descending createdTime. The
            // limit counts rows before deduplication, so five stored copies of one text with
            // localLimit 5 give a single suggestion.
            List<Translation> results = daoSession.getTranslateDao().queryBuilder()
                    .where(TranslateDao.Properties.isHide.eq(false),
                            new WhereCondition[]{TranslateDao.Properties.inputLanguage.eq(lang), TranslateDao.Properties.inputText.like(text + "%")})
                    .limit(localLimit).orderDesc(TranslateDao.Properties.createdTime).build().list();

            List<TranslationQuery> queries = new ArrayList<>();
            if (!ToastUtils.isListEmpty(results)) {
                for (Translation translation : results) {
                    // Built from the text alone, while the table suggestions below are also given
                    // TranslateSource.DATABASE.
                    TranslationQuery query = new TranslationQuery(translation.getSourceText());
                    // Deduplication relies on TranslationQuery equality, so a source text stored
                    // several times shows up once. The loop stops at localLimit distinct entries.
                    if (queries.indexOf(query) < 0) {
                        queries.add(query);

                        if (queries.size() == localLimit) break;
                    }
                }
                // A hit emits the deduplicated list and a miss emits an empty one, so zip gets a
                // value from this side unless the query throws.
                emitter.onNext(queries);
            } else {
                emitter.onNext(new ArrayList<TranslationQuery>());
            }
        } catch (Exception error) {
            Logger.logError(error);
            // An error here ends the whole zip, so the online suggestions are lost too.
            emitter.onError(error);
        }

        emitter.onComplete();
    }

    private void queryOnlineSuggestions(boolean isOnline, String lang, int onlineLimit, String text, ObservableEmitter emitter) throws Exception {
        // When offline, an empty list is handed on, so the zip still emits the local suggestions.
        if (isOnline) {
            try {
                // querySuggestionsByLanguage emits its own list; this method only completes the
                // stream afterwards.
                querySuggestionsByLanguage(lang, onlineLimit, text, emitter);
            } catch (Exception err) {
                Logger.logError(err);
                // A thrown error here likewise ends the zip and drops the local results as well.
                emitter.onError(err);
            }
        } else {
            emitter.onNext(new ArrayList<TranslationQuery>());
        }
        emitter.onComplete();
    }

    /**
     * For example, local [a, b] and online [b, c] merge to [a, b, c]. The lists arrive untyped
     * from zip and are treated as TranslationQuery lists here.
     */
    private static List mergeSuggestions(List results, List filterResults) throws Exception {
        // Local suggestions come first. Online ones are appended only when not already present,
        // again by TranslationQuery equality.
        List<TranslationQuery> mergeResults = new ArrayList<>(results);

        // An empty online list leaves the local list as it is.
        if (!CommonUtils.isListEmpty(filterResults)) {
            for (TranslationQuery item : (List<TranslationQuery>) filterResults) {
                if (!mergeResults.contains(item)) {
                    mergeResults.add(item);
                }
            }
        }

        return mergeResults;
    }

    /**
     * Runs on the main thread; with a null callback the merged list is dropped.
     */
    private static void notifySuggestionsResult(SuggestionCallback callback, String text, List suggestionResults) throws Exception {
        if (callback != null) {
            callback.onSuggestionsLoaded(text, suggestionResults);
        }
    }

    private static void notifySuggestionsError(SuggestionCallback callback, String text, Throwable throwable) throws Exception {
        Logger.logInfo(throwable.getMessage());

        if (callback != null) {
            // On failure the callback is told to drop local suggestions for this text and is given
            // the error message.
            callback.removeLocalSuggestions(text, throwable.getMessage());
        }
    }

    /**
     * Looks up keyword suggestions in the table for the base language of language.
     * getBaseLanguageCode gives the key switched on below, and each branch reads at most limit
     * rows whose normalized column starts with input, which is used as given.
     */
    private void querySuggestionsByLanguage(String language, final int limit, String input,
                                            ObservableEmitter<List<TranslationQuery>> emitter) {
        String baseLang = CommonUtils.getBaseLanguageCode(language);
        List<TranslationQuery> queries = new ArrayList<>();

        // Only these nine base codes have a local suggestion table. Any other code, or a table
        // with no match, ends in the empty list after the switch. A null code makes the switch
        // throw, which queryOnlineSuggestions catches.
        switch (baseLang) {
            case "en":
                // When the table has rows, their keywords become TranslationQuery entries tagged
                // DATABASE and the method returns at once, so exactly one list is emitted per
                // call.
                List<SuggestionRecord> enResults = daoSession.getEnglishDao().queryBuilder().limit(limit)
                        .where(EnglishDao.Properties.Normalized.like(input + "%")).build().list();
                if (!ToastUtils.isListEmpty(enResults)) {
                    for (SuggestionRecord item : enResults) {
                        // Null rows are skipped, so fewer than limit entries may be emitted.
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            // The other branches repeat this pattern, each with its own table and row type.
            case "fr":
                List<SuggestionItem> frResults = daoSession.getFrenchDao().queryBuilder().limit(limit)
                        .where(FrenchDao.Properties.Normalized.like(input + "%")).build().list();
                if (!ToastUtils.isListEmpty(frResults)) {
                    for (SuggestionItem item : frResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            case "de":
                List<SuggestionRow> deResults = daoSession.getGermanDao().queryBuilder().limit(limit)
                        .where(GermanDao.Properties.Normalized.like(input + "%")).build().list();

                if (!ToastUtils.isListEmpty(deResults)) {
                    for (SuggestionRow item : deResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            case "nl":
                List<SuggestionEntity> nlResults = daoSession.getDutchDao().queryBuilder().limit(limit)
                        .where(DutchDao.Properties.Normalized.like(input + "%")).build().list();

                if (!ToastUtils.isListEmpty(nlResults)) {
                    for (SuggestionEntity item : nlResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            case "it":
                List<ItalianSuggestion> itResults = daoSession.getItalianDao().queryBuilder().limit(limit)
                        .where(ItalianDao.Properties.normalized.like(input + "%")).build().list();

                if (!ToastUtils.isListEmpty(itResults)) {
                    for (ItalianSuggestion item : itResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            case "pt":
                List<PortugueseSuggestion> ptResults = daoSession.getPortugueseDao().queryBuilder().limit(limit)
                        .where(PortugueseDao.Properties.normalized.like(input + "%")).build().list();

                if (!ToastUtils.isListEmpty(ptResults)) {
                    for (PortugueseSuggestion item : ptResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            case "ru":
                List<RussianSuggestion> ruResults = daoSession.getRussianDao().queryBuilder().limit(limit)
                        .where(RussianDao.Properties.normalized.like(input + "%")).build().list();

                if (!ToastUtils.isListEmpty(ruResults)) {
                    for (RussianSuggestion item : ruResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            case "sv":
                List<SwedishSuggestion> svResults = daoSession.getSwedishDao().queryBuilder().limit(limit)
                        .where(SwedishDao.Properties.normalized.like(input + "%")).build().list();

                if (!ToastUtils.isListEmpty(svResults)) {
                    for (SwedishSuggestion item : svResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            case "es":
                List<SpanishSuggestion> esResults = daoSession.getSpanishDao().queryBuilder().limit(limit)
                        .where(SpanishDao.Properties.normalized.like(input + "%")).build().list();

                if (!ToastUtils.isListEmpty(esResults)) {
                    for (SpanishSuggestion item : esResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getKeyword(), TranslateSource.DATABASE));
                    }
                    emitter.onNext(queries);
                    return;
                }
                break;

            default:

                break;
        }

        emitter.onNext(new ArrayList<>());
    }

    /**
     * Package-private batch writers for the nine tables read above. Each skips a list that
     * isListEmpty reports empty and replaces rows whose keys match.
     */
    void saveEnglishSuggestions(List<SuggestionRecord> suggestionRecordList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionRecordList)) {
            daoSession.getEnglishDao().insertOrReplaceInTx(suggestionRecordList);
        }
    }

    void saveFrenchSuggestions(List<SuggestionItem> suggestionItemList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionItemList)) {
            daoSession.getFrenchDao().insertOrReplaceInTx(suggestionItemList);
        }
    }

    void saveGermanSuggestions(List<SuggestionRow> suggestionRowList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionRowList)) {
            daoSession.getGermanDao().insertOrReplaceInTx(suggestionRowList);
        }
    }

    void saveDutchSuggestions(List<SuggestionEntity> suggestionEntityList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionEntityList)) {
            daoSession.getDutchDao().insertOrReplaceInTx(suggestionEntityList);
        }
    }

    void saveItalianSuggestions(List<ItalianSuggestion> italianSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(italianSuggestions)) {
            daoSession.getItalianDao().insertOrReplaceInTx(italianSuggestions);
        }
    }

    void savePortugueseSuggestions(List<PortugueseSuggestion> portugueseSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(portugueseSuggestions)) {
            daoSession.getPortugueseDao().insertOrReplaceInTx(portugueseSuggestions);
        }
    }

    void saveRussianSuggestions(List<RussianSuggestion> russianSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(russianSuggestions)) {
            daoSession.getRussianDao().insertOrReplaceInTx(russianSuggestions);
        }
    }

    void saveSpanishSuggestions(List<SpanishSuggestion> spanishSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(spanishSuggestions)) {
            daoSession.getSpanishDao().insertOrReplaceInTx(spanishSuggestions);
        }
    }

    void saveSwedishSuggestions(List<SwedishSuggestion> swedishSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(swedishSuggestions)) {
            daoSession.getSwedishDao().insertOrReplaceInTx(swedishSuggestions);
        }
    }
}
