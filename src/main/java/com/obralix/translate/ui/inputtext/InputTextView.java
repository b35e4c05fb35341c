/*
 * View operations the input presenter drives: the input text, the source flag, the suggestion list
 * and the keyboard resize mode.
 */
package com.obralix.translate.ui.inputtext;

import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.ui.base.BaseView;

import java.util.List;

public interface InputTextView extends BaseView {

  void setInputText(String text);

  void setSourceFlag(int resourceId);

  void showSuggestions(List<TranslationQuery> queries);

  void setSoftInputAdjustResize();
}
