/*
 * Drives the home translation screen: it binds the source and result text views, language labels
 * and action icons, forwards user edits and clicks to the presenter, and shows what the presenter
 * sends back. Editing the source text fires a watcher that calls onTextUpdated, which asks the
 * presenter to translate. The presenter then calls showTranslating, which blanks the result, and
 * later showTranslation, which fills it; the result-text watcher shows or hides the speak and
 * option controls to match. A child verb-conjugation fragment, when present, is hidden on each
 * change and given the word from whichever side is English. Clicks paste or speak text, open input
 * and language-picker fragments over the activity container, and stop speech.
 */
package com.obralix.translate.ui.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.conjugate.verbconjugation.VerbConjugationFragment;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.inputtext.InputTextFragment;
import com.obralix.translate.ui.inputvoice.voicedetected.VoiceDetectedFragment;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.views.OptionsTranslatedView;
import com.obralix.translate.util.CommonUtils;

public class HomeFragment extends BaseFragment<HomePresenter> implements View.OnClickListener,
    HomeView, OptionsTranslatedView.OnOptionClickListener {
  private ImageView ivSourceCountry;
  private ImageView ivTargetCountry;
  private ImageView ivPaste, ivSwitchLanguages, ivSpeakTarget;
  private TextView tvTextTranslating;
  private TextView tvLanguageSource, tvLanguageTarget, tvTextSource, tvTextTarget;
  private OptionsTranslatedView optionsTranslatedView;
  private VerbConjugationFragment verbConjugationFragment;

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    initViews(view);
    setClickListeners(view);
    // The conjugation child is looked up by id in the child fragment manager and can be null, so
    // every later use checks it first.
    verbConjugationFragment =
        (VerbConjugationFragment) getChildFragmentManager().findFragmentById(R.id.fragment_verb_conjugation);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both texts are cleared before the watchers below are attached, so this reset does not start
    // a translation.
    tvTextSource.setText("");
    tvTextTarget.setText("");
    // Fills the language labels and flags through setSourceLanguage and setTargetLanguage.
    presenter.loadLanguages();
    tvTextTarget.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // A non-empty result shows the speak icon and option bar and dims the speak icon if the
      // target language is not supported. An empty result hides them and the conjugation card. The
      // conjugation word is refreshed in both cases because the target side may be the English
      // one.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(tvTextTarget.getText())) {
          ivSpeakTarget.setVisibility(View.VISIBLE);
          optionsTranslatedView.setVisibility(View.VISIBLE);
          updateSpeakButtonState(preferences.getTargetLanguage(), ivSpeakTarget);
        } else {
          ivSpeakTarget.setVisibility(View.GONE);
          optionsTranslatedView.setVisibility(View.GONE);
          if (verbConjugationFragment != null) {
            verbConjugationFragment.setCardVisibility(View.GONE);
          }
        }
        updateConjugationVerb();
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    tvTextSource.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty. The icon reverts to paste and is re-enabled,
        // because an unsupported source language may have disabled it; the result is cleared and
        // the progress text hidden. Otherwise the same icon becomes the listen button and is
        // dimmed or enabled by source-language support.
        if (TextUtils.isEmpty(tvTextSource.getText().toString().trim())) {
          ivPaste.setImageResource(R.drawable.ic_clipboard);
          tvTextTarget.setText("");
          if (!ivPaste.isEnabled()) {
            ivPaste.setEnabled(true);
            ivPaste.setImageAlpha(255);
          }
          hideTranslating();
        } else {
          ivPaste.setImageResource(R.drawable.ic_listen);
          updateSpeakButtonState(preferences.getSourceLanguage(), ivPaste);
        }
        // This runs for empty text too: the presenter ignores "" but shows an alert for
        // whitespace-only input such as "  ".
        onTextUpdated();
        if (verbConjugationFragment != null) {
          verbConjugationFragment.setCardVisibility(View.GONE);
        }
        updateConjugationVerb();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });

    optionsTranslatedView.setOnClickOptionListener(this);
  }

  private void initViews(View view) {
    tvLanguageSource = view.findViewById(R.id.tv_language_source);
    tvLanguageTarget = view.findViewById(R.id.tv_language_target);
    tvTextSource = view.findViewById(R.id.tv_text_source);
    tvTextTarget = view.findViewById(R.id.tv_text_target);
    ivPaste = view.findViewById(R.id.iv_paste);
    ivSpeakTarget = view.findViewById(R.id.iv_speak_target);
    ivTargetCountry = view.findViewById(R.id.iv_target_country);
    ivSourceCountry = view.findViewById(R.id.iv_source_country);
    tvTextTranslating = view.findViewById(R.id.tv_text_translating);
    optionsTranslatedView = view.findViewById(R.id.options_translated_view);
    ivSwitchLanguages = view.findViewById(R.id.iv_switch_languages);
  }

  private void setClickListeners(View view) {
    view.findViewById(R.id.rl_source).setOnClickListener(this);
    ivPaste.setOnClickListener(this);
    tvTextSource.setOnClickListener(this);
    ivSwitchLanguages.setOnClickListener(this);
    view.findViewById(R.id.rl_target).setOnClickListener(this);
    ivSpeakTarget.setOnClickListener(this);
  }

  /**
   * Dims the icon to alpha 100 of 255 and disables it when isLanguageSupported rejects the code.
   * An empty code or a null view leaves the icon as it is.
   */
  private void updateSpeakButtonState(String language, ImageView iconSpeech) {
    if (TextUtils.isEmpty(language) || iconSpeech == null) {
      return;
    }
    if (!isLanguageSupported(language)) {
      iconSpeech.setImageAlpha(100);
      iconSpeech.setEnabled(false);
    } else {
      iconSpeech.setImageAlpha(255);
      iconSpeech.setEnabled(true);
    }
  }

  /**
   * Picks the conjugation word in this order: with an auto source and a detected language, the
   * source text, whatever that language is; else the source text if the source base code is en;
   * else the result text if the target base code is en; otherwise the verb is left unchanged.
   * Example: source fr and target en use the result text.
   */
  private void updateConjugationVerb() {
    if (verbConjugationFragment == null) return;
    if ("auto".equals(preferences.getSourceLanguage()) && !TextUtils.isEmpty(presenter.getDetectedLanguage())) {
      verbConjugationFragment.setVerb(tvTextSource.getText().toString());
    } else if ("en".equals(CommonUtils.getBaseLanguageCode(preferences.getSourceLanguage()))) {
      verbConjugationFragment.setVerb(tvTextSource.getText().toString());
    } else if ("en".equals(CommonUtils.getBaseLanguageCode(preferences.getTargetLanguage()))) {
      verbConjugationFragment.setVerb(tvTextTarget.getText().toString());
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return new HomePresenterImpl<>(getBaseActivity());
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    stopSpeaking();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_paste:
        onPasteClick();
        break;
      case R.id.iv_speak_target:
        onSpeakTargetClick();
        break;
      case R.id.iv_switch_languages:
        onSwitchLanguagesClick();
        break;
      case R.id.rl_source:
        onSourceLanguageClick();
        break;
      case R.id.rl_target:
        onTargetLanguageClick();
        break;
      case R.id.tv_text_source:
        onInputTextClick();
        break;
      default:
        break;
    }
  }

  /**
   * One icon has two roles: it pastes while the source is empty and speaks the source otherwise. A
   * clipboard holding only whitespace leaves the source empty and shows a toast. With an auto
   * source, speech uses the detected language if there is one, else the literal "auto" code.
   */
  private void onPasteClick() {
    if (!isClickAllowed()) return;
    if (tvTextSource != null) {
      String currentText = tvTextSource.getText().toString();
      if (TextUtils.isEmpty(currentText)) {
        String clipboardText = CommonUtils.getClipboardText(getBaseActivity());
        if (TextUtils.isEmpty(clipboardText) || TextUtils.isEmpty(clipboardText.trim())) {
          tvTextSource.setText("");
          ToastUtils.showMessage(getBaseActivity(), R.string.error_clipboard_empty);
        } else {
          tvTextSource.setText(clipboardText);
        }
      } else {
        String lang = preferences.getSourceLanguage();
        if ("auto".equals(lang) && !TextUtils.isEmpty(presenter.getDetectedLanguage())) {
          lang = presenter.getDetectedLanguage();
        }
        speak(lang, currentText);
      }
    }
  }

  private void onInputTextClick() {
    if (!isClickAllowed()) return;
    if (tvTextSource != null) {
      // The input fragment gets the trimmed source text and is added into the activity's
      // R.id.container, so this fragment stays underneath.
      FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
          InputTextFragment.newInstance(tvTextSource.getText().toString().trim()),
            R.id.container, InputTextFragment.class.getSimpleName(), false, true);
    }
    stopSpeaking();
  }

  private void onSpeakTargetClick() {
    if (!isClickAllowed()) return;
    // Speaks only when the target language label is non-empty, using the stored target language
    // rather than any detected one.
    if (tvTextTarget != null && !TextUtils.isEmpty(tvLanguageTarget.getText())) {
      speak(DataManager.getInstance().getPreferences().getTargetLanguage(), tvTextTarget.getText().toString());
    }
  }

  private void onSwitchLanguagesClick() {
    if (!isClickAllowed()) return;
    stopSpeakingIfHomePage();
    // Can copy the result into the source, which starts a new translation through the source
    // watcher.
    presenter.switchLanguages();
    stopSpeaking();
  }

  private void onSourceLanguageClick() {
    if (!isClickAllowed()) return;
    // Opens the language list for the source side over the activity container.
    FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
        ListLanguagesFragment.newInstance(true, true),
        R.id.container, false, true);
    stopSpeaking();
  }

  private void onTargetLanguageClick() {
    if (!isClickAllowed()) return;
    // Opens the language list for the target side over the activity container.
    FragmentUtils.add(getBaseActivity().getSupportFragmentManager(),
        ListLanguagesFragment.newInstance(false),
        R.id.container, false, true);
    stopSpeaking();
  }

  @Override
  public void setSourceLanguage(String name, int resIdFlag) {
    // The null check skips the update when the views are not bound yet.
    if (tvLanguageSource != null) {
      tvLanguageSource.setText(name);
      ivSourceCountry.setImageResource(resIdFlag);
    }
  }

  @Override
  public void setTargetLanguage(String name, int resIdFlag) {
    if (tvLanguageTarget != null) {
      tvLanguageTarget.setText(name);
      ivTargetCountry.setImageResource(resIdFlag);
    }
  }

  /**
   * Fills the result only while the source text is non-empty, so a response that arrives after the
   * user cleared the source is dropped. Setting the text fires the result watcher. The conjugation
   * search follows the translation's own languages: the source text if the source is English, else
   * the translated text if the target is English.
   */
  @Override
  public void showTranslation(Translation translation) {
    if (tvTextTarget == null || translation == null) {
      return;
    }
    if (tvTextSource != null && !TextUtils.isEmpty(tvTextSource.getText())) {
      tvTextTarget.setText(translation.getTranslatedText());
      optionsTranslatedView.setImageFavourite(translation.isFavorite());
      if (verbConjugationFragment == null) return;
      if ("en".equals(CommonUtils.getBaseLanguageCode(translation.getSourceLanguage()))) {
        verbConjugationFragment.searchVerb(translation.getSourceText());
      } else if ("en".equals(CommonUtils.getBaseLanguageCode(translation.getTargetLanguage()))) {
        verbConjugationFragment.searchVerb(translation.getTranslatedText());
      }
    }
  }

  @Override
  public void setSourceText(String text) {
    if (tvTextSource != null && text != null) {
      tvTextSource.setText(text.trim());
    }
  }

  @Override
  public void copyTargetToSource() {
    if (tvTextTarget != null && tvTextSource != null) {
      tvTextSource.setText(tvTextTarget.getText().toString());
    }
  }

  /**
   * Reached from the source watcher and from the presenter after a language change. It passes the
   * raw text, and the presenter trims it or rejects it.
   */
  @Override
  public void onTextUpdated() {
    //Clear all data conjugate
    if (verbConjugationFragment != null) {
      verbConjugationFragment.setCardVisibility(View.GONE);
    }
    //Translate
    presenter.translate(tvTextSource.getText().toString());
  }

  @Override
  public void setFavourite(boolean isFavorite) {
    optionsTranslatedView.setImageFavourite(isFavorite);
  }

  /**
   * Share and copy use the texts currently shown. Favourite is toggled by the presenter, which
   * then calls setFavourite.
   */
  @Override
  public void onOptionClick(View view) {
    if (!isClickAllowed()) return;
    switch (view.getId()) {
      case R.id.iv_share:
        CommonUtils.shareTranslation(getBaseActivity(),
            preferences.getSourceLanguage(),
            preferences.getTargetLanguage(),
            tvTextSource.getText().toString(),
            tvTextTarget.getText().toString());
        break;
      case R.id.iv_copy:
        CommonUtils.copyToClipboard(getBaseActivity(), tvTextTarget.getText().toString());
        break;
      case R.id.iv_favourite:
        presenter.toggleFavourite();
        break;
      case R.id.iv_clear:
        // Clearing the source fires its watcher, which also clears the result and hides the
        // progress text.
        tvTextSource.setText("");
        tvTextTarget.setText("");
        if (verbConjugationFragment != null) {
          verbConjugationFragment.setCardVisibility(View.GONE);
        }
        stopSpeaking();
        break;
      case R.id.iv_full_screen:
        Intent intentFullScreen = new Intent(getBaseActivity(), FullScreenActivity.class);
        // The full-screen activity gets the result text under the "TEXT" extra.
        intentFullScreen.putExtra("TEXT", tvTextTarget.getText().toString());
        startActivity(intentFullScreen);
        break;
      default:
        break;
    }
  }

  /**
   * True on activity page 0, when nested inside a VoiceDetectedFragment, or when this fragment is
   * visible. The presenter uses it to choose between refreshing now and deferring. The cast
   * requires the host activity to be a MainActivity.
   */
  @Override public boolean isHomeVisible() {
    return ((MainActivity) baseActivity).getCurrentPage() == 0
        || getParentFragment() instanceof VoiceDetectedFragment
        || isVisible();
  }

  @Override public void updateSourceIcon(String code) {
    // While the source is empty this icon is the paste button, so it is only restyled while there
    // is text.
    if (!TextUtils.isEmpty(tvTextSource.getText())) {
      updateSpeakButtonState(code, ivPaste);
    }
  }

  @Override public void updateTargetIcon(String code) {
    updateSpeakButtonState(code, ivSpeakTarget);
  }

  @Override public void stopSpeakingIfHomePage() {
    int currentPage = ((MainActivity) baseActivity).getCurrentPage();
    // Speech is stopped only when getCurrentPage() returns 0.
    if (currentPage == 0) {
      stopSpeaking();
    }
  }

  /**
   * Clearing the result fires the result watcher, which hides the speak and option controls until
   * showTranslation fills the text again.
   */
  @Override
  public void showTranslating() {
    setSwitchEnabled(false);
    tvTextTranslating.setVisibility(View.VISIBLE);
    tvTextTarget.setText("");
  }

  @Override
  public void hideTranslating() {
    setSwitchEnabled(true);
    tvTextTranslating.setVisibility(View.GONE);
  }

  @Override public void setSoftInputAdjustPan() {
    if (getActivity() != null) {
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
  }

  /**
   * Lets the presenter apply a language change it deferred while the home screen was not visible.
   */
  public void refreshPresenter() {
    if (presenter != null) {
      presenter.onResume();
    }
  }

  /**
   * The swap button is at half alpha while disabled, which lasts from showTranslating until
   * hideTranslating.
   */
  private void setSwitchEnabled(boolean enabled) {
    ivSwitchLanguages.setEnabled(enabled);
    if (enabled) {
      ivSwitchLanguages.setAlpha(1.0f);
    } else {
      ivSwitchLanguages.setAlpha(0.5f);
    }
  }
}
