/*
 * Each test writes a config for the loopback backend and runs the app's fetch through AppRun.fetch
 * from a started MainActivity. It then checks AdsType and AdsTotalPosition in the default
 * preferences, the shared config list and the broadcasts sent. The preferences are seeded with
 * sentinel values so a test can tell whether the fetch wrote them, and the shipped config is
 * restored after each test.
 */
package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.myprofilepictures.network.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * How the fetched config lands in AppUtils.appManageArrayList and the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
    /**
     * Empty arrays appended to a config so that it is otherwise complete; the last test shows that
     * a config without Popup_Ads adds no entry.
     */
    private static final String ARRAYS = "\"Popup_Ads\": [], \"Trending_Apps\": []";

    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        AppRun.backend();
        // Replaced so entries from an earlier fetch do not count toward this test's list.
        AppUtils.appManageArrayList = new ArrayList<>();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putString(AppUtils.AdsType, "x").putInt(AppUtils.AdsTotalPosition, 9).apply();
    }

    @After
    public void shippedConfig() throws Exception {
        AppRun.config(null);
    }

    private void fetch(String json) throws Exception {
        AppRun.config(json);
        AppRun.fetch(activity);
    }

    private static String sequence(String value) {
        return "{\"Flags\": {\"ads_sequence\": {\"Summary\": \"s\", \"value\": \"" + value + "\"}}, " + ARRAYS + "}";
    }

    @Test
    public void sequenceIsStoredAsSentOrFallsBackToFacebook() throws Exception {
        fetch(sequence("g, f"));
        assertEquals("g, f", prefs.getString(AppUtils.AdsType, null));
        // The two comma-separated entries in "g, f" give a total of 2.
        assertEquals(2, prefs.getInt(AppUtils.AdsTotalPosition, -1));

        fetch(sequence(""));
        // An empty sequence falls back to "f", with a total of 1.
        assertEquals("f", prefs.getString(AppUtils.AdsType, null));
        assertEquals(1, prefs.getInt(AppUtils.AdsTotalPosition, -1));

        prefs.edit().putString(AppUtils.AdsType, "x").apply();
        // Flags without ads_sequence also yields "f"; AdsType is reset to "x" first so that the
        // write can be seen.
        fetch("{\"Flags\": {}, " + ARRAYS + "}");
        assertEquals("f", prefs.getString(AppUtils.AdsType, null));
    }

    @Test
    public void configWithoutFlagsLeavesThePreferencesAndStillArrives() throws Exception {
        fetch("{\"App_Details\": {\"app_id\": \"a\", \"app_name\": \"A\"}, " + ARRAYS + "}");
        assertEquals("x", prefs.getString(AppUtils.AdsType, null));
        assertNull(AppUtils.appManageArrayList.get(0).getFlags());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void missingArrayOrUnknownAppAddsNothing() throws Exception {
        fetch("{\"Trending_Apps\": []}");
        assertTrue(AppUtils.appManageArrayList.isEmpty());

        // Deleting the served file leaves the backend with no config for this app, so the fetch
        // adds no entry and sends no broadcast.
        assertTrue(AppRun.backend().resolve(AppRun.CONFIG_NAME).toFile().delete());
        AppRun.fetch(activity);
        assertTrue(AppUtils.appManageArrayList.isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
