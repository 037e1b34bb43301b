/*
 * Static constants for the ad setup: provider names, preference keys, ad unit ID strings and the
 * app ID, plus a connectivity check. The isRated key is written through Preferencrate by
 * AdsApiActivity.showRateUsDialog.
 */
package com.example.myprofilepictures.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {
    public static SharedPreferences prefs;
    public static boolean isfromdownload=false;
    public static String isRated="isRated";
    public static String ADS_FB = "facebook";
    public static String ADS_GOOGLE = "google";
    public static String ADS_UNITY  = "unity";
    public static String type_ads="type_ads";
    public static String NativePriority="Native Priority";
    public static String Priority="Priority";

    public static String Google_Interstitial_Ad_ID="ca-app-pub-3940256099942544/1033173712";
    public static String google_banner_id="ca-app-pub-3940256099942544/6300978111";
    public static String google_native_ads_id="ca-app-pub-3940256099942544/2247696110";
    public static String testID="YOUR_TEST_ID";

    public static String admob_app_id="ca-app-pub-3940256099942544~3347511713";

    /**
     * Returns true while a connection is still being set up as well as once it is connected, and
     * false when there is no active network.
     */
    public static boolean checkConnection(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
