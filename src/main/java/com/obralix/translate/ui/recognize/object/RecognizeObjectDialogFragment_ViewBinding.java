/*
 * Connects RecognizeObjectDialogFragment to its inflated layout. The constructor looks up each
 * required view by id, writes it into the fragment's package-private fields and attaches
 * debouncing click listeners that forward to onClick or fakeClick. Views that got a listener are
 * also kept here so unbind can detach them. unbind clears every fragment field and listener and
 * can run only once per binding.
 */
package com.obralix.translate.ui.recognize.object;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;
import com.obralix.translate.ui.views.OptionsTranslatedView;

public class RecognizeObjectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private RecognizeObjectDialogFragment target;

  private View viewSpeakSource;

  private View viewSpeakTarget;

  private View viewCancel;

  private View viewParent;

  private View viewTargetCountry;

  private View viewLangSource;

  public RecognizeObjectDialogFragment_ViewBinding(final RecognizeObjectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvTextSource = Utils.findRequiredViewAsType(source, R.id.tv_object_source, "field 'tvTextSource'", TextView.class);
    target.rvObjects = Utils.findRequiredViewAsType(source, R.id.rv_objects_recognized, "field 'rvObjects'", RecyclerView.class);
    target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
    target.ivTarget = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'ivTarget'", ImageView.class);
    target.tvTextTarget = Utils.findRequiredViewAsType(source, R.id.tv_text_target, "field 'tvTextTarget'", TextView.class);
    // The speak buttons are both fields and click targets, so each view is looked up once, cast
    // for its field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_speak_target, "field 'ivSpeakTarget' and method 'onClick'");
    target.ivSpeakTarget = Utils.castView(view, R.id.iv_speak_target, "field 'ivSpeakTarget'", ImageView.class);
    viewSpeakTarget = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speak_source, "field 'ivSpeakSource' and method 'onClick'");
    target.ivSpeakSource = Utils.castView(view, R.id.iv_speak_source, "field 'ivSpeakSource'", ImageView.class);
    viewSpeakSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.optionsTranslatedView = Utils.findRequiredViewAsType(source, R.id.options_translated_view, "field 'optionsTranslatedView'", OptionsTranslatedView.class);
    target.tvTranslatingSource = Utils.findRequiredViewAsType(source, R.id.tv_text_translating_source, "field 'tvTranslatingSource'", TextView.class);
    target.tvTranslatingTarget = Utils.findRequiredViewAsType(source, R.id.tv_text_translating_target, "field 'tvTranslatingTarget'", TextView.class);
    // These ids are click targets only and have no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lang_source, "method 'onClick'");
    viewLangSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_target_country, "method 'onClick'");
    viewTargetCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on the parent layout go to fakeClick.
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'fakeClick'");
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fakeClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecognizeObjectDialogFragment target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextSource = null;
    target.rvObjects = null;
    target.ivSource = null;
    target.ivTarget = null;
    target.tvTextTarget = null;
    target.ivSpeakTarget = null;
    target.ivSpeakSource = null;
    target.optionsTranslatedView = null;
    target.tvTranslatingSource = null;
    target.tvTranslatingTarget = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    viewSpeakTarget.setOnClickListener(null);
    viewSpeakTarget = null;
    viewSpeakSource.setOnClickListener(null);
    viewSpeakSource = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewLangSource.setOnClickListener(null);
    viewLangSource = null;
    viewTargetCountry.setOnClickListener(null);
    viewTargetCountry = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
  }
}
