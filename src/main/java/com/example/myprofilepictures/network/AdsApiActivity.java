/*
 * Fetches this app's ad configuration from the backend and shows the ad-related dialogs.
 * getAppManageData initializes Unity Ads, writes a default ad sequence into preferences and starts
 * getPrivateAdsDialog. That task downloads JSON for the package name on a background thread and
 * builds one AppManage in AppUtils.appManageArrayList. It also writes the ad priority, type and
 * sequence into preferences, then broadcasts packageName + ".response", which MainTranding listens
 * for; AppUtils.getNextAds reads the stored sequence. The dialog methods show the rate prompt, a
 * popup ad built from one Popup_Ads entry, and the exit prompt.
 */
package com.example.myprofilepictures.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.myprofilepictures.MainActivity;
import com.example.myprofilepictures.R;
import com.example.myprofilepictures.SplashScreenActivity;
import com.loopj.android.http.HttpGet;
import com.unity3d.ads.UnityAds;
import com.virani.socialshare.ViraniConstant;
import com.virani.socialshare.ViraniPrefUtils;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsApiActivity extends AppCompatActivity {
    /**
     * Preference store shared by setDefaultAds and the background task; it is null until onCreate
     * runs, so getAppManageData and setDefaultAds must only be called after onCreate.
     */
    public ViraniPrefUtils viraniPrefUtils;
    private static final String TAG = "AdsApiActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viraniPrefUtils = new ViraniPrefUtils(AdsApiActivity.this);
    }

    /**
     * Order matters here: the default sequence is written before the fetch starts, so
     * AppUtils.getNextAds has a value even if the request or parsing fails, and a successful
     * response with an ads_sequence flag then overwrites it. Each call starts a new task with its
     * own HttpClient.
     */
    public void getAppManageData() {
        Ads_Management_Java.UnityAdsListener unityAdsListener = new Ads_Management_Java.UnityAdsListener();
        // Unity_TestMode is a static boolean in AppUtils, so it is false unless other code assigns
        // it before this call.
        UnityAds.initialize(this, getResources().getString(R.string.unityGameID), unityAdsListener, AppUtils.Unity_TestMode);
        setDefaultAds();
        new getPrivateAdsDialog().execute();
    }

    /**
     * Resets the sequence to the single entry "f", with position 0 of total 1, so getNextAds
     * returns "f" every time: at position 0 it returns "f" and moves to 1, then 1 is not below 1,
     * so it wraps to "f" and stays at 1.
     */
    public void setDefaultAds() {
        viraniPrefUtils.putString(AppUtils.AdsType, "f");
        viraniPrefUtils.putInt(AppUtils.AdsPosition, 0);
        viraniPrefUtils.putInt(AppUtils.AdsTotalPosition, 1);
    }

    /**
     * Static so any activity can show it; only the rate button records isRated = 1 in the default
     * SharedPreferences, while Not Now just closes the dialog and leaves the flag as it was.
     */
    public static void showRateUsDialog(Activity ac) {
        final Preferencrate preferencrate = new Preferencrate(ac);
        final Dialog dialog = new Dialog(ac);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rateapp_dialog);
        RelativeLayout relNotNow = dialog.findViewById(R.id.rel_notnow);

        RelativeLayout relRateit = dialog.findViewById(R.id.rel_rateit);
        relRateit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsApiActivity.toGooglePlay(ac);
                // The flag is written even when toGooglePlay found no handler and opened nothing.
                preferencrate.putInt(Constant.isRated, 1);
                dialog.dismiss();
            }
        });
        relNotNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the store page for the caller's own package through the market: scheme; the handler
     * query avoids ActivityNotFoundException on devices with no app for that scheme, in which case
     * the method does nothing.
     */
    public static void toGooglePlay(Activity ac) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + ac.getPackageName()));
        if (ac.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            ac.startActivity(intent);
        }
    }

    /**
     * Shows one popup ad in a dialog that Back and outside touches cannot close, so it closes only
     * through its buttons or the main view. Image choice example: app_icon "x.png" gives halfUrl +
     * "x.png"; an empty app_icon with ads_image "y.jpg" gives halfUrl + "y.jpg"; with neither set,
     * Glide gets an empty string.
     */
    public void adsDialog(Popup_Ads adData) {
        Log.e(TAG, "adsDialog: ");

        Dialog dialog = new Dialog(AdsApiActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.new_ads_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btnFree = dialog.findViewById(R.id.btnFree);
        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        Button btnInstall = dialog.findViewById(R.id.btnInstall);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        LinearLayout mainView = dialog.findViewById(R.id.mainView);

        String imageUrl = "";
        if (adData != null && adData.getApp_icon() != null && !adData.getApp_icon().equals("")) {
            imageUrl = AppUtils.halfUrl + adData.getApp_icon();
        } else if (adData != null && adData.getAds_image() != null && !adData.getAds_image().equals("")) {
            imageUrl = AppUtils.halfUrl + adData.getAds_image();
        }
        Glide.with(AdsApiActivity.this)
                .load(imageUrl)
                .into(imgLogo);

        txtTitle.setText(adData.getApp_name());
        txtDescription.setText(adData.getApp_description());

        // With is_redirect equal to 1 the close icon is hidden, so the only way out is btnFree or
        // a tap on mainView, both of which call rateApp with the advertised app id before
        // dismissing.
        if (adData.getIs_redirect() == 1) {
            imgClose.setVisibility(View.GONE);
        } else {
            imgClose.setVisibility(View.VISIBLE);
        }

        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViraniConstant.rateApp(AdsApiActivity.this, adData.getApp_id());
                dialog.dismiss();
            }
        });
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViraniConstant.rateApp(AdsApiActivity.this, adData.getApp_id());
                dialog.dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Exit prompt with a native ad. Close finishes MainActivity and SplashScreenActivity through
     * their static activity references when set, then this activity; Continue finishes only this
     * activity; Rate opens this app's own page and leaves the dialog open.
     */
    public void exitApp() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_app);

        FrameLayout adContainerView = dialog.findViewById(R.id.native_banner_ad_container);
        Ads_Management_Java.loadGoogleNativeAds(this, adContainerView, 150);
        TextView btnRate = dialog.findViewById(R.id.btnRate);
        TextView closeApp = dialog.findViewById(R.id.closeApp);
        TextView btnContinue = dialog.findViewById(R.id.btnContinue);
        closeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The null checks skip screens whose static reference is unset.
                if (MainActivity.activity != null) {
                    MainActivity.activity.finish();
                }
                if (SplashScreenActivity.activity != null)
                    SplashScreenActivity.activity.finish();
                AdsApiActivity.this.finish();
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AdsApiActivity.this.finish();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViraniConstant.rateApp(AdsApiActivity.this, getPackageName());
            }
        });
        dialog.show();
    }

    /**
     * Declared as an inner, non-static class so it can use the outer activity's viraniPrefUtils,
     * sendBroadcast and getPackageName, which is why it must start after onCreate. An AsyncTask
     * instance can execute only once, so each fetch needs a new instance.
     */
    public class getPrivateAdsDialog extends AsyncTask<String, Void, Void> {
        /**
         * One client per task instance; it is shut down at the end of doInBackground after either
         * a success or a caught exception.
         */
        HttpClient Client = new DefaultHttpClient();
        String Content;

        @Override
        public Void doInBackground(String... params) {
            try {
                // The URL is adsManageUrl with the package name appended as the app_id query
                // value. BasicResponseHandler throws a ClientProtocolException for an error
                // status, which lands in the outer catch before the shared list is touched.
                HttpGet httpget = new HttpGet(AppUtils.adsManageUrl + getPackageName());
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                Content = Client.execute(httpget, responseHandler);
                // The shared list is replaced only after the body has arrived. Until the add
                // below, readers see an empty list; if parsing throws, the list stays empty and no
                // broadcast is sent.
                AppUtils.appManageArrayList = new ArrayList<AppManage>();
                try {
                    JSONObject job = new JSONObject(Content);
                    AppManage appManage = new AppManage();

                    // Sections are optional: App_Details, Flags and each flag are read only when
                    // present as objects. Inside them, getString and getInt throw JSONException if
                    // a field is missing, which aborts the whole parse.
                    if (job != null && job.has("App_Details") && job.optJSONObject("App_Details") != null) {
                        JSONObject appDetailsObject = job.optJSONObject("App_Details");
                        App_Details appDetails = new App_Details();
                        appDetails.setApp_id(appDetailsObject.getString("app_id"));
                        appDetails.setApp_name(appDetailsObject.getString("app_name"));
                        appManage.setApp_Details(appDetails);
                    }
                    if (job != null && job.has("Flags") && job.optJSONObject("Flags") != null) {
                        JSONObject flagsObject = job.optJSONObject("Flags");
                        Flags flags = new Flags();
                        if (flagsObject != null && flagsObject.has("ads_priority") && flagsObject.optJSONObject("ads_priority") != null) {
                            JSONObject flagsInfo = flagsObject.optJSONObject("ads_priority");
                            Ads_priority value = new Ads_priority();
                            value.setSummary(flagsInfo.getString("Summary"));
                            value.setValue(flagsInfo.getInt("value"));
                            flags.setAds_priority(value);
                            // The priority is also persisted under the Priority key so ad code can
                            // read it from preferences without the model.
                            viraniPrefUtils.putInt(AppUtils.Priority,value.getValue());
                        }

                        if (flagsObject != null && flagsObject.has("ads_type") && flagsObject.optJSONObject("ads_type") != null) {
                            JSONObject flagsInfo = flagsObject.optJSONObject("ads_type");
                            Ads_type value = new Ads_type();
                            value.setSummary(flagsInfo.getString("Summary"));
                            value.setValue(flagsInfo.getInt("value"));
                            flags.setAds_type(value);
                            // The ads_type value is persisted under the AppUtils.extraparameter
                            // key.
                            viraniPrefUtils.putInt(AppUtils.extraparameter, value.getValue());
                        }

                        if (flagsObject != null && flagsObject.has("show_rate") && flagsObject.optJSONObject("show_rate") != null) {
                            JSONObject flagsInfo = flagsObject.optJSONObject("show_rate");
                            Show_rate value = new Show_rate();
                            value.setSummary(flagsInfo.getString("Summary"));
                            value.setValue(flagsInfo.getInt("value"));
                            // show_rate is kept only in the model; nothing is written to
                            // preferences for it.
                            flags.setShow_rate(value);
                        }

                        if (flagsObject != null && flagsObject.has("ads_sequence") && flagsObject.optJSONObject("ads_sequence") != null) {
                            JSONObject flagsInfo = flagsObject.optJSONObject("ads_sequence");
                            Ads_sequence value = new Ads_sequence();
                            value.setSummary(flagsInfo.getString("Summary"));
                            value.setValue(flagsInfo.getString("value"));
                            flags.setAds_sequence(value);

                            // A non-empty sequence replaces the stored one and restarts it:
                            // "a,b,c" stores that string, position 0 and total 3, so getNextAds
                            // walks a, b, c and then wraps. An empty value or a missing
                            // ads_sequence falls back to setDefaultAds. These resets run only when
                            // Flags is present; without Flags, the defaults from getAppManageData
                            // stay.
                            if (value!=null && value.getValue()!=null && !value.getValue().equals("")){
                                String[] split = value.getValue().split(",");
                                if (split!=null && split.length>0){
                                    viraniPrefUtils.putString(AppUtils.AdsType,value.getValue());
                                    viraniPrefUtils.putInt(AppUtils.AdsPosition,0);
                                    viraniPrefUtils.putInt(AppUtils.AdsTotalPosition,split.length);
                                }else{
                                    setDefaultAds();
                                }
                            }else{
                                setDefaultAds();
                            }
                        }else{
                            setDefaultAds();
                        }
                        appManage.setFlags(flags);
                    }

                    // getJSONArray throws instead of returning null when the key is absent, so a
                    // response without Popup_Ads or Trending_Apps jumps to the catch and nothing
                    // is published.
                    if (job != null && job.getJSONArray("Popup_Ads") != null) {
                        JSONArray jsonArray = job.getJSONArray("Popup_Ads");
                        ArrayList<Popup_Ads> popupAdsList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Popup_Ads popupAd = new Popup_Ads();
                            popupAd.setApp_id(jsonObject.getString("app_id"));
                            popupAd.setApp_name(jsonObject.getString("app_name"));
                            popupAd.setApp_description(jsonObject.getString("app_description"));
                            popupAd.setApp_icon(jsonObject.getString("app_icon"));
                            popupAd.setAds_image(jsonObject.getString("ads_image"));
                            // is_redirect must be numeric or getInt throws and the parse is
                            // abandoned.
                            popupAd.setIs_redirect(jsonObject.getInt("is_redirect"));
                            popupAdsList.add(popupAd);
                        }
                        appManage.setPopup_Ads(popupAdsList);
                    }

                    if (job != null && job.getJSONArray("Trending_Apps") != null) {
                        JSONArray jsonArray = job.getJSONArray("Trending_Apps");
                        ArrayList<Trending_Apps> trendingAppsList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Trending_Apps trendingApp = new Trending_Apps();
                            trendingApp.setApp_id(jsonObject.getString("app_id"));
                            trendingApp.setApp_name(jsonObject.getString("app_name"));
                            trendingApp.setApp_description(jsonObject.getString("app_description"));
                            trendingApp.setApp_icon(jsonObject.getString("app_icon"));
                            trendingAppsList.add(trendingApp);
                        }
                        appManage.setTrending_Apps(trendingAppsList);
                    }
                    // Exactly one AppManage is added per successful parse, so readers such as
                    // MainTranding take index 0.
                    AppUtils.appManageArrayList.add(appManage);
                    Log.e(TAG, "doInBackground:Complate Ads Responce ");
                    // MainTranding registers for this packageName + ".response" action to rebuild
                    // its grid once data is ready; the broadcast is sent from the background
                    // thread.
                    Intent intent = new Intent(getPackageName() + ".response");
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Client.getConnectionManager().shutdown();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }

    }
}
