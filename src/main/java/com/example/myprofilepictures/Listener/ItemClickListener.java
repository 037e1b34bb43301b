/*
 * Declares a callback that reports a click on a list row by view, position and whether it was a
 * long press.
 */
package com.example.myprofilepictures.Listener;

import android.view.View;

public interface ItemClickListener {

    public void onClick(View view, int position, boolean isLongClick);
}
