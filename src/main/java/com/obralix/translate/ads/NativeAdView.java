/*
 * Puts an AdView from AdHelper.createRectangleBanner, built with the first native unit id, into a
 * layout the caller passes in. Nothing is shown when ConfigManager reports a purchase or the
 * layout is not a ViewGroup. The view is created once per instance, made visible when it loads,
 * and attached again on every show.
 */
package com.obralix.translate.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.obralix.translate.data.config.ConfigManager;

/**
 * The native ad slot: the screen hands in the layout that holds the ad, this fills it.
 */
public class NativeAdView implements AdUnitIds {
    private AdView adView;

    public void show(Context context, View nativeAdLayout) {
        if (ConfigManager.getInstance().hasPurchase() || !(nativeAdLayout instanceof ViewGroup)) return;
        if (adView == null) {
            adView = AdHelper.createRectangleBanner(context, nativeIds[0], new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (adView != null) adView.setVisibility(View.VISIBLE);
                }
            });
        }
        AdHelper.attachAdView((ViewGroup) nativeAdLayout, adView);
    }

    public void hide() {
        if (adView != null) {
            // hide keeps the AdView, so the next show attaches the same one.
            adView.setVisibility(View.GONE);
        }
    }

    public View getAdView() {
        return adView;
    }
}
