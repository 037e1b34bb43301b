/*
 * Builds the text-style page from three parts: an editable field seeded with
 * Constants.original_text, a single-row grid of fonts read from the assets font folder, and a
 * text-colour picker. Picking a font or colour writes the choice into Constants.typeface or
 * Constants.textcolor and applies it to the field at once, so TextStrickerActivity's save dialog
 * can read it later. The field and the inflated view are kept in statics, which lets TextBgFrag's
 * updatetxtbg tint the field's background from the other page.
 */
package com.example.myprofilepictures.fragment;

import android.content.res.AssetManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myprofilepictures.Listener.SingleCallback;
import com.example.myprofilepictures.R;
import com.example.myprofilepictures.adapter.FontStyleAdapter;
import com.example.myprofilepictures.utility.Constants;

import java.io.IOException;
import java.util.ArrayList;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class TextStyleFrag extends Fragment {
    RecyclerView fontView;
    ImageView img_opacity;
    ArrayList<String> fontName;
    ArrayList<Integer> font;
    /**
     * Replaced each time onCreateView runs, so it refers to the most recently built page; the save
     * handlers read their text from it.
     */
    public static EditText edit_txt;
    ColorPickerView colorPicker;
    FontStyleAdapter fontStyleAdapter;
    /**
     * Starts at 0, so the first font is highlighted before any tap, though the field's typeface
     * changes only when a font is tapped.
     */
    public static int isSelectedPos=0;
    public static Typeface defaultFont;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.text_style_frag, container, false);
        fontView = view.findViewById(R.id.fontRecyclearView);
        edit_txt = view.findViewById(R.id.edit_txt);
        colorPicker = view.findViewById(R.id.colorPicker);
        img_opacity=view.findViewById(R.id.img_opacity);
        // The assets font folder must contain at least one file: getAllFont returns null
        // otherwise, and copying null into an ArrayList throws a NullPointerException.
        fontName = new ArrayList<>(getAllFont("font"));
        font = new ArrayList<>();
        // A horizontal GridLayoutManager with a span count of 1 lays the fonts out as a single row
        // that scrolls sideways.
        fontView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        fontStyleAdapter = new FontStyleAdapter(getActivity(), fontName, font);
        fontView.setAdapter(fontStyleAdapter);
        edit_txt.setText(Constants.original_text);
        // On a tap the font is loaded from assets again, and isSelectedPos plus
        // notifyDataSetChanged rebind every row so the highlight moves. The current text colour is
        // then reapplied alongside the new typeface.
        fontStyleAdapter.setItemClickCallback(new SingleCallback<View, Integer>() {
            @Override
            public void onSingleCallback(View view, Integer position) {
                // Stored in Constants so the save buttons can pass the chosen typeface to the grid
                // screen.
                Constants.typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/"+fontName.get(position));
                defaultFont=Constants.typeface;
                isSelectedPos = position;
                fontStyleAdapter.notifyDataSetChanged();
                // Re-seeds the picker with the stored text colour so it matches what the field
                // shows.
                colorPicker.setInitialColor(Constants.textcolor);
                edit_txt.setTextColor(Constants.textcolor);
                edit_txt.setTypeface(Constants.typeface);
            }
        });

        colorPicker.setInitialColor(Constants.textcolor);
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                Log.e("color picker", "onCreateView: "+color );
                // Storing the colour in Constants lets the font callback and the save dialog reuse
                // it.
                Constants.textcolor=color;
                edit_txt.setTextColor(color);
                img_opacity.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        });
        return view;
    }
    /**
     * Holds the last inflated page view; updatetxtbg finds edit_txt in it, so that method must not
     * run before onCreateView has.
     */
    static View view;
    public static void updatetxtbg(int color)
    {
        edit_txt=view.findViewById(R.id.edit_txt);
        edit_txt.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * Lists the file names directly under the given assets folder; they are later joined as
     * "font/" plus the name. Returns null for an empty folder, and also when listing throws
     * IOException, since fonts is still null at that point.
     */
    public ArrayList<String> getAllFont(String type) {
        AssetManager mngr = getActivity().getAssets();
        String[] list;
        ArrayList<String> fonts = null;
        try {
            list = mngr.list(type);
            if (list.length == 0)
                return null;
            fonts = new ArrayList<String>();
            for (String file : list) {
                fonts.add(file);

            }

        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
        }

        return fonts;
    }
}
