package com.example.myprofilepictures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.example.myprofilepictures.network.MainTranding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a device would, under Robolectric: the ads backend replacement on loopback,
 * then the manifest's launcher activity, found through the package manager. It lets the splash run
 * to its end, goes on with "Get started", and prints each screen it reaches with the texts on it.
 * Not part of the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Ads backend: " + AppRun.backend() + " at " + System.getProperty("ads.backend"));
        Activity splash = AppRun.launch();
        print(splash);
        AppRun.waitFor(() -> splash.isFinishing());

        MainTranding trending = AppRun.next(splash, MainTranding.class);
        ViewGroup grid = trending.findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_icon)).getDrawable() != null);
        print(trending);

        trending.findViewById(R.id.btnGetStarted).performClick();
        MainActivity home = AppRun.next(trending, MainActivity.class);
        print(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  with a dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "[picture " + ((ImageView) view).getDrawable().getIntrinsicWidth() + " px]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
