/*
 * Operations the text-recognition screen calls on its presenter: start-up with the fragment
 * arguments, translating recognized texts, and storing the per-block indices used to build the
 * result.
 */
package com.obralix.translate.ui.recognize.text;

import android.os.Bundle;

import com.obralix.translate.ui.base.Presenter;

import java.util.List;

public interface RecognizeTextPresenter<V extends RecognizeTextView> extends Presenter<V> {

    void onCreate(Bundle arguments);

    void recognize(String sourceLanguage, String targetLanguage, String... texts);

    void setSelectedIndices(List<List<Integer>> selectedIndices);

    List<List<Integer>> getSelectedIndices();

}
