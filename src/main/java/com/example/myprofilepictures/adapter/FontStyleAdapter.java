/*
 * Binds a list of font file names, drawing each name without its extension in the typeface loaded
 * from assets/font/ under that file name. Taps on a row go to the SingleCallback given through
 * setItemClickCallback, with the row view and its position. The row whose position equals the
 * static TextStyleFrag.isSelectedPos is coloured sel_font and the others unsel_font. The holder
 * sends clicks and long clicks to an ItemClickListener, but onBindViewHolder replaces the row's
 * click listener with the callback one, so only long clicks still reach the holder.
 */
package com.example.myprofilepictures.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myprofilepictures.Listener.ItemClickListener;
import com.example.myprofilepictures.Listener.SingleCallback;
import com.example.myprofilepictures.R;
import com.example.myprofilepictures.fragment.TextStyleFrag;

import java.util.ArrayList;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.FontHolder> {

    private Activity context;
    ArrayList<String> fontName;
    ArrayList<Integer> font;
    /**
     * The highlight in onBindViewHolder reads TextStyleFrag.isSelectedPos; this field is only read
     * and written through getSelectedItem and setSelectedItem.
     */
    int isSelectedPos;
    private Typeface typeface;
    private TextStyleFrag textStyleFrag;
    public FontStyleAdapter(Activity activity, ArrayList<String> fontName, ArrayList<Integer> font) {

        this.context = activity;
        this.fontName = fontName;
        this.font = font;
    }

    public class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView font_item;

        private ItemClickListener clickListener;

        public FontHolder(View v) {
            super(v);
            font_item = v.findViewById(R.id.img_grid_item);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);

        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {

            // Forwards taps with isLongClick false; onLongClick sends true through the same
            // method, and both do nothing until setClickListener is called.
            if (clickListener != null) {
                clickListener.onClick(v, getPosition(), false);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getPosition(), true);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_fontstyle, parent, false);
        textStyleFrag=new TextStyleFrag();
        return new FontHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        String strFileName = fontName.get(position);
        // lastIndexOf above 0 strips only a real extension: "Roboto.ttf" shows as "Roboto", while
        // ".hidden" or "Roboto" stay unchanged.
        if (strFileName != null && strFileName.lastIndexOf(".") > 0) {
            strFileName = strFileName.substring(0, strFileName.lastIndexOf("."));
        }

        holder.font_item.setText(strFileName);


            // The font is loaded on every bind, using the full file name with its extension.
            typeface = Typeface.createFromAsset(context.getAssets(), "font/"+fontName.get(position));
        holder.font_item.setTypeface(typeface);

        // Replaces the listener the holder set on itemView, so taps go to mSingleCallback with
        // this bound position; the callback must be set before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSingleCallback.onSingleCallback(v, position);
            }
        });
        if (TextStyleFrag.isSelectedPos == position) {
            holder.font_item.setTextColor(context.getResources().getColor(R.color.sel_font));
        } else {
            holder.font_item.setTextColor(context.getResources().getColor(R.color.unsel_font));
        }
    }

    @Override
    public int getItemCount() {
        return fontName.size();
    }

    public int getSelectedItem() {
        return isSelectedPos;
    }

    public void setSelectedItem(int position) {
        this.isSelectedPos = position;
    }

    private SingleCallback<View, Integer> mSingleCallback;

    /**
     * TextStyleFrag sets this to apply the tapped font and move the highlight.
     */
    public void setItemClickCallback(SingleCallback singleCallback) {
        this.mSingleCallback = singleCallback;
    }
}
