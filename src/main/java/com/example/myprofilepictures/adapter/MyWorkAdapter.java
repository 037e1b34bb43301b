/*
 * Supplies the two pages of the text-sticker pager: a new TextStyleFrag at position 0 and a new
 * TextBgFrag at position 1.
 */
package com.example.myprofilepictures.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.myprofilepictures.fragment.TextBgFrag;
import com.example.myprofilepictures.fragment.TextStyleFrag;

public class MyWorkAdapter extends FragmentPagerAdapter {

    TextStyleFrag tab1;
    TextBgFrag tab2;

    public MyWorkAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only for a page the FragmentManager does not already hold;
     * positions other than 0 and 1 return null, and getCount's fixed 2 keeps them from being
     * asked.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                tab1 = new TextStyleFrag();
                return tab1;
            case 1:
                tab2 = new TextBgFrag();
                return tab2;

        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
