/*
 * Reports whether the device declares a camera flash, asking the package manager of the given
 * context on each call.
 */
package com.obralix.translate.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraHelper {

    private static volatile boolean enabled = true;

    public static boolean isFlashAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }

}
