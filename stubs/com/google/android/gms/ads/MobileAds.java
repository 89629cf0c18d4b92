// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads); not the real library. It does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
