/*
 * Builds and shows the app's MaterialDialogs dialogs: speaking speed and voice settings, default
 * language pair selection, feature-not-available notices, and permission and confirmation prompts.
 * Each builder passes its dialog through styleDialogText before show, so all of them get the same
 * text sizes. Choices are written to PreferenceStore or handed to caller callbacks. The language
 * dialog keeps its current indices and the dialog itself in static fields shared by its spinner
 * listeners and its Done handler, so a second call replaces the state of the first.
 */
package com.obralix.translate.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.translate.R;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.spinner.LanguageSpinnerAdapter;

import java.text.DecimalFormat;

public class DialogHelper {

    /**
     * Positions in the language list currently chosen as source and target. Each
     * showDefaultLanguageDialog call seeds them from its arguments, and both spinner listeners and
     * the Done handler read them.
     */
    private static int sourceLanguageIndex;
    private static int targetLanguageIndex;

    /**
     * The last language dialog built, kept so that the next call can dismiss it if it is still
     * showing before replacing it.
     */
    @SuppressLint("StaticFieldLeak")
    private static MaterialDialog languageDialog;

    /**
     * Receives the source and target entries of the language list that are chosen when Done is
     * pressed.
     */
    public interface DefaultLanguageListener {
        void onDefaultLanguage(String sourceLanguage, String targetLanguage);
    }

    /**
     * Sets fixed dip sizes on the dialog's text views and both action buttons, then returns the
     * same dialog for chaining. The title is used without a check, and the content is skipped when it is
     * null.
     */
    public static MaterialDialog
    styleDialogText(MaterialDialog dialog) {
        dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        if (dialog.getContentView() != null) {
            dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        return dialog;
    }

    /**
     * Shows a slider for the speaking speed, starting from the stored value. The label follows the
     * slider while dragging, and the speed is written to the store only on OK, before the caller's
     * callback runs. Cancel leaves the stored speed unchanged, and outside taps do not close the
     * dialog.
     */
    @SuppressLint("SetTextI18n")
    public static void showSpeakingSpeedDialog(final Context context, final PreferenceStore preferenceStore, final MaterialDialog.SingleButtonCallback onPositiveButton) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_set_speaking_speed, null);
        final TextView tvSpeakingSpeed = dialogView.findViewById(R.id.tv_speaking_speed);
        final SeekBar seekBar = dialogView.findViewById(R.id.sb_speaking_speed);

        float value = preferenceStore.getSpeakingSpeed();
        // The pattern keeps at most one decimal and drops a zero one, so 1.0 shows as 1x and 1.5
        // shows as 1.5x.
        final DecimalFormat df = new DecimalFormat("#.#");

        tvSpeakingSpeed.setText(context.getString(R.string.title_speaking_speed)
                + " : " + df.format(value) + "x");

        // Progress 0..15 maps to speed = 0.5 + progress / 10. For example, a stored 1.0 gives
        // progress 5, and progress 12 gives 1.7x. The speed is rounded to the nearest step, so a
        // stored 0.79 becomes progress 3 (0.8x).
        seekBar.setMax(15);
        seekBar.setProgress(Math.round((value - 0.5f) * 10));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label was already set from the stored value, and setProgress ran before this
                // listener was attached, so only changes made by the user relabel.
                if (fromUser) {
                    tvSpeakingSpeed.setText(context.getString(R.string.title_speaking_speed)
                            + " : " + df.format(0.5f + progress / 10f) + "x");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(dialogView, false)
                .positiveText(R.string.action_ok)
                .onPositive((dialog, which) -> {
                    // Uses the same mapping as the label, so the saved speed, between 0.5 and 2.0,
                    // equals the speed last shown.
                    preferenceStore.setSpeakingSpeed(0.5f + (float) seekBar.getProgress() / 10);
                    onPositiveButton.onClick(dialog, which);
                })
                .canceledOnTouchOutside(false)
                .negativeText(R.string.action_cancel);

        MaterialDialog dialog = builder.build();
        styleDialogText(dialog).show();
    }

    /**
     * Shows the voice choice with an explanatory note. Tapping the male or female entry stores
     * voice 0 or 1, calls the callback with a null dialog and action, and closes the dialog.
     * Cancel stores nothing and does not call the callback.
     */
    public static void showVoiceDialog(final Context context, final PreferenceStore preferenceStore, final MaterialDialog.SingleButtonCallback onPositiveButton) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_set_speaking_voice, null);

        TextView tvNote = dialogView.findViewById(R.id.tv_note);
        tvNote.setText(context.getString(R.string.msg_note_setting_voice_1) + "\n" + context.getString(R.string.msg_note_setting_voice_2));

        MaterialDialog dialog = new MaterialDialog.Builder(context).customView(dialogView, false)
                .canceledOnTouchOutside(false)
                .negativeText(R.string.action_cancel).build();

        View.OnClickListener onSelectVoice = v -> {
            switch (v.getId()) {
                case R.id.tv_male:
                    preferenceStore.setSpeakingVoice(0);
                    break;
                case R.id.tv_female:
                    preferenceStore.setSpeakingVoice(1);
                    break;
            }
            // Reached for both entries, since only they get this listener. The callback gets null
            // arguments here and must not rely on them.
            onPositiveButton.onClick(null, null);
            dialog.dismiss();
        };

        dialogView.findViewById(R.id.tv_male).setOnClickListener(onSelectVoice);
        dialogView.findViewById(R.id.tv_female).setOnClickListener(onSelectVoice);
        styleDialogText(dialog).show();
    }

    /**
     * The positive button is labelled Cancel and has no handler, while the negative button is
     * labelled Install and runs onInstall.
     */
    public static void showSearchGoogleDialog(Context context, MaterialDialog.SingleButtonCallback onInstall) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.txt_install_google_search)
                .content(R.string.msg_recognize_app_google_seach)
                .positiveText(R.string.action_cancel)
                .negativeText(R.string.action_install)
                .onNegative(onInstall)
                .build();
        DialogHelper.styleDialogText(dialog).show();
    }

    /**
     * Shows two spinners over the same language list, preset to the given positions, each side
     * with a flag and a display name. The listeners keep the two sides different by swapping:
     * choosing for one side the language already on the other side moves that other side to this
     * side's previous language. Done passes the chosen pair to the listener if there is one, and
     * onDismiss runs when the dialog closes.
     */
    @SuppressLint("InflateParams")
    public static void showDefaultLanguageDialog(Context context, final String[] listLanguages, final int sourcePosition, final int targetPosition, final DefaultLanguageListener languageListener, final DialogInterface.OnDismissListener onDismiss) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_setup_default_language, null, false);
        final Spinner spinnerSourceLanguages = dialogView.findViewById(R.id.spinner_source_languages);
        final Spinner spinnerTargetLanguages = dialogView.findViewById(R.id.spinner_target_languages);

        // Image of flag
        final ImageView ivSourceFlag = dialogView.findViewById(R.id.iv_source_flag);
        final ImageView ivTargetFlag = dialogView.findViewById(R.id.iv_target_flag);

        // name of language
        final TextView tvSourceFlagName = dialogView.findViewById(R.id.tv_source_flag_name);
        final TextView tvTargetFlagName = dialogView.findViewById(R.id.tv_target_flag_name);

        // Seeded before any setSelection, so the listeners compare against this call's positions
        // and not those of a previous dialog.
        sourceLanguageIndex = sourcePosition;
        targetLanguageIndex = targetPosition;

        // Spinner populate choices for source language
        LanguageSpinnerAdapter sourceSpinnerAdapter = new LanguageSpinnerAdapter(context, listLanguages);
        sourceSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSourceLanguages.setAdapter(sourceSpinnerAdapter);
        spinnerSourceLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedLanguage = listLanguages[position];
                // Example: with languages [en, fr, de], source 0 and target 1, picking fr as
                // source moves target to en (index 0) and source to 1. The target flag, name and
                // spinner follow.
                String targetLanguage = listLanguages[targetLanguageIndex];

                // TextUtils.equals is null-safe, so null entries in the list compare equal to each
                // other instead of throwing.
                if (TextUtils.equals(targetLanguage, selectedLanguage)) {
                    // swap with source language
                    targetLanguage = listLanguages[sourceLanguageIndex];

                    tvTargetFlagName.setText(CommonUtils.getLanguageDisplayName(context, targetLanguage));
                    ivTargetFlag.setImageResource(CommonUtils.getFlagResId(context, targetLanguage));
                    targetLanguageIndex = sourceLanguageIndex;
                    // Keeps the target spinner showing the swapped language.
                    spinnerTargetLanguages.setSelection(targetLanguageIndex);
                }

                tvSourceFlagName.setText(CommonUtils.getLanguageDisplayName(context, selectedLanguage));
                ivSourceFlag.setImageResource(CommonUtils.getFlagResId(context, selectedLanguage));
                // Stored last, so the swap above read the previous source index.
                sourceLanguageIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Set after the listener is attached, so the initial selection can fill in the source flag
        // and name.
        spinnerSourceLanguages.setSelection(sourcePosition);

        // Target language spinner
        LanguageSpinnerAdapter targetSpinnerAdapter = new LanguageSpinnerAdapter(context, listLanguages);
        targetSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTargetLanguages.setAdapter(targetSpinnerAdapter);
        spinnerTargetLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedLanguage = listLanguages[position];
                String sourceLanguage = listLanguages[sourceLanguageIndex];

                // Mirrors the source listener: picking the current source language moves the
                // source to the previous target.
                if (TextUtils.equals(selectedLanguage, sourceLanguage)) {
                    // swap with target language
                    sourceLanguage = listLanguages[targetLanguageIndex];

                    tvSourceFlagName.setText(CommonUtils.getLanguageDisplayName(context, sourceLanguage));
                    ivSourceFlag.setImageResource(CommonUtils.getFlagResId(context, sourceLanguage));
                    sourceLanguageIndex = targetLanguageIndex;
                    spinnerSourceLanguages.setSelection(sourceLanguageIndex);
                }

                tvTargetFlagName.setText(CommonUtils.getLanguageDisplayName(context, selectedLanguage));
                ivTargetFlag.setImageResource(CommonUtils.getFlagResId(context, selectedLanguage));
                targetLanguageIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTargetLanguages.setSelection(targetPosition);

        // Closes a language dialog still on screen from an earlier call, since the static
        // reference is about to be overwritten.
        if (languageDialog != null && languageDialog.isShowing()) {
            languageDialog.dismiss();
        }
        languageDialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.title_set_up_languages))
                .customView(dialogView, true)
                .dismissListener(onDismiss)
                .negativeText(R.string.action_done)
                .onNegative((dialog, which) -> {
                    // The pair is read from the static indices when Done is pressed, so it
                    // reflects the last spinner changes. Without a listener, nothing is reported.
                    if (languageListener != null) {
                        languageListener.onDefaultLanguage(listLanguages[sourceLanguageIndex], listLanguages[targetLanguageIndex]);
                    }
                })
                .build();

        styleDialogText(languageDialog).show();
    }


    /**
     * Type 1 selects the voice-input title and message, and every other type selects the
     * language-detection ones. Type 3 also adds a Cancel button. For example, type 2 shows the
     * detection notice with only Got it, and type 3 shows the same notice with Cancel as well.
     */
    public static void showFeatureNotAvailable(Context context, final int type, final MaterialDialog.SingleButtonCallback onPositiveButton) {
        int titleId = R.string.title_input_voice_not_available;
        String message = context.getString(R.string.msg_error_input_voice_not_available_1) + "\n"
                + context.getString(R.string.msg_error_input_voice_not_available_2);
        if (type != 1) {
            titleId = R.string.title_detect_language_not_available;
            message = context.getString(R.string.msg_error_detect_language_not_available_1) + "\n"
                    + context.getString(R.string.msg_error_detect_language_not_available_2);
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(titleId)
                .content(message)
                .positiveText(R.string.txt_got_it)
                .onPositive(onPositiveButton);

        if (type == 3) {
            builder.negativeText(R.string.action_cancel);
        }

        MaterialDialog dialog = builder.build();

        styleDialogText(dialog).show();
    }

    /**
     * Shows the image-mode notice. Got it runs the callback, and Cancel has no handler.
     */
    public static void showImageModeNotSupported(Context context, final MaterialDialog.SingleButtonCallback onPositiveButton) {
        String message = context.getString(R.string.msg_error_image_mode_not_support_1) + "\n"
                + context.getString(R.string.msg_error_image_mode_not_support_2);
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_detect_language_not_available)
                .content(message)
                .positiveText(R.string.txt_got_it)
                .onPositive(onPositiveButton)
                .negativeText(R.string.action_cancel)
                .build();

        styleDialogText(dialog).show();
    }

    /**
     * Same shape as the image-mode notice, for text recognition.
     */
    public static void showRecognizeTextNotAvailable(Context context, final MaterialDialog.SingleButtonCallback onPositiveButton) {
        String message = context.getString(R.string.msg_error_recognize_text_not_available_1) + "\n"
                + context.getString(R.string.msg_error_recognize_text_not_available_2);
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_recognize_text_not_available)
                .content(message)
                .positiveText(R.string.txt_got_it)
                .onPositive(onPositiveButton)
                .negativeText(R.string.action_cancel)
                .build();

        styleDialogText(dialog).show();
    }

    /**
     * Same shape again, for voice input that is not supported.
     */
    public static void showInputVoiceNotSupported(Context context, final MaterialDialog.SingleButtonCallback onPositiveButton) {
        String message = context.getString(R.string.msg_error_input_voice_not_support_1) + "\n"
                + context.getString(R.string.msg_error_input_voice_not_support_2);
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_input_voice_not_available)
                .content(message)
                .positiveText(R.string.txt_got_it)
                .onPositive(onPositiveButton)
                .negativeText(R.string.action_cancel)
                .build();

        styleDialogText(dialog).show();
    }

    /**
     * Back and outside taps cannot dismiss it, so the user must choose Grant, which runs onGrant,
     * or Cancel, which runs onCancel.
     */
    public static void showPermissionRequest(Context context, final int contentResId, final MaterialDialog.SingleButtonCallback onCancel, final MaterialDialog.SingleButtonCallback onGrant) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(contentResId)
                .positiveText(R.string.button_grant)
                .negativeText(R.string.action_cancel)
                .onPositive(onGrant)
                .onNegative(onCancel)
                .cancelable(false)
                .build();
        styleDialogText(dialog).show();
    }

    /**
     * A message with a single OK and no callback. It is not cancelable, so OK is the only way to
     * close it.
     */
    public static void showMessage(Context context, final int messageResId) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(messageResId)
                .positiveText(R.string.action_ok)
                .cancelable(false)
                .build();
        styleDialogText(dialog).show();
    }

    /**
     * Asks before downloading speech data. OK runs onOk, Cancel has no handler, and the dialog
     * cannot be dismissed any other way.
     */
    public static void showConfirmDownloadTts(Context context, final MaterialDialog.SingleButtonCallback onOk) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(R.string.msg_confirm_download_tts_data)
                .positiveText(R.string.action_ok)
                .onPositive(onOk)
                .negativeText(R.string.action_cancel)
                .cancelable(false)
                .build();
        styleDialogText(dialog).show();
    }
}
