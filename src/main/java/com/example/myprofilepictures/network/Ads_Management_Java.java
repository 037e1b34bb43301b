/*
 * Holds one pending interstitial per network in static fields that all callers share. The load
 * methods fill these fields asynchronously, and showFullscreen consumes one, chosen by
 * AppUtils.getNextAds, then starts the next load for that network. A load therefore has to come
 * before a show, or the show call does nothing. loadGoogleNativeAds works on its own and places a
 * native ad view into the frame it is given.
 */
package com.example.myprofilepictures.network;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.example.myprofilepictures.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Keeps one loaded interstitial of Google and of Facebook, and shows them and Unity's in the order
 * of the stored ad sequence.
 */
public class Ads_Management_Java {
    private static final String TAG = "Ads_Management_Java";
    /**
     * Set only from the load callback, so it stays null until a load succeeds and is null again
     * after a show.
     */
    private static InterstitialAd googleInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;

    public static void loadGoogleFullScreenAds(Activity activity) {
        // No failure callback is overridden, so a failed load leaves googleInterstitial as it was.
        InterstitialAd.load(activity, Constant.Google_Interstitial_Ad_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        googleInterstitial = interstitialAd;
                    }
                });
    }

    public static void loadFacebookFullScreenAds(Activity activity) {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));
        facebookInterstitial.loadAd();
    }

    /**
     * Shows the loaded interstitial of the next network that AppUtils.getNextAds names ("g"
     * Google, "f" Facebook, "u" Unity) and loads that network's next one. A network with nothing
     * loaded shows nothing.
     */
    public static void showFullscreen(Activity activity) {
        // Read before any readiness check, so the sequence is consulted even when the chosen
        // network has nothing to show.
        String next = AppUtils.getNextAds(activity);
        String unityPlacement = activity.getString(R.string.unity_placement_id);
        if (next.equals("g") && googleInterstitial != null) {
            googleInterstitial.show(activity);
            // Cleared before reloading so the same ad cannot be shown twice while the new load is
            // pending.
            googleInterstitial = null;
            loadGoogleFullScreenAds(activity);
        } else if (next.equals("f") && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            // The isAdLoaded check above is needed because the Facebook object exists as soon as a
            // load starts, not only once it completes.
            facebookInterstitial.show();
            loadFacebookFullScreenAds(activity);
        } else if (next.equals("u") && UnityAds.isReady(unityPlacement)) {
            // Unity gets no reload here; readiness is left entirely to UnityAds.isReady.
            UnityAds.show(activity, unityPlacement);
        }
    }

    /**
     * Loads a Google native ad into frame, size dp tall.
     */
    public static void loadGoogleNativeAds(final Activity activity, final FrameLayout frame, final int size) {
        new AdLoader.Builder(activity, Constant.google_native_ads_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView adView = new NativeAdView(activity);
                        adView.setNativeAd(nativeAd);
                        // Clearing first makes a repeated load replace the previous ad instead of
                        // stacking a second view.
                        frame.removeAllViews();
                        // size is in dp: for example, 250 at density 2.0 gives a height of 500
                        // pixels, and the cast drops any fraction.
                        frame.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                (int) (size * activity.getResources().getDisplayMetrics().density)));
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    public static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsFinish(String placementId) {
            Log.d(TAG, "onUnityAdsFinish: " + placementId);
        }
    }
}
