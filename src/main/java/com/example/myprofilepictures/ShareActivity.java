package com.example.myprofilepictures;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.myprofilepictures.network.Ads_Management_Java;

import java.io.File;
import java.util.List;

public class ShareActivity extends AppCompatActivity {
    /**
     * File system path of the image, taken from the "image_path" extra. It is null when the extra
     * is missing; new File(null) and Uri.parse(null) then throw NullPointerException, both in the
     * handlers and at the end of onCreate.
     */
    String strpath;
    ImageView whatsappshare, facebookshare, instagramshare, snapshare, twittershare, moreshare;
    ImageView img_dis, img_back, img_home_back;

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        strpath = getIntent().getStringExtra("image_path");

        // Called before any view is bound, so it runs even if a later findViewById or listener
        // setup fails.
        Ads_Management_Java.showFullscreen(this);

        whatsappshare = findViewById(R.id.whatsappshare);
        facebookshare = findViewById(R.id.facebookshare);
        instagramshare = findViewById(R.id.instagramshare);
        snapshare = findViewById(R.id.snapshare);
        twittershare = findViewById(R.id.twittershare);
        moreshare = findViewById(R.id.moreshare);

        whatsappshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The URI is rebuilt on every click from the current strpath. getUriForFile throws
                // IllegalArgumentException if the file is outside the paths configured for this
                // provider authority.
                @SuppressLint("WrongConstant") Uri imageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(strpath));

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                // setPackage limits the send to this one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException, which the catch below turns into
                // a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                intent.addFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    Toast.makeText(ShareActivity.this, "Whatsapp doesn't installed", Toast.LENGTH_LONG).show();
                }

            }
        });
        facebookshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                @SuppressLint("WrongConstant") Uri imageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(strpath));

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                // Same flow as the WhatsApp handler; only the target package and the toast text
                // differ.
                intent.setPackage("com.facebook.katana");

                intent.putExtra(Intent.EXTRA_STREAM, imageUri);

                intent.setType("image/*");
                intent.addFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


                try {

                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        instagramshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                @SuppressLint("WrongConstant") Uri imageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(strpath));

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                // Same flow as the WhatsApp handler, aimed at the Instagram package.
                intent.setPackage("com.instagram.android");

                intent.putExtra(Intent.EXTRA_STREAM, imageUri);

                intent.setType("image/*");
                intent.addFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }

            }
        });
        snapshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                @SuppressLint("WrongConstant") Uri imageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(strpath));

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                // Same flow as the WhatsApp handler, aimed at the Snapchat package.
                intent.setPackage("com.snapchat.android");

                intent.putExtra(Intent.EXTRA_STREAM, imageUri);

                intent.setType("image/*");
                intent.addFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    Toast.makeText(ShareActivity.this, "Snapchat doesn't installed", Toast.LENGTH_LONG).show();
                }

            }


        });
        twittershare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {

                    // Used only as an installed check. It returns null when the package has no
                    // launchable activity, and that case shows the toast in the else branch.
                    Intent tweetIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                    if (tweetIntent != null) {

                        @SuppressLint("WrongConstant") Uri imageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(strpath));

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                        // Send the share straight to the first Twitter activity that can handle it
                        final PackageManager pm = getPackageManager();
                        // Lists the activities that accept an image send in the default category.
                        // The loop takes the first one whose class name contains the lowercase
                        // text "twitter". The match is case-sensitive, and if nothing matches, the
                        // click does nothing and shows no message.
                        final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo app : activityList) {
                            if (app.activityInfo.name.contains("twitter")) {
                                // setClassName makes the intent explicit, so no chooser appears.
                                shareIntent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                                ShareActivity.this.startActivity(shareIntent);
                                break;
                            }
                        }

                    } else {
                        Toast.makeText(ShareActivity.this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    // Reached only if the matched activity cannot be started after the earlier
                    // check passed.
                    Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        moreshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                @SuppressLint("WrongConstant") Uri imageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(strpath));

                Intent mediaShare = new Intent();
                mediaShare.setAction(android.content.Intent.ACTION_SEND);
                mediaShare.putExtra(Intent.EXTRA_STREAM, imageUri);
                mediaShare.setType("image/*");


                mediaShare.addFlags(android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                try {
                    startActivity(mediaShare);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

        // Bound here but filled only at the end of onCreate, after all listeners are set.
        img_dis = findViewById(R.id.shareimge);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through this class's onBackPressed, so the icon and the hardware back key
                // act the same way.
                ShareActivity.this.onBackPressed();
            }
        });

        img_home_back = findViewById(R.id.img_home_back);
        img_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each grid screen's static reference is checked on its own. If both are set, both
                // are finished. If neither is set, this screen stays open and the click has no
                // effect.
                if(FourGridActivity.activity!=null){
                    FourGridActivity.activity.finish();
                    ShareActivity.this.finish();
                }
                if(SixGridActivity.activity!=null){
                    SixGridActivity.activity.finish();
                    ShareActivity.this.finish();
                }


            }
        });


        // Displays the image from the same path the share buttons use, parsed as a URI rather than
        // going through the FileProvider.
        img_dis.setImageURI(Uri.parse(strpath));
    }

    /**
     * Only delegates to the default back behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
