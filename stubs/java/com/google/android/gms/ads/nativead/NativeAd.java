package com.google.android.gms.ads.nativead;

/**
 * Plain stand-in for the Google Mobile Ads SDK's native ad: a blank ad.
 */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
