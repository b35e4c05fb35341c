package com.obralix.translate.input;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.utils.Logger;
import com.obralix.translate.R;

/**
 * The Settings rows that leave the app: share it, the store pages and the feedback mail.
 */
public class AppActions {

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\nmarket://details?id=" + context.getPackageName());
        start(context, Intent.createChooser(intent, context.getString(R.string.lbl_share_app)));
    }

    /**
     * Store search for the apps under the maker's package prefix (com.obralix.translate gives com.obralix).
     */
    public static void moreApps(Context context) {
        String packageName = context.getPackageName();
        start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=" + packageName.substring(0, packageName.lastIndexOf('.')))));
    }

    public static void rateApp(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        start(context, intent);
    }

    // Without a store or mail app the tap is only logged.
    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }
}
