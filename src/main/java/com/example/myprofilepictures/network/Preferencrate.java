/*
 * Thin wrapper around the default SharedPreferences, used for the rating flag. The
 * SharedPreferences field is static and reassigned by every constructor, so the static getInt
 * works only after at least one instance has been created.
 */
package com.example.myprofilepictures.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferencrate {
    private static SharedPreferences preferences;
    private String DEFAULT_APP_IMAGEDATA_DIRECTORY;
    private String lastImagePath = "";

    public Preferencrate(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInt(String str, int i) {
        return preferences.getInt(str, i);
    }

    /**
     * apply updates memory at once and writes to disk asynchronously, so a following getInt
     * already sees the value.
     */
    public void putInt(String str, int i) {
        preferences.edit().putInt(str, i).apply();
    }


    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
