/*
 * Checks the storage and camera runtime permissions through ContextCompat.
 */
package com.obralix.translate.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasStoragePermission(Context context) {
        // Below Android 6.0, permissions are granted at install time, so storage is reported as
        // granted without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage counts as granted only when both write and read are granted.
        return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasCameraPermission(Context context) {
        // No version check here: ContextCompat also answers on older releases, where the grant
        // comes from install time.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

}
