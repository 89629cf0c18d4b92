// Stand-in for the Facebook Audience Network AdView (com.facebook.ads); not the real library.
// A view that holds no ad: with no ad server, every load reports a network error.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener listener;

    /**
     * The placement id and size are ignored here; the SDK requests and sizes the ad by them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Holds no ad, so it takes no height (a plain View would fill a wrap_content slot). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(AdError.NETWORK_ERROR_CODE));
        }
    }
}
