/*
 * Hosts the text-sticker editor: two tab icons switch a non-swipeable pager between the style and
 * background pages, and a done icon opens a save dialog. The dialog takes the text from
 * TextStyleFrag's static edit_txt and the typeface and colours from Constants. According to
 * Constants.act_name, it then calls a static update method on FourGridActivity or SixGridActivity
 * before closing itself and this activity. edit_txt is filled in when the style page, the pager's
 * first page, builds its view.
 */
package com.example.myprofilepictures;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.myprofilepictures.adapter.MyWorkAdapter;
import com.example.myprofilepictures.fragment.TextStyleFrag;
import com.example.myprofilepictures.network.Ads_Management_Java;
import com.example.myprofilepictures.utility.Constants;
import com.example.myprofilepictures.utility.NonSwipeableViewPager;

/**
 * Editor with two pager pages: text style (0) and background colour (1). Choices are kept in
 * Constants statics and are pushed to the calling grid screen on save.
 */
public class TextStrickerActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the tab handlers pass it to Ads_Management_Java.showFullscreen.
     */
    public static Activity activity;
    NonSwipeableViewPager viewPager;
    MyWorkAdapter pagerAdapter;
    /**
     * Tab icons; each click swaps both images so only the chosen tab shows its selected drawable.
     */
    ImageView btn_txt, btn_bg;
    ImageView img_done;
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text_stricker);

        activity=TextStrickerActivity.this;

        btn_txt = findViewById(R.id.btn_txt);
        // This listener reads btn_bg and viewPager, which are assigned further down; that works
        // because clicks are delivered only after onCreate has returned.
        btn_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_txt.setImageResource(R.drawable.ic_text_selected);
                btn_bg.setImageResource(R.drawable.ic_bg_unselected);
                // Position 0 is TextStyleFrag and 1 is TextBgFrag in MyWorkAdapter; every tab
                // switch also asks for a full-screen ad.
                viewPager.setCurrentItem(0);
                Ads_Management_Java.showFullscreen(activity);
            }
        });
        btn_bg = findViewById(R.id.btn_bg);
        btn_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_bg.setImageResource(R.drawable.ic_bg_selected);
                btn_txt.setImageResource(R.drawable.ic_text_unselected);
                viewPager.setCurrentItem(1);
                Ads_Management_Java.showFullscreen(activity);
            }
        });
        viewPager = findViewById(R.id.viewpager_callblk);
        // MyWorkAdapter reports exactly two pages, matching the two tab icons.
        pagerAdapter = new MyWorkAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        img_done=findViewById(R.id.img_done);
        img_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showsavedialog();
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through back applies nothing to the grid screen; only the save dialog
                // pushes changes.
                onBackPressed();
            }
        });
    }
    /**
     * The dialog cannot be cancelled by Back or an outside touch, so it closes only through the
     * close icon or one of the two save buttons. A native ad is loaded into its adlayout slot when
     * Constants.isOnline reports a connection.
     */
    private void showsavedialog() {
        final Dialog dialog = new Dialog(TextStrickerActivity.this);
        dialog.setContentView(R.layout.savedialog);
        // A transparent window background lets the savedialog layout's own shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        final Button saveSingle = dialog.findViewById(R.id.savesingle);
        final Button saveAll = dialog.findViewById(R.id.saveall);
        final ImageView img_close = dialog.findViewById(R.id.close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        FrameLayout frameLayout = dialog.findViewById(R.id.adlayout);
        if (Constants.isOnline(TextStrickerActivity.this)) {
            Ads_Management_Java.loadGoogleNativeAds(TextStrickerActivity.this,frameLayout,160);
        }
        saveSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid screen is picked by act_name; if it matches neither name, no update is
                // made but the editor still closes.
                String txt=TextStyleFrag.edit_txt.getText().toString();
                if(Constants.act_name.equals("FourGridActivity")) {
                    FourGridActivity.updatetext(Constants.typeface, Constants.textcolor,Constants.textbgcolor,txt);
                }
                else  if(Constants.act_name.equals("SixGridActivity")) {
                    SixGridActivity.updatetext1(Constants.typeface,Constants.textcolor,Constants.textbgcolor,txt);
                }
                TextStrickerActivity.this.finish();
                // Dismissing the dialog here keeps its window from outliving the finishing
                // activity.
                dialog.dismiss();
            }
        });
        // saveAll applies the text and style through the updatetextall methods.
        saveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same act_name dispatch as the single save, and again skips the update
                // for any other name while still closing.
                String txt=TextStyleFrag.edit_txt.getText().toString();
                if(Constants.act_name.equals("FourGridActivity")) {
                    FourGridActivity.updatetextall(Constants.typeface, Constants.textcolor,Constants.textbgcolor,txt);
                }
                else  if(Constants.act_name.equals("SixGridActivity")) {
                    SixGridActivity.updatetextall1(Constants.typeface,Constants.textcolor,Constants.textbgcolor,txt);
                }
                TextStrickerActivity.this.finish();
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
