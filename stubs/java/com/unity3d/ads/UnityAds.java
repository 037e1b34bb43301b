package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the Unity Ads SDK, which is not rebuilt here: with no ad server, every
 * placement is ready once initialised, and show displays nothing but a log line.
 */
public class UnityAds {
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
    }

    public static boolean isReady(String placementId) {
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "Unity ad shown: " + placementId);
        listener.onUnityAdsFinish(placementId);
    }
}
