/*
 * Binds the flag, name and three support icons of a LanguagesAdapter item holder from its row view
 * by id, and sets all five fields to null on unbind. Each lookup throws if its id is missing or
 * the view has the wrong type, and unbinding twice throws IllegalStateException.
 */
package com.obralix.translate.ui.languages.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class LanguagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguagesAdapter.ViewHolder target;

  public LanguagesAdapter$ViewHolder_ViewBinding(LanguagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.ivSupportedTranslate = Utils.findRequiredViewAsType(source, R.id.iv_support_translate, "field 'ivSupportedTranslate'", ImageView.class);
    target.ivSupportedSTT = Utils.findRequiredViewAsType(source, R.id.iv_support_stt, "field 'ivSupportedSTT'", ImageView.class);
    target.ivSupportedTTS = Utils.findRequiredViewAsType(source, R.id.iv_support_tts, "field 'ivSupportedTTS'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguagesAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountry = null;
    target.tvCountryName = null;
    target.ivSupportedTranslate = null;
    target.ivSupportedSTT = null;
    target.ivSupportedTTS = null;
  }
}
