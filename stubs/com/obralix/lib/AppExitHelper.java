/*
 * Stand-in for the maker's exit-dialog library (com.obralix.lib, which can't be had here): a plain
 * confirmation dialog whose answer sets the closed and confirmed flags.
 */
package com.obralix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class AppExitHelper {
    private static boolean dialogClosed;
    private static boolean exitConfirmed;

    private AppExitHelper() {
    }

    /** Shows the exit confirmation and answers whether a dialog was shown. */
    public static boolean showExitDialog(Context context, int type, String email, String appName) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        dialogClosed = false;
        exitConfirmed = false;
        new AlertDialog.Builder(context)
                .setTitle(appName)
                .setMessage("Exit " + appName + "?\nFeedback: " + email)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> exitConfirmed = true)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> dialogClosed = true)
                .show();
        return true;
    }

    public static boolean isDialogClosed() {
        return dialogClosed;
    }

    public static void setDialogClosed(boolean closed) {
        dialogClosed = closed;
    }

    public static boolean isExitConfirmed() {
        return exitConfirmed;
    }

    public static void setExitConfirmed(boolean confirmed) {
        exitConfirmed = confirmed;
    }
}
