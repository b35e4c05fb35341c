/*
 * Presenter operations for the object screen: start from the fragment arguments, load results,
 * react to language changes, and read or toggle favourites for a text pair.
 */
package com.obralix.translate.ui.recognize.object;

import android.os.Bundle;

import com.obralix.translate.ui.base.Presenter;

public interface RecognizeObjectPresenter<V extends RecognizeObjectView> extends Presenter<V> {

    void loadResults();

    void onCreate(Bundle savedInstanceState);

    void onLanguageChanged(boolean sourceChanged);

    boolean isFavourite(String originalText, String translatedText);

    void toggleFavourite(String originalText, String translatedText);
}
