/*
 * Builds Google Mobile Ads banner and interstitial objects and places banners into layouts. Each
 * create method picks an ad unit ID (a fixed one in debug builds, the caller's otherwise),
 * attaches the optional listener and starts loading at once through a request from
 * createAdRequest, so callers get an object that is already loading. Banners come back hidden.
 * attachAdView then moves one into a parent layout, or hides that layout when the user has a
 * purchase.
 */
package com.obralix.translate.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.translate.AppConfig;
import com.obralix.translate.data.config.ConfigManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdHelper {
    /**
     * Told when the ads of a screen should be shown again.
     */
    public interface Callback {
        void refreshView();
    }

    /**
     * Builds the request used for every ad load; in debug builds it registers this device, by its
     * hashed ID, as a test device.
     */
    private static AdRequest createAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (AppConfig.isDebug) {
            // Info: Add your test device IDs to your code to see test ads on your device
            builder.addTestDevice(getHashedDeviceId(context));
        }
        return builder.build();
    }

    public static void attachAdView(@NonNull ViewGroup parentLayout, AdView adView) {
        try {
            // A purchase or a missing banner collapses the whole container, so no empty ad slot
            // takes up space.
            if (ConfigManager.getInstance().hasPurchase() || adView == null) {
                parentLayout.setVisibility(View.GONE);
                return;
            }
            // A view can have only one parent. If the banner is already in this layout nothing
            // changes; otherwise its old parent is cleared of all children before the move.
            if (adView.getParent() != null) {
                if (adView.getParent() == parentLayout) return;
                ((ViewGroup) adView.getParent()).removeAllViews();
            }

            parentLayout.setVisibility(View.VISIBLE);
            // Clears whatever the container held so the banner becomes its only child.
            parentLayout.removeAllViews();
            parentLayout.addView(adView);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Returns null for a null context; otherwise the interstitial is already loading, and the
     * caller must wait for the listener's result before showing it.
     */
    public static InterstitialAd createInterstitial(Context context, String adUnit, AdListener listener) {
        if (context == null) return null;
        String adUnitId;
        if (AppConfig.isDebug) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        } else {
            adUnitId = adUnit;
        }
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        if (listener != null) interstitialAd.setAdListener(listener);

        // Create an ad request.
        AdRequest adRequest = createAdRequest(context);

        // Start loading the interstitial ad
        interstitialAd.loadAd(adRequest);

        return interstitialAd;
    }

    public static AdView createBanner(Context context, String adUnit, AdListener listener) {
        if (context == null) return null;
        String adUnitId;
        if (AppConfig.isDebug) {
            adUnitId = "ca-app-pub-3940256099942544/6300978111";
        } else {
            adUnitId = adUnit;
        }
        // Create an ad view
        AdView adView = new AdView(context.getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        if (listener != null)
            adView.setAdListener(listener);

        // Starts hidden; BannerAd's default listener makes it visible in onAdLoaded, so a failed
        // load never shows an empty banner even though attachAdView shows the container.
        adView.setVisibility(View.GONE);

        // Create an ad request.
        AdRequest adRequest = createAdRequest(context);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        return adView;
    }

    /**
     * Same flow as createBanner, but with the medium rectangle size and built on the given context
     * rather than the application context.
     */
    public static AdView createRectangleBanner(Context context, String adUnit, AdListener listener) {
        if (context == null) return null;
        String adUnitId;
        if (AppConfig.isDebug) {
            adUnitId = "ca-app-pub-3940256099942544/6300978111";
        } else {
            adUnitId = adUnit;
        }
        // Create an ad view
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);
        if (listener != null)
            adView.setAdListener(listener);

        adView.setVisibility(View.GONE);

        // Create an ad request.
        AdRequest adRequest = createAdRequest(context);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        return adView;
    }

    /**
     * Hashes the ANDROID_ID with MD5 into uppercase hex, two digits per byte: byte 0x0A gives "a",
     * is padded to "0a" and ends as "0A"; byte -1 masks to 255 and gives "FF". Returns an empty
     * string if MD5 is unavailable.
     */
    @SuppressLint("HardwareIds")
    private static String getHashedDeviceId(Context context) {
        // Create MD5 Hash
        try {
            String deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(deviceId.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns negative bytes into 0 to 255 before the hex conversion.
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
