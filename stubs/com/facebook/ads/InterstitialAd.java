// Stand-in for the Facebook Audience Network InterstitialAd (com.facebook.ads); not the real library.
// With no ad server it is never loaded: every load reports a network error.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a network error here; the real SDK requests an ad first.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(AdError.NETWORK_ERROR_CODE));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
