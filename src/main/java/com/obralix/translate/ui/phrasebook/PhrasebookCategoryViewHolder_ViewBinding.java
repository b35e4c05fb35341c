/*
 * Binds the holder's thumbnail and title views by id, and clears them again on unbind. A missing
 * or wrong-typed view fails binding with an error that quotes the field name.
 */
package com.obralix.translate.ui.phrasebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class PhrasebookCategoryViewHolder_ViewBinding implements Unbinder {
  private PhrasebookCategoryViewHolder target;

  public PhrasebookCategoryViewHolder_ViewBinding(PhrasebookCategoryViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_category_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhrasebookCategoryViewHolder target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
  }
}
