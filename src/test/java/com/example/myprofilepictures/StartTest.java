/*
 * Starts the app from its launcher and checks what the splash leaves behind, then checks the
 * trending screen on its own. Before each test the static config list is emptied and
 * AppRun.config(null) is called. The first test waits for the splash to finish and reads the
 * fetched config and the ad-sequence preferences; the second fills the trending grid by fetching
 * into it, then follows an item to the store and "Get started" to the home screen.
 */
package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myprofilepictures.network.AppUtils;
import com.example.myprofilepictures.network.MainTranding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The start from the launcher, with the config fetch, and the trending screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void shippedConfig() throws Exception {
        AppUtils.appManageArrayList = new ArrayList<>();
        AppRun.config(null);
    }

    @Test
    public void launcherFetchesConfigThenOpensTrending() throws Exception {
        Activity splash = AppRun.launch();
        // The launcher activity must be the splash, which does the fetch.
        assertTrue(splash instanceof SplashScreenActivity);
        AppRun.waitFor(splash::isFinishing);

        assertTrue(splash.isFinishing());
        AppRun.next(splash, MainTranding.class);
        // The fetched config has four trending apps and two popup ads.
        assertEquals(4, AppUtils.appManageArrayList.get(0).getTrending_Apps().size());
        assertEquals(2, AppUtils.appManageArrayList.get(0).getPopup_Ads().size());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // The defaults null and -1 make a key the splash never wrote fail the check instead of
        // passing by chance.
        assertEquals("g,f,u", prefs.getString(AppUtils.AdsType, null));
        assertEquals(0, prefs.getInt(AppUtils.AdsPosition, -1));
        // The total matches the three entries of g,f,u.
        assertEquals(3, prefs.getInt(AppUtils.AdsTotalPosition, -1));
        assertEquals(1, prefs.getInt(AppUtils.Priority, -1));
        assertEquals(0, prefs.getInt(AppUtils.extraparameter, -1));
    }

    @Test
    public void trendingGridFillsWhenTheConfigArrives() throws Exception {
        MainTranding trending = Robolectric.buildActivity(MainTranding.class).setup().get();
        RecyclerView grid = trending.findViewById(R.id.recyclerView);
        // Until a config arrives, the grid has no items.
        assertEquals(0, grid.getAdapter().getItemCount());

        AppRun.fetch(trending);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Icons are loaded asynchronously, so the test waits until the first one has an image.
        AppRun.waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.img_icon)).getDrawable() != null);
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.img_icon)).getDrawable());
        assertEquals("Photo Editor", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());

        grid.getChildAt(1).performClick();
        // Clicking an item opens the store page of that item's app id.
        assertEquals("market://details?id=com.example.photoeditor", shadowOf(trending).getNextStartedActivity().getDataString());

        trending.findViewById(R.id.btnGetStarted).performClick();
        AppRun.next(trending, MainActivity.class);
        // "Get started" opens the home screen and finishes the trending screen.
        assertTrue(trending.isFinishing());
    }
}
