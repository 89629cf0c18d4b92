/*
 * Checks through GoogleApiAvailability whether Google Play services are usable on the device.
 * isGooglePlayAvailable only reports the result. checkGooglePlay also shows the no_gs toast for
 * any status other than SUCCESS, then returns false.
 */
package com.sylelor.dianshijumovie.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sylelor.dianshijumovie.R;

public class GooglePlayUtils {

    public static boolean isGooglePlayAvailable(Context context) {
        int available = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
        return available == ConnectionResult.SUCCESS;
    }

    public static boolean checkGooglePlay(Context context) {
        int available = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
        if (available != ConnectionResult.SUCCESS) {
            ToastUtils.show(context.getString(R.string.no_gs));
            return false;
        }
        return true;
    }

}
