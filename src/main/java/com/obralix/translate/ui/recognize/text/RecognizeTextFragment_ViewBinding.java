/*
 * Binds RecognizeTextFragment's crop view, hidden loader image and crop button, and sends clicks
 * on the crop and take-picture buttons to its onClick through debouncing listeners. unbind clears
 * the fields and listeners again.
 */
package com.obralix.translate.ui.recognize.text;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.obralix.translate.R;

public class RecognizeTextFragment_ViewBinding implements Unbinder {
    private RecognizeTextFragment target;

    private View cropView;
    private View takePictureView;

    public RecognizeTextFragment_ViewBinding(final RecognizeTextFragment target, View source) {
        this.target = target;

        View view;
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'cropImageView'", CropImageView.class);
        target.ivLoadBitmap = Utils.findRequiredViewAsType(source, R.id.iv_load_bitmap, "field 'ivLoadBitmap'", ImageView.class);
        // One lookup serves both the ivCrop field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_crop, "field 'ivCrop' and method 'onClick'");
        target.ivCrop = Utils.castView(view, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
        cropView = view;
        // Rapid repeat clicks are filtered before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_picture, "method 'onClick'");
        takePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecognizeTextFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropImageView = null;
        target.ivLoadBitmap = null;
        target.ivCrop = null;

        // Removing the listeners drops their references to the fragment.
        cropView.setOnClickListener(null);
        cropView = null;
        takePictureView.setOnClickListener(null);
        takePictureView = null;
    }
}
