/*
 * Keeps the list passed to setData and binds each entry by position into an inflated
 * item_trending_app row. The name goes into the text view, Glide fetches the icon from
 * AppUtils.halfUrl joined with the icon name, and tapping a row passes the app id to
 * ViraniConstant.rateApp. The constructor's context must be an Activity, because the tap handler
 * casts it to one.
 */
package com.example.myprofilepictures.network;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.myprofilepictures.R;
import com.virani.socialshare.ViraniConstant;

import java.util.ArrayList;

/**
 * MainTranding's grid: each of the config's trending apps with its icon and name. A tap opens that
 * app's store page.
 */
public class SplashTrandingAdapter extends RecyclerView.Adapter<SplashTrandingAdapter.AppHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private ArrayList<Trending_Apps> trendingApps = new ArrayList<>();

    public SplashTrandingAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Trending_Apps> trendingApps) {
        // The caller's list is kept, not copied, and notifyDataSetChanged then redraws every row.
        this.trendingApps = trendingApps;
        notifyDataSetChanged();
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        ImageView img_icon;
        TextView txt_name;

        public AppHolder(View v) {
            super(v);
            img_icon = v.findViewById(R.id.img_icon);
            txt_name = v.findViewById(R.id.txt_name);
        }
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        // Final so the click listener captures the entry bound at this position.
        final Trending_Apps app = trendingApps.get(position);
        holder.txt_name.setText(app.getApp_name());
        Glide.with(context).load(AppUtils.halfUrl + app.getApp_icon()).into(holder.img_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.rateApp((Activity) context, app.getApp_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return trendingApps.size();
    }
}
