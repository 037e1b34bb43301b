/*
 * Shared static state and helpers for the ad setup: backend URLs, preference key names, the parsed
 * response list filled by AdsApiActivity's fetch task, connectivity checks and rotation through
 * the stored ad sequence. The fetch task writes AdsType, AdsPosition and AdsTotalPosition, and
 * getNextAds reads and advances them on every call.
 */
package com.example.myprofilepictures.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.virani.socialshare.ViraniPrefUtils;

import java.util.ArrayList;
import java.util.Random;

public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * The ads backend. The ads.backend system property points the app at another one, such as
     * the replacement in stubs/ads-backend.
     */
    private static final String backendUrl = System.getProperty("ads.backend", "https://ads-backend.example/Ads/");
    /**
     * Request URL prefix; the caller appends the package name as the app_id value.
     */
    public static final String adsManageUrl = backendUrl + "Services/app_services.php?app_id=";
    /**
     * Base URL prefixed to popup ad image paths in AdsApiActivity.adsDialog.
     */
    public static String halfUrl = backendUrl;
    public static  final String isRated = "isRated";
    public static String show_song="showsong";
    public static String privacy_policy="extraparameter";
    public static String rate_screen="ratescreen";
    public static String feedback_id="feedback@mail.example";
    public static String facebook="facebook";
    public static String type="type";
    public static String unity="unity";
    public static  String extraparameter="extraparameter";
    public static String var_rate="0";
    public static String Priority="Priority";
    public static boolean Unity_TestMode;

    /**
     * The fetch task replaces this with a new list holding one AppManage; it stays empty until a
     * fetch succeeds.
     */
    public static ArrayList<AppManage> appManageArrayList= new ArrayList<>();

    /**
     * Preference keys for the comma-separated sequence, the next index into it, and its length.
     */
    public static  final String AdsType="AdsType";
    public static  final String AdsPosition="AdsPosition";
    public static  final String AdsTotalPosition="AdsTotalPosition";


    /**
     * Returns a value from 0 to range - 1 inclusive; Random.nextInt throws
     * IllegalArgumentException when range is zero or negative.
     */
    public static int getRandomNumber(int range) {
        Random rand = new Random();
        return rand.nextInt(range);
    }

    /**
     * True only for an active network that is connected, whereas Constant.checkConnection also
     * accepts one that is still connecting.
     */
    public static boolean isConnected(Activity mContext) {

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

    }

    String CSV = "Google, Apple, Microsoft";


    // Cycles through the stored comma-separated ad sequence, wrapping to the start
    public static String getNextAds(Activity activity){
        ViraniPrefUtils utils = new ViraniPrefUtils(activity);
        String adsType = utils.getString(AdsType);
        if (adsType!=null && !adsType.equals("")){
            String[] split = adsType.split(",");
            if (split!=null && split.length>0){
                // Example with "a,b" and total 2: position 0 returns "a" and stores 1, position 1
                // returns "b" and stores 2, then 2 is not below 2, so it returns "a" and stores 1.
                // The index comes from AdsPosition, so the stored total must match the split
                // length.
                if (utils.getInt(AdsPosition,0)<utils.getInt(AdsTotalPosition,0)){
                    String s = split[utils.getInt(AdsPosition, 0)];
                    utils.putInt(AdsPosition,utils.getInt(AdsPosition,0)+1);
                    Log.e(TAG, "getNextAds: "+s );
                    return s;
                }else{
                    String s = split[0];
                    utils.putInt(AdsPosition,1);
                    Log.e(TAG, "getNextAds: "+s );
                    return s;
                }
            }
        }
        // An empty or missing sequence yields "f", the same entry that setDefaultAds stores.
        return "f";
    }

}
