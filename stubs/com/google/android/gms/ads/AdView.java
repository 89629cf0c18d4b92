// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads); not the real library.
// A view that holds no ad: with no ad server nothing is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** Holds no ad, so it takes no height (a plain View would fill a wrap_content slot). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing and calls no listener, where the real view requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
