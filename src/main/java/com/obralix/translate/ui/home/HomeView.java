/*
 * Contract that the home presenter drives: language labels with flag resources, source and result
 * text, favourite state, progress display, speak icons, visibility checks and stopping speech.
 */
package com.obralix.translate.ui.home;

import com.obralix.translate.data.models.Translation;
import com.obralix.translate.ui.base.BaseView;

public interface HomeView extends BaseView {
  void setSourceLanguage(String text, int resIdFlag);

  void setTargetLanguage(String text, int resIdFlag);

  void showTranslation(Translation translation);

  void setSourceText(String text);

  void copyTargetToSource();

  void onTextUpdated();

  void setFavourite(boolean isFavorite);

  boolean isHomeVisible();

  void stopSpeakingIfHomePage();

  void showTranslating();

  void hideTranslating();

  void setSoftInputAdjustPan();

  void updateSourceIcon(String languageCode);

  void updateTargetIcon(String languageCode);
}
