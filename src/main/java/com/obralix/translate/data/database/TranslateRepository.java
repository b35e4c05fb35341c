package com.obralix.translate.data.database;

import a.b.d.d;
import a.b.f_2;
import a.b.g_2;
import a.b.h_2;
import a.b.k;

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

import org.greenrobot.a.d.h;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Repository that provides access to the local data source.
 */
public class TranslateRepository {

    /**
     * Every method checks daoSession first and, when it is null, returns without acting or calling
     * any callback. A NullPointerException for a missing observer or onSuccess is thrown only
     * after that check has passed.
     */
    private DaoSession daoSession;

    public TranslateRepository(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /********************************* Get ********************************************/

    @SuppressLint("CheckResult")
    private void applyFavoriteStatesAsync(final List<Translation> results) {
        // The success and error handlers only log, so callers get no result from this pass.
        f_2.a((h_2<Boolean>) emitter -> applyFavoriteStates(results, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a((d<Boolean>) result -> logFavoriteFilterSuccess(result),
                        (d<Throwable>) error -> logFavoriteFilterError(error));
    }

    private void applyFavoriteStates(final List<Translation> results, g_2 emitter) throws Exception {
        boolean exists = false;
        try {
            for (Translation translate : results) {
                if (isFavoriteExisting(translate.getSourceText(), translate.getSourceLanguage(),
                        translate.getTranslatedText(), translate.getTargetLanguage(), translate.getId())) {
                    translate.setFavorite(true);
                    daoSession.getTranslateDao().e(translate);
                    // Each newly found favorite posts its own FAVOURITE_TRANSLATE.
                    // RECENT_LIST_CHANGED follows once, and only if at least one item changed.
                    EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
                    exists = true;
                }
            }

            if (exists)
                EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
            emitter.a(Boolean.valueOf(true));
        } catch (Exception err) {
            Logger.logError(err);
            emitter.a(err);
        }

        emitter.M_();
    }

    private static void logFavoriteFilterSuccess(Boolean result) throws Exception {
        Logger.logInfo("filterAndSetFavoriteState Success");
    }

    private static void logFavoriteFilterError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    @SuppressLint("CheckResult")
    private void setFavoriteAsync(Favorite favorite) {
        if (daoSession == null) return;

        f_2.a((h_2<Boolean>) emitter -> setFavoriteSync(favorite, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a((d<Boolean>) result -> logSetFavoriteSuccess(result),
                        (d<Throwable>) error -> logSetFavoriteError(error));
    }

    private void setFavoriteSync(Favorite favorite, g_2 emitter) throws Exception {
        try {
            List<Translation> results = daoSession.getTranslateDao()
                    .h().a(TranslateDao.Properties.inputText.a((Object) favorite.getSourceText()),
                            new h[]{TranslateDao.Properties.inputLanguage.a((Object) favorite.getTranslatedText()),
                                    TranslateDao.Properties.translatedText.a((Object) favorite.getSourceLanguage()),
                                    TranslateDao.Properties.translatedLanguage.a((Object) favorite.getTargetLanguage())})
                    .a().b();

            if (!ToastUtils.isListEmpty(results)) {
                for (Translation translate : results) {
                    translate.setFavorite(true);
                    daoSession.getTranslateDao().h(translate);

                    //update favorite source
                    favorite.setLanguageId(translate.getId());
                    daoSession.getFavoriteDao().e(favorite);

                    //refresh favorite
                    EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
                }
            }

            emitter.a(Boolean.valueOf(true));
        } catch (Exception err) {
            Logger.logError(err);
            emitter.a(err);
        }

        emitter.M_();
    }

    private static void logSetFavoriteSuccess(Boolean result) throws Exception {
        Logger.logInfo("filterAndSetFavoriteState Success");
    }

    private static void logSetFavoriteError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    @SuppressLint("CheckResult")
    public void getExistingTranslates(final List<Translation> results, k<List<Translation>> observer) {
        if (daoSession == null) return;
        if (ToastUtils.isListEmpty(results)) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        f_2.a((h_2<List<Translation>>) emitter -> matchExistingTranslates(results, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(observer);
    }

    private void matchExistingTranslates(List<Translation> results, g_2 emitter) throws Exception {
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
                    .h().a(TranslateDao.Properties.inputText.a(sourceTexts),
                            new h[]{TranslateDao.Properties.inputLanguage.a((Object) srcLang),
                                    TranslateDao.Properties.translatedText.a(textList),
                                    TranslateDao.Properties.translatedLanguage.a((Object) transLang)})
                    .a(TranslateDao.Properties.createdTime)
                    .a().b();
        } catch (Exception err) {
            // If the lookup fails, existedTranslates stays empty, and every result is still saved
            // below as a fresh recent item.
            Logger.logError(err);
        }

        Logger.logInfo("translatesExisted: " + existedTranslates.size());
        for (Translation translation : results) {
            for (Translation translateExist : existedTranslates) {
                if (TextUtils.equals(translation.getSourceText(), translateExist.getSourceText())
                        && TextUtils.equals(translation.getTranslatedText(), translateExist.getTranslatedText())) {
                    // Copying the stored id makes the later save update that row instead of adding
                    // another.
                    translation.setId(translateExist.getId());
                    translation.setFavorite(translateExist.isFavoriteAlias());
                    translation.setTimestamp(System.currentTimeMillis());

                    // A stored row that is not flagged favorite but has a matching Favorite record
                    // is flagged and saved at once, so the FAVOURITE_TRANSLATE event carries the
                    // reused id.
                    if (!translateExist.isFavoriteAlias() && isFavoriteExisting(translateExist.getSourceText(), translateExist.getSourceLanguage(),
                            translateExist.getTranslatedText(), translateExist.getTargetLanguage(), translateExist.getId())) {
                        translation.setFavorite(true);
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
        emitter.a(results);
        emitter.M_();
    }

    @SuppressLint("CheckResult")
    public void searchTranslatesByTexts(final List<String> inputTexts, final String langFrom, final String langTo,
                                        InputContract.InputType type, k<List<Translation>> observer) throws NullPointerException {
        if (daoSession == null) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        final boolean isFromWebsite = type == InputContract.InputType.WEBSITE;
        f_2.a((h_2<List<Translation>>) emitter -> queryTranslatesByTexts(inputTexts, langFrom, langTo, isFromWebsite, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(observer);
    }

    private void queryTranslatesByTexts(List<String> inputTexts, String langFrom, String langTo,
                                        boolean isFromWebsite, g_2 emitter) throws Exception {
        try {
            List<Translation> results = new ArrayList<>();
            if (!CommonUtils.isListEmpty(inputTexts)) {
                List<Translation> translateData = daoSession.getTranslateDao()
                        .h().a(TranslateDao.Properties.inputText.a(inputTexts),
                                new h[]{TranslateDao.Properties.inputLanguage.a((Object) String.valueOf(langFrom)),
                                        TranslateDao.Properties.translatedLanguage.a((Object) String.valueOf(langTo))})
                        .a(TranslateDao.Properties.createdTime)
                        .a().b();

                for (String textInput : inputTexts) {
                    for (Translation translate : translateData) {
                        if (TextUtils.equals(translate.getSourceText(), textInput)) {
                            if (!isFromWebsite) {
                                // Outside website mode, re-entering a text refreshes its timestamp
                                // and clears the starred flag, which brings back an item hidden
                                // from the recent list. Website lookups leave stored rows
                                // unchanged and are not saved.
                                translate.setTimestamp(System.currentTimeMillis());
                                translate.setStarred(false);
                            }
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
                    saveRecentTranslates(results);
                }
            }

            emitter.a(results);
        } catch (Exception err) {
            Logger.logError(err);
            emitter.a(err);
        }

        emitter.M_();
    }

    public void saveDetectedLanguage(DetectedLanguage language) {
        if (daoSession != null) {
            daoSession.getDetectedLanguageDao().e(language);
        }
    }

    @SuppressLint("CheckResult")
    public void getDetectedLanguage(String text, k<DetectedLanguage> observer) throws NullPointerException {
        if (daoSession == null) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        f_2.a((h_2<DetectedLanguage>) emitter -> queryDetectedLanguage(text, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(observer);
    }

    private void queryDetectedLanguage(String text, g_2 emitter) throws Exception {
        try {
            // String.valueOf maps a null text to "null".
            List<DetectedLanguage> list = daoSession.getDetectedLanguageDao()
                    .h().a(DetectedLanguageDao.Properties.text.a((Object) String.valueOf(text)))
                    .a().b();

            if (!ToastUtils.isListEmpty(list)) {
                emitter.a(list.get(0));
            } else {
                // A miss and a failed query both yield an empty DetectedLanguage rather than an
                // error, so the observer cannot tell them apart.
                emitter.a(new DetectedLanguage());
            }
        } catch (Exception err) {
            Logger.logError(err);
            emitter.a(new DetectedLanguage());
        }

        emitter.M_();
    }

    @SuppressLint("CheckResult")
    public void getRecentTranslatePage(final int pageNumber, final int pageSize, d<List<Translation>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        f_2.a((h_2<List<Translation>>) emitter -> queryRecentTranslatePage(pageNumber, pageSize, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, (d<Throwable>) error -> logRecentPageError(error));
    }

    private void queryRecentTranslatePage(int pageNumber, int pageSize, g_2 emitter) throws Exception {
        try {
            List<Translation> list = daoSession.getTranslateDao().h()
                    .a(TranslateDao.Properties.isHide.a(false))
                    .b(TranslateDao.Properties.createdTime)
                    .a().b();

            if (!(ToastUtils.isListEmpty(list))) {
                List<Translation> result = new ArrayList<>();
                // pageNumber counts from 0. For example, pageNumber 2 with pageSize 20 gives the
                // window 40 to 60, and the end is clamped to the list size.
                int firstIndex = pageNumber * pageSize;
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
                    List<Translation> oldRecentTranslate = list.subList(lastIndex, list.size());

                    for (Translation translate : oldRecentTranslate)
                        translate.setStarred(true);

                    daoSession.getTranslateDao().d(oldRecentTranslate);
                }

                emitter.a(result);
            } else {
                emitter.a(new ArrayList<Translation>());
            }
        } catch (Exception err) {
            err.printStackTrace();
            emitter.a(new ArrayList<Translation>());
        }

        emitter.M_();
    }

    private static void logRecentPageError(Throwable error) throws Exception {
        Logger.logInfo(error.getMessage());
    }

    @SuppressLint("CheckResult")
    public void deleteRecentTranslates(final List<Translation> translationList, d<Boolean> onSuccess) {
        if (daoSession == null) return;
        if (ToastUtils.isListEmpty(translationList)) return;
        if (onSuccess == null) {
            // A null onSuccess is replaced with a logging handler, so the chain always has one.
            onSuccess = result -> logDeleteRecentSuccess(result);
        }

        f_2.a((h_2<Boolean>) emitter -> deleteRecentTranslatesSync(translationList, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, error -> logDeleteRecentError(error));
    }

    private static void logDeleteRecentSuccess(Boolean result) {
        Logger.logInfo("deleteRecentTranslateList - success: " + result);
    }

    private void deleteRecentTranslatesSync(final List<Translation> translationList, g_2 emitter) {
        try {
            //Hide items from recent list
            for (Translation translate : translationList) {
                translate.setStarred(true);
            }
            updateRecentTranslates(translationList);
            emitter.a(Boolean.valueOf(true));
        } catch (Exception err) {
            Logger.logError(err);
            emitter.a(err);
        }

        emitter.M_();
    }

    private static void logDeleteRecentError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    /**
     * Returns null when there is no session.
     */
    public Translation getTranslateById(Long id) {
        if (daoSession != null) {
            daoSession.getTranslateDao().f();
            return daoSession.getTranslateDao().c(id);
        }
        return null;
    }

    /********************************* Save/Update ********************************************/
    public void saveRecentTranslates(List<Translation> results) {
        if (daoSession == null) return;
        if (ToastUtils.isListEmpty(results)) return;

        for (Translation translation : results) {
            // Each item is stamped separately, so items in one batch can differ by a millisecond.
            translation.setTimestamp(System.currentTimeMillis());
        }

        daoSession.getTranslateDao().b(results);

        // The favorite pass posts its own RECENT_LIST_CHANGED only when it marked something. The
        // event below is posted regardless of that pass.
        applyFavoriteStatesAsync(results);

        EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
    }

    /**
     * A null translation is ignored. Every save posts RECENT_LIST_CHANGED, even when nothing in
     * the list changed.
     */
    public void saveTranslate(Translation translation) {
        if (daoSession != null && translation != null) {
            daoSession.getTranslateDao().e(translation);
            EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
        }
    }

    private void updateRecentTranslates(List<Translation> recents) {
        if (daoSession != null && recents != null) {
            daoSession.getTranslateDao().b(recents);
            EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
        }
    }

    public void addFavorite(Translation translate) {
        if (daoSession == null) return;

        // The Translation is flagged first, then a linked Favorite is recorded. removeFavorite
        // undoes both, finding the Favorite by translateId.
        if (translate != null) {
            translate.setFavorite(true);
            daoSession.getTranslateDao().h(translate);
            EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
            insertFavoriteFromTranslate(translate);
        }
    }

    public void removeFavorite(Translation translate) {
        if (daoSession == null) return;

        if (translate != null) {
            translate.setFavorite(false);
            daoSession.getTranslateDao().h(translate);
            EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, translate.getId()));
            deleteFavoriteByTranslateIdAsync(translate.getId());
        }
    }

    void clearPhraseTables() {
        if (daoSession == null) return;

        daoSession.getSupportedDialectDao().g();
        daoSession.getCategoryDao().g();
        daoSession.getSectionDao().g();
        daoSession.getPhraseDao().g();
    }

    void clearSuggestionTables() {
        if (daoSession == null) return;

        daoSession.getGermanDao().g();
        daoSession.getDutchDao().g();
        daoSession.getFrenchDao().g();
        daoSession.getItalianDao().g();
        daoSession.getPortugueseDao().g();
        daoSession.getRussianDao().g();
        daoSession.getSpanishDao().g();
        daoSession.getSwedishDao().g();
        daoSession.getEnglishDao().g();
    }

    public void savePhrases(List<SupportedDialect> supportedDialects) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(supportedDialects)) {
            daoSession.getSupportedDialectDao().b(supportedDialects);
        }
    }

    @SuppressLint("CheckResult")
    public void getPhrases(d<List<SupportedDialect>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        f_2.a((h_2<List<SupportedDialect>>) emitter -> queryPhrases(emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, (d<Throwable>) error -> logPhrasesError(error));
    }

    private void queryPhrases(g_2 emitter) throws Exception {
        try {
            // A failed read yields an empty list rather than an error, as in the other phrase
            // queries below.
            emitter.a(daoSession.getSupportedDialectDao().e());
        } catch (Exception error) {
            Logger.logError(error);
            emitter.a(new ArrayList<>());
        }

        emitter.M_();
    }

    private static void logPhrasesError(Throwable error) throws Exception {
        Logger.logInfo(error.getMessage());
    }

    public void saveCategories(List<PhraseCategory> categories) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(categories)) {
            daoSession.getCategoryDao().b(categories);
        }
    }

    public void savePhraseItems(List<PhraseItem> items) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(items)) {
            daoSession.getSectionDao().b(items);
        }
    }

    public void savePhraseExamples(List<Phrase> phrases) {
        if (daoSession == null) return;
        if (!ToastUtils.isListEmpty(phrases)) {
            daoSession.getPhraseDao().b(phrases);
        }
    }

    @SuppressLint("CheckResult")
    public void getPhraseItems(d<List<PhraseItem>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        f_2.a((h_2<List<PhraseItem>>) emitter -> queryPhraseItems(emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, (d<Throwable>) error -> logPhraseItemsError(error));
    }

    private void queryPhraseItems(g_2 emitter) throws Exception {
        try {
            emitter.a(daoSession.getSectionDao().e());
        } catch (Exception err) {
            err.printStackTrace();
            emitter.a(new ArrayList<>());
        }

        emitter.M_();
    }

    private static void logPhraseItemsError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    @SuppressLint("CheckResult")
    public void getCategories(d<List<PhraseCategory>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        f_2.a((h_2<List<PhraseCategory>>) emitter -> queryCategories(emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, (d<Throwable>) error -> logCategoriesError(error));
    }

    private void queryCategories(g_2 emitter) throws Exception {
        try {
            // Categories come back ordered on priority; a failed read yields an empty list.
            emitter.a(daoSession.getCategoryDao().h()
                    .a(CategoryDao.Properties.priority)
                    .a().b());
        } catch (Exception err) {
            err.printStackTrace();
            emitter.a(new ArrayList<>());
        }

        emitter.M_();
    }

    private static void logCategoriesError(Throwable error) throws Exception {
        Logger.logInfo(error.getMessage());
    }

    @SuppressLint("CheckResult")
    public void getPhraseExamples(d<List<Phrase>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        f_2.a((h_2<List<Phrase>>) emitter -> queryPhraseExamples(emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, (d<Throwable>) error -> logPhraseExamplesError(error));
    }

    private void queryPhraseExamples(g_2 emitter) throws Exception {
        try {
            emitter.a(daoSession.getPhraseDao().e());
        } catch (Exception err) {
            err.printStackTrace();
            emitter.a(new ArrayList<>());
        }

        emitter.M_();
    }

    private static void logPhraseExamplesError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    private void insertFavoriteFromTranslate(Translation translate) {
        if (daoSession == null) return;

        if (translate != null) {
            Favorite entity = new Favorite();
            // translationId is the creation time in milliseconds, not the Translation id. The link
            // back to the Translation is languageId, which deleteFavorite and deleteFavoritesSync
            // follow.
            entity.setTranslationId(System.currentTimeMillis());
            entity.setLanguageId(translate.getId());
            entity.setSourceText(translate.getSourceText());
            entity.setTranslatedText(translate.getSourceLanguage());
            entity.setSourceLanguage(translate.getTranslatedText());
            entity.setTargetLanguage(translate.getTargetLanguage());
            daoSession.getFavoriteDao().e(entity);
            EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
        }
    }

    public void saveFavorite(String inputText, String translatedText, String sourceLang, String targetLang) {
        if (daoSession == null) return;

        Favorite entity = new Favorite();
        // No languageId is set here. setFavoriteAsync below looks for a stored Translation to
        // link.
        entity.setTranslationId(System.currentTimeMillis());
        entity.setSourceText(inputText);
        entity.setTranslatedText(translatedText);
        entity.setSourceLanguage(sourceLang);
        entity.setTargetLanguage(targetLang);
        daoSession.getFavoriteDao().e(entity);
        EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);

        //try to set favorite from existing translate
        setFavoriteAsync(entity);
    }

    /**
     * This is not a pure check. Every Favorite matching the four fields gets its languageId set to
     * sourceId and is written back before the answer is returned, so each call relinks those
     * favorites to that Translation. It returns false when daoSession is null or nothing matches.
     */
    private boolean isFavoriteExisting(String sourceText, String sourceLang, String targetTxt, String targetLang, Long sourceId) {
        if (daoSession != null) {
            List<Favorite> favorites = daoSession.getFavoriteDao()
                    .h().a(FavoriteDao.Properties.sourceText.a((Object) sourceText),
                            new h[]{FavoriteDao.Properties.sourceLanguage.a((Object) sourceLang),
                                    FavoriteDao.Properties.targetText.a((Object) targetTxt),
                                    FavoriteDao.Properties.targetLanguage.a((Object) targetLang)})
                    .a().b();

            if (!ToastUtils.isListEmpty(favorites)) {
                for (Favorite fav : favorites) {
                    fav.setLanguageId(sourceId);
                }
                daoSession.getFavoriteDao().b(favorites);
            }
            return !ToastUtils.isListEmpty(favorites);
        }

        return false;
    }

    @SuppressLint("CheckResult")
    public void getFavoritePage(final int pageNumber, final int pageSize, d<List<Favorite>> onSuccess) throws NullPointerException {
        if (daoSession == null) return;
        if (onSuccess == null) {
            throw new NullPointerException("onNext must not be null");
        }

        f_2.a((h_2<List<Favorite>>) emitter -> queryFavoritePage(pageNumber, pageSize, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, (d<Throwable>) error -> logFavoritePageError(error));
    }

    private void queryFavoritePage(int pageNumber, int pageSize, g_2 emitter) throws Exception {
        try {
            List<Favorite> list = daoSession.getFavoriteDao().h()
                    .b(FavoriteDao.Properties.created)
                    .a().b();

            if (!(ToastUtils.isListEmpty(list))) {
                List<Favorite> result = new ArrayList<>();
                // The window arithmetic matches the recent page. Favorites beyond the page are
                // left untouched.
                int firstIndex = pageNumber * pageSize;
                int lastIndex = firstIndex + pageSize;

                if (firstIndex < list.size()) {
                    if (lastIndex >= list.size()) {
                        lastIndex = list.size();
                    }
                    result = list.subList(firstIndex, lastIndex);
                }

                emitter.a(result);
            } else {
                emitter.a(new ArrayList<Favorite>());
            }
        } catch (Exception err) {
            err.printStackTrace();
            emitter.a(new ArrayList<Favorite>());
        }

        emitter.M_();
    }

    private static void logFavoritePageError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    public void deleteFavorite(Favorite fav) {
        if (daoSession == null) return;

        if (fav != null) {
            // A null or 0 languageId means the favorite has no linked Translation, so only the
            // Favorite row is removed.
            if (fav.getLanguageId() != null && fav.getLanguageId() != 0) {
                //update recent
                Translation recent = getTranslateById(fav.getLanguageId());
                if (recent != null) {
                    recent.setFavorite(false);
                    // saveTranslate already posts RECENT_LIST_CHANGED; FAVOURITE_TRANSLATE then
                    // follows for the same id.
                    saveTranslate(recent);
                    EventBus.getDefault().post(new Event(EventType.FAVOURITE_TRANSLATE, recent.getId()));
                }
            }

            daoSession.getFavoriteDao().f(fav);
            EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
        }
    }

    @SuppressLint("CheckResult")
    private void deleteFavoriteByTranslateIdAsync(final Long translateId) {
        if (daoSession == null) return;

        f_2.a((h_2<Boolean>) emitter -> deleteFavoriteByTranslateId(translateId, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a((d<Boolean>) result -> logDeleteFavoriteSuccess(translateId, result),
                        (d<Throwable>) error -> logDeleteFavoriteError(error));
    }

    private void deleteFavoriteByTranslateId(final Long translateId, g_2 emitter) {
        try {
            List<Favorite> favoriteList = daoSession.getFavoriteDao()
                    .h().a(FavoriteDao.Properties.translateId.a(translateId))
                    .a().b();

            // Only the first matching Favorite is removed. The result is true whether or not one
            // was found, and false only when the lookup or removal throws.
            if (!ToastUtils.isListEmpty(favoriteList)) {
                daoSession.getFavoriteDao().f(favoriteList.get(0));
                EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
                emitter.a(Boolean.valueOf(true));
            } else {
                emitter.a(Boolean.valueOf(true));
            }
        } catch (Exception err) {
            err.printStackTrace();
            emitter.a(Boolean.valueOf(false));
        }

        emitter.M_();
    }

    private static void logDeleteFavoriteSuccess(Long translateId, Boolean result) {
        Logger.logInfo("deleteFavoriteByTranslateId: " + translateId + " - Success: " + result);
    }

    private static void logDeleteFavoriteError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    @SuppressLint("CheckResult")
    public void deleteFavorites(final List<Favorite> favoriteList, d<Boolean> onSuccess) {
        if (daoSession == null) return;
        if (ToastUtils.isListEmpty(favoriteList)) return;
        if (onSuccess == null) {
            // A null onSuccess is replaced with a logging handler, as in deleteRecentTranslates.
            onSuccess = result -> logDeleteFavoritesSuccess(result);
        }

        f_2.a((h_2<Boolean>) emitter -> deleteFavoritesSync(favoriteList, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(onSuccess, error -> logDeleteFavoritesError(error));
    }

    private static void logDeleteFavoritesSuccess(Boolean result) {
        Logger.logInfo("deleteFavoriteList - success: " + result);
    }

    private void deleteFavoritesSync(final List<Favorite> favoriteList, g_2 emitter) {
        try {
            final List<Translation> relativeTranslates = new ArrayList<>();
            //Remove related recent item is favorite
            for (Favorite item : favoriteList) {
                // The same null-or-0 rule as deleteFavorite applies. Favorites without a link only
                // lose their own row.
                if (item.getLanguageId() != null && item.getLanguageId() != 0) {
                    Translation relativeItem = getTranslateById(item.getLanguageId());
                    if (relativeItem != null) {
                        relativeItem.setFavorite(false);
                        relativeTranslates.add(relativeItem);
                    }
                }
            }

            //Update recent
            if (!ToastUtils.isListEmpty(relativeTranslates)) {
                daoSession.getTranslateDao().d(relativeTranslates);
                EventBus.getDefault().post(EventType.RECENT_LIST_CHANGED);
            }

            // Favorites are removed after their linked Translations are unflagged.
            // RECENT_LIST_CHANGED is posted only when at least one linked Translation was found.
            daoSession.getFavoriteDao().c(favoriteList);
            emitter.a(Boolean.valueOf(true));

            //Update Favorite
            EventBus.getDefault().post(EventType.FAVOURITE_LIST_CHANGED);
        } catch (Exception err) {
            Logger.logError(err);
            emitter.a(err);
        }

        emitter.M_();
    }

    private static void logDeleteFavoritesError(Throwable err) throws Exception {
        Logger.logInfo(err.getMessage());
    }

    public void saveVerbConjugates(String verbText, String conjugateStr) {
        if (daoSession != null) {
            VerbConjugate verbConjugate = new VerbConjugate();
            // The stored key is lower-cased with the default locale, but queryVerbConjugates
            // compares verbText as given, so lookups need the lower-cased form. A null verbText
            // throws here.
            verbConjugate.setVerb(verbText.toLowerCase());
            verbConjugate.setConjugation(conjugateStr);

            daoSession.getVerbConjugatesDao().e(verbConjugate);
        }
    }

    @SuppressLint("CheckResult")
    public void getVerbConjugates(String verbText, k<ConjugationResponse> observer) throws NullPointerException {
        if (daoSession == null) return;
        if (observer == null) {
            throw new NullPointerException("observer must not be null");
        }

        f_2.a((h_2<ConjugationResponse>) emitter -> queryVerbConjugates(verbText, emitter))
                .b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a(observer);
    }

    private void queryVerbConjugates(String verbText, g_2 emitter) throws Exception {
        try {
            List<VerbConjugate> list = daoSession.getVerbConjugatesDao()
                    .h().a(VerbConjugatesDBDao.Properties.textKey.a((Object) verbText))
                    .a().b();

            ConjugationResponse conjugationResponse = new ConjugationResponse();
            // With no cached row, the response goes out with no conjugations set. A malformed
            // stored string goes to the error path instead.
            if (!CommonUtils.isListEmpty(list)) {
                String conjugation = list.get(0).getConjugation();
                conjugationResponse.setConjugations(ConjugationManager.parseConjugationTables(new JSONArray(conjugation)));
            }

            emitter.a(conjugationResponse);
        } catch (Exception err) {
            Logger.logError(err);
            emitter.a(err);
        }

        emitter.M_();
    }

    public void saveWebHistory(String url, String title) {
        if (daoSession == null) return;

        WebHistory webHistory = findWebHistory(url);
        // An existing entry only gets its title refreshed: visitCount is left as is and no list
        // event is posted. A new entry starts at visitCount 0 and does post
        // WEBSITE_HISTORY_LIST_CHANGED.
        if (webHistory != null) {
            webHistory.setTitle(title);
            daoSession.getWebHistoryDao().h(webHistory);
        } else {
            webHistory = new WebHistory();
            webHistory.setUrl(url);
            webHistory.setTitle(title);
            webHistory.setVisitCount(0);
            daoSession.getWebHistoryDao().e(webHistory);
            EventBus.getDefault().post(EventType.WEBSITE_HISTORY_LIST_CHANGED);
        }
    }

    /**
     * When several rows share the url, only the first is returned.
     */
    public WebHistory findWebHistory(String url) {
        if (daoSession != null) {
            List<WebHistory> list = daoSession.getWebHistoryDao().h()
                    .a(WebHistoryDao.Properties.url.a((Object) url))
                    .a().b();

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
            return daoSession.getWebHistoryDao().h().a(
                    WebHistoryDao.Properties.title.a("%" + term + "%"),
                    WebHistoryDao.Properties.url.a("%" + term + "%"), new h[0]).b();
        } catch (Exception err) {
            err.printStackTrace();
        }

        return new ArrayList<>();
    }

    @SuppressLint("CheckResult")
    public void searchSuggestions(String lang, int localLimit, int onlineLimit, String text, boolean isOnline,
                                  SuggestionCallback callback) {
        if (daoSession == null) return;

        f_2.a(
                f_2.a((h_2<List>) emitter -> querySuggestionsByText(lang, text, localLimit, emitter)),
                f_2.a((h_2<List>) emitter -> queryOnlineSuggestions(isOnline, lang, onlineLimit, text, emitter)),
                (results, filterResults) -> mergeSuggestions(results, filterResults)
        ).b(a.b.h.a_2.a())
                .a(a.b.a.b.a_2.a())
                .a((d<List>) suggestionResults -> notifySuggestionsResult(callback, text, suggestionResults),
                        (d<Throwable>) throwable -> notifySuggestionsError(callback, text, throwable));
    }

    private void querySuggestionsByText(String lang, String text, int localLimit, g_2 emitter) {
        try {
            List<Translation> results = daoSession.getTranslateDao().h()
                    .a(TranslateDao.Properties.isHide.a(false),
                            new h[]{TranslateDao.Properties.inputLanguage.a((Object) lang), TranslateDao.Properties.inputText.a(text + "%")})
                    .a(localLimit).b(TranslateDao.Properties.createdTime).a().b();

            List<TranslationQuery> queries = new ArrayList<>();
            if (!ToastUtils.isListEmpty(results)) {
                for (Translation msg : results) {
                    TranslationQuery query = new TranslationQuery(msg.getSourceText());
                    // Deduplication relies on TranslationQuery equality, so a source text stored
                    // several times shows up once. The loop stops at localLimit distinct entries.
                    if (queries.indexOf(query) < 0) {
                        queries.add(query);

                        if (queries.size() == localLimit) break;
                    }
                }
                emitter.a(queries);
            } else {
                emitter.a(new ArrayList<TranslationQuery>());
            }
        } catch (Exception error) {
            Logger.logError(error);
            emitter.a(error);
        }

        emitter.M_();
    }

    private void queryOnlineSuggestions(boolean isOnline, String lang, int onlineLimit, String text, g_2 emitter) throws Exception {
        // When offline, no list is handed to the emitter before M_.
        if (isOnline) {
            try {
                querySuggestionsByLanguage(lang, onlineLimit, text, emitter);
            } catch (Exception err) {
                Logger.logError(err);
                emitter.a(err);
            }
        }
        emitter.M_();
    }

    private static List mergeSuggestions(List results, List filterResults) throws Exception {
        // Local suggestions come first. Online ones are appended only when not already present,
        // again by TranslationQuery equality.
        List<TranslationQuery> mergeResults = new ArrayList<>(results);

        if (!CommonUtils.isListEmpty(filterResults)) {
            for (TranslationQuery item : (List<TranslationQuery>) filterResults) {
                if (!mergeResults.contains(item)) {
                    mergeResults.add(item);
                }
            }
        }

        return mergeResults;
    }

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

    private void querySuggestionsByLanguage(String language, final int limit, String input,
                                            g_2<List<TranslationQuery>> emitter) {
        String baseLang = CommonUtils.getBaseLanguageCode(language);
        List<TranslationQuery> queries = new ArrayList<>();

        // Only these nine base codes have a local suggestion table. Any other code, or a table
        // with no match, ends in the empty list after the switch. A null code makes the switch
        // throw, which queryOnlineSuggestions catches.
        switch (baseLang) {
            case "en":
                List<SuggestionRecord> enResults = daoSession.getEnglishDao().h().a(limit)
                        .a(EnglishDao.Properties.Normalized.a(input + "%")).a().b();
                if (!ToastUtils.isListEmpty(enResults)) {
                    for (SuggestionRecord msg : enResults) {
                        // Null rows are skipped, so fewer than limit entries may be emitted.
                        if (msg != null)
                            queries.add(new TranslationQuery(msg.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "fr":
                List<SuggestionItem> frResults = daoSession.getFrenchDao().h().a(limit)
                        .a(FrenchDao.Properties.Normalized.a(input + "%")).a().b();
                if (!ToastUtils.isListEmpty(frResults)) {
                    for (SuggestionItem msg : frResults) {
                        if (msg != null)
                            queries.add(new TranslationQuery(msg.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "de":
                List<SuggestionRow> deResults = daoSession.getGermanDao().h().a(limit)
                        .a(GermanDao.Properties.Normalized.a(input + "%")).a().b();

                if (!ToastUtils.isListEmpty(deResults)) {
                    for (SuggestionRow msg : deResults) {
                        if (msg != null)
                            queries.add(new TranslationQuery(msg.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "nl":
                List<SuggestionEntity> nlResults = daoSession.getDutchDao().h().a(limit)
                        .a(DutchDao.Properties.Normalized.a(input + "%")).a().b();

                if (!ToastUtils.isListEmpty(nlResults)) {
                    for (SuggestionEntity msg : nlResults) {
                        if (msg != null)
                            queries.add(new TranslationQuery(msg.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "it":
                List<ItalianSuggestion> itResults = daoSession.getItalianDao().h().a(limit)
                        .a(ItalianDao.Properties.normalized.a(input + "%")).a().b();

                if (!ToastUtils.isListEmpty(itResults)) {
                    for (ItalianSuggestion item : itResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "pt":
                List<PortugueseSuggestion> ptResults = daoSession.getPortugueseDao().h().a(limit)
                        .a(PortugueseDao.Properties.normalized.a(input + "%")).a().b();

                if (!ToastUtils.isListEmpty(ptResults)) {
                    for (PortugueseSuggestion item : ptResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "ru":
                List<RussianSuggestion> ruResults = daoSession.getRussianDao().h().a(limit)
                        .a(RussianDao.Properties.normalized.a(input + "%")).a().b();

                if (!ToastUtils.isListEmpty(ruResults)) {
                    for (RussianSuggestion item : ruResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "sv":
                List<SwedishSuggestion> svResults = daoSession.getSwedishDao().h().a(limit)
                        .a(SwedishDao.Properties.normalized.a(input + "%")).a().b();

                if (!ToastUtils.isListEmpty(svResults)) {
                    for (SwedishSuggestion item : svResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            case "es":
                List<SpanishSuggestion> esResults = daoSession.getSpanishDao().h().a(limit)
                        .a(SpanishDao.Properties.normalized.a(input + "%")).a().b();

                if (!ToastUtils.isListEmpty(esResults)) {
                    for (SpanishSuggestion item : esResults) {
                        if (item != null)
                            queries.add(new TranslationQuery(item.getNormalized(), TranslateSource.DATABASE));
                    }
                    emitter.a(queries);
                    return;
                }
                break;

            default:

                break;
        }

        emitter.a(new ArrayList<>());
    }

    void saveEnglishSuggestions(List<SuggestionRecord> suggestionRecordList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionRecordList)) {
            daoSession.getEnglishDao().b(suggestionRecordList);
        }
    }

    void saveFrenchSuggestions(List<SuggestionItem> suggestionItemList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionItemList)) {
            daoSession.getFrenchDao().b(suggestionItemList);
        }
    }

    void saveGermanSuggestions(List<SuggestionRow> suggestionRecordList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionRecordList)) {
            daoSession.getGermanDao().b(suggestionRecordList);
        }
    }

    void saveDutchSuggestions(List<SuggestionEntity> suggestionEntityList) {
        if (daoSession != null && !ToastUtils.isListEmpty(suggestionEntityList)) {
            daoSession.getDutchDao().b(suggestionEntityList);
        }
    }

    void saveItalianSuggestions(List<ItalianSuggestion> italianSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(italianSuggestions)) {
            daoSession.getItalianDao().b(italianSuggestions);
        }
    }

    void savePortugueseSuggestions(List<PortugueseSuggestion> portugueseSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(portugueseSuggestions)) {
            daoSession.getPortugueseDao().b(portugueseSuggestions);
        }
    }

    void saveRussianSuggestions(List<RussianSuggestion> russianSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(russianSuggestions)) {
            daoSession.getRussianDao().b(russianSuggestions);
        }
    }

    void saveSpanishSuggestions(List<SpanishSuggestion> spanishSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(spanishSuggestions)) {
            daoSession.getSpanishDao().b(spanishSuggestions);
        }
    }

    void saveSwedishSuggestions(List<SwedishSuggestion> swedishSuggestions) {
        if (daoSession != null && !ToastUtils.isListEmpty(swedishSuggestions)) {
            daoSession.getSwedishDao().b(swedishSuggestions);
        }
    }
}
