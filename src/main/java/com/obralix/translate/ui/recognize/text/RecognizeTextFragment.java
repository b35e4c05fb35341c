/*
 * Shows a picked image in a crop view, lets the user crop a region and overlays the translated
 * text recognized there. The image Uri reaches the presenter through the "KEY_IMAGE_URI" argument.
 * After the detection-limit check the presenter calls loadImage, which decodes the bitmap with
 * Glide into the crop view. Cropping saves a JPEG to the cache and passes the decoded bitmap to
 * the parent RecognizeFragment's recognizeText. recognizeWith hands texts and block indices to the
 * presenter, whose result comes back through showResultText. The crop button switches between
 * cropping and resetting the crop rectangle.
 */
package com.obralix.translate.ui.recognize.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.recognize.RecognizeFragment;
import com.obralix.translate.util.CommonUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class RecognizeTextFragment extends BaseFragment<RecognizeTextPresenter> implements
        RecognizeTextView,
        CropImageView.OnCropImageCompleteListener,
        CropImageView.OnSetCropOverlayMovedListener,
        CropImageView.OnSetImageUriCompleteListener {

    private Unbinder unbinder;

    @BindView(R.id.image_view)
    CropImageView cropImageView;

    @BindView(R.id.iv_load_bitmap)
    ImageView ivLoadBitmap;

    @BindView(R.id.iv_crop)
    ImageView ivCrop;

    /**
     * When true, the crop button crops next. When false, it restores the detect icon and calls
     * cropImageView.resetCropRect().
     */
    private boolean cropMode = true;
    /**
     * Mirrors the last initialCropWindowChange value, so the crop button is updated only when that
     * value changes.
     */
    private boolean overlayMoved;
    /**
     * Only the first shown result keeps the loader up a little longer.
     */
    private boolean firstResult = true;
    /**
     * Texts from the last recognizeWith call, kept for retryRecognition. null after reset.
     */
    private String[] texts;

    public static RecognizeTextFragment newInstance(Uri imageUri) {
        Bundle args = new Bundle();
        // Stored under the key that the presenter's onCreate reads.
        args.putParcelable("KEY_IMAGE_URI", imageUri);
        RecognizeTextFragment fragment = new RecognizeTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new RecognizeTextPresenterImpl<>(getBaseActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recognize_text, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The loader stays up until the image load succeeds or fails, or until the presenter hides
        // it.
        presenter.onCreate(getArguments());
        showLoading();

        cropImageView.setOnCropImageCompleteListener(this);
        cropImageView.setOnSetCropOverlayMovedListener(this);
        cropImageView.setOnSetImageUriCompleteListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound views to null, which is why later callbacks check cropImageView
        // and ivCrop for null.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @OnClick({R.id.iv_crop, R.id.iv_take_picture})
    void onClick(View view) {
        // Clicks rejected by isClickAllowed are ignored.
        if (!isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_crop:
                // The first tap crops and shows the close icon. The second tap resets the
                // rectangle and restores the detect icon. The flag flips after every tap.
                if (cropMode) {
                    ivCrop.setImageResource(R.drawable.ic_close_circle);
                    cropImage();
                } else {
                    ivCrop.setImageResource(R.drawable.ic_text_detect);
                    cropImageView.resetCropRect();
                }
                cropMode = !cropMode;
                break;
            case R.id.iv_take_picture:
                // Delegates to the parent's back handling. A parent of any other type makes the
                // tap do nothing.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof RecognizeFragment) {
                    RecognizeFragment recognizeFragment = (RecognizeFragment) parentFragment;
                    recognizeFragment.handleBackPress();
                }
                break;
        }
    }

    private void cropImage() {
        showLoading();

        // The same cache file name is used for every crop, so each crop overwrites the last.
        // Quality is 80 of 100.
        File cropped = new File(getBaseActivity().getCacheDir(), "cropped.jpg");
        Uri croppedUri = Uri.fromFile(cropped);
        cropImageView.saveCroppedImageAsync(croppedUri, Bitmap.CompressFormat.JPEG, 80);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Returns without acting when the result or result.getUri() is null, leaving the loader
        // visible.
        if (result == null || result.getUri() == null) {
            return;
        }

        // Memory and disk caching are off because the file Uri is the same for every crop. With
        // caching, Glide could hand back the previous crop's bitmap.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(getBaseActivity())
                .asBitmap()
                .load(result.getUri())
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        RecognizeFragment recognizeFragment = (RecognizeFragment) RecognizeTextFragment.this.getParentFragment();
                        if (recognizeFragment != null) {
                            // The parent runs text recognition on the cropped bitmap.
                            recognizeFragment.recognizeText(resource);
                        }
                    }
                });
    }

    @Override
    public void loadImage(Uri imageUri) {
        if (cropImageView != null) {
            // The bitmap is loaded into ivLoadBitmap through the helper, and the listener copies
            // it into the crop view. Both callbacks return false, so Glide still finishes the
            // request on its target.
            CommonUtils.loadImageWithListener(context, imageUri, 0, ivLoadBitmap, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // On failure the loader is hidden, an error toast is shown and the activity
                    // goes back.
                    hideLoading();

                    ToastUtils.showToast(getContext(), R.string.msg_error_load_image, Toast.LENGTH_LONG);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    hideLoading();

                    // Checked again because the views may have been unbound by the time Glide
                    // delivers.
                    if (cropImageView != null) {
                        cropImageView.setBackgroundColor(Color.BLACK);
                        cropImageView.setImageBitmap(resource);
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Keeps the texts so retryRecognition can repeat the request with the presenter's stored
     * indices.
     */
    public void recognizeWith(List<List<Integer>> selectedIndices, String... texts) {
        this.texts = texts;
        PreferenceStore preferences = DataManager.getInstance().getPreferences();
        presenter.setSelectedIndices(selectedIndices);
        // The languages are read from preferences at call time, so a retry uses whatever is set
        // then.
        presenter.recognize(preferences.getSourceLanguage(), preferences.getTargetLanguage(), texts);
    }

    @Override
    public void showResultText(String result) {
        String overlayText = "\u200f"; // special type '/u200f' - Right to left mark
        // For a right-to-left target locale the result is wrapped in parentheses after the mark.
        // For other locales the mark is dropped and the result is shown as is.
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(new Locale(preferences.getTargetLanguage()));
        if (directionality == ViewCompat.LAYOUT_DIRECTION_RTL) {
            overlayText += "(";
            overlayText += result;
            overlayText += ")";
        } else {
            overlayText = result;
        }
        cropImageView.setTextOverlay(overlayText);

        if (firstResult) {
            // The first result keeps the loader up another 2500 ms. Later results hide it at once.
            new Handler().postDelayed(this::hideLoading, 2500);
        } else {
            hideLoading();
        }
        firstResult = false;
    }

    @Override
    public void onCropOverlayMoved(Rect rect, boolean initialCropWindowChange) {
        // While the crop window's initial change flag is true, the crop button is disabled and
        // dimmed to alpha 150 of 255. It returns to fully enabled when the flag clears.
        if (this.overlayMoved != initialCropWindowChange) {
            this.overlayMoved = initialCropWindowChange;
            if (overlayMoved) {
                ivCrop.setEnabled(false);
                ivCrop.setImageAlpha(150);
            } else {
                ivCrop.setEnabled(true);
                ivCrop.setImageAlpha(255);
            }
        }
    }

    /**
     * Returns to the initial state. Clearing texts makes retryRecognition do nothing. The null
     * checks cover views that are already unbound.
     */
    public void reset() {
        hideLoading();
        texts = null;
        if (ivCrop != null && cropImageView != null) {
            ivCrop.setImageResource(R.drawable.ic_text_detect);
            cropImageView.resetCropRect();
        }
        // Set so the next crop-button tap crops again.
        cropMode = true;
    }

    @Override
    public void showRecognizeError() {
        // The error is shown only while the views are still bound.
        if (cropImageView != null) {
            hideLoading();
            ToastUtils.showToast(context, R.string.error_recognize_text_failed);
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Runs when the crop view finishes loading from a Uri. It always hides the loader and sets
        // the black background. On error it shows a toast and goes back.
        hideLoading();

        cropImageView.setBackgroundColor(Color.BLACK);

        if (error != null) {
            Logger.info(error);

            ToastUtils.showToast(getContext(), R.string.msg_error_load_image, Toast.LENGTH_LONG);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    public void retryRecognition() {
        // Does nothing until recognizeWith has stored non-empty texts, or after reset has cleared
        // them.
        if (texts != null && texts.length > 0) {
            // Reuses the block indices already stored in the presenter.
            showLoading();
            recognizeWith(presenter.getSelectedIndices(), texts);
        }
    }
}
