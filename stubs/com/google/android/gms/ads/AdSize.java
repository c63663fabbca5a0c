/*
 * Stand-in for the Google Mobile Ads banner size, which is not served here: only the size that the
 * app names.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
