/*
 * Builds the background-colour page around a colour picker seeded from Constants.textbgcolor. Each
 * colour the picker reports is sent to TextStyleFrag.updatetxtbg, saved back into
 * Constants.textbgcolor, and used to tint the img_opacity preview.
 */
package com.example.myprofilepictures.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.myprofilepictures.R;
import com.example.myprofilepictures.utility.Constants;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

/**
 * Background colour page. The chosen colour is stored in Constants.textbgcolor and tints the text
 * field on the style page.
 */
public class TextBgFrag extends Fragment {
    ColorPickerView colorPicker;
    ImageView img_opacity;
    public static int bgcolor;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_bg_frag, container, false);
        colorPicker = view.findViewById(R.id.colorPicker);
        img_opacity=view.findViewById(R.id.img_opacity);
        colorPicker.setInitialColor(Constants.textbgcolor);
        // updatetxtbg looks up the field in TextStyleFrag's static view, so the style page must
        // have built its view before any colour is reported here.
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                Log.e("color picker", "onCreateView: "+color );
                TextStyleFrag.updatetxtbg(color);
                Constants.textbgcolor=color;
                // SRC_ATOP paints the colour only over the drawable's existing pixels, so the
                // preview keeps its shape and takes the picked colour.
                img_opacity.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        });
        return view;
    }

}
