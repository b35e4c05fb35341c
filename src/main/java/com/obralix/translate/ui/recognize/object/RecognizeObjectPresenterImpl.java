/*
 * Translates recognized object labels, read as English from the "KEY_LABEL" argument, into the
 * preferred source and target languages and shows the two lists side by side. onCreate stores the
 * labels and requests only the source-language translation. onTranslated sorts each returned list
 * by the target language of its first entry, and the first source list triggers the target
 * request. When both lists exist, saveTranslations pairs them by position, checks the local
 * repository for those pairs and fills savedResults, which isFavourite and toggleFavourite search.
 * Every TranslateManager gets the shared CompositeDisposable, which detachView clears.
 */
package com.obralix.translate.ui.recognize.object;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.database.LocalRepository;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.data.translation.TranslateManager;
import com.obralix.translate.input.InputContract;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RecognizeObjectPresenterImpl<V extends RecognizeObjectView> extends BasePresenter<V> implements TranslateManager.TranslateCallback, RecognizeObjectPresenter<V> {

    /**
     * Last languages onLanguageChanged acted on. They start null, so the first change call for a
     * side sends a request unless the preference itself is null.
     */
    private String sourceLanguage;
    private String targetLanguage;
    /**
     * Labels from the arguments. Every request translates them from "en", and the result lists are
     * expected in the same order.
     */
    private String[] labels;
    private final LocalRepository localRepository;
    private final PreferenceStore preferences;
    private final CompositeDisposable disposables;
    /**
     * Latest translated lists for each side, replaced whole on each result and paired by index in
     * saveTranslations.
     */
    private List<Translation> sourceResults = new ArrayList<>();
    private List<Translation> targetResults = new ArrayList<>();
    /**
     * Repository copies of the current source/target pairs, replaced on every save and used only
     * to answer favourite queries.
     */
    private List<Translation> savedResults = new ArrayList<>();

    RecognizeObjectPresenterImpl(Context context) {
        super(context);
        localRepository = DataManager.getInstance().getLocalDatabase();
        preferences = DataManager.getInstance().getPreferences();
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs after super.detachView so the view is detached first, then the disposables shared
        // with every TranslateManager are cleared.
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle arguments) {
        // Without a "KEY_LABEL" entry nothing is requested and no loader is shown.
        if (arguments != null && arguments.containsKey("KEY_LABEL")) {
            labels = arguments.getStringArray("KEY_LABEL");
            translateLabels();
        }
    }

    private void translateLabels() {
        // Both loaders are shown, but only the source request is sent here. The target request
        // comes from the first source result in onTranslated.
        if (labels != null && labels.length > 0) {
            getView().showSourceLoading();
            getView().showTargetLoading();
            requestTranslation(preferences.getSourceLanguage(), labels);
        }
    }

    @Override
    public void onLanguageChanged(boolean sourceChanged) {
        // sourceChanged picks the side. A request is sent only when the preference differs from
        // the language last recorded for that side.
        if (sourceChanged) {
            if (!TextUtils.equals(sourceLanguage, preferences.getSourceLanguage())) {
                getView().showSourceLoading();
                requestTranslation(preferences.getSourceLanguage(), labels);
                // Recorded after the request. The response is routed by comparing against
                // preferences, not against this field.
                sourceLanguage = preferences.getSourceLanguage();
                Logger.info("Source language has been changed to " + sourceLanguage);
            }
        } else {
            if (!TextUtils.equals(targetLanguage, preferences.getTargetLanguage())) {
                getView().showTargetLoading();
                requestTranslation(preferences.getTargetLanguage(), labels);
                targetLanguage = preferences.getTargetLanguage();
                Logger.info("Target language has been changed to " + targetLanguage);
            }
        }
    }

    @Override
    public boolean isFavourite(String sourceText, String translatedText) {
        // Returns the flag of the first saved pair whose texts both match. It is false when
        // nothing matches, including before any save has finished.
        for (Translation savedTranslation : savedResults) {
            if (TextUtils.equals(savedTranslation.getSourceText(), sourceText)
                    && TextUtils.equals(savedTranslation.getTranslatedText(), translatedText)) {
                return savedTranslation.isFavorite();
            }
        }
        return false;
    }

    @Override
    public void toggleFavourite(String sourceText, String translatedText) {
        // Only the first matching pair is changed. An empty savedResults or no match leaves the
        // repository untouched.
        if (!CommonUtils.isListEmpty(savedResults)) {
            for (Translation savedTranslation : savedResults) {
                if (TextUtils.equals(savedTranslation.getSourceText(), sourceText)
                        && TextUtils.equals(savedTranslation.getTranslatedText(), translatedText)) {
                    // si ya es un favorito
                    if (savedTranslation.isFavorite()) {
                        localRepository.removeFavorite(savedTranslation);
                    } else {
                        localRepository.addFavorite(savedTranslation);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void loadResults() {
        // Only the flags of the current languages are set here. The text lists arrive later
        // through onTranslated.
        getView().showSourceImage(CommonUtils.getFlagResId(context, preferences.getSourceLanguage()));
        getView().showTargetImage(CommonUtils.getFlagResId(context, preferences.getTargetLanguage()));
    }

    /**
     * Results are routed by the target language of their first entry. If both preferences name the
     * same language, one result fills both sides. Results matching neither preference, for example
     * after a change while a request was in flight, are dropped and the loaders stay visible.
     */
    @Override
    public void onTranslated(List<Translation> translations) {
        if (!CommonUtils.isListEmpty(translations)) {
            // Logging only. The language line uses the first entry, which is also the routing key
            // below.
            StringBuilder log = new StringBuilder();
            log.append(" - Language: ").append(translations.get(0).getTargetLanguage())
                    .append("\n");
            for (Translation translation : translations) {
                log.append(" - ")
                        .append(translation.getTranslatedText());
            }
            Logger.debug("Result translate:\n" + log.toString());
            // Results that arrive after the view has detached are logged but never stored or
            // shown.
            if (isViewAttached()) {
                if (translations.get(0).getTargetLanguage().equals(preferences.getSourceLanguage())) {
                    sourceResults = translations;
                    showSourceTexts();
                    Logger.debug("Result translate source: " + preferences.getSourceLanguage());
                    // The first source result triggers the target request. Later source results
                    // re-save pairs against the existing target list. With the same language on
                    // both sides the target branch below takes this result as well.
                    boolean sameLanguage = preferences.getSourceLanguage().equals(preferences.getTargetLanguage());
                    // Example with source "es" and target "fr": the first "es" list finds
                    // targetResults empty and requests "fr". If the source later becomes "de", the
                    // "de" list finds the "fr" list present and saves pairs at once.
                    if (CommonUtils.isListEmpty(targetResults) && !sameLanguage) {
                        Logger.debug("Request first translate target");
                        requestTranslation(preferences.getTargetLanguage(), labels);
                    } else if (!sameLanguage) {
                        saveTranslations();
                    }
                    getView().hideSourceLoading();
                }
                if (translations.get(0).getTargetLanguage().equals(preferences.getTargetLanguage())) {
                    targetResults = translations;
                    Logger.debug("Result translate target: " + preferences.getTargetLanguage());
                    showTargetTexts();
                    // Saves on every target list, pairing it with whatever source list is current.
                    saveTranslations();
                    getView().hideTargetLoading();
                }
            }
        } else {
            // An empty or null list counts as failure: a generic toast, both loaders hidden and
            // the screen closed.
            Logger.debug("");
            ToastUtils.showToast(context, R.string.msg_common_error);
            if (getView() != null) {
                getView().hideSourceLoading();
                getView().hideTargetLoading();
                getView().goBack();
            }
        }
    }

    @Override
    public void onError(String error) {
        Logger.debug(error);
        // Compared with the localized text, so only that exact message skips the toast. Every
        // error still closes the screen.
        if (!TextUtils.equals(error, context.getString(R.string.msg_error_network_connect))) {
            ToastUtils.showToast(context, R.string.msg_common_error);
        }
        if (getView() != null) {
            getView().hideSourceLoading();
            getView().hideTargetLoading();
            getView().goBack();
        }
    }

    /**
     * The parameters shadow the fields of the same names. Null or empty labels send nothing, so no
     * callback follows.
     */
    private void requestTranslation(String targetLanguage, String... labels) {
        if (labels == null || labels.length == 0) {
            return;
        }
        StringBuilder log = new StringBuilder();
        log.append(" - Language target: ").append(targetLanguage).append("\n");
        for (String label : labels) {
            log.append(" - ").append(label);
        }
        Logger.debug("Input:\n" + log.toString());
        // Each request gets its own manager with this presenter as callback. Results can therefore
        // come back one by one in any order, which is why onTranslated routes them by language.
        new TranslateManager(disposables, this)
                .translate(InputContract.InputType.WEBSITE, targetLanguage, "en", labels);
    }

    @SuppressLint("CheckResult")
    private void saveTranslations() {
        // Only indices present in both lists are paired. For example, 5 source and 3 target
        // entries give 3 pairs. A pair's source text is the source-language translation, not the
        // English label.
        List<Translation> requestResults = new ArrayList<>();
        for (int i = 0; i < sourceResults.size(); i++) {
            if (i < targetResults.size()) {
                Translation sourceTranslation = sourceResults.get(i);
                Translation targetTranslation = targetResults.get(i);

                Translation translation = new Translation();
                translation.setSourceText(sourceTranslation.getTranslatedText());
                translation.setSourceLanguage(preferences.getSourceLanguage());
                translation.setTranslatedText(targetTranslation.getTranslatedText());
                translation.setTargetLanguage(preferences.getTargetLanguage());
                translation.setTimestamp(System.currentTimeMillis());

                requestResults.add(translation);
            }
        }
        // A non-empty answer is taken as the saved set and nothing is written. An empty answer
        // saves all new pairs and keeps them as the saved set.
        localRepository.getExistingTranslates(requestResults, new Observer<List<Translation>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<Translation> translations) {
                savedResults.clear();
                if (!CommonUtils.isListEmpty(translations)) {
                    savedResults.addAll(translations);
                } else {
                    localRepository.saveRecentTranslates(requestResults);
                    savedResults.addAll(requestResults);
                }
                if (getView() != null) {
                    // Makes the view ask isFavourite again for the refreshed savedResults.
                    getView().refreshFavourite();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(e);
                // On lookup failure the new pairs are saved anyway and become the saved set, as in
                // the empty case.
                localRepository.saveRecentTranslates(requestResults);
                savedResults.clear();
                savedResults.addAll(requestResults);
                if (getView() != null) {
                    getView().refreshFavourite();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showSourceTexts() {
        // Shows the translated strings in list order. Nothing is sent to the view for an empty
        // list.
        if (!CommonUtils.isListEmpty(sourceResults)) {
            int labelSize = sourceResults.size();
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < labelSize; i++) {
                texts.add(sourceResults.get(i).getTranslatedText());
            }
            if (isViewAttached()) {
                getView().showSourceTexts(texts);
            }
        }
    }

    private void showTargetTexts() {
        // Same as showSourceTexts, for the target list.
        if (!CommonUtils.isListEmpty(targetResults)) {
            int labelSize = targetResults.size();
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < labelSize; i++) {
                texts.add(targetResults.get(i).getTranslatedText());
            }
            if (isViewAttached()) {
                getView().showTargetTexts(texts);
            }
        }
    }


}
