/*
 * Stand-in for the Google Mobile Ads listener, which is not served here: the events that the app
 * overrides, doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
