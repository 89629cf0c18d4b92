/*
 * Shows short toasts through one shared Toast, which needs init with a Context before first use.
 * The first call creates the toast; later calls replace its text only when the message differs
 * from the last one, then show it again.
 */
package com.sylelor.dianshijumovie.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    protected static Toast toast;

    private static Context context;

    private static long currentTime;

    private static long lastShowTime;

    private static String lastMessage;

    public static void init(Context context) {
        ToastHelper.context = context;
    }

    public static void show(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // A repeated message reshows the same toast without changing its text.
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
            lastShowTime = currentTime;
        }
    }
}
