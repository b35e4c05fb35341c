/*
 * Holds the app-wide banner, alternate banner and native ad in static fields so screens can share
 * them, and tears all three down in destroyAll.
 */
package com.obralix.translate.ads;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.utils.Logger;

@SuppressLint("StaticFieldLeak")
public class AdManager {
    public static BannerAd bannerAd, altBannerAd;
    public static NativeAdView nativeAd;

    /**
     * A banner is released only when its view is attached: it is detached, its container hidden,
     * the banner destroyed and the field cleared, while an unattached banner stays in place. Each
     * banner has its own try, so one failure still lets the next run.
     */
    public static void destroyAll() {
        if (bannerAd != null && bannerAd.getAdView() != null && bannerAd.getAdView().getParent() != null) {
            try {
                ViewGroup parent = (ViewGroup) bannerAd.getAdView().getParent();
                parent.removeView(bannerAd.getAdView());
                parent.setVisibility(View.GONE);
                bannerAd.destroy();
                bannerAd = null;
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        if (altBannerAd != null && altBannerAd.getAdView() != null && altBannerAd.getAdView().getParent() != null) {
            try {
                ViewGroup parent = (ViewGroup) altBannerAd.getAdView().getParent();
                parent.removeView(altBannerAd.getAdView());
                parent.setVisibility(View.GONE);
                altBannerAd.destroy();
                altBannerAd = null;
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        if (nativeAd != null && nativeAd.getAdView() != null) {
            nativeAd.getAdView().setVisibility(View.GONE);
            nativeAd = null;
        }
    }
}
