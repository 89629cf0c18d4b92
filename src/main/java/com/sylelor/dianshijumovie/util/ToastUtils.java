/*
 * Shows short toasts through the application context, so callers need no Activity;
 * showNetworkError uses the network_error string resource.
 */
package com.sylelor.dianshijumovie.util;

import android.widget.Toast;

import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.R;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(App.getAppContext(), text,
                Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkError() {
        Toast.makeText(App.getAppContext(), R.string.network_error,
                Toast.LENGTH_SHORT).show();
    }
}
