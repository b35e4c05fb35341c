/*
 * Drives translation of the website screen. Page elements reported through onElementsDetected are
 * stored, and each new one is sent to TranslateManager with the current language and detected
 * language. Returned translations are matched back to an element by their source texts and written
 * into the page through WebViewHelper. Progress is shown from the moment a batch with new elements
 * arrives until the last new element of that batch is translated or an error occurs. The title
 * language comes from detectTitleLanguage. checkLanguageMatch starts element detection only when
 * that language differs from the target language.
 */
package com.obralix.translate.ui.website;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.utils.Logger;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.translation.TranslateManager;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.util.WebViewHelper;
import com.obralix.translate.input.InputContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WebsitePresenter<V extends WebsiteView> extends BasePresenter<V> implements
        ElementListener, WebsiteContract<V> {

    private WebView webView;
    private ArrayList<ElementObject> elements = new ArrayList<>();
    /**
     * A Handler created without a looper uses the constructing thread's looper, so startProgress
     * runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Set when a batch with new elements arrives. It is cleared only when the element named by
     * pendingElementId is translated or when an error is reported.
     */
    private boolean translating = false;

    private String language;

    private String pendingElementId;
    private String detectedLanguage;
    private TranslateManager translator;
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Instantiate a {@link WebsitePresenter}.
     *
     * @param context the context from the view.
     */
    WebsitePresenter(Context context) {
        super(context);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        translator = new TranslateManager(disposables);

        translator.setTranslateCallback(new TranslateManager.TranslateCallback() {
            @Override
            public void onTranslated(List<Translation> translations) {
                Logger.debug("Translate data : " + new com.google.gson.Gson().toJson(translations));

                // The first stored element whose contents have the same length and equal source
                // texts in order receives the translated texts. For example, contents ["Hi","Bye"]
                // match translations with source texts "Hi" and "Bye" and become their two
                // translated strings. Replies that match no element are ignored.
                found:
                {
                    for (ElementObject element : elements) {
                        if (element.getContents().length == translations.size()) {
                            boolean isSame = true;
                            for (int j = 0; j < translations.size(); j++) {
                                if (!element.getContents()[j].equals(translations.get(j).getSourceText())) {
                                    isSame = false;
                                    break;
                                }
                            }
                            if (isSame) {
                                String[] contents = new String[translations.size()];
                                for (int j = 0; j < translations.size(); j++) {
                                    contents[j] = translations.get(j).getTranslatedText();
                                }
                                element.setTranslatedContents(contents);
                                // With no view attached, the translated contents are still stored
                                // on the element but not applied, and the pending state stays set.
                                if (getView() != null) {
                                    applyTranslation(webView, element);

                                    // Only the pending element ends the progress; earlier elements
                                    // of the same batch do not.
                                    if (element.getId().equals(pendingElementId)) {
                                        translating = false;
                                        pendingElementId = "";

                                        getView().hideProgress();
                                    }
                                }
                                break found;
                            }
                        }
                    }
                }
            }

            // An error ends the wait for the pending element, so the progress is hidden.
            @Override
            public void onError(String message) {
                translating = false;
                pendingElementId = "";
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        });

        translator.setDetectCallback(new TranslateManager.DetectCallback() {
            @Override
            public void onDetected(String detectedLanguage) {
                // An empty result is ignored, so the previously detected language is kept.
                if (!TextUtils.isEmpty(detectedLanguage)) {
                    WebsitePresenter.this.detectedLanguage = detectedLanguage;
                    if (getView() != null) {
                        getView().showDetectedLanguage(WebsitePresenter.this.detectedLanguage);
                    }
                }
            }

            @Override
            public void onDetectError(String message) {
                Logger.error(message);
            }
        });

    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear disposes running translation and detection subscriptions but leaves the composite
        // usable if a view attaches again.
        disposables.clear();
    }

    @Override
    public void onElementsDetected(WebView webView, List<ElementObject> content) {
        // Show progress until the last untranslated element is translated
        for (int i = content.size() - 1; i >= 0; i--) {
            // Scanning from the end makes the pending element the last new element in detection
            // order.
            if (content.get(i).findIn(elements) == null) {
                translating = true;
                pendingElementId = content.get(i).getId();
                // Posting defers showProgress to the handler's looper thread.
                handler.post(this::startProgress);
                break;
            }
        }

        // Queue untranslated elements for translation
        for (ElementObject element : content) {
            if (element.findIn(elements) == null) {
                Logger.debug("Detected element : id : " + element.getId() + "\n" + new com.google.gson.Gson().toJson(element.getContents()));
                // The element is stored before it is translated, so a later detection that findIn
                // matches to it is not queued again. language and detectedLanguage may still be
                // null at this point.
                elements.add(element);
                translator.translate(InputContract.InputType.WEBSITE, language, detectedLanguage, element.getContents());
            }
        }

    }

    private void startProgress() {
        if (getView() != null) {
            getView().showProgress();
        }
    }

    /**
     * Set the language selected with the pick language view. The page is reloaded and the
     * collected elements are cleared when the language changes to a non-null value.
     *
     * @param newLang language of the language spinner
     */
    public void changeLanguage(WebView webView, String newLang) {

        // If the language changed to a non-null value, reload the page and forget the elements.
        if (!Objects.equals(newLang, language) && newLang != null) {
            webView.reload();
            clearElements();
        }

        // A null value is stored without a reload. checkLanguageMatch then refills it from
        // preferences.
        language = newLang;
    }

    /**
     * Detect the language of the page from the first words of its title.
     *
     * @param webView current webview
     */
    public void detectTitleLanguage(WebView webView) {
        // For a title "Hello  World", splitting on spaces yields an empty piece, which is skipped,
        // so words becomes " Hello World".
        String currentTitle = webView.getTitle();
        String words = "";
        int count = 0;
        // count is checked after adding, so the first 11 non-empty words are kept; words starts with
        // a space.
        for (String word : currentTitle.split(" ")) {
            if (!word.isEmpty()) {
                words += " " + word;
                count++;
            }
            if (count > 10) {
                break;
            }
        }

        translator.detectLanguage(words);
    }

    public void checkLanguageMatch(WebView webView) {
        // The target language is taken lazily from preferences the first time it is needed.
        if(language == null){
            language = DataManager.getInstance().getPreferences().getTargetLanguage();
        }
        // Nothing happens until a title language is detected. The codes are compared through
        // getBaseLanguageCode, so codes with the same base count as a match and trigger no
        // detection.
        if (detectedLanguage != null && !TextUtils.equals(CommonUtils.getBaseLanguageCode(detectedLanguage),
                CommonUtils.getBaseLanguageCode(language))) {
            WebViewHelper.detectElements(webView);
        }
    }

    /**
     * Apply the given element translation to the web view elements.
     *
     * @param webView view
     * @param element element
     */
    public void applyTranslation(WebView webView, ElementObject element) {
        WebViewHelper.translateElement(webView, element);
    }

    /**
     * After clearing, the next detection treats every element as new, so all of them are
     * translated again.
     */
    public void clearElements() {
        elements.clear();
    }
}
