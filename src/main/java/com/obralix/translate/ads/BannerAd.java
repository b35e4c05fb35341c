/*
 * Owns one banner AdView, loads it into a layout and retries on failure. loadInto either
 * reattaches the existing view or creates a new one through AdHelper with a default listener. That
 * listener discards a failed view and calls loadInto again with the next ID, and it shows the view
 * once it has loaded. failCount and adIndex are shared across these retries, and useAltIds, once
 * set by loadWithAltIds, switches the instance to medium rectangles from altBannerIds from then
 * on. preload builds a rectangle banner without attaching it, so a later loadInto can place it.
 */
package com.obralix.translate.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.obralix.translate.data.config.ConfigManager;

public class BannerAd implements AdUnitIds {
    private AdView adView;
    /**
     * failCount counts consecutive failures since the last success; adIndex selects the ID from
     * the active array and wraps to 0 once past its end.
     */
    private int failCount = 0, adIndex = 0;
    private boolean useAltIds = false;

    public AdView getAdView() {
        return adView;
    }

    public void load(Context context, ViewGroup parentLayout) {
        loadInto(context, parentLayout, null);
    }

    public void loadWithAltIds(Context context, ViewGroup parentLayout) {
        useAltIds = true;
        loadInto(context, parentLayout, null);
    }

    public void loadInto(Context context, ViewGroup parentLayout, AdListener listener) {
        if (context == null || parentLayout == null || ConfigManager.getInstance().hasPurchase())
            return;
        // An existing view, whether loaded or still loading, is reused; only its listener can be
        // swapped.
        if (adView != null) {
            if (listener != null) adView.setAdListener(listener);
            AdHelper.attachAdView(parentLayout, adView);
            return;
        }

        // The default listener is the one that retries; a caller's own listener replaces it, and
        // then no retry happens.
        if (listener == null) listener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger.log("onAdFailedToLoad - Code: " + errorCode);
                // Clearing adView makes the retry build a fresh view instead of reattaching the
                // failed one.
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    if (adView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        parent.removeView(adView);
                    }
                    adView = null;
                }
                // Retry, moving on to the next ID
                if (failCount < 3) {
                    ++failCount;
                    ++adIndex;
                    loadInto(context, parentLayout, null);
                } else {
                    // Give up retrying and reset the counters
                    failCount = 0;
                    adIndex = 0;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                failCount = 0;
                if (adView != null) adView.setVisibility(View.VISIBLE);
            }
        };

        // Choose a banner ID based one the adIndex
        if (useAltIds) {
            if (adIndex >= altBannerIds.length)
                adIndex = 0;
            adView = AdHelper.createRectangleBanner(context.getApplicationContext(), altBannerIds[adIndex], listener);
        } else {
            if (adIndex >= bannerIds.length)
                adIndex = 0;
            adView = AdHelper.createBanner(context.getApplicationContext(), bannerIds[adIndex], listener);
        }
        AdHelper.attachAdView(parentLayout, adView);
    }

    /**
     * Always builds a rectangle from altBannerIds, whatever useAltIds holds, and leaves it
     * unattached; its default listener retries through preload with the same counters.
     */
    public void preload(Context context, AdListener listener) {
        if (context == null || ConfigManager.getInstance().hasPurchase())
            return;
        if (listener == null) listener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    if (adView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        parent.removeView(adView);
                    }
                    adView = null;
                }
                // Retry, moving on to the next ID
                if (failCount < 3) {
                    ++failCount;
                    ++adIndex;
                    preload(context, null);
                } else {
                    // Give up retrying and reset the counters
                    failCount = 0;
                    adIndex = 0;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                failCount = 0;
                if (adView != null) adView.setVisibility(View.VISIBLE);
            }
        };

        // Choose a banner ID based one the adIndex
        if (adIndex >= altBannerIds.length)
            adIndex = 0;
        adView = AdHelper.createRectangleBanner(context.getApplicationContext(), altBannerIds[adIndex], listener);
    }

    /**
     * Detaches and drops the view, so the next loadInto creates a new one.
     */
    public void destroy() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (adView.getParent() != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                parent.removeView(adView);
            }
            adView = null;
        }
    }
}
