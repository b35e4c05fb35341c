/*
 * Looks up ivSource and ivTarget in source by id and throws if either is missing or not an
 * ImageView. unbind nulls both and throws if bindings were already cleared.
 */
package com.obralix.translate.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class SwitchLanguagesView_ViewBinding implements Unbinder {
  private SwitchLanguagesView target;

  public SwitchLanguagesView_ViewBinding(SwitchLanguagesView target, View source) {
    this.target = target;

    target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
    target.ivTarget = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'ivTarget'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitchLanguagesView target = this.target;
    // The target is taken and nulled first, so a repeat unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSource = null;
    target.ivTarget = null;
  }
}
