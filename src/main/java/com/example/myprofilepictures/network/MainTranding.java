/*
 * Full-screen screen showing a native ad and a three-column grid of trending apps from the first
 * parsed response, with a button that opens MainActivity and closes this screen. The grid is built
 * in onCreate from whatever AppUtils.appManageArrayList holds, and rebuilt when the fetch task's
 * packageName + ".response" broadcast arrives while the screen is resumed.
 */
package com.example.myprofilepictures.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myprofilepictures.BaseActivity;
import com.example.myprofilepictures.MainActivity;
import com.example.myprofilepictures.R;

public class MainTranding extends BaseActivity {

    private RecyclerView recyclerView;
    private Button btnGetStarted;

    private SplashTrandingAdapter tradingAppAdapter;

    /**
     * Runs on the fetch task's completion broadcast; onReceive runs on the main thread, so
     * rebuilding the RecyclerView here is allowed.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setAppListAdapter();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tranding_splash_activity);

        FrameLayout adContainerView = findViewById(R.id.native_banner_ad_container);
        Ads_Management_Java.loadGoogleNativeAds(this, adContainerView, 300);
        recyclerView = findViewById(R.id.recyclerView);
        btnGetStarted = findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainTranding.this, MainActivity.class));
                finish();
            }
        });

        setAppListAdapter();

    }

    /**
     * Creates a fresh adapter on each call instead of updating the old one; when the list is
     * empty, the adapter is attached without data.
     */
    public void setAppListAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(MainTranding.this, 3));
        tradingAppAdapter = new SplashTrandingAdapter(MainTranding.this);
        recyclerView.setAdapter(tradingAppAdapter);

        if (AppUtils.appManageArrayList != null && AppUtils.appManageArrayList.size() > 0) {
            tradingAppAdapter.setData(AppUtils.appManageArrayList.get(0).getTrending_Apps());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the pair balanced; a
        // broadcast sent while the screen is paused is not received.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".response"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }
}
