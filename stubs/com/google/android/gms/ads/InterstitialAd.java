// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads); not the real library.
// With no ad server it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Always false here: nothing ever loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
