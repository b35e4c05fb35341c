/*
 * Fills the section holder's thumbnail and title fields from its row layout, failing with the
 * field name if either id is missing or of the wrong type; unbind nulls both and throws if called
 * a second time.
 */
package com.obralix.translate.ui.phrasebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class PhrasebookSectionViewHolder_ViewBinding implements Unbinder {
  private PhrasebookSectionViewHolder target;

  public PhrasebookSectionViewHolder_ViewBinding(PhrasebookSectionViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_section_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhrasebookSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
  }
}
