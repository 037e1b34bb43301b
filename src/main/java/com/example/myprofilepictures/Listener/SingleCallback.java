/*
 * Declares a generic two-argument callback, used by FontStyleAdapter to report font taps.
 */
package com.example.myprofilepictures.Listener;

public interface SingleCallback<T,P> {
     void onSingleCallback(T t, P p);
}
