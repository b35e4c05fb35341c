/*
 * Presenter contract for the home screen: loading and swapping languages, translating, favourites,
 * deferred refresh, and the detected language.
 */
package com.obralix.translate.ui.home;

import com.obralix.translate.ui.base.Presenter;

public interface HomePresenter<V extends HomeView> extends Presenter<V> {
  void loadLanguages();

  void switchLanguages();

  void translate(String query);

  void toggleFavourite();

  void onResume();

  String getDetectedLanguage();
}
