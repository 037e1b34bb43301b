/*
 * Checks the order in which full-screen ads of the networks are shown. The first test lets the
 * splash store the fetched ad sequence, opens four screens that each show one interstitial, and
 * recovers the networks from Robolectric's captured log. The second writes the sequence, position
 * and total to preferences and calls AppUtils.getNextAds directly to trace how the position
 * advances and wraps.
 */
package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.myprofilepictures.network.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen ads shown in the order of the fetched ad sequence.
 */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {

    /**
     * The networks whose ads were shown, in order.
     */
    private static List<String> shown() {
        List<String> networks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The interstitials log messages such as "Google interstitial shown: ID"; the text
            // before the first space names the network.
            if (item.msg.contains(" shown: ")) {
                networks.add(item.msg.substring(0, item.msg.indexOf(' ')));
            }
        }
        return networks;
    }

    @Test
    public void gridsShareAndEditorTabsShowTheNextNetworksAd() throws Exception {
        AppRun.backend();
        AppUtils.appManageArrayList = new ArrayList<>();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The sequence is stored in preferences during the splash, so no screen is opened before
        // the splash has finished.
        AppRun.waitFor(splash::isFinishing);

        Robolectric.buildActivity(FourGridActivity.class).setup();
        Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("image_path", "/none.png")).setup();
        Robolectric.buildActivity(TextStrickerActivity.class).setup().get().findViewById(R.id.btn_bg).performClick();
        Robolectric.buildActivity(SixGridActivity.class).setup();
        // Four screens with a sequence of three networks: Google, Facebook, Unity, then the fourth
        // ad wraps back to Google.
        assertEquals(List.of("Google", "Facebook", "Unity", "Google"), shown());
    }

    @Test
    public void nextAdsFollowTheSequenceWrapAroundAndDefaultToFacebook() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Sequence g,f,u, starting at position 0, with 3 entries in total.
        prefs.edit().putString(AppUtils.AdsType, "g,f,u").putInt(AppUtils.AdsPosition, 0).putInt(AppUtils.AdsTotalPosition, 3).apply();
        List<String> next = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            next.add(AppUtils.getNextAds(activity));
        }
        // Positions 0, 1 and 2 give g, f and u; the fourth call wraps to 0 for g, and the fifth
        // gives f again.
        assertEquals(List.of("g", "f", "u", "g", "f"), next);

        prefs.edit().putString(AppUtils.AdsType, "").apply();
        // With an empty sequence the result falls back to "f".
        assertEquals("f", AppUtils.getNextAds(activity));
    }
}
