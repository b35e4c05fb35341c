/*
 * Drives the camera recognition screen. It saves captured frames, classifies images with a model
 * served by Firebase ML Kit's custom interpreter, and reads text with the on-device text
 * recognizer, handing each result to the view. A capture goes from recognizeFrame through a cache
 * file and the shared bitmap field into runClassifier. That method gates each run on the detection
 * limit, then scales the image into a byte buffer, runs the model and keeps the three best labels,
 * which are checked against the character limit before the view shows them. attachView must run
 * before any recognition, since it loads the labels, builds the interpreter and registers for
 * event-bus messages that detachView drops.
 */
package com.obralix.translate.ui.recognize;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.common.modeldownload.FirebaseCloudModelSource;
import com.google.firebase.ml.common.modeldownload.FirebaseLocalModelSource;
import com.google.firebase.ml.common.modeldownload.FirebaseModelDownloadConditions;
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager;
import com.google.firebase.ml.custom.FirebaseModelInputOutputOptions;
import com.google.firebase.ml.custom.FirebaseModelInputs;
import com.google.firebase.ml.custom.FirebaseModelInterpreter;
import com.google.firebase.ml.custom.FirebaseModelOptions;
import com.google.firebase.ml.custom.FirebaseModelOutputs;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Suggestion;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CameraHelper;
import com.obralix.translate.util.CommonUtils;
import com.obralix.translate.util.DialogHelper;
import com.utils.Logger;
import com.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps per-capture state in fields (current bitmap, capture source, pixel buffer, label heap)
 * that are shared by the save, classify and parse steps, so one capture's steps are expected to
 * finish before the next overwrites them.
 */
public class ObjectRecognizePresenter<V extends RecognizeView> extends BasePresenter<V>
        implements RecognizePresenter<V> {
    /**
     * Min-heap ordered by ascending score, so its head is always the weakest of the kept entries;
     * computeTopLabels fills it, trims it to three and drains it again on every call.
     */
    private final PriorityQueue<Map.Entry<String, Float>> topLabels =
            new PriorityQueue<>(
                    3,
                    (e1, e2) -> (e1.getValue()).compareTo(e2.getValue()));
    /**
     * Reused scratch array of ARGB pixels for one 224 x 224 scaled image, filled by toInputBuffer
     * on each inference.
     */
    private final int[] pixels = new int[224 * 224];
    /**
     * Stays null when model setup throws; runClassifier checks for this and skips classification.
     */
    private FirebaseModelInterpreter interpreter;
    private FirebaseModelInputOutputOptions modelIoOptions;
    /**
     * Labels read from the assets
     */
    private List<String> labels;
    /**
     * Latest image to classify, set either by decoding the saved capture or by recognizeBitmap;
     * runInference reads it.
     */
    private Bitmap bitmap;
    /**
     * Capture source of the latest frame, written before the file is saved and read in
     * onPhotoUriReady to decide whether to classify.
     */
    private int source;
    /**
     * Language codes from the script resource; left unset if there was no context at attach time.
     */
    private List<String> latinLanguages;

    public ObjectRecognizePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Runs on every attach, so labels and the interpreter are rebuilt each time the view is
        // attached.
        initModel();
        if (context != null) {
            latinLanguages =
                    new ArrayList<>(Arrays
                            .asList(context.getResources().getStringArray(R.array.languages_use_latin_script)));
        }
        // Each attach registers and each detach unregisters, so attach and detach calls need to
        // alternate.
        EventBus.getDefault().register(this);
    }

    /**
     * Checks whether the source language is written in Latin script
     *
     * @return True if the source language uses Latin script
     */
    @Override
    public boolean isSourceLatinScript() {
        // Checks that the list has entries before testing whether the stored source language code
        // is in it.
        return !CommonUtils.isListEmpty(latinLanguages)
                && latinLanguages.contains(DataManager.getInstance().getPreferences().getSourceLanguage());
    }

    /**
     * Shows a notice when the source language is set to auto detect
     */
    @Override
    public void checkAutoSourceLanguage() {
        // Only the literal source code "auto" triggers the dialog; any concrete language shows
        // nothing.
        if ("auto".equals(DataManager.getInstance().getPreferences().getSourceLanguage())) {
            DialogHelper.showFeatureNotAvailable(context,
                    3, this::onAutoDetectDialogPositive);
        }
    }

    /**
     * Opens the source language list once the auto detect dialog is answered
     *
     * @param dialog Dialog
     * @param which  Which button was pressed
     */
    private void onAutoDetectDialogPositive(MaterialDialog dialog, DialogAction which) {
        if (getView() != null) {
            getView().openLanguages(true);
        }
    }

    /**
     * Shows a notice when the target language can't be used with camera captures
     */
    @Override
    public void checkRtlTargetLanguage() {
        // Only for an RTL target language; all other cases show nothing.
        if (CommonUtils.isRtlLanguage(DataManager.getInstance().getPreferences().getTargetLanguage())) {
            DialogHelper.showImageModeNotSupported(context, this::onImageModeDialogPositive);
        }
    }

    /**
     * Opens the target language list once the dialog is answered
     *
     * @param dialog Dialog
     * @param which  Which button was pressed
     */
    private void onImageModeDialogPositive(MaterialDialog dialog, DialogAction which) {
        if (getView() != null) {
            getView().openLanguages(false);
        }
    }

    /**
     * Shows a notice that text recognition is not available
     */
    @Override
    public void showTextRecognitionNotAvailable() {
        DialogHelper.showRecognizeTextNotAvailable(context, this::onRecognizeHintPositive);
    }

    /**
     * Opens the source language list once the notice is answered
     *
     * @param dialog dialog
     * @param which  which button was pressed
     */
    private void onRecognizeHintPositive(MaterialDialog dialog, DialogAction which) {
        if (getView() != null) {
            getView().openLanguages(true);
        }
    }

    /**
     * Unregisters from the event bus
     */
    @Override
    public void detachView() {
        super.detachView();
        // Unregistering stops onMessageEvent from reaching a view that is no longer attached.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Saves the captured image in the background and shows it
     *  @param data    image data
     * @param dataSource Data source
     */
    @SuppressLint("CheckResult")
    @Override
    public void recognizeFrame(byte[] data, int dataSource) {
        // Saving and decoding run inside the observable; on success the emitted file URI goes to
        // onPhotoUriReady, and any error is only logged.
        Observable
                .create((ObservableOnSubscribe<Object>) emitter -> writePhotoFile(dataSource, data, emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) this::onPhotoUriReady, (Consumer<Throwable>) Logger::logError);
    }

    /**
     * Writes the image file to the cache and emits its URI
     *
     * @param dataSource Data source
     * @param data       Image data
     * @param emitter    Emitter
     */
    private void writePhotoFile(final int dataSource, final byte[] data,
                                final ObservableEmitter<Object> emitter) throws Exception {
        // Stored before the write so onPhotoUriReady can pick the branch; source 1 triggers
        // classification.
        source = dataSource;
        // Every capture writes to the same cache file name, so each new frame replaces the
        // previous photo.
        File photo = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream fos = new FileOutputStream(photo.getPath())) {
            fos.write(data);
        } catch (IOException e) {
            Logger.logException(e);
            emitter.onError(e);
        }
        if (photo.exists()) {
            // The decoded bitmap replaces the shared field so that a later runClassifier works on
            // this capture.
            bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath());
        }
        // The URI is emitted even when the file is missing, so the view is always asked to show
        // it.
        emitter.onNext(Uri.fromFile(photo));
        emitter.onComplete();
    }

    /**
     * Shows the saved image, then classifies it or hides the loading depending on the source
     */
    private void onPhotoUriReady(Object uri) throws Exception {
        getView().showImage((Uri) uri);
        // Only source value 1 leads to classification; every other source just shows the image and
        // ends the loading state.
        if (source == 1) {
            runClassifier();
        } else {
            getView().hideLoading();
        }
    }

    /**
     * Updates the flash controls
     */
    @Override
    public void initFlash() {
        if (getView() != null) {
            boolean hasFlash = CameraHelper.isFlashAvailable(context);
            getView().setFlashEnabled(hasFlash);
            // Without a flash the stored preference is forced off, so it never stays marked active
            // on such a device.
            if (!hasFlash) {
                DataManager.getInstance().getPreferences().setActiveFlash(false);
            } else {
                getView().setFlashActive(DataManager.getInstance().getPreferences().isActiveFlash());
            }
        }
    }

    /**
     * Loads the labels and sets up the bundled image classification model.
     */
    private void initModel() {
        // Labels must be read first because the output tensor width is the number of labels.
        labels = readLabels();
        // One image of 224 x 224 pixels with three channels, matching the buffer built by
        // toInputBuffer.
        int[] inputDims = {1, 224, 224, 3};
        int[] outputDims = {1, labels.size()};
        try {
            modelIoOptions =
                    new FirebaseModelInputOutputOptions.Builder()
                            .setInputFormat(0, 3, inputDims)
                            .setOutputFormat(0, 3, outputDims)
                            .build();
            // Both the first download and later updates of the cloud model wait for Wi-Fi.
            FirebaseModelDownloadConditions conditions =
                    new FirebaseModelDownloadConditions.Builder()
                            .requireWifi()
                            .build();
            FirebaseLocalModelSource assetSource =
                    new FirebaseLocalModelSource.Builder("asset")
                            .setAssetFilePath("mobilenet_v1.0_224_quant.tflite")
                            .build();
            FirebaseCloudModelSource remoteSource =
                    new FirebaseCloudModelSource.Builder("mobilenet_v1_224_quant")
                            .enableModelUpdates(true)
                            .setInitialDownloadConditions(conditions)
                            .setUpdatesDownloadConditions(conditions)
                            .build();
            FirebaseModelManager modelManager = FirebaseModelManager.getInstance();
            // The local and cloud sources are registered under the names that the interpreter
            // options at the next step refer to.
            modelManager.registerLocalModelSource(assetSource);
            modelManager.registerCloudModelSource(remoteSource);
            FirebaseModelOptions options =
                    new FirebaseModelOptions.Builder()
                            .setCloudModelName("mobilenet_v1_224_quant")
                            .setLocalModelName("asset")
                            .build();
            // The interpreter is created from both sources, with the bundled asset configured as
            // the local model.
            interpreter = FirebaseModelInterpreter.getInstance(options);
        } catch (FirebaseMLException e) {
            // On failure the interpreter field keeps its previous value, which is null on a first
            // attach.
            ToastUtils.showToast(context, "Error while setting up the model");
            Logger.logException(e);
        }
    }

    /**
     * Reads label list from Assets.
     */
    private List<String> readLabels() {
        List<String> labelList = new ArrayList<>();
        try (BufferedReader reader =
                     new BufferedReader(new InputStreamReader(context.getAssets().open("labels.txt")))) {
            String line;
            // One label per line; line order must match the model's output index order, because
            // computeTopLabels pairs them by position.
            while ((line = reader.readLine()) != null) {
                labelList.add(line);
            }
        } catch (IOException e) {
            // A read failure leaves the labels read so far, possibly none, which makes the model
            // output width zero.
            Logger.logException(e);
        }

        return labelList;
    }

    /**
     * Runs the action if the detection limit still allows it
     *
     * @param runAction runnable to run when detection is allowed
     */
    @Override
    public void runWithCameraPermission(final Runnable runAction) {
        // Only result 1 runs the action; 0 and -1 post their events, and any other value does
        // nothing. Unlike runClassifier, this does not increment the detection count.
        ConfigManager.getInstance().checkDetectLimit(result -> {
            switch (result) {
                case 1:
                    runAction.run();
                    break;
                case 0:
                    EventBus.getDefault().post(EventType.OUT_OF_DETECT_OBJECTS);
                    break;
                case -1:
                    EventBus.getDefault().post(EventType.SERVER_TIME_SYNCHRONIZING);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Method for passing image to classifier
     *
     * @param bitmap image
     */
    @Override
    public void recognizeBitmap(Bitmap bitmap) {
        // A null bitmap ends the loading state instead of classifying.
        if (bitmap != null) {
            this.bitmap = bitmap;
            runClassifier();
        } else {
            hideLoadingView();
        }
    }

    /**
     * Method for passing image to text detector
     *
     * @param bitmap image
     */
    @Override
    public void recognizeText(Bitmap bitmap) {
        FirebaseVisionImage visionImage = FirebaseVisionImage.fromBitmap(bitmap);
        // Recognition runs asynchronously; results arrive in onTextDetected and failures in
        // onTextError.
        FirebaseVision.getInstance().getOnDeviceTextRecognizer()
                .processImage(visionImage)
                .addOnSuccessListener((OnSuccessListener<FirebaseVisionText>) this::onTextDetected)
                .addOnFailureListener((OnFailureListener) this::onTextError);
    }

    /**
     * Handles text detection failure
     *
     * @param exception Exception
     */
    private void onTextError(Exception exception) {
        getView().showTextRecognitionError();
        Logger.logException(exception);
    }

    /**
     * Handles detected text result
     *
     * @param firebaseVisionText detected text result
     */
    private void onTextDetected(final FirebaseVisionText firebaseVisionText) {
        List<FirebaseVisionText.TextBlock> textBlocks = firebaseVisionText.getTextBlocks();
        // An image with no text blocks shows a toast and resets text recognition instead of
        // showing boxes.
        if (textBlocks.size() == 0) {
            ToastUtils.showToast(context, R.string.txt_text_not_found);
            getView().resetTextRecognition();
        } else {
            try {
                List<String> blocks = new ArrayList<>();
                List<List<Integer>> groups = new ArrayList<>();
                List<FirebaseVisionText.TextBlock> groupedBlocks = new ArrayList<>();
                for (int i = 0; i < textBlocks.size(); i++) {
                    List<Integer> group = new ArrayList<>();
                    FirebaseVisionText.TextBlock block = textBlocks.get(i);
                    // Newlines inside a block become spaces, so each block is sent to the view as
                    // one line of text.
                    String blockText = block.getText().replaceAll(Pattern.quote("\n"), " ");
                    // blocks is indexed by the original block position, which the index groups in
                    // groups refer to.
                    blocks.add(blockText);
                    // A block already added to a group does not start a new group.
                    if (groupedBlocks.indexOf(block) < 0) {
                        groupedBlocks.add(block);
                        group.add(i);
                        Point[] corners = block.getCornerPoints();
                        // At least four corner points are needed, because corner 0 and corner 3
                        // are compared.
                        if (corners != null && corners.length > 3) {
                            // Group blocks whose top and bottom edges lie on the same line
                            for (int j = 1; j < textBlocks.size(); j++) {
                                FirebaseVisionText.TextBlock otherBlock = textBlocks.get(j);
                                if (groupedBlocks.indexOf(otherBlock) > 0) {
                                    continue;
                                }
                                Point[] otherCorners = otherBlock.getCornerPoints();
                                if (otherCorners != null && otherCorners.length > 3
                                        && Math.abs(corners[0].y - otherCorners[0].y) <= 60
                                        && Math.abs(corners[3].y - otherCorners[3].y) <= 60) {
                                    group.add(j);
                                    groupedBlocks.add(otherBlock);
                                }
                            }
                        }
                        groups.add(group);
                    }
                }

                // Sorting the members by x puts each group's blocks in left-to-right order.
                for (List<Integer> group : groups) {
                    Collections.sort(group, (left, right) -> ObjectRecognizePresenter.compareBlocksByX(textBlocks, left, right));
                }
                // Groups are then ordered by the y of their first member, which after the previous
                // sort is the leftmost block.
                Collections.sort(groups, (left, right) -> ObjectRecognizePresenter.compareGroupsByY(textBlocks, left, right));

                // The view receives groups of indices into the text array, which is indexed by the
                // recognizer's original block order.
                getView().showTextBoxes(groups, blocks.toArray(new String[blocks.size()]));
            } catch (Exception e) {
                Logger.logException(e);
                getView().hideLoading();
                getView().showTextRecognitionError();
            }
        }
    }

    /**
     * Orders two block indices by the x of corner 0; for example x 50 versus 120 gives -70, so the
     * left index comes first. Indices out of range or null blocks compare as equal.
     */
    private static int compareBlocksByX(List<FirebaseVisionText.TextBlock> blocks, Integer left, Integer right) {
        if (blocks.size() > left && blocks.size() > right
                && blocks.get(left) != null && blocks.get(right) != null) {
            Point leftCorner = blocks.get(left).getCornerPoints()[0];
            Point rightCorner = blocks.get(right).getCornerPoints()[0];
            return leftCorner.x - rightCorner.x;
        }
        return 0;
    }

    /**
     * Orders two groups by the y of corner 0 of each group's first block; empty groups,
     * out-of-range indices or null blocks compare as equal.
     */
    private static int compareGroupsByY(List<FirebaseVisionText.TextBlock> blocks,
                                        List<Integer> left,
                                        List<Integer> right) {
        if (!CommonUtils.isListEmpty(left) && !CommonUtils.isListEmpty(right)) {
            int firstLeft = left.get(0);
            int firstRight = right.get(0);
            if (blocks.size() > firstLeft && blocks.size() > firstRight
                    && blocks.get(firstLeft) != null && blocks.get(firstRight) != null) {
                return blocks.get(firstLeft).getCornerPoints()[0].y - blocks.get(firstRight).getCornerPoints()[0].y;
            }
        }
        return 0;
    }

    /**
     * Classifies the current image if the detection limit allows it.
     */
    public void runClassifier() {
        // Without an interpreter the call only logs, and the loading state is left as it is.
        if (interpreter == null) {
            Logger.logWarning("Image classifier has not been initialized; Skipped.");
            return;
        }
        //Handle counting detect images
        ConfigManager.getInstance().checkDetectLimit(result -> {
            // Result 1 counts the detection before inference; 0 posts the limit event and ends
            // loading; -1 only posts the sync event.
            switch (result) {
                case 1:
                    ConfigManager.getInstance().incrementDetectCount();
                    runInference();
                    break;
                case 0:
                    EventBus.getDefault().post(EventType.OUT_OF_DETECT_OBJECTS);
                    getView().hideLoading();
                    break;
                case -1:
                    EventBus.getDefault().post(EventType.SERVER_TIME_SYNCHRONIZING);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Runs recognition on image
     */
    private void runInference() {
        // Reads the shared bitmap, so one must already be set by a capture or by recognizeBitmap.
        ByteBuffer byteBuffer = toInputBuffer(this.bitmap, bitmap.getWidth(), bitmap.getHeight());
        try {
            FirebaseModelInputs inputs = new FirebaseModelInputs.Builder().add(byteBuffer).build();
            // Failures go to onRecognizeError; the continuation turns the model output into label
            // texts.
            interpreter
                    .run(inputs, modelIoOptions)
                    .addOnFailureListener((OnFailureListener) this::onRecognizeError)
                    .continueWith((Continuation<FirebaseModelOutputs, List>) this::parseClassifierOutput);
        } catch (FirebaseMLException e) {
            hideLoadingView();
            Logger.logException(e);
            ToastUtils.showToast(context, R.string.error_recognize_object_fail);
        }
    }

    /**
     * Handle Object Recognition error
     *
     * @param e exception
     */
    private void onRecognizeError(Exception e) {
        hideLoadingView();
        Logger.logException(e);
        ToastUtils.showToast(context, R.string.error_recognize_object_fail);
    }

    /**
     * Turns the classifier output into label texts and requests their translation
     */
    private List parseClassifierOutput(Task task) throws Exception {
        FirebaseModelOutputs outputs = (FirebaseModelOutputs) task.getResult();
        // Output 0 is read as a byte matrix of shape 1 by label count, as set in initModel.
        List<Suggestion> suggestions = computeTopLabels((byte[][]) outputs.getOutput(0));
        // Sorts by descending score; null suggestions compare as equal to anything.
        Collections.sort(suggestions, ObjectRecognizePresenter::compareLabelScores);
        int size = suggestions.size();
        String[] results = new String[size];
        // Null suggestions leave null entries in the result array, at their sorted positions.
        for (int i = 0; i < size; i++) {
            if (suggestions.get(i) != null) {
                results[i] = suggestions.get(i).getText();
            }
        }
        // The same list is returned after translation is requested.
        requestTranslation(Arrays.asList(results));
        return Arrays.asList(results);
    }

    /**
     * Reversed argument order in Float.compare gives descending scores; for example 0.9 sorts
     * before 0.4.
     */
    private static int compareLabelScores(Suggestion lhs, Suggestion rhs) {
        if (lhs == null || rhs == null) {
            return 0;
        }
        return Float.compare(rhs.getScore(), lhs.getScore());
    }

    /**
     * Computes the top labels from a 2D matrix.
     */
    private List<Suggestion> computeTopLabels(byte[][] labelProbArray) {
        // Locks on the presenter because the shared heap is filled and drained here.
        synchronized (this) {
            for (int i = 0; i < labels.size(); i++) {
                // Each output byte is read unsigned and scaled to 0..1; for example byte -56
                // becomes 200 after the mask and 200 / 255 is about 0.784.
                topLabels.add(
                        new AbstractMap.SimpleEntry<>(
                                labels.get(i),
                                (labelProbArray[0][i] & 0xff) / 255.0f));
                // Dropping the head whenever the size passes three keeps the three highest scores
                // seen so far.
                if (topLabels.size() > 3) {
                    topLabels.poll();
                }
            }
            List<Suggestion> result = new ArrayList<>();
            int size = topLabels.size();
            // The heap yields entries from lowest to highest score and is empty afterwards, ready
            // for the next call.
            for (int i = 0; i < size; i++) {
                Map.Entry<String, Float> label = topLabels.poll();
                result.add(new Suggestion(label.getKey(), label.getValue()));
            }

            Logger.logDebug("labels: " + result.toString());

            return result;
        }
    }

    /**
     * Packs the image as 224 x 224 unsigned RGB bytes in row-major order, dropping alpha, which
     * matches the input dimensions set in initModel.
     */
    private ByteBuffer toInputBuffer(Bitmap bitmap, int width, int height) {
        synchronized (this) {
            // 150528 is 224 x 224 x 3, one byte per channel for every pixel.
            ByteBuffer inputBuffer = ByteBuffer.allocateDirect(150528);
            inputBuffer.order(ByteOrder.nativeOrder());
            // Scaling to exactly 224 x 224 ensures the pixel array is filled completely.
            Bitmap bmScaled = Bitmap.createScaledBitmap(bitmap, 224, 224, true);
            inputBuffer.rewind();
            bmScaled.getPixels(pixels, 0, bmScaled.getWidth(), 0, 0, bmScaled.getWidth(), bmScaled.getHeight());
            int pixel = 0;
            for (int i = 0; i < 224; ++i) {
                for (int j = 0; j < 224; ++j) {
                    final int val = pixels[pixel++];
                    // Red, green and blue are taken from bits 16-23, 8-15 and 0-7 of each ARGB
                    // pixel.
                    inputBuffer.put((byte) ((val >> 16) & 0xFF));
                    inputBuffer.put((byte) ((val >> 8) & 0xFF));
                    inputBuffer.put((byte) (val & 0xFF));
                }
            }

            return inputBuffer;
        }
    }

    /**
     * Delivered on the main thread, so view calls here happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType eventType) {
        // Events that arrive while no view is attached are ignored.
        if (eventType == null || getView() == null) {
            return;
        }
        boolean sourceChanged = false;
        switch (eventType) {
            case CHANGED_LANGUAGE_SOURCE:
                // Falls through on purpose, so sourceChanged is true only when the source language
                // changed and false when only the target changed.
                sourceChanged = true;
            case CHANGED_LANGUAGE_TARGET:
                getView().onLanguageChanged(sourceChanged);
                break;
            case DISMISS_RECOGNIZE_OBJECT:
                getView().showCameraView();
                break;
            case OUT_OF_DETECT_OBJECTS:
            case OUT_OF_TRANSLATE_CHARS:
                if (getView() != null) {
                    getView().hideLoading();
                }
                break;
            case CHECK_AUTO_DETECT_LANGUAGE:
                // An RTL target language takes priority; the auto-detect source check runs only
                // when the target is not RTL.
                if (CommonUtils.isRtlLanguage(DataManager.getInstance().getPreferences().getTargetLanguage())) {
                    checkRtlTargetLanguage();
                } else {
                    checkAutoSourceLanguage();
                }
                break;
        }
    }

    private void requestTranslation(List<String> list) {
        // An empty label list requests nothing and leaves the loading state unchanged.
        if (CommonUtils.isListEmpty(list)) {
            return;
        }
        int count = 0;
        for (String text : list) {
            count += text.length();
        }
        // The total label length is doubled before the limit check; for example labels of 3, 5 and
        // 4 characters give 12, so 24 is checked.
        ConfigManager.getInstance().checkCharLimit(count * 2, result -> {
            switch (result) {
                case 1:
                    if (getView() != null) {
                        getView().showRecognizedText(list);
                    }
                    // Returning here skips the hide calls below, so the view keeps its state while
                    // it shows the texts.
                    return;
                case 0:
                    Logger.logWarning("Error : out of count translate chars");
                    EventBus.getDefault().post(EventType.OUT_OF_TRANSLATE_CHARS);
                    break;
                case -1:
                    Logger.logWarning("\u0110ang cập nhật thời gian, Service không khả dụng!");
                    EventBus.getDefault().post(EventType.SERVER_TIME_SYNCHRONIZING);
                    break;
            }

            // Reached for results 0, -1 and any other value, so loading and the guide are hidden
            // whenever the texts are not shown.
            if (getView() != null) {
                getView().hideLoading();
                getView().hideGuide();
            }
        });
    }
}
