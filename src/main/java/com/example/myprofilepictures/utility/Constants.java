package com.example.myprofilepictures.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;

import com.example.myprofilepictures.network.Constant;

import java.io.IOException;
import java.io.InputStream;

/**
 * The caption editor's state, shared by the grid screens, TextStrickerActivity and its pages.
 */
public class Constants {
    public static int textcolor = Color.rgb(238, 234, 255);
    public static int textbgcolor = Color.argb(185, 0, 0, 0);
    public static String original_text;
    public static Typeface typeface;
    /**
     * The tile being edited, from 1 in the grid's order.
     */
    public static int edit_count;
    /**
     * "FourGridActivity" or "SixGridActivity": the grid that receives the edited caption.
     */
    public static String act_name;
    public static Bitmap bitmap;

    /**
     * Decodes the picture at uri, halved as often as it stays at least width x height.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float width, float height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= Math.max(width, 1)
                && options.outHeight / (options.inSampleSize * 2) >= Math.max(height, 1)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static boolean isOnline(Context context) {
        return Constant.checkConnection(context);
    }
}
