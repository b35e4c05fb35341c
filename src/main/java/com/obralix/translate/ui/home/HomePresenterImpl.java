/*
 * Presenter behind the home screen. It reads the languages from preferences, runs translations
 * through TranslateManager, and pushes the results to the view. With an auto source, translate
 * first runs language detection, and the detection callback calls translate again while the
 * detecting flag is set, which makes that second call skip detection and use the detected code. It
 * caches the last translation so a repeat request for the same text and languages is reloaded
 * without a network call. It listens on EventBus for language, favourite, input and soft-input
 * events, and it defers a language refresh when the home screen is not visible until onResume.
 */
package com.obralix.translate.ui.home;

import android.content.Context;
import android.text.TextUtils;

import com.utils.ToastUtils;
import com.utils.Logger;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.data.translation.TranslateManager;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.input.InputContract;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.util.DialogHelper;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenterImpl<V extends HomeView> extends BasePresenter<V> implements TranslateManager.TranslateCallback, HomePresenter<V> {
  private PreferenceStore preferences;
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * The last translation shown. It is reused for a repeat request and reloaded from the local
   * database on favourite or recent-list events.
   */
  private Translation currentTranslation;
  /**
   * Set only by a successful detection and kept afterwards. translate and the view use it in place
   * of "auto".
   */
  private String detectedLanguage;
  /**
   * True from the start of detection until its callback finishes. The nested translate call relies
   * on it to skip detection.
   */
  private boolean detecting;
  /**
   * Set when a language event arrives while the home screen is hidden, and consumed by onResume.
   */
  private boolean pendingRefresh;
  /**
   * Set by switchLanguages before it posts its own event, so that event is swallowed here instead
   * of translating a second time.
   */
  private boolean ignoreNextLanguageEvent;

  public HomePresenterImpl(Context context) {
    super(context);
  }

  @Override public void attachView(V view) {
    super.attachView(view);
    // The other methods read preferences, so they rely on attachView having run first.
    this.preferences = DataManager.getInstance().getPreferences();
    EventBus.getDefault().register(this);
  }

  @Override public void detachView() {
    // Disposes any pending detection or translation work, then stops event delivery before the
    // view is released.
    disposables.clear();
    EventBus.getDefault().unregister(this);
    super.detachView();
  }

  @Override public void loadLanguages() {
    String sourceLang = preferences.getSourceLanguage();
    String targetLang = preferences.getTargetLanguage();
    updateSourceLanguage(sourceLang);
    updateTargetLanguage(targetLang);
  }

  private void updateTargetLanguage(String languageCode) {
    getView().setTargetLanguage(CommonUtils.getLanguageDisplayName(context, languageCode),
        CommonUtils.getFlagResId(context, languageCode));
  }

  private void updateSourceLanguage(String languageCode) {
    getView().setSourceLanguage(CommonUtils.getLanguageDisplayName(context, languageCode),
        CommonUtils.getFlagResId(context, languageCode));
  }

  @Override public void switchLanguages() {
    // An auto source cannot become a target language, so only a toast is shown and nothing
    // changes.
    if ("auto".equals(preferences.getSourceLanguage())) {
      ToastUtils.showMessage(context, R.string.msg_warning_switch_language);
    } else {
      String targetLang = preferences.getTargetLanguage();
      String sourceLang = preferences.getSourceLanguage();
      preferences.setSourceLanguage(targetLang);
      preferences.setTargetLanguage(sourceLang);
      updateSourceLanguage(targetLang);
      updateTargetLanguage(sourceLang);
      // The old result becomes the new source, and the fragment's source watcher translates it
      // under the swapped languages.
      getView().copyTargetToSource();
      ignoreNextLanguageEvent = true;
      EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_SOURCE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(Event event) {
    if (event != null) {
      if (EventType.TRANSLATE_TEXT == event.getType()) {
        // The view trims the text and sets it, which triggers a translation.
        getView().setSourceText(event.getText());
      } else if (EventType.FAVOURITE_TRANSLATE == event.getType()) {
        if (currentTranslation != null && currentTranslation.getId() != null &&
            event.getLongValue().equals(currentTranslation.getId())) {
          currentTranslation =
              DataManager.getInstance().getLocalDatabase().getTranslateById(currentTranslation.getId());
          getView().setFavourite(currentTranslation.isFavorite());
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventType eventType) {
    if (eventType == null) return;
    switch (eventType) {
      case CHANGED_LANGUAGE_SOURCE:
      case CHANGED_LANGUAGE_TARGET:
        // Consumes the flag set by this presenter's own swap and does nothing else.
        if (ignoreNextLanguageEvent) {
          ignoreNextLanguageEvent = false;
          break;
        }
        getView().stopSpeakingIfHomePage();
        if (getView().isHomeVisible()) {
          updateSourceLanguage(preferences.getSourceLanguage());
          updateTargetLanguage(preferences.getTargetLanguage());
          getView().updateSourceIcon(preferences.getSourceLanguage());
          getView().updateTargetIcon(preferences.getTargetLanguage());
          // Translates the current source again under the new languages.
          getView().onTextUpdated();
        } else {
          pendingRefresh = true;
        }
        break;
      case RECENT_LIST_CHANGED:
        if (currentTranslation != null && currentTranslation.getId() != null) {
          currentTranslation =
              DataManager.getInstance().getLocalDatabase().getTranslateById(currentTranslation.getId());
          getView().setFavourite(currentTranslation.isFavorite());
        }
        break;
      case RESET_SOFT_INPUT_MODE:
        getView().setSoftInputAdjustPan();
        break;
      default:
        break;
    }
  }

  @Override public void translate(String query) {
    // "" is ignored silently; whitespace-only input such as "  " shows an alert instead.
    if (TextUtils.isEmpty(query)) {
      return;
    }
    if (TextUtils.isEmpty(query.trim())) {
      DialogHelper.showMessage(context, R.string.msg_alert_input_text_do_not_have_character);
      return;
    }
    // Progress is shown before the cache check, so the cache branch must hide it again itself.
    getView().showTranslating();
    query = query.trim();
    String targetLang = preferences.getTargetLanguage();
    String sourceLang = preferences.getSourceLanguage();
    //Use the detected language while the source is set to auto
    if ("auto".equals(sourceLang) && !TextUtils.isEmpty(detectedLanguage)) {
      sourceLang = detectedLanguage;
    }
    // This checks the stored preference, not the local sourceLang, so every auto request starts by
    // detecting unless detection is already running.
    if ("auto".equals(preferences.getSourceLanguage()) && !detecting) {
      detecting = true;
      detectLanguageAndTranslate(query);
    } else if (currentTranslation != null &&
        TextUtils.equals(currentTranslation.getSourceText(), query) &&
        TextUtils.equals(currentTranslation.getSourceLanguage(), sourceLang) &&
        TextUtils.equals(currentTranslation.getTargetLanguage(), targetLang)) {
      // Cache hit when the trimmed text and both languages match. It refreshes the timestamp,
      // unhides the entry and saves it again.
      currentTranslation.setTimestamp(System.currentTimeMillis());
      currentTranslation.setHidden(false);
      DataManager.getInstance().getLocalDatabase().saveTranslate(currentTranslation);
      if (getView() != null) {
        getView().hideTranslating();
        getView().showTranslation(currentTranslation);
      }
    } else {
      // A new manager is created for each request, and it shares the disposables that detachView
      // clears; the result comes back through onTranslated or onError.
      TranslateManager translateManager = new TranslateManager(disposables, this);
      translateManager.translate(InputContract.InputType.TEXT, targetLang, sourceLang, query);
    }
  }

  private void detectLanguageAndTranslate(String query) {
    //Detect source language from query then translate
    TranslateManager manager =
        new TranslateManager(disposables, new TranslateManager.DetectCallback() {
          @Override public void onDetected(String language) {
            if (!TextUtils.isEmpty(language)) {
              detectedLanguage = language;
              getView().updateSourceIcon(detectedLanguage);
              // This runs with detecting still true, so the nested call goes to the cache or the
              // translator using detectedLanguage.
              translate(query);
            } else {
              getView().hideTranslating();
              ToastUtils.showMessage(context, R.string.msg_error_detect_language_failed);
            }
            detecting = false;
          }

          @Override public void onDetectError(String message) {
            Logger.log(message);
            getView().hideTranslating();
            ToastUtils.showMessage(context, R.string.msg_error_detect_language_failed);
            detecting = false;
          }
        });
    manager.detectLanguage(query);
  }

  @Override public void toggleFavourite() {
    if (currentTranslation == null) {
      return;
    }
    if (currentTranslation.isFavorite()) {
      DataManager.getInstance().getLocalDatabase().removeFavorite(currentTranslation);
    } else {
      DataManager.getInstance().getLocalDatabase().addFavorite(currentTranslation);
    }
    // The view takes the favourite state from currentTranslation after the database call.
    getView().setFavourite(currentTranslation.isFavorite());
  }

  @Override public void onResume() {
    if (pendingRefresh) {
      updateSourceLanguage(preferences.getSourceLanguage());
      updateTargetLanguage(preferences.getTargetLanguage());
      getView().onTextUpdated();
      pendingRefresh = false;
    }
  }

  @Override public String getDetectedLanguage() {
    return detectedLanguage;
  }

  /**
   * Only the first translation is used. An empty list keeps the previous currentTranslation and
   * leaves the result blank, because showTranslating already cleared it.
   */
  @Override public void onTranslated(List<Translation> translations) {
    getView().hideTranslating();
    if (!ToastUtils.isListEmpty(translations)) {
      currentTranslation = translations.get(0);
      getView().showTranslation(currentTranslation);
    }
    if ("auto".equals(preferences.getSourceLanguage())) {
      detecting = false;
    }
  }

  @Override public void onError(String message) {
    Logger.log(message);
    getView().hideTranslating();
    ToastUtils.showMessage(context, R.string.msg_common_error);
    if ("auto".equals(preferences.getSourceLanguage())) {
      detecting = false;
    }
  }
}
