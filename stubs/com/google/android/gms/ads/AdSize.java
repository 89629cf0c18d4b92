// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads); not the real library.
package com.google.android.gms.ads;

/**
 * An enum here; the real AdSize is a class.
 */
public enum AdSize {
    SMART_BANNER
}
