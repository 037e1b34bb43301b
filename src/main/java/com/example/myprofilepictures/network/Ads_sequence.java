/*
 * Holds the ads_sequence flag: a Summary and a comma-separated string value that becomes the ad
 * rotation stored for AppUtils.getNextAds.
 */
package com.example.myprofilepictures.network;

public class Ads_sequence {
    private String Summary;
    private String value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
