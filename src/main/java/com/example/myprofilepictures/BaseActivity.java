package com.example.myprofilepictures;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.example.myprofilepictures.network.AdsApiActivity;
import com.virani.socialshare.ViraniPrefUtils;

/**
 * Every subclass onCreate overwrites the static activity field, so it refers to the most recently
 * created screen, which need not be the visible one, until that screen is destroyed.
 */
public class BaseActivity extends AdsApiActivity
{
    private static final String TAG = "BaseActivity";
    public static Activity activity;
    public ViraniPrefUtils viraniPrefUtils;
    public SharedPreferences mPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        viraniPrefUtils = new ViraniPrefUtils(this);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }
}
