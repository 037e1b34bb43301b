/*
 * Builds a four-tile collage screen where each tile holds a user photo and an editable caption,
 * and exports the whole frame as a PNG. A photo tap records the tile number in count and asks for
 * storage permission. The permission result opens the gallery, the picked image goes to uCrop for
 * a square crop, and the cropped result is decoded to the tile's size and shown. Caption edits go
 * through TextStrickerActivity, with the tile number handed over in Constants.edit_count, and land
 * through the static updatetext methods on the static view fields. Done hides the edit and gallery
 * buttons, renders fram_lay to a bitmap, saves it and opens ShareActivity.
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
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class FourGridActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in every onCreate, so it points at the most recently created instance of this screen,
     * not necessarily the visible one.
     */
    public static  Activity activity;
    ImageView img_linkedin,img_facebook,img_insta,img_tinder,img_glry_linkedin, img_glry_facebook, img_glry_Instagram, img_glry_Tinder;
    /**
     * Static so the static updatetext and updatetextall methods can reach them. They hold the
     * views of the last created instance, because each onCreate overwrites them.
     */
    public static ImageView img_edit_linkedin,img_edit_facebook,img_edit_Instagram,img_edit_Tinder;
    FrameLayout fram_lay;
    public static  TextView txt_linkedin,txt_facebook,txt_Instagram,txt_Tinder;
    public static LinearLayout lin_linkedin,lin_facebook,lin_Instagram,lin_Tinder;
    ImageView img_back,img_done;
    /**
     * Despite the names, these hold the pixel size of the tile being filled, read in
     * onActivityResult just before decoding.
     */
    float screenWidth, screenHeight;
    /**
     * Selected photo tile, 1 to 4, set by the photo clicks and read by openGallery and
     * onActivityResult. It has to survive the permission dialog and both activity results. It
     * stays 0 until a photo tile is tapped.
     */
    int count;
    RelativeLayout rel_linkedin;
    LinearLayout lin_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is inflated into a
        // window that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.activity_four_grid);
        activity=this;
        Constants.act_name="FourGridActivity";
        Ads_Management_Java.showFullscreen(this);

        // Reads the display size in pixels into height and width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        img_glry_linkedin = findViewById(R.id.img_glry_linkedin);
        img_glry_facebook = findViewById(R.id.img_glry_facebook);
        img_glry_Instagram = findViewById(R.id.img_glry_Instagram);
        img_glry_Tinder = findViewById(R.id.img_glry_Tinder);
        img_linkedin = findViewById(R.id.img_linkedin);
        img_facebook = findViewById(R.id.img_facebook);
        img_insta = findViewById(R.id.img_insta);
        img_tinder = findViewById(R.id.img_tinder);
        img_edit_linkedin = findViewById(R.id.img_edit_linkedin);
        img_edit_facebook = findViewById(R.id.img_edit_facebook);
        img_edit_Instagram = findViewById(R.id.img_edit_Instagram);
        img_edit_Tinder = findViewById(R.id.img_edit_Tinder);
        txt_linkedin=findViewById(R.id.txt_linkedin);
        lin_linkedin=findViewById(R.id.lin_linkedin);
        lin_facebook=findViewById(R.id.lin_facebook);
        lin_Instagram=findViewById(R.id.lin_Instagram);
        lin_Tinder=findViewById(R.id.lin_Tinder);
        txt_facebook=findViewById(R.id.txt_facebook);
        txt_Instagram=findViewById(R.id.txt_Instagram);
        txt_Tinder=findViewById(R.id.txt_Tinder);
        img_back=findViewById(R.id.img_back);
        img_done=findViewById(R.id.img_done);
        lin_download=findViewById(R.id.lin_download);
        rel_linkedin=findViewById(R.id.rel_linkedin);
        fram_lay=findViewById(R.id.fram_lay);

        img_linkedin.setOnClickListener(this);
        img_facebook.setOnClickListener(this);
        img_insta.setOnClickListener(this);
        img_tinder.setOnClickListener(this);
        img_edit_linkedin.setOnClickListener(this);
        img_edit_facebook.setOnClickListener(this);
        img_edit_Instagram.setOnClickListener(this);
        img_edit_Tinder.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each photo tap only records the tile and asks for write permission. The gallery opens
        // from onRequestPermissionsResult, which Android calls even when the permission is already
        // held.
        if(v.getId()==R.id.img_linkedin)
        {
            count=1;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);

        }
       else if(v.getId()==R.id.img_facebook)
        {
            count=2;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
       else if(v.getId()==R.id.img_insta)
        {
            count=3;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
       else if(v.getId()==R.id.img_tinder)
        {
            count=4;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
       else if(v.getId()==R.id.img_edit_linkedin)
        {
            // The current caption and tile number go into shared Constants before the editor
            // starts. edit_count is what later steers updatetext and updatetextall to the right
            // tile.
            Constants.original_text= txt_linkedin.getText().toString();
            Constants.edit_count=1;
            startActivity(new Intent(FourGridActivity.this,TextStrickerActivity.class));
        }
       else if(v.getId()==R.id.img_edit_facebook)
        {
            Constants.original_text= txt_facebook.getText().toString();
            Constants.edit_count=2;
            startActivity(new Intent(FourGridActivity.this,TextStrickerActivity.class));
        }
       else if(v.getId()==R.id.img_edit_Instagram)
        {
            Constants.original_text= txt_Instagram.getText().toString();
            Constants.edit_count=3;
            startActivity(new Intent(FourGridActivity.this,TextStrickerActivity.class));
        }
       else if(v.getId()==R.id.img_edit_Tinder)
        {
            Constants.original_text= txt_Tinder.getText().toString();
            Constants.edit_count=4;
            startActivity(new Intent(FourGridActivity.this,TextStrickerActivity.class));
        }
        else if(v.getId()==R.id.img_back)
        {onBackPressed();}
        else if(v.getId()==R.id.img_done)
        {
            // The edit and gallery buttons are hidden before rendering so they do not show in the
            // saved bitmap. onResume restores them.
            img_edit_linkedin.setVisibility(View.GONE);
            img_edit_facebook.setVisibility(View.GONE);
            img_edit_Instagram.setVisibility(View.GONE);
            img_edit_Tinder.setVisibility(View.GONE);
            img_glry_linkedin.setVisibility(View.GONE);
            img_glry_facebook.setVisibility(View.GONE);
            img_glry_Instagram.setVisibility(View.GONE);
            img_glry_Tinder.setVisibility(View.GONE);
            // Fixed caption colors stored in Constants: a pale lavender text and a black
            // background with alpha 185 of 255, about 73 percent opaque.
            Constants.textcolor = Color.rgb(238, 234, 255);
            Constants.textbgcolor = Color.argb(185, 0, 0, 0);
            // The render happens in the same call as the hiding. A ViewGroup draws only its
            // VISIBLE children, so the GONE buttons are left out even before a new layout pass.
            saveImage(viewToBitmap(fram_lay));
        }

    }
    /**
     * Allocates a bitmap of the view's current size and draws the view into it. Each ARGB_8888
     * pixel takes 4 bytes, so a 1080 by 1080 frame needs 4,665,600 bytes.
     */
    private Bitmap viewToBitmap(View view) {
        try {


            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);
            return returnedBitmap;

        } finally {
            view.destroyDrawingCache();
        }
    }

    /**
     * Writes the bitmap as Grid<millis>.png into "grid Photos" under the external storage root, or
     * under the app's own external folder where the root refuses it. It then opens ShareActivity
     * with the absolute path under the "image_path" key and asks the media scanner to index the
     * file. On any exception the user is told, and ShareActivity is not started.
     */
    public void saveImage(Bitmap bmp) {

        // The first choice is a shared folder at the root of external storage, so the collage is
        // visible outside the app.
        String root = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File folder = new File(root + "/grid Photos");
        if (!folder.exists())
            folder.mkdirs();
        // If the shared folder could not be made or written, the app's own external files folder
        // is used instead. Android does not require a storage permission for that folder.
        if (!folder.isDirectory() || !folder.canWrite()) {
            folder = new File(getExternalFilesDir(null), "grid Photos");
            folder.mkdirs();
        }
        // The millisecond timestamp makes each save a new file. Two saves in the same millisecond
        // map to the same name, and the delete below then replaces the older file.
        long timeStamp = System.currentTimeMillis();

        File f1 = new File(folder, "Grid"+timeStamp+".png");

        if (f1.exists())
            f1.delete();

        try {
            // The inner finally closes the stream even when compress or flush throws. That
            // exception then reaches the outer catch, so ShareActivity is not started for a
            // partial file.
            FileOutputStream out = new FileOutputStream(f1);
            try {
                // PNG is lossless, so Android ignores the quality value of 100 for this format.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            Toast.makeText(this, "Saving image...", Toast.LENGTH_SHORT).show();
            // ShareActivity is started only after the file is fully written and closed, so the
            // path it receives points at a complete image.
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("image_path", f1.getAbsolutePath());
            startActivity(intent);

            // From KitKat on, the single file is handed to the media scanner, and a null MIME
            // array lets it infer the type from the .png extension. Older versions fall back to a
            // media-mounted broadcast for the file URI.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                MediaScannerConnection.scanFile(this,
                        new String[] {f1.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(f1)));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save image", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Shared by every requestPermissions call above, so a single case handles the result for all
     * four tiles.
     */
    private static final int REQUEST_WRITE_PERMISSION = 200;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                // An empty grantResults array happens when the request is interrupted, and it is
                // treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Counts 1 to 4 all launch the same ACTION_PICK over external images under GALLERY_REQUEST.
     * The intent does not carry the tile; count does. Any other count starts nothing.
     */
    private void openGallery() {
        if(count==1)
        {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY_REQUEST);
        }
        else  if (count==2)
        {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY_REQUEST);
        }
        else  if (count==3)
        {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY_REQUEST);
        }
        else  if (count==4)
        {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY_REQUEST);
        }
    }
    /**
     * Puts back the buttons hidden by the done action. This runs whenever the screen returns, for
     * example from ShareActivity or from the text editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        img_edit_linkedin.setVisibility(View.VISIBLE);
        img_edit_facebook.setVisibility(View.VISIBLE);
        img_edit_Instagram.setVisibility(View.VISIBLE);
        img_edit_Tinder.setVisibility(View.VISIBLE);
        img_glry_linkedin.setVisibility(View.VISIBLE);
        img_glry_facebook.setVisibility(View.VISIBLE);
        img_glry_Instagram.setVisibility(View.VISIBLE);
        img_glry_Tinder.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the caption, typeface and text color to the one tile chosen by Constants.edit_count,
     * and the background color to that tile's container. An edit_count outside 1 to 4 changes
     * nothing.
     */
    public  static void updatetext(Typeface typeface, int text_color, int text_bg, String text1)
    {
        if(Constants.edit_count==1){
            txt_linkedin.setText(text1);
            txt_linkedin.setTypeface(typeface);
            txt_linkedin.setTextColor(text_color);
            lin_linkedin.setBackgroundColor(text_bg);}
        else  if(Constants.edit_count==2){
            txt_facebook.setText(text1);
            txt_facebook.setTypeface(typeface);
            txt_facebook.setTextColor(text_color);
            lin_facebook.setBackgroundColor(text_bg);
        }
        else if(Constants.edit_count==3){
            txt_Instagram.setText(text1);
            txt_Instagram.setTypeface(typeface);
            txt_Instagram.setTextColor(text_color);
            lin_Instagram.setBackgroundColor(text_bg);
        }
        else if(Constants.edit_count==4){
            txt_Tinder.setText(text1);
            txt_Tinder.setTypeface(typeface);
            txt_Tinder.setTextColor(text_color);
            lin_Tinder.setBackgroundColor(text_bg);}
    }

    /**
     * Only the tile chosen by edit_count gets the new caption, but all four tiles get the
     * typeface, text color and background. For example, with edit_count 2 only the second caption
     * changes while all four restyle. With an out-of-range edit_count, no caption changes but the
     * styling still applies to every tile.
     */
    public  static  void updatetextall(Typeface typeface, int text_color, int text_bg, String text1)
    {
        if(Constants.edit_count==1){
            txt_linkedin.setText(text1);}
        else  if(Constants.edit_count==2){
            txt_facebook.setText(text1);}
        else if(Constants.edit_count==3){
            txt_Instagram.setText(text1);}
        else if(Constants.edit_count==4){
            txt_Tinder.setText(text1);}

        txt_linkedin.setTypeface(typeface);
        txt_linkedin.setTextColor(text_color);
        lin_linkedin.setBackgroundColor(text_bg);

        txt_facebook.setTypeface(typeface);
        txt_facebook.setTextColor(text_color);
        lin_facebook.setBackgroundColor(text_bg);

        txt_Instagram.setTypeface(typeface);
        txt_Instagram.setTextColor(text_color);
        lin_Instagram.setBackgroundColor(text_bg);

        txt_Tinder.setTypeface(typeface);
        txt_Tinder.setTextColor(text_color);
        lin_Tinder.setBackgroundColor(text_bg);
    }
    /**
     * Sizes the chosen ImageView's layout params to the bitmap's pixel size, then requestLayout
     * applies the new size. Without it, the view would keep its old bounds until some other layout
     * pass. A key other than the four listed changes nothing.
     */
    private void setImageBitmapAndResizeLayout(Bitmap bitmap,String which_img) {

        if(which_img.equals("linkedin")) {
            img_linkedin.getLayoutParams().width = bitmap.getWidth();
            img_linkedin.getLayoutParams().height = bitmap.getHeight();
            img_linkedin.postInvalidate();
            img_linkedin.requestLayout();
            img_linkedin.setImageBitmap(bitmap);
        }
        else if(which_img.equals("facebook")){
            img_facebook.getLayoutParams().width = bitmap.getWidth();
            img_facebook.getLayoutParams().height = bitmap.getHeight();
            img_facebook.postInvalidate();
            img_facebook.requestLayout();
            img_facebook.setImageBitmap(bitmap);
        }
        else if(which_img.equals("insta")){
            img_insta.getLayoutParams().width = bitmap.getWidth();
            img_insta.getLayoutParams().height = bitmap.getHeight();
            img_insta.postInvalidate();
            img_insta.requestLayout();
            img_insta.setImageBitmap(bitmap);
        }
        else if(which_img.equals("tinder")){
            img_tinder.getLayoutParams().width = bitmap.getWidth();
            img_tinder.getLayoutParams().height = bitmap.getHeight();
            img_tinder.postInvalidate();
            img_tinder.requestLayout();
            img_tinder.setImageBitmap(bitmap);
        }


    }

    private Uri imageUri;
    private static final int GALLERY_REQUEST = 101;

    /**
     * Reads the DISPLAY_NAME column from the first row that the content resolver returns for the
     * picked URI.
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
        // The crop output goes into the cache directory under the picked file's display name.
        // Wrapping the name in File and calling getName keeps only the last path segment, so the
        // file stays inside the cache directory. Picking two images with the same name reuses one
        // cache file.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), new File(queryName(getContentResolver(), sourceUri)).getName()));
        UCrop.Options options = new UCrop.Options();
        //customize uCrop
        options.setCompressionQuality(80);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.screen_bg));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.screen_bg));

        //start uCrop with a square aspect ratio
        UCrop.of(sourceUri, destinationUri).withAspectRatio(1, 1).withOptions(options).start(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop result and the gallery result are checked separately in the same method. A
        // gallery pick starts the crop, and the crop's return later comes back here through this
        // branch.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //if crop done then we get uri;
            final Uri resultUri = UCrop.getOutput(data);
            //load the cropped image into the selected tile
            if(count==1) {
                // The tile's current on-screen size becomes the decode target, and the same
                // numbers are passed on to scaleCenterCrop. The final bitmap is also stored in the
                // shared Constants.bitmap, which each crop overwrites.
                screenWidth = img_linkedin.getWidth();
                screenHeight = img_linkedin.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "linkedin");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            }
            else if(count==2) {
                screenWidth = img_facebook.getWidth();
                screenHeight = img_facebook.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "facebook");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            }
            else  if(count==3)
            {
                screenWidth = img_insta.getWidth();
                screenHeight = img_insta.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "insta");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            }
            else  if(count==4)
            {
                screenWidth = img_tinder.getWidth();
                screenHeight = img_tinder.getHeight();
                try {
                    Constants.bitmap = Constants.getBitmapFromUri(this, resultUri, screenWidth, screenHeight);
                    Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, (int) screenHeight, (int) screenWidth);
                    setImageBitmapAndResizeLayout(Constants.bitmap, "tinder");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Could not crop image", Toast.LENGTH_SHORT).show();
        }
        // data.getData() carries the content URI of the image chosen in the picker, and it is the
        // source for the crop.
        if(requestCode==GALLERY_REQUEST && resultCode== Activity.RESULT_OK){
            // The picked image is not shown directly. The tile changes only after the crop
            // returns.
            //crop the picked image
            cropImage(data.getData());
        }
    }

    /**
     * Broadcasts a media-scan request for whatever URI imageUri currently holds.
     */
    private void launchMediaScanIntent() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        this.sendBroadcast(mediaScanIntent);
    }
    @Override
    public void onBackPressed() {

        // The back button in the layout routes here through onClick, so it behaves exactly like
        // the system back action.
        super.onBackPressed();
    }
}
