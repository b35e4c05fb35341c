/*
 * Checks the detection limit at start-up, then loads the image or closes the screen. It translates
 * recognized texts from the source to the target language and joins the translated pieces into
 * lines using the stored selected indices.
 */
package com.obralix.translate.ui.recognize.text;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import com.utils.Logger;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.translation.TranslateManager;
import com.obralix.translate.event.EventType;
import com.obralix.translate.input.InputContract;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecognizeTextPresenterImpl<V extends RecognizeTextView> extends BasePresenter<V> implements TranslateManager.TranslateCallback, RecognizeTextPresenter<V> {

    private final CompositeDisposable disposables;
    /**
     * Outer list is one entry per output line. Inner lists hold indices into the translated
     * results. Set by the fragment before each recognize call.
     */
    private List<List<Integer>> selectedIndices;

    public RecognizeTextPresenterImpl(Context context) {
        super(context);
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle arguments) {
        // -1: server time has to be synchronized, 0: no detections left, otherwise detection is allowed
        ConfigManager.getInstance().checkDetectLimit(status -> {
            switch (status) {
                case -1:
                    EventBus.getDefault().post(EventType.SERVER_TIME_SYNCHRONIZING);
                    break;
                case 0:
                    EventBus.getDefault().post(EventType.OUT_OF_DETECT_OBJECTS);
                    // With no view attached only the event is posted.
                    if (getView() == null) {
                        break;
                    }
                    getView().hideLoading();
                    ((Activity) context).onBackPressed();
                    break;
                default:
                    if (getView() != null) {
                        // Without an image Uri the loader is hidden and the screen closes.
                        if (arguments != null && arguments.containsKey("KEY_IMAGE_URI")) {
                            Uri imageUri = (Uri) arguments.getParcelable("KEY_IMAGE_URI");
                            getView().loadImage(imageUri);
                            break;
                        }
                        getView().hideLoading();
                        ((Activity) context).onBackPressed();
                    }
                    break;
            }
        });
    }

    @Override
    public void recognize(String sourceLanguage, String targetLanguage, String... texts) {
        if (texts == null || texts.length == 0) {
            return;
        }

        // With an "auto" source preference no request is sent, so neither callback runs.
        if ("auto".equals(sourceLanguage)) {
            return;
        }

        StringBuilder log = new StringBuilder();
        log.append(" - Language target: ").append(targetLanguage).append("\n");
        for (String text : texts) {
            log.append(" - ").append(text);
        }

        Logger.debug("Input:\n" + log.toString());
        // Unlike the object screen, texts are translated from the user's source language, not from
        // "en".
        new TranslateManager(disposables, this)
                .translate(InputContract.InputType.RECOGNIZE, targetLanguage, sourceLanguage, texts);
    }

    @Override
    public void setSelectedIndices(List<List<Integer>> selectedIndices) {
        this.selectedIndices = selectedIndices;
    }

    @Override
    public List<List<Integer>> getSelectedIndices() {
        return selectedIndices;
    }

    @Override
    public void onTranslated(List<Translation> results) {
        // Results are ignored when either the results or the index lists are empty or null.
        if (CommonUtils.isListEmpty(results) || CommonUtils.isListEmpty(selectedIndices)) {
            return;
        }

        StringBuilder textBuilder = new StringBuilder();
        // Example: indices [[0,1],[2]] and results A,B,C build "  A  B\n  C\n", which is trimmed
        // to "A  B\n  C". Indices out of range or pointing to null entries are skipped.
        for (List<Integer> blockIndices : selectedIndices) {
            for (int index : blockIndices) {
                if (results.size() > index && results.get(index) != null) {
                    textBuilder.append("  ").append(results.get(index).getTranslatedText());
                }
            }
            textBuilder.append("\n");
        }

        getView().showResultText(textBuilder.toString().trim());
    }

    @Override
    public void onError(String error) {
        Logger.debug(error);
        // Any translation error shows the recognize-failed message.
        getView().showRecognizeError();
    }
}
