/*
 * Lists ad unit IDs per ad format; BannerAd implements this interface to read bannerIds and
 * altBannerIds and steps through each array in order after failed loads.
 */
package com.obralix.translate.ads;

/**
 * AD Unit IDs Constants
 */
public interface AdUnitIds {
    String[] bannerIds = {
            "YOUR_BANNER_AD_UNIT_ID"
    };
    String[] interstitialIds = {
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
    };
    String[] altBannerIds = {
            "YOUR_ALT_BANNER_AD_UNIT_ID"
    };
    String[] rewardedIds = {
            "YOUR_REWARDED_AD_UNIT_ID"
    };
    String[] nativeIds = {
            "YOUR_NATIVE_AD_UNIT_ID"
    };
    String[] appOpenIds = {"YOUR_APP_OPEN_AD_UNIT_ID"};
}
