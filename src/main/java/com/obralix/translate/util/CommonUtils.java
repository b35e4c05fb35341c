/*
 * Static helpers for the UI: one shared progress dialog, an OK dialog, Glide image loading,
 * clipboard copy and read, and language-code handling for flags, display names, base codes, text
 * direction and sharing a translation. The only shared state is progressDialog, which
 * showProgressDialog replaces and dismissProgressDialog clears, so at most one progress dialog is
 * tracked at a time. Language codes are either plain ("fr") or a language and country joined by a
 * hyphen ("pt-BR"), and several helpers split on that hyphen.
 */
package com.obralix.translate.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Held statically so any screen can dismiss the dialog that another call showed.
     */
    @SuppressLint("StaticFieldLeak")
    private static MaterialDialog progressDialog;

    /**
     * Dismisses any previous dialog first, so calls never stack; a null or empty message falls
     * back to the please-wait string, and the dialog shows an indeterminate progress indicator.
     */
    public static void showProgressDialog(Context context, String msg) {
        dismissProgressDialog();
        if (msg == null || msg.isEmpty()) msg = context.getString(R.string.msg_please_wait);
        progressDialog = new MaterialDialog.Builder(context)
                .content(msg).progress(true, 0)
                .show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Returns the dialog unshown with only an OK button, so the caller adds content and calls
     * show.
     */
    public static MaterialDialog buildOkDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(true)
                .positiveText(context.getString(R.string.action_ok))
                .build();
    }

    /**
     * Does nothing for a null source or context; defaultResId serves as both placeholder and error
     * image, and the image is center-cropped.
     */
    public static void loadImage(Context context, Object source, @DrawableRes int defaultResId, ImageView imgView) {
        if (source == null || context == null) return;
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(defaultResId)
                .error(defaultResId)
                .centerCrop();
        com.bumptech.glide.Glide.with(context).load(source).apply(options).into(imgView);
    }

    /**
     * Loads as a Bitmap so the listener receives Bitmap results, and skips both the memory and
     * disk caches so each call fetches the source again.
     */
    public static void loadImageWithListener(Context context, Object source, @DrawableRes int defaultResId, ImageView imgView, com.bumptech.glide.request.RequestListener<Bitmap> listener) {
        if (source == null || context == null) return;
        Logger.log(String.valueOf(source));
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(defaultResId)
                .error(defaultResId)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .centerCrop();
        com.bumptech.glide.Glide.with(context).asBitmap().load(source).apply(options).listener(listener).into(imgView);
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null) return;
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the text is what gets pasted.
        ClipData clipData = ClipData.newPlainText("simple text", text);
        clipboardManager.setPrimaryClip(clipData);

        ToastUtils.show(context, R.string.msg_copied);
    }

    /**
     * Reads only the first clip item and returns an empty string when the clipboard holds nothing.
     */
    public static String getClipboardText(Context context) {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Gets a content resolver instance
        ContentResolver cr = context.getContentResolver();

        // Gets the clipboard data from the clipboard
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null) {
            return readClipItemText(context, clip.getItemAt(0)).toString();
        }
        return "";
    }

    /**
     * Tries plain text, then the content at the URI read as text, then the URI string itself, then
     * an intent URI, and finally an empty string.
     */
    private static CharSequence readClipItemText(Context context, ClipData.Item item) {
        CharSequence text = item.getText();
        if (text != null) {
            return item.getText();
        } else {
            Uri uri = item.getUri();
            if (uri != null) {
                FileInputStream input = null;
                try {
                    AssetFileDescriptor asset = context.getContentResolver()
                            .openTypedAssetFileDescriptor(uri, "text/*", null);
                    // Reads as UTF-8 in chunks of up to 8192 chars until read yields no more; a
                    // read error returns the exception text in place of clip text, and the finally
                    // block closes the stream in every case.
                    input = asset.createInputStream();
                    InputStreamReader reader = new InputStreamReader(input, "UTF-8");
                    StringBuilder builder = new StringBuilder(128);
                    char[] buffer = new char[8192];
                    int len;
                    while ((len = reader.read(buffer)) > 0) {
                        builder.append(buffer, 0, len);
                    }
                    return builder.toString();
                } catch (FileNotFoundException e) {
                    // Cannot be opened as text; fall back to the URI itself.
                } catch (IOException e) {
                    Logger.logError(e);
                    return e.toString();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                }
                return uri.toString();
            } else {
                Intent intent = item.getIntent();
                if (intent != null) {
                    return intent.toUri(Intent.URI_INTENT_SCHEME);
                }
            }
        }

        return "";
    }

    public static boolean isListEmpty(List list) {
        return null == list || list.isEmpty();
    }

    /**
     * Returns 0 for a null context or empty code. Codes without a flag of their own map to another
     * drawable in the switch; any other code is turned into a drawable name, as "pt-BR" becomes
     * "pt_br", and looked up by name, which gives 0 when no such drawable exists.
     */
    public static int getFlagResId(Context context, String language) {
        int resId = 0;

        if (context == null || TextUtils.isEmpty(language)) return resId;

        switch (language) {
            case "ur":
                resId = R.drawable.pa;
                break;
            case "ml":
                resId = R.drawable.te;
                break;
            case "mr":
                resId = R.drawable.te;
                break;
            case "ta":
                resId = R.drawable.te;
                break;
            case "iw":
                resId = R.drawable.yi;
                break;
            case "zh-CN":
                resId = R.drawable.zh;
                break;

            case "en-UK":
                resId = R.drawable.en;
                break;

            case "es-ES":
                resId = R.drawable.es;
                break;

            case "pt-PT":
                resId = R.drawable.pt;
                break;

            case "fr-FR":
                resId = R.drawable.fr;
                break;

            case "kn":
                resId = R.drawable.te;
                break;
            case "tl":
                resId = R.drawable.ceb;
                break;
            case "fy":
                resId = R.drawable.nl;
                break;
            case "hmn":
                resId = R.drawable.zh;
                break;
            case "zu":
                resId = R.drawable.af;
                break;
            case "gu":
                resId = R.drawable.te;
                break;
            case "nb":
                resId = R.drawable.no;
                break;
        }

        if (resId == 0) {
            // Hyphens become underscores and the name is lowercased because Android resource names
            // allow only lowercase letters, digits and underscores.
            String imgName = language.replaceAll(Pattern.quote("-"), "_").toLowerCase(Locale.ENGLISH);
            resId = context.getResources().getIdentifier(imgName, "drawable", "com.obralix.translate");
        }
        return resId;
    }

    /**
     * Hyphenated codes give language and country names: under an English default locale "pt-BR"
     * yields "Portuguese (Brazil)". "auto" yields the auto-detect label, or an empty string when
     * context is null, and anything else yields just the language name.
     */
    public static String getLanguageDisplayName(Context context, String lang) {
        String langName = "";
        if (lang.contains("-")) {
            String[] parts = lang.split("-");
            if (parts.length >= 1) {
                String language = parts[0];
                String country = parts[1];

                Locale locale = new Locale(language, country);
                langName = locale.getDisplayLanguage(Locale.getDefault());
                langName = langName + " (" + locale.getDisplayCountry(Locale.getDefault()) + ")";
            }
        } else if ("auto".equals(lang)) {
            if (context != null)
                langName = context.getResources().getString(R.string.txt_auto_detect);
        } else {
            langName = new Locale(lang).getDisplayLanguage(Locale.getDefault());
        }
        return langName;
    }

    /**
     * Drops the country part, so "pt-BR" becomes "pt", but keeps "zh-TW" and "zh-CN" whole; codes
     * without a hyphen come back unchanged.
     */
    public static String getBaseLanguageCode(String lang) {
        if (lang.contains("-") && !"zh-TW".equals(lang) && !"zh-CN".equals(lang)) {
            String[] parts = lang.split("-");
            if (parts.length > 0)
                return parts[0];
        }
        return lang;
    }

    /**
     * Builds a Locale from the code, using language and country for hyphenated codes, and checks
     * its layout direction: "ar" gives true and "en-US" gives false.
     */
    public static boolean isRtlLanguage(final String language) {
        Locale locale = new Locale(language);
        if (!TextUtils.isEmpty(language) && language.contains("-")) {
            String[] parts = language.split(Pattern.quote("-"));
            locale = new Locale(parts[0], parts[1]);
        }
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * True when camera text can't be shown in this target language: right-to-left scripts.
     */
    public static boolean isInvalidLanguage(String language) {
        return isRtlLanguage(language);
    }

    /**
     * Builds text such as "English:\nhello\nSpanish:\nhola" with names from getLanguageDisplayName
     * and offers it through a share chooser, with the app name as the subject.
     */
    public static void shareTranslation(Context context, String sourceLang, String targetLang, String sourceText, String translatedText) {
        if (context == null) return;
        String result = getLanguageDisplayName(context, sourceLang);
        result += ":\n" + sourceText;
        result += "\n" + getLanguageDisplayName(context, targetLang);
        result += ":\n" + translatedText;

        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, result);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.lbl_share_app)));
    }
}
