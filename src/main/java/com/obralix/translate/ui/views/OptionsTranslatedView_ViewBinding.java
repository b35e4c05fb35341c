/*
 * Binding class for OptionsTranslatedView. The constructor finds each view by id in the inflated
 * source, casts it to the field type, stores it in the target's package-private field, and
 * attaches a click listener that calls target.onClick. unbind reverses all of this once. It clears
 * the target fields, detaches every listener and drops its own view references. The views no
 * longer hold listeners that point back to the target.
 */
package com.obralix.translate.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class OptionsTranslatedView_ViewBinding implements Unbinder {
  private OptionsTranslatedView target;

  private View viewIvClear;

  private View viewFlCopy;

  private View viewFlFullScreen;

  private View viewIvCopy;

  private View viewIvFavourite;

  private View viewIvFullScreen;

  private View viewIvShare;

  public OptionsTranslatedView_ViewBinding(final OptionsTranslatedView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'flClear' and method 'onClick'");
    // castView throws if the found view is not a FrameLayout, so the layout's view types must
    // match the field types.
    target.flClear = Utils.castView(view, R.id.iv_clear, "field 'flClear'", FrameLayout.class);
    viewIvClear = view;
    // The ButterKnife debouncing listener ignores further clicks until the main thread re-enables
    // it, so one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_copy, "field 'flCopy' and method 'onClick'");
    target.flCopy = Utils.castView(view, R.id.fl_copy, "field 'flCopy'", FrameLayout.class);
    viewFlCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_full_screen, "field 'flFullScreen' and method 'onClick'");
    target.flFullScreen = Utils.castView(view, R.id.fl_full_screen, "field 'flFullScreen'", FrameLayout.class);
    viewFlFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onClick'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    viewIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favourite, "field 'ivFavourite' and method 'onClick'");
    target.ivFavourite = Utils.castView(view, R.id.iv_favourite, "field 'ivFavourite'", ImageView.class);
    viewIvFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", FrameLayout.class);
    viewIvFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_share has no field, so only the view reference is kept, to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OptionsTranslatedView target = this.target;
    // A second unbind throws. Nulling target first marks the bindings as cleared before the
    // teardown below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flClear = null;
    target.flCopy = null;
    target.flFullScreen = null;
    target.ivCopy = null;
    target.ivFavourite = null;
    target.ivFullScreen = null;

    // The listener references are cleared through views kept here, not through the target fields,
    // which covers iv_share too.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewFlCopy.setOnClickListener(null);
    viewFlCopy = null;
    viewFlFullScreen.setOnClickListener(null);
    viewFlFullScreen = null;
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
    viewIvFavourite.setOnClickListener(null);
    viewIvFavourite = null;
    viewIvFullScreen.setOnClickListener(null);
    viewIvFullScreen = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
