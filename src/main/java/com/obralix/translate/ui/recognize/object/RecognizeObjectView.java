/*
 * Callbacks a presenter uses to drive the object screen: show label and translation lists and
 * images, switch the source and target loading states, refresh the favourite icon and leave.
 */
package com.obralix.translate.ui.recognize.object;

import com.obralix.translate.ui.base.BaseView;

import java.util.List;

public interface RecognizeObjectView extends BaseView {

    void showSourceTexts(List<String> sourceTexts);

    void refreshFavourite();

    void showSourceLoading();

    void showTargetLoading();

    void hideTargetLoading();

    void hideSourceLoading();

    void goBack();

    void showTargetTexts(List<String> translatedTexts);

    void showSourceImage(int id);

    void showTargetImage(int id);

}
