/*
 * Fills the phrase holder's five view fields from its row layout by id and type, failing with the
 * field name if one is missing; unbind nulls them and throws if the bindings were already cleared.
 */
package com.obralix.translate.ui.phrasebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class PhrasebookPhraseViewHolder_ViewBinding implements Unbinder {
  private PhrasebookPhraseViewHolder target;

  public PhrasebookPhraseViewHolder_ViewBinding(PhrasebookPhraseViewHolder target, View source) {
    this.target = target;

    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvTranslateTitle = Utils.findRequiredViewAsType(source, R.id.tv_translate_title, "field 'tvTranslateTitle'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.ivActionFavorite = Utils.findRequiredViewAsType(source, R.id.iv_action_favorite, "field 'ivActionFavorite'", ImageView.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.iv_action_speak, "field 'ivSpeak'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing target first makes a second unbind fail instead of nulling again.
    PhrasebookPhraseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTitle = null;
    target.tvTranslateTitle = null;
    target.llDetail = null;
    target.ivActionFavorite = null;
    target.ivSpeak = null;
  }
}
