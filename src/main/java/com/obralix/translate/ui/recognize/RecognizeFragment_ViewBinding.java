/*
 * Wires RecognizeFragment's views and click handlers to its layout. The constructor assigns the
 * fragment's view fields and attaches debounced click listeners, and unbind reverses both. Five
 * clickable views pass the clicked view to target.onClick, the parent container calls fakeClick,
 * and the toolbar back button calls onBackClick. Each clickable view is also kept in a field of
 * this class, so unbind can detach its listener even where the fragment holds no field for it.
 * Build one per inflated view and unbind it once, because a second unbind throws.
 */
package com.obralix.translate.ui.recognize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.google.android.material.tabs.TabLayout;
import com.obralix.translate.R;
import com.obralix.translate.ui.views.SwitchLanguagesView;

public class RecognizeFragment_ViewBinding implements Unbinder {
  private RecognizeFragment target;

  /**
   * Kept only so unbind can remove the listener; the same view also goes into target.ivFlash.
   */
  private View flashView;

  private View imageView;

  private View pickImageView;

  private View takePictureView;

  private View gotItView;

  private View parentView;

  private View backView;

  public RecognizeFragment_ViewBinding(final RecognizeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_kit_view, "field 'cameraView'", CameraView.class);
    // Reused for each lookup. findRequiredView throws if the id is absent, with a message naming
    // both the field and the click method.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onClick'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    flashView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick gets the clicked view, so one fragment method can tell the flash, image,
        // pick-image, take-picture and got-it taps apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pick_image, "field 'ivPickImage' and method 'onClick'");
    target.ivPickImage = Utils.castView(view, R.id.iv_pick_image, "field 'ivPickImage'", ImageView.class);
    pickImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchLanguagesView = Utils.findRequiredViewAsType(source, R.id.switch_languages, "field 'switchLanguagesView'", SwitchLanguagesView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.llGuideRecognizeText = Utils.findRequiredViewAsType(source, R.id.ll_guide_recognize_text, "field 'llGuideRecognizeText'", LinearLayout.class);
    target.flCameraView = Utils.findRequiredViewAsType(source, R.id.fl_container_camera, "field 'flCameraView'", FrameLayout.class);
    target.tvCameraGuide = Utils.findRequiredViewAsType(source, R.id.tv_camera_guide, "field 'tvCameraGuide'", TextView.class);
    // Only a listener is attached here; the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.iv_take_picture, "method 'onClick'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_got_it, "method 'onClick'");
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root container's listener calls fakeClick without passing the view.
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'fakeClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fakeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecognizeFragment target = this.target;
    // target is cleared before the fields are, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.cameraView = null;
    target.ivFlash = null;
    target.ivImage = null;
    target.ivPickImage = null;
    target.switchLanguagesView = null;
    target.llImage = null;
    target.llGuideRecognizeText = null;
    target.flCameraView = null;
    target.tvCameraGuide = null;

    // The anonymous listeners capture the fragment, so they are removed along with the view
    // references.
    flashView.setOnClickListener(null);
    flashView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    pickImageView.setOnClickListener(null);
    pickImageView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    gotItView.setOnClickListener(null);
    gotItView = null;
    parentView.setOnClickListener(null);
    parentView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
