package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the Facebook Audience Network interstitial: with no ad server here, a load
 * completes at once with a blank ad, and show displays nothing but a log line.
 */
public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "Facebook interstitial shown: " + placementId);
    }
}
