/*
 * Drives both grid activities the way a user would. A tile tap asks for storage permission, the
 * granted result opens a pick intent, and the Gallery provider answers it with a 600x400 PNG. The
 * crop intent that follows is run through a real UCropActivity, whose result is fed back to the
 * grid. Other tests check the sampling arithmetic directly, a denied permission, and the done
 * button's save to a PNG that opens ShareActivity, including the fallback folder when shared
 * storage cannot hold one.
 */
package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import com.example.myprofilepictures.utility.Constants;
import com.example.myprofilepictures.utility.ImageUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A tile's photo (permission, gallery pick, crop) and the save of the whole grid, on both grids.
 */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * The gallery: one picture, named by its display name.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pickPhoto sets it
         * before any openFile.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever the URI or projection, reports one row with the display name
            // holiday.png.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"holiday.png"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only on each call, so each reader gets a fresh descriptor over the same
            // file.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A 600x400 PNG.
     */
    static File picture() throws IOException {
        File file = File.createTempFile("holiday", ".png");
        // A solid blue 600x400 picture, the size the sampling test divides down.
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the tile, grants the permission, picks a 600x400 picture and crops it as the crop
     * screen does; returns what the tile shows.
     */
    static Bitmap pickPhoto(Activity grid, int tileId) throws IOException {
        Gallery.picture = picture();
        Robolectric.setupContentProvider(Gallery.class, "gallery");

        ShadowActivity shadow = shadowOf(grid);
        grid.findViewById(tileId).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The result is delivered directly, since the test grants nothing through the system.
        grid.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with the gallery URI as data, as a picker returns it.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Running the real crop screen on the grid's crop intent yields the result code and data
        // that screen would return.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        // Assumes the tile shows a BitmapDrawable once the crop result arrives.
        return ((BitmapDrawable) ((ImageView) grid.findViewById(tileId)).getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoFillsTheTappedTileAtItsSize() throws IOException {
        FourGridActivity four = Robolectric.buildActivity(FourGridActivity.class).setup().get();
        View tile = four.findViewById(R.id.img_insta);
        // The sizes are read before the pick, so the shown bitmap is compared with the tile as it
        // was laid out.
        int width = tile.getWidth();
        int height = tile.getHeight();
        assertTrue(width > 0 && height > 0);
        Bitmap shown = pickPhoto(four, R.id.img_insta);
        assertEquals(width, shown.getWidth());
        assertEquals(height, shown.getHeight());
        // The untapped tile stays empty, so the photo lands only in the tapped one.
        assertNull(((ImageView) four.findViewById(R.id.img_linkedin)).getDrawable());

        SixGridActivity six = Robolectric.buildActivity(SixGridActivity.class).setup().get();
        tile = six.findViewById(R.id.img_Movie);
        // On the six-tile grid only the height is compared.
        assertEquals(tile.getHeight(), pickPhoto(six, R.id.img_Movie).getHeight());
    }

    @Test
    public void pictureIsSampledDownNoFurtherThanTheTileThenCroppedToIt() throws IOException {
        // Sampling stops at the last halving that still covers 140x90. 600x400 halves to 300x200
        // (sample 2), then to 150x100 (sample 4); one more halving gives 75 wide, below 140, so
        // the result is 150x100.
        Bitmap sampled = Constants.getBitmapFromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(picture()), 140, 90);
        assertEquals(150, sampled.getWidth());
        assertEquals(100, sampled.getHeight());
        // Height 300 comes before width 100: the scale is max(100/150, 300/100) = 3, the 450x300
        // image is centred at left -175, and the result is a 100x300 tile.
        Bitmap tile = ImageUtils.scaleCenterCrop(sampled, 300, 100);
        assertEquals(100, tile.getWidth());
        assertEquals(300, tile.getHeight());
    }

    @Test
    public void deniedPermissionOpensNoGallery() {
        FourGridActivity grid = Robolectric.buildActivity(FourGridActivity.class).setup().get();
        grid.findViewById(R.id.img_linkedin).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(grid).getLastRequestedPermission();
        // The denied result is fed back directly, as the grant is in pickPhoto.
        grid.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        // The last activity started for a result is the permission request, not a gallery.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(grid).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * Saves the grid and checks the PNG it hands to ShareActivity.
     */
    static void checkSave(Activity grid, int editId, int galleryId, File folder) {
        // The frame is looked up before saving so that its size can be compared with the PNG.
        View frame = grid.findViewById(R.id.fram_lay);
        grid.findViewById(R.id.img_done).performClick();
        // Only one edit icon and one gallery icon per grid are checked, passed in by id because
        // the two grids name their tiles differently.
        assertEquals(View.GONE, grid.findViewById(editId).getVisibility());
        assertEquals(View.GONE, grid.findViewById(galleryId).getVisibility());
        assertEquals("Saving image...", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(grid).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved file's path reaches ShareActivity as the image_path extra.
        File saved = new File(share.getStringExtra("image_path"));
        assertEquals(folder, saved.getParentFile());
        // The name is Grid, then one or more digits, then .png.
        assertTrue(saved.getName().matches("Grid\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG has the frame's size, so the whole grid frame is captured as one picture.
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(frame.getHeight(), png.getHeight());
    }

    @Test
    public void doneSavesTheWholeGridAsOnePngAndOpensShare() {
        // The folder grid Photos directly under the external storage root.
        File folder = new File(Environment.getExternalStorageDirectory(), "grid Photos");
        checkSave(Robolectric.buildActivity(FourGridActivity.class).setup().get(), R.id.img_edit_Tinder, R.id.img_glry_linkedin, folder);
        checkSave(Robolectric.buildActivity(SixGridActivity.class).setup().get(), R.id.img_edit_Movie, R.id.img_glry_Twitter, folder);
    }

    /**
     * Where the shared storage root takes no folder, the grid goes to the app's own folder, and
     * the icons are back when the user returns from sharing.
     */
    @Test
    public void saveWhereSharedStorageRefusesGoesToTheAppsFolder() throws IOException {
        // A storage root below a plain file, where no folder can be made.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", "").toPath().resolve("0"));
        // The fallback folder: grid Photos under the app's external files folder.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "grid Photos");
        ActivityController<FourGridActivity> four = Robolectric.buildActivity(FourGridActivity.class).setup();
        checkSave(four.get(), R.id.img_edit_Tinder, R.id.img_glry_linkedin, folder);
        // A pause followed by a resume is how a return from ShareActivity reaches the activity.
        four.pause().resume();
        assertEquals(View.VISIBLE, four.get().findViewById(R.id.img_edit_Tinder).getVisibility());
        assertEquals(View.VISIBLE, four.get().findViewById(R.id.img_glry_linkedin).getVisibility());
        ActivityController<SixGridActivity> six = Robolectric.buildActivity(SixGridActivity.class).setup();
        checkSave(six.get(), R.id.img_edit_Movie, R.id.img_glry_Twitter, folder);
        six.pause().resume();
        assertEquals(View.VISIBLE, six.get().findViewById(R.id.img_glry_Twitter).getVisibility());
    }
}
