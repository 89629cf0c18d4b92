// Stand-in for the Facebook Audience Network InterstitialAdListener (com.facebook.ads); not the real library.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
