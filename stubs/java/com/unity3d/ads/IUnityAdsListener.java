package com.unity3d.ads;

/**
 * Plain stand-in for the Unity Ads listener: told when a shown ad has finished.
 */
public interface IUnityAdsListener {
    void onUnityAdsFinish(String placementId);
}
