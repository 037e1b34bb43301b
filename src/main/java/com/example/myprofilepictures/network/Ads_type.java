/*
 * Holds the ads_type flag: a Summary and an int value that the fetch task also stores under
 * AppUtils.extraparameter.
 */
package com.example.myprofilepictures.network;

public class Ads_type {
    private String Summary;
    private int value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
