/*
 * Model for one parsed ad-configuration response, holding app details, the popup ad list, the
 * trending app list and the flags. The fetch task in AdsApiActivity sets each part only when its
 * JSON key is present, so any field can be null, and places one instance in
 * AppUtils.appManageArrayList.
 */
package com.example.myprofilepictures.network;

import java.util.ArrayList;

public class AppManage {
    private App_Details App_Details;
    /**
     * Each entry has the shape that AdsApiActivity.adsDialog displays.
     */
    private ArrayList<Popup_Ads> Popup_Ads;
    /**
     * MainTranding passes this list to its grid adapter.
     */
    private ArrayList<Trending_Apps> Trending_Apps;
    private Flags Flags;

    public com.example.myprofilepictures.network.App_Details getApp_Details() {
        return App_Details;
    }

    public void setApp_Details(com.example.myprofilepictures.network.App_Details app_Details) {
        App_Details = app_Details;
    }

    public ArrayList<com.example.myprofilepictures.network.Popup_Ads> getPopup_Ads() {
        return Popup_Ads;
    }

    public void setPopup_Ads(ArrayList<com.example.myprofilepictures.network.Popup_Ads> popup_Ads) {
        Popup_Ads = popup_Ads;
    }

    public ArrayList<com.example.myprofilepictures.network.Trending_Apps> getTrending_Apps() {
        return Trending_Apps;
    }

    public void setTrending_Apps(ArrayList<com.example.myprofilepictures.network.Trending_Apps> trending_Apps) {
        Trending_Apps = trending_Apps;
    }

    public com.example.myprofilepictures.network.Flags getFlags() {
        return Flags;
    }

    public void setFlags(com.example.myprofilepictures.network.Flags flags) {
        this.Flags = flags;
    }
}
