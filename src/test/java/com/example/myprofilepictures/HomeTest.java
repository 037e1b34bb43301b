/*
 * Drives the home screen under Robolectric and checks what it opens: the two grid screens, the
 * exit dialog on back, and, when a fetched config is present, the rate dialog or the popup ad.
 * Each test starts from an empty static config list; config() appends one entry carrying the
 * show_rate flag and a single popup ad, which the screen reads while it is being created. home()
 * builds a fresh, fully set up screen each time, so a test can see how state stored by an earlier
 * screen (the isRated preference) changes what the next one shows. Dialogs are reached through
 * ShadowDialog.getLatestDialog, which returns the one opened most recently.
 */
package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.myprofilepictures.network.AppManage;
import com.example.myprofilepictures.network.AppUtils;
import com.example.myprofilepictures.network.Constant;
import com.example.myprofilepictures.network.Flags;
import com.example.myprofilepictures.network.Popup_Ads;
import com.example.myprofilepictures.network.Show_rate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen and its dialogs: exit, rate and popup ad.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void noConfig() {
        // The list is static, so it is replaced before every test; otherwise entries added by
        // config() in one test would be read by the screens of the next.
        AppUtils.appManageArrayList = new ArrayList<>();
    }

    /**
     * A fetched config with the show_rate flag and one popup ad.
     */
    private static Popup_Ads config(int showRate, int isRedirect) {
        Show_rate rate = new Show_rate();
        // A value of 1 makes the screen open the rate dialog on creation, as
        // rateDialogComesUntilRatedThenThePopupAd relies on; 0 skips it, and the popup ad comes up
        // instead.
        rate.setValue(showRate);
        Flags flags = new Flags();
        flags.setShow_rate(rate);
        Popup_Ads ad = new Popup_Ads();
        ad.setApp_id("com.example.collagemaker");
        ad.setApp_name("Collage Maker");
        ad.setApp_description("Photo collages");
        ad.setApp_icon("collage_maker.png");
        // 1 makes the popup hide its close button, so the user can only go on through the offered
        // app; 0 leaves the button visible.
        ad.setIs_redirect(isRedirect);
        AppManage appManage = new AppManage();
        appManage.setFlags(flags);
        appManage.setPopup_Ads(new ArrayList<>(List.of(ad)));
        // The entry is appended, not set, so a test that needs a second config clears the list
        // first.
        AppUtils.appManageArrayList.add(appManage);
        return ad;
    }

    private static MainActivity home() {
        // setup() runs the whole start of the lifecycle through resume, so any dialog opened
        // during creation already exists when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String storePage(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // walk the started activities in order; with none left it returns null and this throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void homeOpensEitherGrid() {
        MainActivity home = home();
        home.findViewById(R.id.btn_four_grid).performClick();
        // Each click queues one intent, and the queue is read in the order the clicks were made.
        assertEquals(FourGridActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_six_grid).performClick();
        assertEquals(SixGridActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensExitDialogWhoseButtonsRateContinueOrCloseTheApp() {
        // The splash, still open.
        Activity splash = Robolectric.buildActivity(Activity.class).create().get();
        // The splash is reached through this static field, so the test can see whether leaving the
        // home screen also closes it.
        SplashScreenActivity.activity = splash;
        MainActivity home = home();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog's banner container holds exactly one view, the native ad placed there.
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.native_banner_ad_container)).getChildCount());
        exit.findViewById(R.id.btnRate).performClick();
        // Rating opens the store page of the app's own package.
        assertEquals("market://details?id=com.example.myprofilepictures", storePage(home));
        // Rating leaves the exit dialog open; only Continue and closeApp end it.
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnContinue).performClick();
        assertFalse(exit.isShowing());
        // Continue finishes the home screen but, as the next assertion shows, leaves the splash
        // running.
        assertTrue(home.isFinishing());
        assertFalse(splash.isFinishing());

        MainActivity again = home();
        again.onBackPressed();
        // A second home screen is needed because the first is already finishing; closeApp ends it
        // together with the splash held in the static field.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeApp).performClick();
        assertTrue(again.isFinishing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rateDialogComesUntilRatedThenThePopupAd() {
        config(1, 0);
        MainActivity home = home();
        Dialog rate = ShadowDialog.getLatestDialog();
        // "Not now" dismisses the dialog without storing isRated, so the next home screen asks
        // again.
        rate.findViewById(R.id.rel_notnow).performClick();
        assertFalse(rate.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains(Constant.isRated));

        // A store app that opens market:// pages.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
        home = home();
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_rateit).performClick();
        assertEquals("market://details?id=com.example.myprofilepictures", storePage(home));
        // Rating stores isRated as 1, the value that stops the dialog from coming back.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(home).getInt(Constant.isRated, 0));

        // With isRated now set, the third screen skips the rate dialog and shows the popup ad,
        // titled with the ad's app name.
        home();
        assertEquals("Collage Maker", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void popupAdOffersItsAppAndHidesCloseWhenRedirecting() throws Exception {
        // The backend must be running before the screen is built, because the popup's logo is
        // loaded from the icon named in the ad; the wait below polls until that image arrives.
        AppRun.backend();
        // show_rate 0 keeps the rate dialog away, so the latest dialog is the popup; isRedirect 1
        // hides its close button.
        config(0, 1);
        MainActivity home = home();
        Dialog popup = ShadowDialog.getLatestDialog();
        ImageView logo = popup.findViewById(R.id.imgLogo);
        AppRun.waitFor(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());
        assertEquals("Photo collages", ((TextView) popup.findViewById(R.id.txtDescription)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.img_close).getVisibility());
        // "Free" opens the store page of the ad's own app id, not this app's, and dismisses the
        // popup.
        popup.findViewById(R.id.btnFree).performClick();
        assertEquals("market://details?id=com.example.collagemaker", storePage(home));
        assertFalse(popup.isShowing());

        // Cleared so the non-redirecting config is the only entry in the list.
        AppUtils.appManageArrayList.clear();
        config(0, 0);
        home();
        popup = ShadowDialog.getLatestDialog();
        // Without redirect the close button is visible, and clicking it alone dismisses the popup.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.img_close).getVisibility());
        popup.findViewById(R.id.img_close).performClick();
        assertFalse(popup.isShowing());
    }
}
