package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.example.myprofilepictures.network.AdsApiActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import adsbackend.AdsBackend;

/**
 * Runs the app's screens the way the system would: the ads backend replacement on loopback, the
 * started activities, and the main looper while background work finishes.
 */
public class AppRun {
    static final Path CONFIG_NAME = Paths.get("com.example.myprofilepictures.json");
    static final Path SHIPPED_DATA = Paths.get("stubs/ads-backend/data");

    /**
     * Starts the ads backend once for this JVM, where the build's ads.backend property points the
     * app, serving a copy of stubs/ads-backend/data. Returns that copy, so a test can change the
     * config it serves.
     */
    public static Path backend() throws IOException {
        if (System.getProperty("ads.data") == null) {
            Path data = Files.createTempDirectory("ads-backend");
            try (var files = Files.list(SHIPPED_DATA)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, data.resolve(file.getFileName()));
                }
            }
            AdsBackend.start(URI.create(System.getProperty("ads.backend")).getPort(), data);
            System.setProperty("ads.data", data.toString());
        }
        return Paths.get(System.getProperty("ads.data"));
    }

    /**
     * Makes the backend serve json as this app's config; null serves the shipped one.
     */
    public static void config(String json) throws IOException {
        Path file = backend().resolve(CONFIG_NAME);
        if (json == null) {
            Files.copy(SHIPPED_DATA.resolve(CONFIG_NAME), file, StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.write(file, json.getBytes());
        }
    }

    /**
     * Runs the app's config fetch from activity to its end.
     */
    public static void fetch(AdsApiActivity activity) throws Exception {
        activity.new getPrivateAdsDialog().execute().get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the manifest's launcher activity, found through the package manager, as a device
     * would.
     */
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo;
        launch.setClassName(launcher.packageName, launcher.name);
        return Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * Idles the main looper until done holds, for 20 seconds at most.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Starts the activity that from started last, as the system would, and checks it is of type.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
