/*
 * Assigns ivTarget from source by id and throws if it is missing or not an ImageView. unbind
 * clears it and throws when called twice.
 */
package com.obralix.translate.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class PickLanguagesView_ViewBinding implements Unbinder {
  private PickLanguagesView target;

  public PickLanguagesView_ViewBinding(PickLanguagesView target, View source) {
    this.target = target;

    target.ivTarget = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'ivTarget'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickLanguagesView target = this.target;
    // Checking for a null target makes repeat unbind calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTarget = null;
  }
}
