/*
 * Translates batches of texts and detects a text's language, trying the local database before the
 * translate repository in both cases. A translation first passes a character quota check in
 * ConfigManager, then a network check, and then a cache lookup. Only texts without a cached entry
 * are sent, and fresh results are saved and merged with the cached ones. matchExisting then
 * restores the caller's input order. Equal base languages skip the network by echoing each text.
 * Website input gets one result per input, with untranslated terms echoed and hidden. Detection
 * sends the first ten words of the first text and caches the first detected code under that full
 * first text.
 */
package com.obralix.translate.data.translation;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.utils.JsonUtils;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.BaseApplication;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.models.DetectedLanguage;
import com.obralix.translate.data.models.LanguageResponse;
import com.obralix.translate.data.models.TranslateResponse;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.network.TranslateCodec;
import com.obralix.translate.data.network.TranslateRepository;
import com.obralix.translate.event.EventType;
import com.obralix.translate.input.InputContract.InputType;
import com.obralix.translate.util.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateManager {
    private final CompositeDisposable disposables;
    private final TranslateRepository repository;

    /**
     * Both callbacks are mutable and may be null; each constructor sets at most one, and the
     * setters let one instance serve both translation and detection.
     */
    private TranslateCallback translateCallback;
    private DetectCallback detectCallback;

    public TranslateManager(CompositeDisposable disposables,
                            DetectCallback callback) {
        this.disposables = disposables;
        this.detectCallback = callback;

        repository = DataManager.getInstance().getRepository();
    }

    public TranslateManager(CompositeDisposable disposables,
                            TranslateCallback callback) {
        this.disposables = disposables;
        this.translateCallback = callback;

        repository = DataManager.getInstance().getRepository();
    }

    public TranslateManager(CompositeDisposable disposables) {
        this.disposables = disposables;

        repository = DataManager.getInstance().getRepository();
    }

    public void setDetectCallback(DetectCallback detectCallback) {
        this.detectCallback = detectCallback;
    }

    public void setTranslateCallback(TranslateCallback translateCallback) {
        this.translateCallback = translateCallback;
    }

    public void translate(InputType inputType, String targetLanguage, String sourceLanguage,
                          String... sourceTexts) {
        // Null and empty texts add nothing to the quota. For example, "ab", null and "cde" count 5
        // characters.
        int count = 0;
        for (String text : sourceTexts) {
            if (!TextUtils.isEmpty(text)) {
                count += text.length();
            }
        }
        final int cType = count;
        // Only the results 0, -1 and 1 are handled, and any other value ends the call without a
        // callback.
        ConfigManager.getInstance().checkCharLimit(cType, result -> {
            switch (result) {
                // Quota exhausted: the callback gets an empty list rather than an error, and an
                // OUT_OF_TRANSLATE_CHARS event is posted on the EventBus.
                case 0:
                    Logger.i("Error : out of count translate chars");
                    if (translateCallback != null) {
                        translateCallback.onTranslated(new ArrayList<>());
                    }
                    EventBus.getDefault().post(EventType.OUT_OF_TRANSLATE_CHARS);
                    break;

                // Server time is synchronizing: handled like the quota case, but a
                // SERVER_TIME_SYNCHRONIZING event is posted.
                case -1:
                    Logger.i("Đang cập nhật thời gian, Service không khả dụng!");
                    if (translateCallback != null) {
                        translateCallback.onTranslated(new ArrayList<>());
                    }
                    EventBus.getDefault().post(EventType.SERVER_TIME_SYNCHRONIZING);
                    break;

                case 1:
                    // The characters are charged before the network and language checks, so the
                    // early returns below still count against the quota.
                    ConfigManager.getInstance().addTranslatedChars(cType);

                    if (!ToastUtils.isNetworkConnected(BaseApplication.getInstance())) {
                        ToastUtils.showToast(BaseApplication.getInstance(),
                                BaseApplication.getInstance().getString(R.string.msg_error_network_connect));
                        if (translateCallback != null) {
                            translateCallback.onError(BaseApplication.getInstance().getString(R.string.msg_error_network_connect));
                        }
                        // The return only leaves the lambda; the quota callback has already done
                        // its work.
                        return;
                    }
                    if (targetLanguage == null || sourceLanguage == null) {
                        if (translateCallback != null) {
                            translateCallback.onError(targetLanguage == null ? "targetLanguage null" : "sourceLanguage null");
                        }
                        return;
                    }
                    // A copy of the full input in its original order, used later to order results
                    // and to decide which website terms stay untranslated.
                    List<String> sourceList = new ArrayList<>(Arrays.asList(sourceTexts));
                    DataManager.getInstance().getLocalDatabase()
                            .searchTranslatesByTexts(Arrays.asList(sourceTexts), sourceLanguage, targetLanguage, inputType, new Observer<List<Translation>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(List<Translation> translations) {
                                    onCachedTranslations(translations);
                                }

                                public void onCachedTranslations(List<Translation> cachedTranslations) {
                                    // Cached entries match by exact source text, each entry for
                                    // one occurrence. Only texts with no cached entry go to the
                                    // network. For example, with inputs "a", "b", "c" and a cached
                                    // "b", translateTexts gets "a" and "c" plus the cached ["b"];
                                    // with inputs "b", "b" it gets the second "b".
                                    if (cachedTranslations.size() < sourceTexts.length) {
                                        List<String> translatedTerms = new ArrayList<>();
                                        for (Translation cached : cachedTranslations) {
                                            translatedTerms.add(cached.getSourceText());
                                        }
                                        List<String> uncachedTexts = new ArrayList<>();
                                        for (String term : sourceTexts) {
                                            if (!translatedTerms.remove(term)) {
                                                uncachedTexts.add(term);
                                            }
                                        }
                                        if (!uncachedTexts.isEmpty()) {
                                            // cachedTranslations is passed on and later has the
                                            // network results appended to it before matching.
                                            translateTexts(inputType, targetLanguage, sourceLanguage, cachedTranslations,
                                                    sourceList, uncachedTexts.toArray(new String[0]));
                                        } else if (translateCallback != null) {
                                            translateCallback.onTranslated(cachedTranslations);
                                        }
                                    } else {
                                        // Also taken when the cache returns more entries than
                                        // there are inputs.
                                        if (translateCallback != null) {
                                            translateCallback.onTranslated(cachedTranslations);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.i(e);
                                    // A failed cache lookup sends every text online with an empty
                                    // cache list.
                                    translateTexts(inputType, targetLanguage, sourceLanguage, new ArrayList<>(), sourceList, sourceTexts);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                    break;
            }
        });
    }

    private void translateTexts(InputType inputType, String targetLanguage, String sourceLanguage,
                                List<Translation> cachedTranslations, List<String> sourceList, String... sourceTexts) {
        // isSameLanguage already delivers results when the base languages match, so the request is
        // skipped.
        if (isSameLanguage(inputType, targetLanguage, sourceLanguage, cachedTranslations, sourceList, sourceTexts)) {
            return;
        }
        String[] requestTexts = sourceTexts;
        // Plain text with several lines is sent line by line
        if (inputType == InputType.TEXT && sourceTexts.length == 1) {
            String inputText = sourceTexts[0];
            if (!TextUtils.isEmpty(inputText) && inputText.contains("\n")) {
                // For example, "Hi\nYou" becomes the request texts "Hi" and "You", which
                // onTranslateResponse joins back into one Translation.
                requestTexts = inputText.split(Pattern.quote("\n"));
            }
        }
        // A copy that is effectively final, which the lambda below needs because requestTexts may
        // be reassigned.
        final String[] finalRequestTexts = requestTexts;
        // The request uses base language codes, while the stored Translations keep the full codes
        // passed in. An exception thrown in onTranslateResponse is routed by RxJava to the error
        // lambda.
        Disposable resultDisposable = repository.translate(CommonUtils.getBaseLanguageCode(targetLanguage),
                CommonUtils.getBaseLanguageCode(sourceLanguage), requestTexts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(encodedResponse -> onTranslateResponse(sourceTexts, inputType, finalRequestTexts, sourceLanguage,
                        targetLanguage, cachedTranslations, sourceList, encodedResponse),
                        throwable -> onTranslateError(inputType, sourceList, cachedTranslations, sourceLanguage, targetLanguage, throwable));

        disposables.add(resultDisposable);
    }

    private void onTranslateResponse(String[] sourceTexts, InputType inputType, String[] requestTexts,
                                     String sourceLanguage, String targetLanguage, List<Translation> cachedTranslations,
                                     List<String> sourceList, String encodedResponse) throws Exception {
        // The body is decoded with TranslateCodec before JSON parsing; a null result from
        // JsonUtils counts as a failed translation.
        String jsonResult = TranslateCodec.decode(encodedResponse);
        Logger.d("Response: " + jsonResult);

        TranslateResponse response = JsonUtils.fromJson(jsonResult, TranslateResponse.class);
        if (response != null && response.data != null && !ToastUtils.isEmpty(response.data.translations)) {
            List<Translation> translatedList = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder("\n - queries: " + sourceTexts.length + " - translations: " + response.data.translations.size());
            stringBuilder.append("\n");
            for (String query : sourceTexts) {
                stringBuilder.append(" - ");
                stringBuilder.append(query);
            }
            Logger.i(stringBuilder);
            // One TEXT input maps each request line to the translation at the same index. For
            // example, lines "Hi" and "You" with translations "Salut" and "Toi" give "Salut\nToi".
            // Lines beyond the number of translations are dropped.
            if (sourceTexts.length == 1 && inputType == InputType.TEXT) {
                StringBuilder translatedTerms = new StringBuilder();
                int length = requestTexts.length;
                for (int i = 0; i < length; i++) {
                    if (i < response.data.translations.size()) {
                        // "&#39;", "&quot;" and " `" are all turned into an apostrophe before the
                        // text is stored.
                        String text = response.data.translations.get(i).translatedText.replaceAll("&#39;", "'")
                                .replaceAll("&quot;", "'")
                                .replaceAll(" `", "'");
                        translatedTerms.append(text);
                        if (i != length - 1) {
                            translatedTerms.append("\n");
                        }
                    }
                }
                Translation translation = new Translation();
                translation.setTimestamp(System.currentTimeMillis());
                // The Translation is stored under the original unsplit text so a later cache
                // lookup for the same input matches it.
                translation.setSourceText(sourceTexts[0]);
                translation.setSourceLanguage(sourceLanguage);
                translation.setTranslatedText(translatedTerms.toString().trim());
                translation.setTargetLanguage(targetLanguage);
                translation.setHidden(false);
                translatedList.add(translation);
            } else {
                Logger.d("Come over here");
                int count = 0;
                // Translations are paired with sources by position; count advances for every
                // source, so sources beyond the response size get no Translation.
                for (String query : sourceTexts) {
                    if (count < response.data.translations.size()) {
                        String translatedText = response.data.translations.get(count).translatedText.replaceAll("&#39;", "'")
                                .replaceAll("&quot;", "'")
                                .replaceAll(" `", "'");
                        Translation translation = new Translation();
                        translation.setTimestamp(System.currentTimeMillis());
                        translation.setSourceText(query);
                        translation.setSourceLanguage(sourceLanguage);
                        translation.setTranslatedText(translatedText.trim());
                        translation.setTargetLanguage(targetLanguage);
                        // Only WEBSITE entries are stored with hidden set.
                        translation.setHidden(inputType == InputType.WEBSITE);
                        translatedList.add(translation);
                    }
                    count++;
                }
            }
            if (DataManager.getInstance().getLocalDatabase() != null) {
                // Fresh results are saved, including hidden WEBSITE entries, unlike the
                // same-language path.
                DataManager.getInstance().getLocalDatabase().saveRecentTranslates(translatedList);
            }
            cachedTranslations.addAll(translatedList);
            // Cached and fresh entries are merged and reordered by sourceList, so the callback
            // sees results in input order.
            List<Translation> translations = matchExisting(sourceList, cachedTranslations);
            if (translateCallback != null) {
                translateCallback.onTranslated(translations);
            }
        } else {
            if (translateCallback != null) {
                Logger.i("Translate failed");
                // An empty response still yields results when some came from the cache, or for
                // website input, which always gets one entry per term.
                if (!CommonUtils.isListEmpty(cachedTranslations) || inputType == InputType.WEBSITE) {
                    if (inputType == InputType.WEBSITE) {
                        List<Translation> matchedTerms = buildWebsiteResults(sourceList, cachedTranslations, sourceLanguage, targetLanguage);
                        translateCallback.onTranslated(matchedTerms);
                    } else {
                        translateCallback.onTranslated(cachedTranslations);
                    }
                } else {
                    translateCallback.onError("Translate failed");
                }
            }
        }
    }

    private void onTranslateError(InputType inputType, List<String> sourceList, List<Translation> cachedTranslations,
                                  String sourceLanguage, String targetLanguage, Throwable throwable) throws Exception {
        if (translateCallback != null) {
            // Website input never gets onError; untranslated terms come back echoed and hidden.
            if (inputType == InputType.WEBSITE) {
                List<Translation> matchedTerms = buildWebsiteResults(sourceList, cachedTranslations, sourceLanguage, targetLanguage);
                translateCallback.onTranslated(matchedTerms);
            } else {
                // Other input gets whatever was cached, possibly an empty list, and then also an
                // error message, so the callback can receive both.
                translateCallback.onTranslated(cachedTranslations);
                translateCallback.onError(throwable.getMessage());
            }
        }
    }

    /**
     * Builds one result for each sourceList term in order: the first translation with an equal
     * source text, or else an echo of the trimmed term marked hidden. For example, terms "x" and
     * "y" with only x translated give the x translation plus a hidden "y"→"y". Matched entries are
     * removed from the caller's list, so repeated terms consume separate entries.
     */
    private List<Translation> buildWebsiteResults(List<String> sourceList,
                                                  List<Translation> translations,
                                                  String sourceLanguage,
                                                  String targetLanguage) {
        List<Translation> matchedTerms = new ArrayList<>();
        for (String term : sourceList) {
            boolean isNew = true;
            for (Translation translated : translations) {
                if (TextUtils.equals(translated.getSourceText(), term)) {
                    matchedTerms.add(translated);
                    isNew = false;
                    // Removing during the loop is followed at once by break, so the iteration
                    // never continues over the changed list.
                    translations.remove(translated);
                    break;
                }
            }
            // Untranslated terms are returned unchanged
            if (isNew) {
                Translation translated = new Translation();
                translated.setTimestamp(System.currentTimeMillis());
                translated.setSourceText(term.trim());
                translated.setSourceLanguage(sourceLanguage);
                translated.setTranslatedText(term.trim());
                translated.setTargetLanguage(targetLanguage);
                translated.setHidden(true);
                matchedTerms.add(translated);
            }
        }
        return matchedTerms;
    }

    /**
     * Like buildWebsiteResults, but terms with no matching entry are left out, so the result can
     * be shorter than sourceList. Matching is by exact source text, and each entry is used at most
     * once and removed from cachedTranslations.
     */
    private List<Translation> matchExisting(List<String> sourceList, List<Translation> cachedTranslations) {
        List<Translation> matchedTerms = new ArrayList<>();
        for (String term : sourceList) {
            for (Translation translation : cachedTranslations) {
                if (TextUtils.equals(translation.getSourceText(), term)) {
                    matchedTerms.add(translation);
                    cachedTranslations.remove(translation);
                    break;
                }
            }
        }
        return matchedTerms;
    }

    private boolean isSameLanguage(InputType inputType, String targetLanguage, String sourceLanguage,
                                   List<Translation> cachedTranslations, List<String> sourceList, String... sourceTexts) {
        boolean isWebsiteInputType = (inputType == InputType.WEBSITE);
        // The decision compares the base codes from CommonUtils.getBaseLanguageCode, so two full
        // codes with the same base count as the same language.
        if (TextUtils.equals(CommonUtils.getBaseLanguageCode(targetLanguage), CommonUtils.getBaseLanguageCode(sourceLanguage))) {
            List<Translation> translations = new ArrayList<>();
            for (String query : sourceTexts) {
                Translation translation = new Translation();
                translation.setTimestamp(System.currentTimeMillis());
                // Echoed entries are stored with trimmed text, and matchExisting matches exact
                // text, so an input with surrounding spaces is not matched back.
                translation.setSourceText(query.trim());
                translation.setSourceLanguage(sourceLanguage);
                translation.setTranslatedText(query.trim());
                translation.setTargetLanguage(targetLanguage);
                translation.setHidden(isWebsiteInputType);
                translations.add(translation);
            }
            // Echoes of website input are delivered but not saved to recent translations.
            if (DataManager.getInstance().getLocalDatabase() != null && !isWebsiteInputType) {
                DataManager.getInstance().getLocalDatabase().saveRecentTranslates(translations);
            }
            cachedTranslations.addAll(translations);
            List<Translation> translatedList = matchExisting(sourceList, cachedTranslations);
            Logger.d("isDuplicateLanguage - translatedList: " + translatedList.size());
            if (translateCallback != null) {
                translateCallback.onTranslated(translatedList);
            }
            // Returning true tells translateTexts that the callback has already been served and no
            // request is needed.
            return true;
        }
        return false;
    }

    /**
     * sourceTexts must hold at least one element, because index 0 is read unchecked. The cache is
     * keyed by that first text only. An empty cached language falls through to online detection.
     */
    public void detectLanguage(String... sourceTexts) {
        DataManager.getInstance().getLocalDatabase().getDetectedLanguage(sourceTexts[0], new Observer<DetectedLanguage>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DetectedLanguage detectedLanguage) {
                onCachedDetection(detectedLanguage);
            }

            public void onCachedDetection(DetectedLanguage detectedLanguage) {
                if (!TextUtils.isEmpty(detectedLanguage.getLanguage())) {
                    if (detectCallback != null) {
                        Logger.i("Use DetectedLanguage in DB: " + detectedLanguage.getLanguage());
                        detectCallback.onDetected(detectedLanguage.getLanguage());
                    }
                } else {
                    // An empty cached language is also treated as a miss here.
                    detectLanguageOnline(sourceTexts);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(e);
                // A failed database lookup is only logged and treated as a miss.
                detectLanguageOnline(sourceTexts);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * When sourceTexts is null or empty, no text is chosen and the array is sent as given;
     * otherwise only the possibly shortened first text is sent.
     */
    private void detectLanguageOnline(String... sourceTexts) {
        String text;
        if (sourceTexts != null && sourceTexts.length > 0) {
            text = sourceTexts[0];
            // Only the first ten words are sent for detection
            String[] words = text.split(Pattern.quote(" "));
            // For example, a 12-word text keeps words 0 to 9 joined by single spaces.
            if (words.length > 10) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < 10; i++) {
                    stringBuilder.append(words[i]);
                    stringBuilder.append(" ");
                }
                text = stringBuilder.toString().trim();
            }
        } else {
            text = null;
        }
        Logger.i("detectLanguageOnline: " + text);
        String[] requestTexts = sourceTexts;
        if (text != null) {
            requestTexts = new String[]{text};
        }
        Disposable resultDisposable = repository.detect(requestTexts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(encodedResponse -> parseDetectedLanguage(sourceTexts, encodedResponse),
                        this::onDetectError);
        disposables.add(resultDisposable);
    }

    /**
     * Expects {"data":{"detections":[[{"language":...}, ...], ...]}} and keeps the language of the
     * first entry in the first list.
     */
    private void parseDetectedLanguage(String[] sourceTexts, String encodedResponse) throws Exception {
        String resultJson = TranslateCodec.decode(encodedResponse);
        Logger.d("Response: " + resultJson);

        String languageShortName = "";

        LanguageResponse languageResponse = new LanguageResponse();
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            JSONArray languageArray = jsonObject.getJSONObject("data").getJSONArray("detections");
            if (languageArray.length() > 0) {
                for (int i = 0; i < languageArray.length(); i++) {
                    JSONArray language = languageArray.getJSONArray(i);
                    Type type = new TypeToken<List<LanguageResponse.LanguageEntry>>() {
                    }.getType();
                    List<LanguageResponse.LanguageEntry> list = new Gson().fromJson(language.toString(), type);
                    languageResponse.languages.add(list);
                }
                if (!CommonUtils.isListEmpty(languageResponse.languages) &&
                        !CommonUtils.isListEmpty(languageResponse.languages.get(0))) {
                    languageShortName = languageResponse.languages.get(0).get(0).language;
                }
            }
        } catch (JSONException e) {
            Logger.d(e);
        } catch (Exception e) {
            Logger.d(e);
        }
        if (detectCallback != null && !TextUtils.isEmpty(languageShortName)) {
            Logger.i("Detected Language: " + languageShortName);
            detectCallback.onDetected(languageShortName);
            // The result is cached under the full first text, not the shortened one, matching the
            // key detectLanguage looks up; the save happens only when a callback is set.
            DetectedLanguage language = new DetectedLanguage(sourceTexts[0], languageShortName);
            DataManager.getInstance().getLocalDatabase().saveDetectedLanguage(language);
        } else if (detectCallback != null) {
            detectCallback.onDetectError("Data null.");
        }
    }

    /**
     * Network and decoding errors reach the detect callback with the exception's message, which
     * may be null.
     */
    private void onDetectError(Throwable throwable) throws Exception {
        if (detectCallback != null) {
            detectCallback.onDetectError(throwable.getMessage());
        }
    }

    /**
     * onTranslated may receive an empty list for quota, sync and failure cases, so an empty list
     * does not by itself mean an error.
     */
    public interface TranslateCallback {
        void onTranslated(List<Translation> translations);

        void onError(String message);
    }

    /**
     * onDetected receives the code as the server returned it, or as it was cached.
     */
    public interface DetectCallback {
        void onDetected(String languageCode);

        void onDetectError(String message);
    }
}
