/*
 * Shows a grid of six tiles, each with a picture and a caption, and lets the user fill each
 * picture from the gallery through a square crop and restyle each caption on another screen. It
 * then saves the whole grid as one PNG and passes the file path on for sharing. A tap on a tile
 * picture stores its number (1 to 6) in count and asks for storage write permission; once granted,
 * the picker opens, cropImage hands the picked image to uCrop, and onActivityResult decodes the
 * crop and center-crops it into that tile. Caption editing works through shared state instead: the
 * tile number goes into Constants.edit_count, and the static updatetext1 or updatetextall1 later
 * restyle that tile through the static view fields. img_done hides the edit and gallery icons,
 * draws fram_lay into a bitmap and passes it to saveImage, and onResume shows the icons again.
 */
package com.example.myprofilepictures;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.myprofilepictures.network.Ads_Management_Java;
import com.example.myprofilepictures.utility.Constants;
import com.example.myprofilepictures.utility.ImageUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SixGridActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Gallery icons shown over each tile, plus the back and done buttons. The gallery icons are
     * only hidden and shown; they get no click listener.
     */
    ImageView img_glry_linkedin, img_glry_facebook, img_glry_Instagram,
            img_glry_Movie, img_glry_Tinder, img_glry_Twitter, img_back, img_done;
    /**
     * Static so that updatetext1 and updatetextall1, which have no instance, can reach them. Each
     * onCreate overwrites them with the views of the newest instance.
     */
    public static ImageView img_edit_linkedin, img_edit_facebook, img_edit_Instagram,
            img_edit_Movie, img_edit_Tinder, img_edit_Twitter;
    /**
     * The six tile pictures. A tap on one starts the pick-and-crop flow, and
     * setImageBitmapAndResizeLayout writes the cropped result into it.
     */
    ImageView img_insta, img_linkedin, img_facebook, img_tinder, img_Twitter, img_Movie;
    /**
     * Caption views that the static update methods restyle; their current text is copied into
     * Constants.original_text when editing starts.
     */
    public static TextView txt_linkedin, txt_facebook, txt_Instagram, txt_Tinder, txt_Twitter, txt_Movie;
    /**
     * Caption backgrounds. The update methods set their colour, not the TextView's.
     */
    public static LinearLayout lin_linkedin, lin_facebook, lin_Instagram,
            lin_Movie, lin_Tinder, lin_Twitter;

    /**
     * The most recently created instance, reset in each onCreate.
     */
    public static Activity activity;

    /**
     * The container drawn into the saved bitmap; only what it contains ends up in the PNG.
     */
    FrameLayout fram_lay;
    LinearLayout lin_download;


    /**
     * Sent by launchMediaScanIntent as the data of a media scan broadcast.
     */
    private Uri imageUri;
    /**
     * Request code matched in onRequestPermissionsResult; every tile tap uses the same code, so
     * the tile is told apart by count, not by this code.
     */
    private static final int REQUEST_WRITE_PERMISSION = 200;
    /**
     * Tile number from the last tile-picture tap, 1 to 6. It is 0 until the first tap, and
     * openGallery and the crop branch of onActivityResult do nothing for 0.
     */
    int count;
    /**
     * Measured pixel size of the target tile, read when the crop result arrives and used as the
     * decode and crop size.
     */
    float screenWidth, screenHeight;

    /**
     * Marks the gallery picker result so onActivityResult can send it on to cropImage.
     */
    private static final int GALLERY_REQUEST = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated into a window that has no status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_six_grid);
        activity = SixGridActivity.this;
        // Records in shared state which screen is active.
        Constants.act_name = "SixGridActivity";
        Ads_Management_Java.showFullscreen(SixGridActivity.this);

        // These icons are looked up only so img_done and onResume can change their visibility.
        img_glry_linkedin = findViewById(R.id.img_glry_linkedin);
        img_glry_facebook = findViewById(R.id.img_glry_facebook);
        img_glry_Instagram = findViewById(R.id.img_glry_Instagram);
        img_glry_Tinder = findViewById(R.id.img_glry_Tinder);
        img_glry_Twitter = findViewById(R.id.img_glry_Twitter);
        img_glry_Movie = findViewById(R.id.img_glry_Movie);


        img_linkedin = findViewById(R.id.img_linkedin);
        img_facebook = findViewById(R.id.img_facebook);
        img_insta = findViewById(R.id.img_insta);
        img_tinder = findViewById(R.id.img_tinder);
        img_Twitter = findViewById(R.id.img_Twitter);
        img_Movie = findViewById(R.id.img_Movie);

        img_edit_linkedin = findViewById(R.id.img_edit_linkedin);
        img_edit_facebook = findViewById(R.id.img_edit_facebook);
        img_edit_Instagram = findViewById(R.id.img_edit_Instagram);
        img_edit_Tinder = findViewById(R.id.img_edit_Tinder);
        img_edit_Twitter = findViewById(R.id.img_edit_Twitter);
        img_edit_Movie = findViewById(R.id.img_edit_Movie);



        txt_linkedin = findViewById(R.id.txt_linkedin);
        lin_linkedin = findViewById(R.id.lin_linkedin);
        lin_facebook = findViewById(R.id.lin_facebook);
        lin_Instagram = findViewById(R.id.lin_Instagram);
        lin_Tinder = findViewById(R.id.lin_Tinder);
        lin_Twitter = findViewById(R.id.lin_Twitter);
        lin_Movie = findViewById(R.id.lin_Movie);

        txt_facebook = findViewById(R.id.txt_facebook);
        txt_Instagram = findViewById(R.id.txt_Instagram);
        txt_Tinder = findViewById(R.id.txt_Tinder);
        txt_Twitter = findViewById(R.id.txt_Twitter);
        txt_Movie = findViewById(R.id.txt_Movie);
        img_back = findViewById(R.id.img_back);
        img_done = findViewById(R.id.img_done);
        lin_download = findViewById(R.id.lin_download);
        fram_lay = findViewById(R.id.fram_lay);


        // Taps go to the tile pictures themselves, not to the gallery icons over them.
        img_linkedin.setOnClickListener(this);
        img_facebook.setOnClickListener(this);
        img_insta.setOnClickListener(this);
        img_tinder.setOnClickListener(this);
        img_Twitter.setOnClickListener(this);
        img_Movie.setOnClickListener(this);

        img_edit_linkedin.setOnClickListener(this);
        img_edit_facebook.setOnClickListener(this);
        img_edit_Instagram.setOnClickListener(this);
        img_edit_Tinder.setOnClickListener(this);
        img_edit_Twitter.setOnClickListener(this);
        img_edit_Movie.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_done.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Each picture branch only records the tile number and asks for permission. The gallery is
        // opened later from onRequestPermissionsResult, which reads count to know the target tile.
        if (view.getId() == R.id.img_linkedin) {
            count = 1;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else if (view.getId() == R.id.img_facebook) {
            count = 2;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else if (view.getId() == R.id.img_insta) {
            count = 3;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else if (view.getId() == R.id.img_tinder) {
            count = 4;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else if (view.getId() == R.id.img_Twitter) {
            count = 5;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else if (view.getId() == R.id.img_Movie) {
            count = 6;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else if (view.getId() == R.id.img_edit_linkedin) {
            // Stores the tile's current text and its number (1 to 6) in Constants before the text
            // editor opens. edit_count later tells updatetext1 and updatetextall1 which tile to
            // change.
            Constants.original_text = txt_linkedin.getText().toString();
            Constants.edit_count = 1;
            startActivity(new Intent(SixGridActivity.this, TextStrickerActivity.class));
        } else if (view.getId() == R.id.img_edit_facebook) {
            Constants.original_text = txt_facebook.getText().toString();
            Constants.edit_count = 2;
            startActivity(new Intent(SixGridActivity.this, TextStrickerActivity.class));
        } else if (view.getId() == R.id.img_edit_Instagram) {
            Constants.original_text = txt_Instagram.getText().toString();
            Constants.edit_count = 3;
            startActivity(new Intent(SixGridActivity.this, TextStrickerActivity.class));
        } else if (view.getId() == R.id.img_edit_Tinder) {
            Constants.original_text = txt_Tinder.getText().toString();
            Constants.edit_count = 4;
            startActivity(new Intent(SixGridActivity.this, TextStrickerActivity.class));
        } else if (view.getId() == R.id.img_edit_Twitter) {
            Constants.original_text = txt_Twitter.getText().toString();
            Constants.edit_count = 5;
            startActivity(new Intent(SixGridActivity.this, TextStrickerActivity.class));
        } else if (view.getId() == R.id.img_edit_Movie) {
            Constants.original_text = txt_Movie.getText().toString();
            Constants.edit_count = 6;
            startActivity(new Intent(SixGridActivity.this, TextStrickerActivity.class));
        }else if(view.getId()==R.id.img_back)
        {
            // Goes through the overridden onBackPressed, which just defers to the default back
            // handling.
            onBackPressed();
        }
        else if (view.getId() == R.id.img_done) {

            // The edit and gallery icons are hidden before the frame is drawn to a bitmap, so they
            // do not appear in the saved image. onResume makes them visible again.
            img_edit_linkedin.setVisibility(View.GONE);
            img_edit_facebook.setVisibility(View.GONE);
            img_edit_Instagram.setVisibility(View.GONE);
            img_edit_Tinder.setVisibility(View.GONE);
            img_edit_Twitter.setVisibility(View.GONE);
            img_edit_Movie.setVisibility(View.GONE);

            img_glry_linkedin.setVisibility(View.GONE);
            img_glry_facebook.setVisibility(View.GONE);
            img_glry_Instagram.setVisibility(View.GONE);
            img_glry_Tinder.setVisibility(View.GONE);
            img_glry_Twitter.setVisibility(View.GONE);
            img_glry_Movie.setVisibility(View.GONE);


            // These Constants colours are set just before the capture.
            Constants.textcolor = 0xFFEEEAFF;
            Constants.textbgcolor = 0xB9000000;
            // viewToBitmap runs right after the icons are hidden and the colours are set, in the
            // same click, so the capture reflects those changes.
            saveImage(viewToBitmap(fram_lay));
        }
    }

    /**
     * Allocates an ARGB_8888 bitmap the size of the view as laid out at that moment and draws the
     * view into it through a Canvas. For example, a 1080 by 1080 frame gives a 1080 by 1080
     * bitmap. A view that has not been laid out has width or height 0, and Bitmap.createBitmap
     * throws for that.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap
                    .createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas(bitmap);
            view.draw(c);
        } finally {
            // Runs whether or not drawing succeeded.
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG under a "grid Photos" folder, then opens ShareActivity with the
     * file's absolute path and asks the media scanner to index the file. Any failure along the way
     * ends in one toast and nothing further.
     */
    public void saveImage(Bitmap finalBitmap) {

        // The shared external storage root; the folder is tried there first.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File folder = new File(root + "/" + "grid Photos");
        // The result of mkdirs is not checked here; the isDirectory and canWrite test below
        // catches both a failed create and a read-only folder.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Where the shared storage root refuses the folder, the grid goes to the app's own external
        // folder, which needs no storage permission.
        if (!folder.isDirectory() || !folder.canWrite()) {
            folder = new File(getExternalFilesDir(null), "grid Photos");
            folder.mkdirs();
        }
        // The current time in milliseconds makes the file name: n = 12345 gives "Grid12345.png",
        // so saves made in different milliseconds do not collide.
        long n = System.currentTimeMillis();
        String fname = "Grid" + n + ".png";

        File file = new File(folder, fname);
        // An existing file with the same name is removed first, so the new write replaces it.
        if (file.exists())
            file.delete();
        try {
            // The finally block closes the stream even when compress or flush throws; the
            // exception still reaches the outer catch.
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }


            // Runs only after the file has been written and closed. If any step above throws, the
            // catch below tells the user, and ShareActivity is not opened.
            Toast.makeText(this, "Saving image...", Toast.LENGTH_SHORT).show();

            // Redirect to ShareActivity with image path
            Intent intent = new Intent(this, ShareActivity.class);
            // ShareActivity reads the saved grid from this "image_path" extra.
            intent.putExtra("image_path", file.getAbsolutePath());
            startActivity(intent);
            // On API 19 and above, the file is handed to MediaScannerConnection with an empty
            // completion callback; older versions get a media-mounted broadcast for the file's
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            // Catches every exception from the write, the intent start and the scan request alike.
            e.printStackTrace();
            Toast.makeText(this, "Could not save image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_WRITE_PERMISSION is handled; other request codes fall through the switch
        // and do nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION: {

                // Only the first result is checked, because each request here asks for a single
                // permission. An empty array, which comes from a cancelled request, counts as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Every tile number from 1 to 6 starts the same ACTION_PICK intent on external images. The
     * tile is not passed along; it stays in count until the crop result comes back.
     */
    private void openGallery() {
        if (count == 1) {
            Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent_gallery, GALLERY_REQUEST);
        } else if (count == 2) {
            Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent_gallery, GALLERY_REQUEST);
        } else if (count == 3) {
            Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent_gallery, GALLERY_REQUEST);
        } else if (count == 4) {
            Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent_gallery, GALLERY_REQUEST);
        } else if (count == 5) {
            Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent_gallery, GALLERY_REQUEST);
        } else if (count == 6) {
            Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent_gallery, GALLERY_REQUEST);
        }


    }


    /**
     * Static, so it reaches the views stored by the most recently created instance.
     * Constants.edit_count picks the tile, 1 to 6 in the order linkedin, facebook, Instagram,
     * Tinder, Twitter, Movie. Any other value changes nothing.
     */
    static public void updatetext1(Typeface typeface, int textColor, int bgcolor, String texts) {
        // Logs the background colour at error level under the tag "rrrrr".
        Log.e("rrrrr", "updatetext1: " + bgcolor);
        if (Constants.edit_count == 1) {
            txt_linkedin.setText(texts);
            txt_linkedin.setTypeface(typeface);
            txt_linkedin.setTextColor(textColor);
            lin_linkedin.setBackgroundColor(bgcolor);
        } else if (Constants.edit_count == 2) {
            txt_facebook.setText(texts);
            txt_facebook.setTypeface(typeface);
            txt_facebook.setTextColor(textColor);
            lin_facebook.setBackgroundColor(bgcolor);
        } else if (Constants.edit_count == 3) {
            txt_Instagram.setText(texts);
            txt_Instagram.setTypeface(typeface);
            txt_Instagram.setTextColor(textColor);
            lin_Instagram.setBackgroundColor(bgcolor);
        } else if (Constants.edit_count == 4) {
            txt_Tinder.setText(texts);
            txt_Tinder.setTypeface(typeface);
            txt_Tinder.setTextColor(textColor);
            lin_Tinder.setBackgroundColor(bgcolor);
        } else if (Constants.edit_count == 5) {
            txt_Twitter.setText(texts);
            txt_Twitter.setTypeface(typeface);
            txt_Twitter.setTextColor(textColor);
            lin_Twitter.setBackgroundColor(bgcolor);
        } else if (Constants.edit_count == 6) {
            txt_Movie.setText(texts);
            txt_Movie.setTypeface(typeface);
            txt_Movie.setTextColor(textColor);
            lin_Movie.setBackgroundColor(bgcolor);
        }


    }

    /**
     * Unlike updatetext1, the text changes only on the tile chosen by Constants.edit_count, while
     * the typeface, text colour and background colour go to all six tiles. With edit_count 3, only
     * txt_Instagram gets the new text, but every caption gets the new style.
     */
    static public void updatetextall1(Typeface typeface, int textColor, int bgcolor, String texts) {

        Log.e("rrrrr", "updatetext1: " + bgcolor);
        if (Constants.edit_count == 1) {
            txt_linkedin.setText(texts);

        } else if (Constants.edit_count == 2) {
            txt_facebook.setText(texts);
        } else if (Constants.edit_count == 3) {
            txt_Instagram.setText(texts);
        } else if (Constants.edit_count == 4) {
            txt_Tinder.setText(texts);
        } else if (Constants.edit_count == 5) {
            txt_Twitter.setText(texts);
        } else if (Constants.edit_count == 6) {
            txt_Movie.setText(texts);
        }

        // These style lines run for any edit_count, including values outside 1 to 6.
        txt_linkedin.setTypeface(typeface);
        txt_linkedin.setTextColor(textColor);
        lin_linkedin.setBackgroundColor(bgcolor);

        txt_facebook.setTypeface(typeface);
        txt_facebook.setTextColor(textColor);
        lin_facebook.setBackgroundColor(bgcolor);

        txt_Instagram.setTypeface(typeface);
        txt_Instagram.setTextColor(textColor);
        lin_Instagram.setBackgroundColor(bgcolor);

        txt_Tinder.setTypeface(typeface);
        txt_Tinder.setTextColor(textColor);
        lin_Tinder.setBackgroundColor(bgcolor);

        txt_Twitter.setTypeface(typeface);
        txt_Twitter.setTextColor(textColor);
        lin_Twitter.setBackgroundColor(bgcolor);

        txt_Movie.setTypeface(typeface);
        txt_Movie.setTextColor(textColor);
        lin_Movie.setBackgroundColor(bgcolor);


    }

    /**
     * Sets the tile's layout width and height to the bitmap's pixel size, asks for a new layout,
     * and shows the bitmap. A 320 by 320 bitmap fixes that tile at 320 by 320 pixels. The key must
     * be exactly one of "linkedin", "facebook", "insta", "tinder", "twitter" or "movie"; any other
     * string changes nothing.
     */
    private void setImageBitmapAndResizeLayout(Bitmap bitmap, String s) {
        if (s.equals("linkedin")) {
            img_linkedin.getLayoutParams().width = bitmap.getWidth();
            img_linkedin.getLayoutParams().height = bitmap.getHeight();
            img_linkedin.postInvalidate();
            img_linkedin.requestLayout();
            img_linkedin.setImageBitmap(bitmap);
        } else if (s.equals("facebook")) {
            img_facebook.getLayoutParams().width = bitmap.getWidth();
            img_facebook.getLayoutParams().height = bitmap.getHeight();
            img_facebook.postInvalidate();
            img_facebook.requestLayout();
            img_facebook.setImageBitmap(bitmap);
        } else if (s.equals("insta")) {
            img_insta.getLayoutParams().width = bitmap.getWidth();
            img_insta.getLayoutParams().height = bitmap.getHeight();
            img_insta.postInvalidate();
            img_insta.requestLayout();
            img_insta.setImageBitmap(bitmap);
        } else if (s.equals("tinder")) {
            img_tinder.getLayoutParams().width = bitmap.getWidth();
            img_tinder.getLayoutParams().height = bitmap.getHeight();
            img_tinder.postInvalidate();
            img_tinder.requestLayout();
            img_tinder.setImageBitmap(bitmap);
        } else if (s.equals("twitter")) {
            img_Twitter.getLayoutParams().width = bitmap.getWidth();
            img_Twitter.getLayoutParams().height = bitmap.getHeight();
            img_Twitter.postInvalidate();
            img_Twitter.requestLayout();
            img_Twitter.setImageBitmap(bitmap);
        } else if (s.equals("movie")) {
            img_Movie.getLayoutParams().width = bitmap.getWidth();
            img_Movie.getLayoutParams().height = bitmap.getHeight();
            img_Movie.postInvalidate();
            img_Movie.requestLayout();
            img_Movie.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the crop result first. The tile comes from count, set by the tap that started
        // the pick.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The URI of the cropped file written to the cache folder by cropImage.
            final Uri resultUri = UCrop.getOutput(data);
            if (count == 1) {
                // The tile's current size is both the decode target and the final crop size. For
                // example, a 320 by 320 tile gives a bitmap of exactly that size, and
                // setImageBitmapAndResizeLayout then keeps the tile at 320 by 320.
                screenWidth = img_linkedin.getWidth();
                screenHeight = img_linkedin.getHeight();
                try {
                    // The result is kept in the shared Constants.bitmap, replacing whatever it
                    // held before.
                    Constants.bitmap = Constants.getBitmapFromUri(SixGridActivity.this, resultUri, screenWidth, screenHeight);
                    // Height is passed before width in this call.
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "linkedin");

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SixGridActivity.this, "Could not load image", Toast.LENGTH_SHORT).show();
                }

            } else if (count == 2) {
                screenWidth = img_facebook.getWidth();
                screenHeight = img_facebook.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(SixGridActivity.this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "facebook");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SixGridActivity.this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            } else if (count == 3) {
                screenWidth = img_insta.getWidth();
                screenHeight = img_insta.getHeight();

                try {
                    Constants.bitmap = Constants.getBitmapFromUri(SixGridActivity.this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "insta");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SixGridActivity.this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            } else if (count == 4) {
                screenWidth = img_tinder.getWidth();
                screenHeight = img_tinder.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(SixGridActivity.this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "tinder");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SixGridActivity.this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            } else if (count == 5) {
                screenWidth = img_Twitter.getWidth();
                screenHeight = img_Twitter.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(SixGridActivity.this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "twitter");

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SixGridActivity.this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            } else if (count == 6) {
                screenWidth = img_Movie.getWidth();
                screenHeight = img_Movie.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(SixGridActivity.this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "movie");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SixGridActivity.this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            }


        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(SixGridActivity.this, "Could not crop image", Toast.LENGTH_SHORT).show();
        }
        // Checked separately from the crop branch, so the picker result is routed to cropImage
        // here whatever happened above.
        if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            cropImage(data.getData());
        }

    }


    /**
     * Queries all columns for the URI, moves to the first row, reads OpenableColumns.DISPLAY_NAME
     * from it and closes the cursor.
     */
    private static String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    private void cropImage(Uri sourceUri) {
        // Wrapping the display name in a File and taking getName keeps only its last path segment,
        // so a name such as "a/b.jpg" becomes "b.jpg".
        String fileName = new File(queryName(getContentResolver(), sourceUri)).getName();
        // An empty name, "." or ".." would not name a file inside the cache folder, so the crop is
        // skipped and nothing further happens for this pick.
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            return;
        }
        // The crop output goes to the app cache under the picked file's name; a later pick with
        // the same name writes to the same path.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), fileName));
        UCrop.Options options = new UCrop.Options();
        // JPEG-style compression quality for uCrop's output file, from 0 to 100.
        options.setCompressionQuality(80);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.screen_bg));

        options.setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.screen_bg));
        // The 1:1 ratio makes every tile picture square. start(this) sends the result to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withOptions(options).start(this);
    }


    @Override
    protected void onResume() {
        // Also runs on first start, right after onCreate, when the icons are already visible.
        super.onResume();
        // Brings back the edit and gallery icons hidden by img_done when the activity returns to
        // the foreground.
        img_edit_linkedin.setVisibility(View.VISIBLE);
        img_edit_facebook.setVisibility(View.VISIBLE);
        img_edit_Instagram.setVisibility(View.VISIBLE);
        img_edit_Tinder.setVisibility(View.VISIBLE);
        img_edit_Twitter.setVisibility(View.VISIBLE);
        img_edit_Movie.setVisibility(View.VISIBLE);
        img_glry_linkedin.setVisibility(View.VISIBLE);
        img_glry_facebook.setVisibility(View.VISIBLE);
        img_glry_Instagram.setVisibility(View.VISIBLE);
        img_glry_Tinder.setVisibility(View.VISIBLE);
        img_glry_Twitter.setVisibility(View.VISIBLE);
        img_glry_Movie.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with imageUri as its data, asking the media
     * scanner to index the file at that URI.
     */
    private void launchMediaScanIntent() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }
}
