/*
 * Container for the flag objects parsed from the Flags section of the response. AdsApiActivity's
 * fetch task fills ads_priority, ads_type, show_rate and ads_sequence when each key is present;
 * popupmessage and rate_flag are not filled by that task, so they stay null unless set elsewhere.
 */
package com.example.myprofilepictures.network;

public class Flags {
    private Ads_priority ads_priority;
    private Ads_type ads_type;
    private popupmessage popupmessage;
    private rate_flag rate_flag;
    private Show_rate show_rate;

    /**
     * Its value is the comma-separated rotation that the fetch task also copies into preferences.
     */
    private Ads_sequence ads_sequence;

    public Ads_sequence getAds_sequence() {
        return ads_sequence;
    }

    public void setAds_sequence(Ads_sequence ads_sequence) {
        this.ads_sequence = ads_sequence;
    }

    public Ads_priority getAds_priority() {
        return ads_priority;
    }

    public void setAds_priority(Ads_priority ads_priority) {
        this.ads_priority = ads_priority;
    }

    public Ads_type getAds_type() {
        return ads_type;
    }

    public void setAds_type(Ads_type ads_type) {
        this.ads_type = ads_type;
    }

    public Show_rate getShow_rate() {
        return show_rate;
    }

    public void setShow_rate(Show_rate show_rate) {
        this.show_rate = show_rate;
    }

    public com.example.myprofilepictures.network.rate_flag getRate_flag() {
        return rate_flag;
    }

    public void setRate_flag(com.example.myprofilepictures.network.rate_flag rate_flag) {
        this.rate_flag = rate_flag;
    }

    public com.example.myprofilepictures.network.popupmessage getPopupmessage() {
        return popupmessage;
    }

    public void setPopupmessage(com.example.myprofilepictures.network.popupmessage popupmessage) {
        this.popupmessage = popupmessage;
    }
}
