/*
 * Wires the home screen's two buttons to start the four-tile and six-tile grid activities. Then,
 * once per creation, it may open one dialog chosen from the first entry of the shared
 * AppUtils.appManageArrayList. mPrefs, showRateUsDialog, adsDialog and exitApp are not declared
 * here; they come from BaseActivity, so the preference read and both dialogs depend on it.
 */
package com.example.myprofilepictures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.myprofilepictures.network.AppManage;
import com.example.myprofilepictures.network.AppUtils;
import com.example.myprofilepictures.network.Constant;
import com.example.myprofilepictures.network.Flags;
import com.example.myprofilepictures.network.Popup_Ads;

import java.util.ArrayList;

/**
 * Home screen: opens the 4-tile or the 6-tile grid. Back opens the exit dialog.
 */
public class MainActivity extends BaseActivity {

    /**
     * Static handle to the most recently created home screen; it is set in onCreate and never
     * cleared here.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = MainActivity.this;

        findViewById(R.id.btn_four_grid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FourGridActivity.class));
            }
        });
        findViewById(R.id.btn_six_grid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SixGridActivity.class));
            }
        });

        // The fetched config asks for the rate dialog until the user has rated it (Preferencrate
        // stores isRated); otherwise it may offer one of its popup ads.
        if (AppUtils.appManageArrayList.size() > 0) {
            // Only the first config entry is read, and the size check keeps get(0) from throwing
            // before any config has arrived.
            AppManage appManage = AppUtils.appManageArrayList.get(0);
            Flags flags = appManage.getFlags();
            ArrayList<Popup_Ads> popupAds = appManage.getPopup_Ads();
            // The rate dialog takes precedence: a popup ad is considered only when rating is off
            // or isRated is already stored as 1.
            if (flags != null && flags.getShow_rate() != null && flags.getShow_rate().getValue() == 1
                    && mPrefs.getInt(Constant.isRated, 0) != 1) {
                showRateUsDialog(this);
            } else if (!popupAds.isEmpty()) {
                adsDialog(popupAds.get(AppUtils.getRandomNumber(popupAds.size())));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so Back never finishes this screen directly.
        exitApp();
    }
}
