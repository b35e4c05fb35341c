/*
 * Binds the category TextView of a LanguagesAdapter header holder from its row view and clears
 * that field on unbind; a second unbind throws IllegalStateException.
 */
package com.obralix.translate.ui.languages.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class LanguagesAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private LanguagesAdapter.ViewHolderHeader target;

  public LanguagesAdapter$ViewHolderHeader_ViewBinding(LanguagesAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Throws if tv_category_name is missing from the row or is not a TextView.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguagesAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
