/*
 * Shows a full-screen splash, starts Mobile Ads initialization with an empty completion listener,
 * and then hands off to MainTranding through an AsyncTask. The task's onPreExecute runs on the
 * main thread and, when ViraniConstant reports a connection, calls getAppManageData and asks
 * Ads_Management_Java to preload Google and Facebook full-screen ads. doInBackground does no work,
 * so onPostExecute opens MainTranding and finishes this activity right after. The static activity
 * field holds this instance so other classes can reach it.
 */
package com.example.myprofilepictures;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.example.myprofilepictures.network.Ads_Management_Java;
import com.example.myprofilepictures.network.MainTranding;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.virani.socialshare.ViraniConstant;

public class SplashScreenActivity extends BaseActivity {

    private static int SPLASH_TIME_OUT = 3000;

    public static Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        activity = SplashScreenActivity.this;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new StartOperation().execute();
    }



    /**
     * AsyncTask runs onPreExecute on the main thread, then doInBackground on a worker, then
     * onPostExecute on the main thread; this task adds no delay of its own beyond the work done in
     * onPreExecute.
     */
    private final class StartOperation extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPostExecute(String result) {

            startActivity(new Intent(SplashScreenActivity.this, MainTranding.class));
            // Finishing removes the splash from the back stack, so Back from MainTranding does not
            // return here.
            finish();
        }

        @Override
        protected void onPreExecute() {


            // Without a connection nothing is loaded here, and the splash still moves on to
            // MainTranding.
            if (ViraniConstant.isConnected(SplashScreenActivity.this)) {
               getAppManageData();

                MobileAds.initialize(SplashScreenActivity.this);
                Ads_Management_Java.loadGoogleFullScreenAds(SplashScreenActivity.this);
                Ads_Management_Java.loadFacebookFullScreenAds(SplashScreenActivity.this);

            }

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return "Executed";
        }
    }

}
