/*
 * Runs a camera recognition screen with two tabs. It asks for permissions, starts and stops the
 * CameraView across the lifecycle, and lets the user either capture a frame or pick a gallery
 * image, handing the bytes, bitmap or Uri to the presenter. The presenter answers through the
 * RecognizeView methods (showImage, showTextBoxes, showRecognizedText, hideGuide and others),
 * which place child fragments in frame_recognize. Three fields tie the flows together: selectedTab
 * decides which path runs, cameraHidden lets a deliberate stop() hide the preview in
 * onCameraClosed, and pendingImageRecognition carries a gallery pick through to Glide's ready
 * callback. A first-use flag in preferences keeps the camera off until the guide is dismissed.
 */
package com.obralix.translate.ui.recognize;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.blankj.utilcode.util.FragmentUtils;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.google.android.cameraview.CameraView;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.ui.base.BaseFragment;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.recognize.object.RecognizeObjectDialogFragment;
import com.obralix.translate.ui.recognize.text.RecognizeTextFragment;
import com.obralix.translate.ui.views.SwitchLanguagesView;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.util.DialogHelper;
import com.obralix.translate.util.PermissionHelper;
import com.obralix.translate.ads.AdManager;

import java.util.List;

public class RecognizeFragment extends BaseFragment<RecognizePresenter>
        implements RecognizeView {

    @BindView(R.id.camera_kit_view)
    CameraView cameraView;
    @BindView(R.id.switch_languages)
    SwitchLanguagesView switchLanguagesView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.iv_pick_image)
    ImageView ivPickImage;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fl_container_camera)
    FrameLayout flCameraView;
    @BindView(R.id.tv_camera_guide)
    TextView tvCameraGuide;
    @BindView(R.id.ll_guide_recognize_text)
    LinearLayout llGuideRecognizeText;

    @BindView(R.id.ll_image)
    LinearLayout llImage;

    private Unbinder unbinder;

    /**
     * TabLayout position, written only by the tab listener: 0 takes the RecognizeTextFragment path
     * and needs a Latin source script, 1 needs a network connection and loads the picture into
     * ivImage for presenter.recognizeBitmap.
     */
    private int selectedTab = 0;
    /**
     * Set true just before a deliberate stop(); onCameraClosed consumes it by hiding the view and
     * resetting it, and hideGuide clears it so a later close leaves the preview visible.
     */
    private boolean cameraHidden = false;
    /**
     * Set only when onPause() stopped the camera, and consumed only on the SM-N950 path.
     */
    private boolean reattachCamera;

    /**
     * Fed by the touch listener on cameraView; it drives ScaleListener for pinch zoom.
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * Read from the camera in onCameraOpened and used as the zoom-in ceiling in ScaleListener; it
     * stays 0f until the camera has opened once.
     */
    private float maxZoom;
    /**
     * Set in onActivityResult only when tab 1 is selected, and consumed once in onResourceReady,
     * so a later ready callback for the same image does not start a second recognition.
     */
    private boolean pendingImageRecognition = false;

    public static RecognizeFragment newInstance() {
        return new RecognizeFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built with the hosting activity; every presenter call in this class
        // goes through this instance.
        return new ObjectRecognizePresenter<>(getBaseActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recognize, container, false);
        // Kept so onDestroyView can release the bound views; after that the @BindView fields are
        // null, which is why many delayed runnables check them.
        unbinder = ButterKnife.bind(this, view);

        // ScaleListener is an inner class, so it reads cameraView and maxZoom from this fragment.
        scaleDetector = new ScaleGestureDetector(getBaseActivity(), new ScaleListener());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only records the position; switching tabs starts no work, and the new value is read the
        // next time the user captures, picks or opens a language list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // One listener serves both flag buttons, told apart by view id; the current tab picks
        // which ListLanguagesFragment variant is added to the activity container.
        switchLanguagesView.setOnClickListener(v -> {
            if (!isClickAllowed())
                return;
            switch (v.getId()) {
                case R.id.iv_source:
                    if (selectedTab == 0) {
                        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(true, 4), R.id.container, false, true);
                    } else {
                        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(true, false), R.id.container, false, true);
                    }
                    break;
                case R.id.iv_target:
                    if (selectedTab == 0) {
                        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(false, 4), R.id.container, false, true);
                    } else {
                        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(false), R.id.container, false, true);
                    }
                    break;
            }
        });

        // Flash state is set up before the permission request, whose result arrives
        // asynchronously.
        presenter.initFlash();
        requestCameraPermission();
        // First-use branch: shows a static background, hides flash and picker, joins the two guide
        // lines with a newline and disables the tabs; requestCameraPermission also skips starting
        // the camera while this flag is set. The other branches run the presenter's language
        // checks, or show loading, which onCameraOpened hides.
        if (preferences.isFirstTimeUseRecognize()) {
            ivImage.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(getBaseActivity(), R.drawable.img_bg, R.drawable.img_bg, ivImage);
            ivFlash.setVisibility(View.INVISIBLE);
            ivPickImage.setVisibility(View.INVISIBLE);
            String guideFirstLine = getString(R.string.txt_camera_guide_1);
            String guideSecondLine = getString(R.string.txt_camera_guide_2);
            tvCameraGuide.setText(guideFirstLine + "\n" + guideSecondLine);
            llGuideRecognizeText.setVisibility(View.VISIBLE);
            setTabsEnabled(false);

        } else if ("auto".equals(preferences.getSourceLanguage())) {
            presenter.checkAutoSourceLanguage();
        } else if (CommonUtils.isInvalidLanguage(preferences.getTargetLanguage())) {
            presenter.checkRtlTargetLanguage();
        } else
            showLoading();

        // Registered before any start() can run, because the start happens in a runnable posted
        // after the asynchronous permission result.
        cameraView.addCallback(cameraCallback);

        // Returning true consumes every touch on the preview; only pinch gestures have an effect.
        cameraView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            return true;
        });
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(getBaseActivity());
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (!preferences.isFirstTimeUseRecognize())
                            startCameraDelayed();
                    } else {
                        int message;
                        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            message = R.string.message_permission_request;
                        } else if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            message = R.string.message_permission_storage_request;
                        } else {
                            message = R.string.message_permission_camera_request;
                        }
                        DialogHelper.showPermissionRequest(getBaseActivity(), message,
                                (dialog, which) -> getBaseActivity().onBackPressed(),
                                (dialog, which) -> rxPermissions.shouldShowRequestPermissionRationale(getBaseActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(showRationale -> {
                                            if (!showRationale) {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", getBaseActivity().getPackageName(), null);
                                                intent.setData(uri);
                                                // onActivityResult matches request code 2 and calls
                                                // this method again when the user returns from
                                                // settings.
                                                startActivityForResult(intent, 2);
                                            } else {
                                                requestCameraPermission();
                                            }
                                        }));
                    }
                });
    }

    private void startCameraDelayed() {
        cameraView.postDelayed(() -> {
            // The permission is checked again because this runs 500 ms later. start() is skipped
            // when isCameraOpened() already reports true.
            if (PermissionHelper.hasCameraPermission(getBaseActivity()) && cameraView != null) {
                if (!cameraView.isCameraOpened())
                    cameraView.start();
            }
        }, 500);
    }

    /**
     * Starts the camera only when no static image is showing (ivImage GONE) and no result fragment
     * sits in frame_recognize, so returning to a shown result does not restart the preview behind
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ivImage.getVisibility() == View.GONE && getChildFragmentManager().findFragmentById(R.id.frame_recognize) == null) {
            showLoading();
            boolean afterSM950 = false;
            if (cameraView != null && reattachCamera) {
                // On models containing "SM-N950", the preview is detached and re-added after
                // onPause() stopped it, and start() waits 1000 ms instead of 150 ms.
                if (Build.MODEL.contains("SM-N950")) {
                    flCameraView.removeAllViews();
                    flCameraView.addView(cameraView);
                    reattachCamera = false;
                    afterSM950 = true;
                }
            }
            final boolean finalAfterSM950 = afterSM950;
            // Default delay is 150 ms; the SM-N950 path above waits 1000 ms after re-adding the
            // view.
            new Handler().postDelayed(() -> {
                if (cameraView != null && PermissionHelper.hasCameraPermission(getBaseActivity()) && cameraView != null) {
                    cameraView.start();
                }
            }, finalAfterSM950 ? 1000 : 150);
        }

        // Moves the guide up when a banner ad is visible. For example, with marginTop 200 px and
        // banner 50 px, 200 > 100 gives 100; with marginTop 80 px, it gives 80 − 50 = 30.
        if (llGuideRecognizeText.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llGuideRecognizeText.getLayoutParams();
            int marginTop = getResources().getDimensionPixelSize(R.dimen.margin_top_guide);
            int heightBannerDefault = getResources().getDimensionPixelSize(R.dimen.height_bottom_banner);

            if (AdManager.bannerAd != null && AdManager.bannerAd.getAdView() != null && AdManager.bannerAd.getAdView().getVisibility() == View.VISIBLE) {
                if (marginTop > heightBannerDefault * 2) {
                    layoutParams.topMargin = marginTop - heightBannerDefault * 2;
                } else {
                    layoutParams.topMargin = marginTop - heightBannerDefault;
                }
            } else {
                layoutParams.topMargin = marginTop;
            }
            llGuideRecognizeText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Without camera permission the camera was never started, so nothing is stopped and
     * reattachCamera stays unchanged.
     */
    @Override
    public void onPause() {
        // cameraHidden is set before stop() so that the close callback hides the view.
        // reattachCamera marks the view for the SM-N950 path in onResume().
        if (PermissionHelper.hasCameraPermission(getBaseActivity())) {
            cameraHidden = true;
            cameraView.stop();
            reattachCamera = true;
        }
        super.onPause();
    }

    /**
     * Views are unbound first; the activity calls are wrapped so a failure is only logged and
     * super.onDestroyView() still runs.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        try {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setUtteranceListener();
            }
            if (getActivity() != null)
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            Logger.log(Log.getStackTraceString(e));
        }
        super.onDestroyView();
    }

    /**
     * The cases chain by fall-through. iv_image does nothing unless this is first use; then it,
     * like tv_got_it, runs a language check and drops into the capture case, which dismisses the
     * guide and returns. Otherwise capture checks run in order: auto source, invalid target (tab 0
     * only), non-Latin source on tab 0, network on tab 1. After that it either restores a hidden
     * preview, restarts it, or takes a picture.
     */
    @OnClick({R.id.iv_flash, R.id.iv_image, R.id.iv_take_picture, R.id.tv_got_it, R.id.iv_pick_image})
    void onClick(View view) {
        if (presenter == null || !isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.iv_flash:
                // The toggled value is saved to preferences before it is applied, so initFlash and
                // later screens see the same state.
                boolean isFlashEnabled = DataManager.getInstance().getPreferences().isActiveFlash();
                DataManager.getInstance().getPreferences().setActiveFlash(!isFlashEnabled);
                setFlashActive(!isFlashEnabled);
                break;
            case R.id.iv_image:
                if (!preferences.isFirstTimeUseRecognize()) {
                    break;
                }
                // fall through
            case R.id.tv_got_it:
                if (CommonUtils.isInvalidLanguage(preferences.getTargetLanguage())) {
                    presenter.checkRtlTargetLanguage();
                } else {
                    presenter.checkAutoSourceLanguage();
                }
                // fall through
            case R.id.iv_take_picture:
                if (preferences.isFirstTimeUseRecognize() && (llGuideRecognizeText != null && ivImage != null)) {
                    ivImage.setVisibility(View.GONE);
                    llGuideRecognizeText.setVisibility(View.GONE);

                    if (!"auto".equals(DataManager.getInstance().getPreferences().getSourceLanguage())) {
                        showLoading();
                    }
                    hideGuide();

                    // Cleared last, so this first-use branch runs at most once per stored flag.
                    preferences.setFirstTimeUseRecognize(false);
                    return;
                }
                if ("auto".equals(preferences.getSourceLanguage())) {
                    presenter.checkAutoSourceLanguage();
                    return;
                }
                if (CommonUtils.isInvalidLanguage(preferences.getTargetLanguage()) && selectedTab == 0) {
                    presenter.checkRtlTargetLanguage();
                    return;
                }
                if (selectedTab == 0 && !presenter.isSourceLatinScript()) {
                    presenter.showTextRecognitionNotAvailable();
                    return;
                }

                if (selectedTab == 1 && !ToastUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToast(context, R.string.msg_error_network_connect);
                    return;
                }
                // GONE means onCameraClosed hid the preview after a deliberate stop, for example
                // after showImage; this brings the live camera and its controls back instead of
                // capturing.
                if (cameraView.getVisibility() == View.GONE) {
                    ivImage.setVisibility(View.GONE);
                    if (PermissionHelper.hasCameraPermission(getBaseActivity())) {
                        cameraView.start();
                    }
                    ivFlash.setVisibility(View.VISIBLE);
                    ivPickImage.setVisibility(View.VISIBLE);
                } else if (cameraView != null) {
                    if (!cameraView.isCameraOpened()) {
                        hideGuide();
                    } else {
                        // Capture runs only through the presenter's permission wrapper; tabs stay
                        // disabled and the blocking loader shows until the presenter answers after
                        // onPictureTaken.
                        presenter.runWithCameraPermission(() -> {
                            showBlockingLoading();
                            setTabsEnabled(false);
                            cameraView.takePicture();
                        });

                    }
                }
                break;
            // Picking checks the invalid target on both tabs and skips the network check, unlike
            // capture.
            case R.id.iv_pick_image:
                if ("auto".equals(preferences.getSourceLanguage())) {
                    presenter.checkAutoSourceLanguage();
                    return;
                }
                if (CommonUtils.isInvalidLanguage(preferences.getTargetLanguage())) {
                    presenter.checkRtlTargetLanguage();
                    return;
                }
                if (selectedTab == 0 && !presenter.isSourceLatinScript()) {
                    presenter.showTextRecognitionNotAvailable();
                    break;
                }
                pickImageFromGallery();
                break;
        }
    }

    @OnClick(R.id.toolbar_back)
    void onBackClick() {
        if (isClickAllowed())
            getBaseActivity().onBackPressed();
    }

    /**
     * An empty handler still makes rl_parent clickable, so taps on it are consumed instead of
     * reaching views underneath.
     */
    @OnClick(R.id.rl_parent)
    void fakeClick() {
    }

    /**
     * Shows the preview when it opens and hides loading 1000 ms later. It hides the preview on
     * close only when cameraHidden was set. It passes captured JPEG bytes to the presenter with
     * the tab selected at callback time.
     */
    private CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
            cameraView.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                hideLoading();
            }, 1000);
            maxZoom = cameraView.getMaxZoom();
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
            if (cameraHidden) {
                cameraHidden = false;
                cameraView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            super.onPictureTaken(cameraView, data);

            if (presenter != null) {
                presenter.recognizeFrame(data, selectedTab);
            }
        }
    };

    /**
     * A null Uri is ignored. Tab 0 replaces the child stack with a RecognizeTextFragment for the
     * Uri and, 1000 ms later, hides the image views and stops the camera with cameraHidden set so
     * the preview goes GONE. Tab 1 loads the Uri into ivImage with Glide and stops the camera
     * after 250 ms.
     */
    @Override
    public void showImage(Uri imageUri) {
        if (imageUri == null)
            return;
        setTabsEnabled(false);
        {
            if (selectedTab == 0) {
                FragmentUtils.popAll(getChildFragmentManager());
                FragmentUtils.add(getChildFragmentManager(), RecognizeTextFragment.newInstance(imageUri), R.id.frame_recognize, false, true);
                new Handler().postDelayed(() -> {
                    if (ivImage != null) {
                        ivImage.setVisibility(View.GONE);
                    }
                    if (llImage != null) {
                        llImage.setVisibility(View.GONE);
                    }
                    if (cameraView != null) {
                        cameraHidden = true;
                        cameraView.stop();
                    }
                }, 1000);
            } else {
                if (ivImage == null)
                    return;
                showBlockingLoading();
                ivImage.setImageDrawable(null);
                // The drawable is cleared first so an earlier picture does not show while this one
                // loads.
                CommonUtils.loadImageWithListener(getBaseActivity(), imageUri, 0, ivImage, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        hideLoading();
                        // Checks the tab again because the load is asynchronous; on tab 1 a failed
                        // load brings the camera back through hideGuide.
                        if (selectedTab == 1) {
                            hideGuide();
                            ToastUtils.showToast(context, R.string.msg_error_load_image, Toast.LENGTH_LONG);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Both callbacks return false, which lets Glide still place the bitmap
                        // into ivImage; recognition starts only for a pending gallery pick.
                        if (pendingImageRecognition && presenter != null) {
                            pendingImageRecognition = false;
                            presenter.recognizeBitmap(resource);
                        }
                        return false;
                    }
                });
                ivImage.setVisibility(View.VISIBLE);
                cameraHidden = true;
                new Handler().postDelayed(() -> {
                    if (cameraView != null)
                        cameraView.stop();
                }, 250);
                ivFlash.setVisibility(View.INVISIBLE);
                ivPickImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setFlashEnabled(boolean isEnabled) {
        if (ivFlash != null) {
            ivFlash.setEnabled(isEnabled);
        }
    }

    /**
     * Only ivFlash is null-checked; the icon and the CameraView flash mode change together.
     */
    @Override
    public void setFlashActive(boolean active) {
        if (ivFlash != null) {
            if (active) {
                ivFlash.setImageResource(R.drawable.camera_flash_active);
                cameraView.setFlash(1);
            } else {
                ivFlash.setImageResource(R.drawable.camera_flash);
                cameraView.setFlash(0);
            }
        }
    }

    /**
     * The list becomes an array for RecognizeObjectDialogFragment, which replaces anything on the
     * child stack; an empty list passes an empty array.
     */
    @Override
    public void showRecognizedText(List<String> objects) {
        FragmentUtils.popAll(getChildFragmentManager());
        String[] recognizedObjects = objects.toArray(new String[0]);
        FragmentUtils.add(getChildFragmentManager(), RecognizeObjectDialogFragment.newInstance(recognizedObjects), R.id.frame_recognize, false, true);
    }

    /**
     * Flags refresh at once. After 200 ms the activity container is checked first for a
     * RecognizeObjectDialogFragment, then frame_recognize for a text fragment, which retries
     * recognition, or an object fragment.
     */
    @Override
    public void onLanguageChanged(boolean sourceChanged) {
        switchLanguagesView.refreshFlags();
        new Handler().postDelayed(() -> {
            Fragment fragment = getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof RecognizeObjectDialogFragment) {
                ((RecognizeObjectDialogFragment) fragment).onLanguageChanged(sourceChanged);
            } else if ((fragment = getChildFragmentManager().findFragmentById(R.id.frame_recognize)) instanceof RecognizeTextFragment) {
                ((RecognizeTextFragment) fragment).retryRecognition();
            } else if (fragment instanceof RecognizeObjectDialogFragment) {
                ((RecognizeObjectDialogFragment) fragment).onLanguageChanged(sourceChanged);
            }
        }, 200);
    }

    @Override
    public void showCameraView() {
        // Delays hideGuide by 500 ms before the preview and controls come back.
        new Handler().postDelayed(this::hideGuide, 500);
    }

    @Override
    public void showTextBoxes(List<List<Integer>> lineData, String... texts) {
        // This and the two methods below forward to the RecognizeTextFragment in frame_recognize
        // and do nothing when another fragment or none is there.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frame_recognize);
        if (fragment instanceof RecognizeTextFragment) {
            ((RecognizeTextFragment) fragment).recognizeWith(lineData, texts);
        }
    }

    @Override
    public void showTextRecognitionError() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frame_recognize);
        if (fragment instanceof RecognizeTextFragment) {
            ((RecognizeTextFragment) fragment).showRecognizeError();
        }
    }

    @Override
    public void resetTextRecognition() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frame_recognize);
        if (fragment instanceof RecognizeTextFragment) {
            ((RecognizeTextFragment) fragment).reset();
        }
    }

    @Override
    public void openLanguages(boolean isSource) {
        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), ListLanguagesFragment.newInstance(isSource, 4, false), R.id.container, false, true);
    }

    /**
     * TabLayout.setEnabled alone does not stop taps on the tab views, so every tab view in the
     * strip gets a touch listener that returns true when disabled. For example, with isEnabled
     * false a tap is consumed and the tab is not selected. The code takes the strip to be
     * TabLayout's first child.
     */
    private void setTabsEnabled(boolean isEnabled) {
        if (tabLayout != null) {
            tabLayout.setEnabled(isEnabled);
            if (isEnabled) {
                tabLayout.setTabTextColors(ContextCompat.getColorStateList(getBaseActivity(), R.color.white));
                tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
            } else {
                tabLayout.setTabTextColors(ContextCompat.getColorStateList(getBaseActivity(), R.color.white_white_gray));
                tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseActivity(), R.color.white_white_gray));
            }
            LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setOnTouchListener((v, event) -> {
                    return !isEnabled;
                });
            }
        }
    }

    /**
     * Returns true only when a result fragment was popped; the preview is then restored through
     * hideGuide.
     */
    @Override
    public boolean handleBackPress() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            Logger.log("onBackPress - FragmentUtils.popAll");
            FragmentUtils.popAll(getChildFragmentManager());
            hideGuide();
            return true;
        }
        return false;
    }

    /**
     * Shows loading and clears cameraHidden at once. The camera starts after 250 ms, the static
     * image changes to camera controls after 600 ms, and loading is hidden by onCameraOpened.
     */
    @Override
    public void hideGuide() {
        showLoading();
        new Handler().postDelayed(() -> {
            if (ivImage != null && ivFlash != null && ivPickImage != null) {
                ivImage.setVisibility(View.GONE);
                ivFlash.setVisibility(View.VISIBLE);
                ivPickImage.setVisibility(View.VISIBLE);
            }
            if (llImage != null) {
                llImage.setVisibility(View.VISIBLE);
            }
        }, 600);
        cameraHidden = false;
        if (cameraView != null) {
            new Handler().postDelayed(() -> {
                if (cameraView != null && PermissionHelper.hasCameraPermission(getBaseActivity())) {
                    cameraView.start();
                }
            }, 250);
        }
        setTabsEnabled(true);
    }

    @SuppressLint("CheckResult")
    private void pickImageFromGallery() {
        presenter.runWithCameraPermission(() -> {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                                if (!granted) {
                                    ToastUtils.showToast(getContext(), R.string.msg_alert_storage_permission_denied, Toast.LENGTH_LONG);
                                    return;
                                }

                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");

                                startActivityForResult(Intent.createChooser(intent, getString(R.string.lbl_file_chooser)), 114);
                            },
                            error -> {
                                Logger.log(error.getMessage());
                                ToastUtils.showToast(getContext(), error.getMessage());
                            });
        });
    }

    /**
     * Request code 2 re-runs the permission request. For 114, only RESULT_OK with non-null data
     * gives a Uri, so a cancelled picker does nothing. pendingImageRecognition is set before
     * showImage so the Glide ready callback can read it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2) {
            requestCameraPermission();
        } else if (requestCode == 114) {
            Uri resultUri = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                resultUri = intent.getData();
            }
            if (resultUri != null) {
                Uri finalResultUri = resultUri;
                presenter.runWithCameraPermission(() -> {
                    Logger.log("resultUri: " + finalResultUri);
                    pendingImageRecognition = selectedTab == 1;
                    showImage(finalResultUri);
                });
            }
        }
    }

    /**
     * Passes a bitmap straight to the presenter for text recognition.
     */
    public void recognizeText(Bitmap bitmap) {
        presenter.recognizeText(bitmap);
    }

    /**
     * Throttles pinch zoom: a step happens only when the scale factor differs from the previous
     * callback's by more than 0.0025, and lastScaleFactor starts at 0, so the first callback
     * always acts. Zoom-in adds 0.075 while below maxZoom, zoom-out subtracts 0.1 while above 1.
     * For example, zoom 1.0 with factor 1.02 after 1.01 (a difference of 0.01) gives 1.075.
     */
    public class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private float lastScaleFactor = 0;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float deltaFactor = 0.0025f;
            Logger.debug(factor);
            if (Math.abs(factor - lastScaleFactor) > deltaFactor) {
                float zoomLevel = cameraView.getZoom();
                if (factor > 1.0) {
                    if (zoomLevel < maxZoom)
                        zoomLevel += 0.075f;
                } else {
                    if (zoomLevel > 1)
                        zoomLevel -= 0.1f;
                }
                cameraView.setZoom(zoomLevel);
            }
            lastScaleFactor = factor;
            return true;
        }

        /**
         * Autofocus is off during the pinch and turned back on 1500 ms after it ends;
         * enableAutoFocus checks cameraView for null because the views may be unbound by then.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            cameraView.setAutoFocus(false);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            new Handler().postDelayed(this::enableAutoFocus, 1500);
        }

        private void enableAutoFocus() {
            if (cameraView != null)
                cameraView.setAutoFocus(true);
        }
    }
}
