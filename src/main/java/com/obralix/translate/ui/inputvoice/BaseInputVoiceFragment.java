/*
 * Shared base for fragments that take spoken input. It handles the two language-flag buttons,
 * which open the language list over R.id.container. It also handles the microphone button, which
 * checks a series of preconditions before starting speech recognition. The recognizer's answer
 * comes back through onActivityResult, and the first candidate is passed to the subclass's
 * onSpeechResult. When no recognizer is available, a dialog offers to open the Google app's store
 * page.
 */
package com.obralix.translate.ui.inputvoice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.util.DialogHelper;

import java.util.ArrayList;

public abstract class BaseInputVoiceFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * Every click is dropped unless isClickAllowed passes. Any ongoing speech output is stopped
     * before the clicked button is handled.
     */
    @OnClick({R.id.iv_lang_source, R.id.iv_micro, R.id.iv_lang_target})
    void onClick(View view) {
        if (!isClickAllowed()) return;
        stopSpeaking();
        switch (view.getId()) {
            case R.id.iv_lang_source:
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(true, 1, false),
                        R.id.container, false, true);
                break;
            case R.id.iv_lang_target:
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(false), R.id.container, false, true);
                break;
            case R.id.iv_micro:
                // The check for a recognition service comes first. Without one, the user is sent
                // to the Google search dialog instead of the language checks.
                if (!SpeechRecognizer.isRecognitionAvailable(getBaseActivity())) {
                    showGoogleSearchDialog();
                    return;
                }

                MaterialDialog.SingleButtonCallback microCallback = (dialog, which) -> BaseInputVoiceFragment.this.openLanguageList(dialog, which);
                String srcLanguage = DataManager.getInstance().getPreferences().getSourceLanguage();
                // A source language of "auto" cannot be used for dictation. The dialog's button
                // runs microCallback, which opens the same language list as the source button.
                if ("auto".equals(srcLanguage)) {
                    DialogHelper.showFeatureNotAvailable(context, 1, microCallback);
                    return;
                }
                // This check uses the device language from SpeechLanguages, not the stored source
                // language.
                if (!isLanguageSupported(SpeechLanguages.getDeviceLanguage())) {
                    DialogHelper.showInputVoiceNotSupported(context, microCallback);
                    return;
                }
                startSpeechRecognition();
                break;
        }
    }

    /**
     * Dialog callback that ignores its dialog and action arguments and always opens the language
     * list.
     */
    private void openLanguageList(MaterialDialog dialog, DialogAction which) {
        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(true, 1, false), R.id.container,
                false, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 must match the one passed in startSpeechRecognition(). A cancelled or empty result is
        // ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first entry of the result list is used. The recognizer orders its
            // candidates best first.
            if (result != null && !result.isEmpty()) onSpeechResult(result.get(0));
        }
    }

    protected abstract void onSpeechResult(String result);

    /**
     * Builds a free-form recognition request for the stored source language and starts it with
     * request code 100. onActivityResult matches on that code.
     */
    private void startSpeechRecognition() {
        String srcLanguage = DataManager.getInstance().getPreferences().getSourceLanguage();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, srcLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, srcLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, srcLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, srcLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_RESULTS, srcLanguage);

        // If no activity can handle the recognition intent, the same Google search dialog as the
        // availability check is shown.
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            showGoogleSearchDialog();
        }
    }

    private void showGoogleSearchDialog() {
        DialogHelper.showSearchGoogleDialog(getBaseActivity(), (dialog, which) -> BaseInputVoiceFragment.this.openGoogleSearch(dialog, which));
    }

    /**
     * Tries the Play Store's market: URI first. If nothing handles it, it falls back to the web
     * store page, and that second start is not caught.
     */
    private void openGoogleSearch(MaterialDialog dialog, DialogAction which) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
        }
    }
}
