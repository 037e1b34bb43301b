/*
 * Opens the share screen for a saved grid picture and checks where each share button sends it.
 * Before each test a 40 x 20 PNG is written under external storage and the screen is started with
 * its path; afterwards Robolectric is told to check started activities, so an intent that no
 * installed activity accepts throws instead of being recorded. install() registers an app that
 * accepts ACTION_SEND of a given type, which is what lets a share button succeed; with nothing
 * installed, each app-specific button shows a toast naming the app instead.
 */
package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The share screen of a saved grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The picture written for this test; its length is compared with what the file provider
     * returns.
     */
    private File saved;
    private ShareActivity share;

    @Before
    public void savedGrid() throws Exception {
        // FileProvider keeps its roots for the process; each test here has another storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        saved = new File(Environment.getExternalStorageDirectory(), "grid Photos/Grid1.png");
        // The folder does not exist in fresh storage, so it is created before writing.
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // PNG at quality 100 is lossless; the only need is a real image file that the screen
            // can decode into its preview.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("image_path", saved.getPath())).setup().get();
        // Switched on only after setup, so that from here on an unmatched startActivity throws and
        // the screen's missing-app path is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * Installs an app whose activity takes ACTION_SEND of type.
     */
    private static void install(String packageName, String activity, String type) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, activity);
        // This constructor can throw on a malformed type, hence the throws clause.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, type);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, send);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        // The same component also gets a launcher entry, so the package appears as an installed,
        // launchable app.
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, launcher);
    }

    @Test
    public void sharesThePictureToTheChosenAppThroughTheFileProvider() throws Exception {
        // The preview shows the decoded picture.
        assertNotNull(((ImageView) share.findViewById(R.id.shareimge)).getDrawable());
        install("com.whatsapp", "com.whatsapp.ContactPicker", "image/*");
        share.findViewById(R.id.whatsappshare).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        // The WhatsApp share is addressed to that package, with the picture as a content URI from
        // the app's file provider.
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.myprofilepictures.fileprovider", stream.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            // Reading the URI through the content resolver returns as many bytes as the saved file
            // holds.
            assertEquals(saved.length(), in.readAllBytes().length);
        }

        install("com.twitter.android", "com.twitter.composer.ComposerActivity", "image/*");
        share.findViewById(R.id.twittershare).performClick();
        // The Twitter share names the composer activity itself, not just the package.
        assertEquals("com.twitter.composer.ComposerActivity", shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        install("com.example.mail", "com.example.mail.Compose", "image/*");
        share.findViewById(R.id.moreshare).performClick();
        sent = shadowOf(share).getNextStartedActivity();
        // "More" sets no package, leaving the choice of app open, and shares the same URI.
        assertNull(sent.getPackage());
        assertEquals(stream, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingAppIsNamedInAToast() {
        int[] buttons = {R.id.whatsappshare, R.id.facebookshare, R.id.instagramshare, R.id.snapshare, R.id.twittershare};
        String[] apps = {"Whatsapp", "Facebook", "Instagram", "Snapchat", "Twitter"};
        for (int i = 0; i < buttons.length; i++) {
            // No app is installed here, so each button ends in a toast with its app's name, in the
            // order of the two arrays.
            share.findViewById(buttons[i]).performClick();
            assertEquals(apps[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void homeClosesTheGridAndShare() {
        FourGridActivity grid = Robolectric.buildActivity(FourGridActivity.class).setup().get();
        // The home button finishes both the share screen and the grid screen opened before it.
        share.findViewById(R.id.img_home_back).performClick();
        assertTrue(grid.isFinishing());
        assertTrue(share.isFinishing());
    }
}
